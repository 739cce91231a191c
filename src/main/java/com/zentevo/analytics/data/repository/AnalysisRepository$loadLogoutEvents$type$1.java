/*
 * Gson type token that keeps List<LogoutEvent> past erasure, so a JSON array deserializes into
 * logout events.
 */
package com.zentevo.analytics.data.repository;

import com.zentevo.analytics.data.model.LogoutEvent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AnalysisRepository$loadLogoutEvents$type$1 extends TypeToken<List<? extends LogoutEvent>> {
}
