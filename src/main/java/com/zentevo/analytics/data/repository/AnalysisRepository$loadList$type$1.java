/*
 * Gson type token that keeps List<InstagramUser> past erasure, so a JSON array deserializes into
 * user entries.
 */
package com.zentevo.analytics.data.repository;

import com.zentevo.analytics.data.model.InstagramUser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class AnalysisRepository$loadList$type$1 extends TypeToken<List<? extends InstagramUser>> {
}
