/*
 * Gson type token that keeps List<AnalysisResult> past erasure, so a JSON array deserializes into
 * analysis results.
 */
package com.zentevo.analytics.data.repository;

import com.zentevo.analytics.data.model.AnalysisResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AnalysisRepository$loadHistory$type$1 extends TypeToken<List<? extends AnalysisResult>> {
}
