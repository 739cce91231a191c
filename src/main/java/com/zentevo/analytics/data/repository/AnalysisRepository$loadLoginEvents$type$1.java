/*
 * Gson type token that keeps List<LoginEvent> past erasure, so a JSON array deserializes into
 * login events.
 */
package com.zentevo.analytics.data.repository;

import com.zentevo.analytics.data.model.LoginEvent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AnalysisRepository$loadLoginEvents$type$1 extends TypeToken<List<? extends LoginEvent>> {
}
