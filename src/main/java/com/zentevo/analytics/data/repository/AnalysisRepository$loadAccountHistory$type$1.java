/*
 * Gson type token that keeps List<AccountHistoryEvent> past erasure, so a JSON array deserializes
 * into those events.
 */
package com.zentevo.analytics.data.repository;

import com.zentevo.analytics.data.model.AccountHistoryEvent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AnalysisRepository$loadAccountHistory$type$1 extends TypeToken<List<? extends AccountHistoryEvent>> {
}
