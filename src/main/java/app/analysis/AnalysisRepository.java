/*
 * Turns an exported account archive into the data the app shows, and stores it as JSON files in
 * the app's private files directory. analyze drives one full pass. ArchiveParser extracts the raw
 * texts, ExportParser and InsightsParser turn them into users, events and counters, and username
 * sets derive the relation lists. Every required result is written under getAnalysisDir before the
 * summary is returned. buildActivity, buildPrivacy and computeEvolution run after those files are
 * saved, each inside its own try block, so their failure never loses the relation data.
 * computeRelations compares a new archive against the lists an earlier analyze stored, and the
 * load methods read the same file names back, giving null or an empty list when a file is absent
 * or unreadable.
 */
package app.analysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AccountHistoryEvent;
import com.zentevo.analytics.data.model.AccountHistoryType;
import com.zentevo.analytics.data.model.ActivityData;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.AudienceData;
import com.zentevo.analytics.data.model.EvolutionData;
import com.zentevo.analytics.data.model.EvolutionPoint;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.LoginEvent;
import com.zentevo.analytics.data.model.LogoutEvent;
import com.zentevo.analytics.data.model.PrivacyData;
import com.zentevo.analytics.data.model.TagCount;
import com.zentevo.analytics.data.repository.AnalysisRepository$loadAccountHistory$type$1;
import com.zentevo.analytics.data.repository.AnalysisRepository$loadHistory$type$1;
import com.zentevo.analytics.data.repository.AnalysisRepository$loadList$type$1;
import com.zentevo.analytics.data.repository.AnalysisRepository$loadLoginEvents$type$1;
import com.zentevo.analytics.data.repository.AnalysisRepository$loadLogoutEvents$type$1;
import com.google.gson.reflect.TypeToken;

import analysis.DispatchLambda;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import factory.AnalysisRepositoryFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import parsing.ExportParser;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.GroupingKt;
import kotlin.collections.SetsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import sorting.KeyComparator;

import app.archive.ArchiveParser;
import app.archive.ExtractedData;
import app.archive.InsightsParser;
import app.archive.LikedSummary;

/**
 * Orquesta el análisis completo: parsea el .zip y arma en el dispositivo
 * lo que se muestra en la app:
 *   - Módulo Relaciones (listas de followers / following / categorías).
 *   - Dashboard de Actividad (stories, likes, búsquedas, música, etc.).
 *   - Historial, eventos de sesión (login/logout) e historial de cuenta.
 *
 * Los resultados se persisten en el almacenamiento interno privado y se leen
 * de disco (loadMeta / loadActivity / loadList).
 */
public final class AnalysisRepository {

    // Instancia estática compartida
    public static volatile AnalysisRepository instance;

    /**
     * Shared factory object; Companion below points to this same instance, so both names reach one
     * object.
     */
    public static final AnalysisRepositoryFactory cache = new AnalysisRepositoryFactory(20);

    /** The same companion, under the name Kotlin-style callers use. */
    public static final AnalysisRepositoryFactory Companion = cache;

    /**
     * Used for the localized step texts, the SharedPreferences counter and the private files
     * directory that getAnalysisDir builds on.
     */
    public final Context context;
    /**
     * One Gson instance serializes every file written here and deserializes what the load methods
     * return, so the stored JSON shape is whatever Gson derives from the model classes.
     */
    public final Gson gson;
    public final ExportParser parser;
    public final InsightsParser insightsParser;

    /**
     * Creates its own Gson and parser objects; only the Context comes from the caller, and it must
     * stay usable for as long as the repository reads or writes files.
     */
    public AnalysisRepository(Context context) {
        this.context = context;
        this.gson = new Gson();
        this.parser = new ExportParser(19);
        this.insightsParser = new InsightsParser();
    }

    // =========================================================
    // Análisis principal
    // =========================================================

    /**
     * Analiza el .zip por pasos, informando el progreso:
     *   1) Lectura y extracción del .zip
     *   2) Cómputo de relaciones (followers/following/categorías) e historial → archivos en disco
     *   3) Cómputo de Actividad, Privacidad y Evolución → activity.json / privacy.json / evolution.json
     *
     * @throws IllegalArgumentException NO_FOLLOWERS_FILES si el zip no trae lista de followers
     */
    public final AnalysisResult analyze(Uri zipUri, DispatchLambda listener) throws IOException {

        // ─── 1. Lectura y extracción del archivo .zip ───────────────────────
        listener.onStep(context.getString(R.string.analysis_step_reading));
        // A new ArchiveParser per call; parseArchive also receives the listener, so extraction can
        // report its own progress between the onStep messages sent here.
        ArchiveParser archiveParser = new ArchiveParser(context);
        ExtractedData extracted = archiveParser.parseArchive(zipUri, listener);

        // The archive's format decides which ExportParser entry point reads the follower and
        // following texts below; the other sections in this method are not switched on this flag.
        boolean isHtml = extracted.isHtmlFormat;

        ArrayList<InstagramUser> followers;
        List<InstagramUser> following = CollectionsKt.emptyList();
        List<InstagramUser> unfollowed = CollectionsKt.emptyList();
        List<InstagramUser> pending = CollectionsKt.emptyList();
        List<InstagramUser> closeFriends = CollectionsKt.emptyList();
        List<InstagramUser> hideStoryFrom = CollectionsKt.emptyList();
        List<InstagramUser> restricted = CollectionsKt.emptyList();
        List<InstagramUser> recentRequests = CollectionsKt.emptyList();
        List<InstagramUser> blocked = CollectionsKt.emptyList();
        List<InstagramUser> favorited = CollectionsKt.emptyList();
        List<InstagramUser> removedSuggestions = CollectionsKt.emptyList();

        // Procesar Seguidores
        if (extracted.followersJsonList.isEmpty()) {
            // Thrown before this method writes any file, so the data from the previous analysis
            // stays on disk as it was; callers can match on the message text.
            throw new IllegalArgumentException("NO_FOLLOWERS_FILES");
        }
        listener.onStep(context.getString(R.string.analysis_step_followers));
        // Followers may be split over several files; all are parsed and concatenated, then
        // deduplicated by username keeping the first occurrence, e.g. lists [ana, bo] and [bo, cy]
        // give [ana, bo, cy].
        if (isHtml) {
            List<InstagramUser> allFollowers = new ArrayList<>();
            for (String html : extracted.followersJsonList) {
                allFollowers.addAll(ExportParser.parseHtmlUsers(html));
            }
            Set<String> followersSeen = new HashSet<>();
            ArrayList<InstagramUser> dedupFollowers = new ArrayList<>();
            for (InstagramUser u : allFollowers) {
                if (followersSeen.add(u.getUsername())) {
                    dedupFollowers.add(u);
                }
            }
            followers = dedupFollowers;
        } else {
            // In JSON form each file text must be a top-level array; a file that fails to parse
            // adds nothing instead of aborting the run.
            List<InstagramUser> allFollowers = new ArrayList<>();
            for (String text : extracted.followersJsonList) {
                List<InstagramUser> parsed;
                try {
                    parsed = ExportParser.parseStringListUsers(new JSONArray(text));
                } catch (JSONException ignored) {
                    parsed = CollectionsKt.emptyList();
                }
                allFollowers.addAll(parsed);
            }
            // Same first-wins deduplication as the HTML branch, so followers.json never holds a
            // repeated username.
            Set<String> followersSeen = new HashSet<>();
            ArrayList<InstagramUser> dedupFollowers = new ArrayList<>();
            for (InstagramUser u : allFollowers) {
                if (followersSeen.add(u.getUsername())) {
                    dedupFollowers.add(u);
                }
            }
            followers = dedupFollowers;
        }

        // Procesar Seguidos
        listener.onStep(context.getString(R.string.analysis_step_following));
        // Following is a single optional text and is not deduplicated; when it is absent the list
        // stays empty, which puts every follower into not_followed_back.
        if (extracted.followingJson != null) {
            if (isHtml) {
                following = ExportParser.parseHtmlUsers(extracted.followingJson);
            } else {
                following = ExportParser.parseFollowingJson(extracted.followingJson);
            }
        }

        // Procesar Dejados de seguir
        if (extracted.unfollowedJson != null) {
            // null here means the structured parse did not apply; it becomes non-null only when
            // the expected key holds an array, even if that array yields no users, and then no
            // fallback runs.
            List<InstagramUser> parsedUnfollowed = null;
            try {
                JSONObject json = new JSONObject(extracted.unfollowedJson);
                JSONArray arr = json.optJSONArray("relationships_unfollowed_users");
                if (arr != null) {
                    List<InstagramUser> byList = ExportParser.parseStringListUsers(arr);
                    // Entries may carry the username either in string_list_data or in a title
                    // field; the title reader is tried only when the first reader finds nobody.
                    if (byList.isEmpty()) {
                        byList = ExportParser.parseTitleUsers(arr);
                    }
                    parsedUnfollowed = byList;
                }
            } catch (JSONException ignored) {
            }
            // When the text is not a JSON object or lacks the key, the whole text is handed to the
            // generic parseUsersJson instead.
            if (parsedUnfollowed != null) {
                unfollowed = parsedUnfollowed;
            } else {
                unfollowed = ExportParser.parseUsersJson(extracted.unfollowedJson);
            }
        }

        // Procesar Pendientes
        if (extracted.pendingRequestsJson != null) {
            // Pending requests are read only from this key; malformed JSON or a missing key leaves
            // the list empty, with no fallback parser.
            try {
                JSONObject json = new JSONObject(extracted.pendingRequestsJson);
                JSONArray arr = json.optJSONArray("relationships_follow_requests_sent");
                if (arr != null) {
                    pending = ExportParser.parseStringListUsers(arr);
                }
            } catch (JSONException ignored) {
            }
        }

        // Procesar Categorías Extra
        listener.onStep(context.getString(R.string.analysis_step_extras));
        // Each extra category is optional and goes through the same generic reader; a missing
        // section gives an empty list and therefore an empty JSON array on disk.
        if (extracted.closeFriendsJson != null) {
            closeFriends = ExportParser.parseUsersJson(extracted.closeFriendsJson);
        }
        if (extracted.hideStoryFromJson != null) {
            hideStoryFrom = ExportParser.parseUsersJson(extracted.hideStoryFromJson);
        }
        if (extracted.restrictedJson != null) {
            restricted = ExportParser.parseUsersJson(extracted.restrictedJson);
        }
        if (extracted.recentRequestsJson != null) {
            recentRequests = ExportParser.parseUsersJson(extracted.recentRequestsJson);
        }
        if (extracted.blockedJson != null) {
            blocked = ExportParser.parseUsersJson(extracted.blockedJson);
        }
        if (extracted.favoritedJson != null) {
            favorited = ExportParser.parseUsersJson(extracted.favoritedJson);
        }
        if (extracted.removedSuggestionsJson != null) {
            removedSuggestions = ExportParser.parseUsersJson(extracted.removedSuggestionsJson);
        }

        // Procesar Historial de Sesión y de Cuenta
        List<LoginEvent> loginEvents = CollectionsKt.emptyList();
        List<LogoutEvent> logoutEvents = CollectionsKt.emptyList();

        // Login history: each entry's fields are looked up under several alternative labels via
        // findField, so exports in different languages map to the same LoginEvent fields.
        if (extracted.loginActivityJson != null) {
            try {
                JSONObject json = new JSONObject(extracted.loginActivityJson);
                JSONArray arr = json.optJSONArray("account_history_login_history");
                if (arr != null) {
                    List<LoginEvent> parsedLogins = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject data;
                        try {
                            // An element that is not an object is skipped, and one without
                            // string_map_data is skipped just after, so neither aborts the loop.
                            data = arr.getJSONObject(i).optJSONObject("string_map_data");
                        } catch (JSONException ignored) {
                            continue;
                        }
                        if (data == null) continue;
                        // Missing fields fall back to timestamp 0 and empty strings rather than
                        // dropping the event, so the event is still recorded.
                        long ts = 0;
                        JSONObject td = ExportParser.findField(data, "Fecha y hora", "Time", "Date and time", "Hora");
                        if (td != null) ts = td.optLong("timestamp", 0L);

                        String ip = "";
                        JSONObject ipObj = ExportParser.findField(data, "Dirección IP", "Direccion IP", "IP Address", "IP address");
                        if (ipObj != null) ip = ipObj.optString("value", "");

                        String ua = "";
                        JSONObject uaObj = ExportParser.findField(data, "Agente del usuario", "User Agent", "User agent");
                        if (uaObj != null) ua = uaObj.optString("value", "");

                        // The device label is derived from the user agent text alone and stored
                        // with the event.
                        String device = ExportParser.deviceFromUserAgent(ua);
                        parsedLogins.add(new LoginEvent(ts, ip, ua, device));
                    }
                    // The parsed list replaces the empty default only when the array key exists; a
                    // JSONException outside the per-entry catch keeps loginEvents empty.
                    loginEvents = CollectionsKt.sortedWith(parsedLogins, new KeyComparator(20));
                }
            } catch (JSONException ignored) {
            }
        }

        // Logout history is parsed exactly like login history, only from a different key, into
        // LogoutEvent and sorted with its own comparator.
        if (extracted.logoutActivityJson != null) {
            try {
                JSONObject json = new JSONObject(extracted.logoutActivityJson);
                JSONArray arr = json.optJSONArray("account_history_logout_history");
                if (arr != null) {
                    List<LogoutEvent> parsedLogouts = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject data;
                        try {
                            data = arr.getJSONObject(i).optJSONObject("string_map_data");
                        } catch (JSONException ignored) {
                            continue;
                        }
                        if (data == null) continue;
                        long ts = 0;
                        JSONObject td = ExportParser.findField(data, "Fecha y hora", "Time", "Date and time", "Hora");
                        if (td != null) ts = td.optLong("timestamp", 0L);

                        String ip = "";
                        JSONObject ipObj = ExportParser.findField(data, "Dirección IP", "Direccion IP", "IP Address", "IP address");
                        if (ipObj != null) ip = ipObj.optString("value", "");

                        String ua = "";
                        JSONObject uaObj = ExportParser.findField(data, "Agente del usuario", "User Agent", "User agent");
                        if (uaObj != null) ua = uaObj.optString("value", "");

                        String device = ExportParser.deviceFromUserAgent(ua);
                        parsedLogouts.add(new LogoutEvent(ts, ip, ua, device));
                    }
                    logoutEvents = CollectionsKt.sortedWith(parsedLogouts, new KeyComparator(21));
                }
            } catch (JSONException ignored) {
            }
        }

        // Collects events of several kinds from separate sections into one mutable list; each
        // section has its own try block, so a malformed section drops only its own events.
        List<AccountHistoryEvent> accountEvents = new ArrayList<>();
        if (extracted.passwordChangeActivityJson != null) {
            try {
                JSONObject json = new JSONObject(extracted.passwordChangeActivityJson);
                JSONArray arr = json.optJSONArray("account_history_password_change_history");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.optJSONObject(i);
                        // Password changes are added even when no timestamp label matched, keeping
                        // ts at 0.
                        if (item == null) continue;
                        JSONObject data = item.optJSONObject("string_map_data");
                        if (data == null) continue;
                        long ts = 0;
                        JSONObject td = ExportParser.findField(data, "Fecha y hora", "Time", "Date and time");
                        if (td != null) ts = td.optLong("timestamp", 0L);
                        accountEvents.add(new AccountHistoryEvent(ts, AccountHistoryType.PASSWORD_CHANGE));
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        if (extracted.profilePrivacyChangesJson != null) {
            try {
                JSONObject json = new JSONObject(extracted.profilePrivacyChangesJson);
                JSONArray arr = json.optJSONArray("account_history_account_privacy_history");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.optJSONObject(i);
                        if (item == null) continue;
                        // Privacy changes take their description from the entry title and the time
                        // from the first string_list_data item; entries whose cleaned title is
                        // empty are left out.
                        String title = item.optString("title", "");
                        String privacyType = ExportParser.cleanText(title);
                        JSONArray svList = item.optJSONArray("string_list_data");
                        long ts = 0;
                        if (svList != null) {
                            JSONObject svItem = svList.optJSONObject(0);
                            if (svItem != null) ts = svItem.optLong("timestamp", 0L);
                        }
                        if (privacyType.length() > 0) {
                            accountEvents.add(new AccountHistoryEvent(ts, AccountHistoryType.PRIVACY_CHANGE, privacyType));
                        }
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        if (extracted.profileStatusChangesJson != null) {
            try {
                JSONObject json = new JSONObject(extracted.profileStatusChangesJson);
                JSONArray arr = json.optJSONArray("account_history_account_active_status_changes");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.optJSONObject(i);
                        if (item == null) continue;
                        JSONObject data = item.optJSONObject("string_map_data");
                        if (data == null) continue;
                        long ts = 0;
                        // Status changes are always recorded, even when the activation type is
                        // missing and the description comes out empty.
                        JSONObject td = ExportParser.findField(data, "Time", "Fecha y hora");
                        if (td != null) ts = td.optLong("timestamp", 0L);
                        JSONObject atObj = ExportParser.findField(data, "Activation Type", "Tipo de activación");
                        String activationType = "";
                        if (atObj != null) activationType = atObj.optString("value", "");
                        String desc = ExportParser.cleanText(activationType);
                        accountEvents.add(new AccountHistoryEvent(ts, AccountHistoryType.STATUS_CHANGE, desc));
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        if (extracted.signupDetailsJson != null) {
            try {
                JSONObject json = new JSONObject(extracted.signupDetailsJson);
                JSONArray arr = json.optJSONArray("account_history_registration_info");
                // Only the first registration entry is read, and a SIGNUP event is added only with
                // a positive timestamp; computeEvolution treats a positive signup timestamp as a
                // real registration date.
                if (arr != null && arr.length() > 0) {
                    JSONObject item = arr.optJSONObject(0);
                    JSONObject data = item != null ? item.optJSONObject("string_map_data") : null;
                    long ts = 0;
                    if (data != null) {
                        JSONObject td = ExportParser.findField(data, "Fecha y hora", "Time", "Date and time");
                        if (td != null) ts = td.optLong("timestamp", 0L);
                    }
                    if (ts > 0) {
                        accountEvents.add(new AccountHistoryEvent(ts, AccountHistoryType.SIGNUP));
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        if (extracted.profileChangesJson != null) {
            try {
                JSONObject json = new JSONObject(extracted.profileChangesJson);
                JSONArray arr = json.optJSONArray("profile_profile_change");
                if (arr != null) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.optJSONObject(i);
                        if (item == null) continue;
                        String changeType = item.optString("title", "");
                        String desc = ExportParser.cleanText(changeType);

                        JSONObject data = item.optJSONObject("string_map_data");
                        long ts = 0;
                        if (data != null) {
                            // Profile edits read their time from modification-date labels; an
                            // entry with an empty cleaned title is skipped even when it has a
                            // timestamp.
                            JSONObject td = ExportParser.findField(data, "Fecha de modificación", "Modified date", "Date of change");
                            if (td != null) ts = td.optLong("timestamp", 0L);
                        }
                        if (desc.length() > 0) {
                            accountEvents.add(new AccountHistoryEvent(ts, AccountHistoryType.PROFILE_EDIT, desc));
                        }
                    }
                }
            } catch (JSONException ignored) {
            }
        }
        // The combined list is sorted once here, after all sections are merged; computeEvolution
        // later takes the first SIGNUP in this order.
        accountEvents = CollectionsKt.sortedWith(accountEvents, new KeyComparator(19));

        // ─── 3. Procesamiento de identidades en memoria ────────────────────
        listener.onStep(context.getString(R.string.analysis_step_computing));

        // Username sets give constant-time membership checks for the three derived lists; matching
        // is by exact username string.
        Set<String> followersSet = new HashSet<>();
        for (InstagramUser u : followers) followersSet.add(u.getUsername());

        Set<String> followingSet = new HashSet<>();
        for (InstagramUser u : following) followingSet.add(u.getUsername());

        // 1. No te siguen de vuelta: Fueron seguidos por mí, pero no me siguen ahora
        List<InstagramUser> notFollowingBack = new ArrayList<>();
        // Example: followers [a, b] and following [b, c] give notFollowingBack [c],
        // notFollowedBack [a] and mutuals [b].
        for (InstagramUser u : following) {
            if (!followersSet.contains(u.getUsername())) {
                notFollowingBack.add(u);
            }
        }

        // 2. No los sigues de vuelta: Me siguen ahora, pero yo no los sigo de vuelta
        List<InstagramUser> notFollowedBack = new ArrayList<>();
        for (InstagramUser u : followers) {
            if (!followingSet.contains(u.getUsername())) {
                notFollowedBack.add(u);
            }
        }

        // 3. Seguidores mutuos: Me siguen ahora y yo los sigo
        List<InstagramUser> mutuals = new ArrayList<>();
        // Mutuals are taken from the following list, so they keep its order and any repeats it
        // has.
        for (InstagramUser u : following) {
            if (followersSet.contains(u.getUsername())) {
                mutuals.add(u);
            }
        }

        listener.onStep(context.getString(R.string.analysis_step_saving));
        // Captured once, so meta.json and the history entry carry the same timestamp for this run.
        long now = System.currentTimeMillis();

        // Each list overwrites its file from the previous run; a list that is empty this time
        // writes an empty array rather than keeping the old contents.
        saveList("followers.json", followers);
        saveList("following.json", following);
        saveList("not_following_back.json", notFollowingBack);
        saveList("not_followed_back.json", notFollowedBack);
        saveList("mutuals.json", mutuals);
        saveList("unfollowed.json", unfollowed);
        saveList("pending.json", pending);
        saveList("close_friends.json", closeFriends);
        saveList("hide_story_from.json", hideStoryFrom);
        saveList("restricted.json", restricted);
        saveList("recent_requests.json", recentRequests);
        saveList("blocked.json", blocked);
        saveList("favorited.json", favorited);
        saveList("removed_suggestions.json", removedSuggestions);

        // Session and account events are written with gson directly instead of saveList, but to
        // the same directory with the same encoding.
        File loginFile = new File(getAnalysisDir(), "login_events.json");
        FilesKt.writeText(loginFile, gson.toJson(loginEvents), Charsets.UTF_8);

        File logoutFile = new File(getAnalysisDir(), "logout_events.json");
        FilesKt.writeText(logoutFile, gson.toJson(logoutEvents), Charsets.UTF_8);

        File accountHistoryFile = new File(getAnalysisDir(), "account_history.json");
        FilesKt.writeText(accountHistoryFile, gson.toJson(accountEvents), Charsets.UTF_8);

        // The summary stores only counts; the member lists themselves are read back through
        // loadList.
        AnalysisResult result = new AnalysisResult(
                now,
                followers.size(),
                following.size(),
                notFollowingBack.size(),
                notFollowedBack.size(),
                mutuals.size(),
                closeFriends.size(),
                hideStoryFrom.size(),
                restricted.size(),
                recentRequests.size(),
                blocked.size(),
                favorited.size(),
                removedSuggestions.size()
        );

        // Guardar la meta de este análisis
        File metaFile = new File(getAnalysisDir(), "meta.json");
        // meta.json for this run is written only after every list file, so a failure while saving
        // lists leaves the previous meta in place.
        FilesKt.writeText(metaFile, gson.toJson(result), Charsets.UTF_8);

        // Actualizar el historial (history.json)
        List<AnalysisResult> history = new ArrayList<>(loadHistory());
        // loadHistory may return an immutable empty list, which is why it is copied into an
        // ArrayList before this add.
        history.add(result);
        // Retener un máximo de 30 análisis en el historial
        List<AnalysisResult> editedHistory = history;
        // Keeps only the newest 30 runs: with 31 entries, subList(1, 31) drops the oldest, and the
        // copy detaches the result from the backing list.
        if (history.size() > 30) {
            editedHistory = new ArrayList<>(history.subList(history.size() - 30, history.size()));
        }
        saveList("history.json", editedHistory);

        // Contador total de análisis realizados
        SharedPreferences sp = context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE);
        // The counter grows by one on every run that reaches this point, independent of the
        // trimmed history; apply persists the new value asynchronously.
        int currentCount = sp.getInt("total_analyses_count", 0);
        sp.edit().putInt("total_analyses_count", currentCount + 1).apply();

        // ─── 3. Fase opcional: Cálculo de Actividad (stories, likes, comentarios, búsquedas) ───
        // Queda en disco (activity.json). Un fallo acá no tumba el análisis de relaciones.
        listener.onStep(context.getString(R.string.analysis_step_activity));
        // Activity is optional: any exception, not just IOException, is logged and swallowed, and
        // an activity.json from an earlier run is left as it was because nothing deletes it.
        try {
            ActivityData activity = buildActivity(extracted);
            File activityFile = new File(getAnalysisDir(), "activity.json");
            FilesKt.writeText(activityFile, gson.toJson(activity), Charsets.UTF_8);
        } catch (Exception e) {
            Log.w("AnalysisRepository", "No se pudo computar/guardar la Actividad", e);
        }

        // ─── 4. Fase opcional: Cálculo de Privacidad y Rastreo (anuncios) ───
        try {
            // Privacy runs even if activity failed, since each optional phase has its own try
            // block, and it reads only the extracted texts.
            PrivacyData privacy = buildPrivacy(extracted);
            File privacyFile = new File(getAnalysisDir(), "privacy.json");
            FilesKt.writeText(privacyFile, gson.toJson(privacy), Charsets.UTF_8);
        } catch (Exception e) {
            Log.w("AnalysisRepository", "No se pudo computar/guardar Privacidad y Rastreo", e);
        }

        // ─── 5. Fase opcional: Análisis de Evolución temporal ────────────────
        try {
            // Evolution gets the deduplicated followers, the raw following list and the already
            // sorted account events; a null result writes nothing, leaving any older
            // evolution.json in place.
            EvolutionData evolution = computeEvolution(followers, following, accountEvents);
            if (evolution != null) {
                File evolutionFile = new File(getAnalysisDir(), "evolution.json");
                FilesKt.writeText(evolutionFile, gson.toJson(evolution), Charsets.UTF_8);
            }
        } catch (Exception e) {
            Log.w("AnalysisRepository", "No se pudo computar/guardar Evolución", e);
        }

        // The returned summary reflects only the required phases; callers cannot tell from it
        // whether the optional files were refreshed.
        return result;
    }

    /**
     * Arma el [ActivityData] a partir de los JSON extraídos del .zip.
     */
    public final ActivityData buildActivity(ExtractedData extracted) throws IOException {
        // A missing likes summary is replaced by a default LikedSummary, so the fields read below
        // come from a default object instead of failing on null.
        LikedSummary liked = extracted.likedSummary != null ? extracted.likedSummary : new LikedSummary();
        List<String> commentFiles = extracted.commentFilesJson;
        List<String> likedCommentFiles = extracted.likedCommentsJsonList;
        List<String> postsJson = extracted.mediaPostsJsonList;
        String reelsJson = extracted.reelsJson;
        String storiesJson = extracted.storiesJson;
        String searchesJson = extracted.searchesJson;
        String linksJson = extracted.linkHistoryJson;
        String liveJson = extracted.liveVideosJson;
        String savedJson = extracted.savedPostsJson;
        String savedMusicJson = extracted.savedMusicJson;
        String storiesViewedJson = extracted.storiesViewedJson;
        String storiesLikesJson = extracted.storyLikesJson;
        String pollsJson = extracted.pollsJson;
        String quizzesJson = extracted.quizzesJson;
        String questionsJson = extracted.questionsJson;
        String emojiJson = extracted.emojiSlidersJson;
        String countdownJson = extracted.countdownsJson;
        String sliderJson = extracted.storyReactionStickerJson;
        String storiesReactionsJson = extracted.avatarStoryReactionsJson;
        String noteRepostJson = extracted.noteRepostJson;

        int comentariosDados = 0;
        // Comments, liked comments and posts may span several files; each file is counted
        // separately and the counts are summed.
        for (String text : commentFiles) comentariosDados += InsightsParser.countJsonItems(text);
        int comentariosLikeados = 0;
        for (String text : likedCommentFiles) comentariosLikeados += InsightsParser.countJsonItems(text);
        int publicaciones = 0;
        for (String text : postsJson) publicaciones += InsightsParser.countJsonItems(text);
        int reelsPublicados = InsightsParser.countJsonItems(reelsJson);
        int historiasPublicadas = InsightsParser.countJsonItems(storiesJson);
        int busquedas = InsightsParser.countJsonItems(searchesJson);
        int linksVisitados = InsightsParser.countJsonItems(linksJson);
        int liveVistos = InsightsParser.countJsonItems(liveJson);
        // Saved posts and saved music are reported as one total.
        int postsGuardados = InsightsParser.countJsonItems(savedJson) + InsightsParser.countJsonItems(savedMusicJson);
        int historiasVistasDash = InsightsParser.countJsonItems(storiesViewedJson);

        // Total story interactions add up the item counts of eight sticker and reaction sections;
        // the same sections feed the per-account maps below.
        int tInteracciones = 0;
        tInteracciones += InsightsParser.countJsonItems(storiesLikesJson);
        tInteracciones += InsightsParser.countJsonItems(pollsJson);
        tInteracciones += InsightsParser.countJsonItems(quizzesJson);
        tInteracciones += InsightsParser.countJsonItems(questionsJson);
        tInteracciones += InsightsParser.countJsonItems(emojiJson);
        tInteracciones += InsightsParser.countJsonItems(countdownJson);
        tInteracciones += InsightsParser.countJsonItems(sliderJson);
        tInteracciones += InsightsParser.countJsonItems(storiesReactionsJson);

        int notasYReposts = InsightsParser.countJsonItems(noteRepostJson);

        // 1. Recopilar los conteos de interacción individuales en mapas
        List<Map<String, Integer>> maps = new ArrayList<>();

        // Map para los likes de posts (top accounts)
        Map<String, Integer> likeAccountsMap = new LinkedHashMap<>();
        // Seeds the frequency merge with the top liked accounts; a name appearing twice in
        // topAccounts keeps only its last count.
        for (TagCount tc : liked.topAccounts) {
            likeAccountsMap.put(tc.getName(), tc.getCount());
        }
        maps.add(likeAccountsMap);

        // Maps para las interacciones sociales de stories
        maps.add(InsightsParser.countAccountNames(storiesLikesJson));
        // Each interaction section contributes its own account-name count map; the maps are summed
        // by name in the merge step.
        maps.add(InsightsParser.countAccountNames(pollsJson));
        maps.add(InsightsParser.countAccountNames(quizzesJson));
        maps.add(InsightsParser.countAccountNames(questionsJson));
        maps.add(InsightsParser.countAccountNames(emojiJson));
        maps.add(InsightsParser.countAccountNames(countdownJson));
        maps.add(InsightsParser.countAccountNames(sliderJson));
        maps.add(InsightsParser.countAccountNames(storiesReactionsJson));

        // Maps para los dueños de los posts comentados
        for (String text : commentFiles) {
            // One owner map per comment file, added even when the file is blank or unreadable, in
            // which case it is empty or partial.
            Map<String, Integer> ownerMap = new HashMap<>();
            if (text != null && !StringsKt.isBlank(text)) {
                // A fresh Gson per file; the JsonReader streams the top-level array, so only one
                // element at a time is built in memory.
                Gson fastGson = new Gson();
                try {
                    JsonReader reader = new JsonReader(new StringReader(text));
                    reader.beginArray();
                    while (reader.hasNext()) {
                        JsonElement post = fastGson.fromJson(reader, JsonElement.class);
                        // Elements that are not objects are skipped; each object is re-parsed with
                        // org.json only to read its nested string_map_data.
                        if (post == null || !(post instanceof JsonObject)) continue;
                        String postJsonStr = post.toString();
                        JSONObject commentObj = new JSONObject(postJsonStr);
                        JSONObject sm = commentObj.optJSONObject("string_map_data");
                        if (sm == null) continue;
                        JSONObject media = sm.optJSONObject("Media Owner");
                        String owner = media != null ? media.optString("value", "") : "";
                        // Owner names are repaired, trimmed and lowercased with Locale.ROOT, so
                        // the same account written in different case counts once; empty names and
                        // names longer than 40 characters are not counted.
                        owner = InsightsParser.fixEncoding(owner);
                        owner = StringsKt.trim(owner).toString().toLowerCase(Locale.ROOT);
                        if (!owner.isEmpty() && owner.length() <= 40) {
                            Integer prev = ownerMap.get(owner);
                            ownerMap.put(owner, (prev != null ? prev : 0) + 1);
                        }
                    }
                    // If the text is not an array or breaks mid-stream, the catch below stops
                    // reading that file and the counts collected so far are kept.
                    reader.endArray();
                } catch (Exception ex) {
                    // Ignorado: contenido corrupto o ilegible
                }
            }
            maps.add(ownerMap);
        }

        // 2. Fusionar y agregar todas las apariciones por nombre de cuenta
        Map<String, Integer> allFrequenciesMap = new HashMap<>();
        // Merges by exact key: likes {ana: 3} and a poll map {ana: 1, bo: 2} give {ana: 4, bo: 2}.
        // Comment owners are lowercased while the other maps' keys are taken as provided, so
        // differently cased names stay separate entries.
        for (Map<String, Integer> map : maps) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                String key = entry.getKey();
                Integer prev = allFrequenciesMap.get(key);
                allFrequenciesMap.put(key, (prev != null ? prev : 0) + entry.getValue());
            }
        }

        // 3. Recopilar las 15 cuentas con más interacciones reales/comentarios
        List<TagCount> topOthers = InsightsParser.topEntries(allFrequenciesMap, 15);

        // uniqueCount is the number of distinct names across all merged maps, not limited to the
        // 15 returned by topEntries above.
        int uniqueCount = allFrequenciesMap.size();

        // ─── Decodificar Audiencia, Interacciones y Alcance (Insights) ───
        String audienceJson = extracted.audienceInsightsJson;
        String interactionsJson = extracted.contentInteractionsJson;
        String reachJson = extracted.profilesReachedJson;

        // Each insights section is flattened into a label-to-value map limited to its known key
        // set; the checks below treat an empty map as an absent section.
        Map<String, String> rawAudience = InsightsParser.parseStringMap(audienceJson, InsightsParser.AUDIENCE_INSIGHT_KEYS);
        Map<String, String> rawInteractions = InsightsParser.parseStringMap(interactionsJson, InsightsParser.INTERACTIONS_INSIGHT_KEYS);
        Map<String, String> rawReach = InsightsParser.parseStringMap(reachJson, InsightsParser.REACH_INSIGHT_KEYS);

        AudienceData audienceData = null;
        // AudienceData is built when at least one of the three sections yielded values; otherwise
        // it stays null. Fields of a missing section keep their zero or empty defaults.
        if (!rawAudience.isEmpty() || !rawInteractions.isEmpty() || !rawReach.isEmpty()) {
            String iaDateRange = "";
            int iaFollowersTotal = 0;
            String iaFollowsDiff = "";
            int iaFollows = 0;
            int iaUnfollows = 0;
            int iaNetFollows = 0;
            int iaMalePercent = 0;
            int iaFemalePercent = 0;
            List<TagCount> iaTopCountries = CollectionsKt.emptyList();
            List<TagCount> iaTopCities = CollectionsKt.emptyList();
            List<TagCount> iaTopAges = CollectionsKt.emptyList();
            String iaTopWeekday = "";

            List<TagCount> iaWeekdayActivity = CollectionsKt.emptyList();

            if (!rawAudience.isEmpty()) {
                // Each metric is looked up under several alternative labels, and the first label
                // present wins; the value is then repaired as text or parsed into a count.
                iaDateRange = InsightsParser.fixEncoding(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.DATE_RANGE_LABELS));
                iaFollowersTotal = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.FOLLOWERS_LABELS));
                iaFollowsDiff = InsightsParser.fixEncoding(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.FOLLOWERS_DIFF_LABELS));
                iaFollows = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.FOLLOWS_LABELS));
                iaUnfollows = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.UNFOLLOWS_LABELS));
                iaNetFollows = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.NET_FOLLOWERS_LABELS));

                // Countries and cities are cut to 5 entries and ages to 7 by parseTagCounts.
                iaTopCountries = InsightsParser.parseTagCounts(InsightsParser.fixEncoding(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.COUNTRY_LABELS)), 5);
                iaTopCities = InsightsParser.parseTagCounts(InsightsParser.fixEncoding(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.CITY_LABELS)), 5);
                iaTopAges = InsightsParser.parseTagCounts(InsightsParser.fixEncoding(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.AGE_LABELS)), 7);

                iaMalePercent = InsightsParser.parsePercent(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.MALE_LABELS));
                iaFemalePercent = InsightsParser.parsePercent(InsightsParser.firstNonNullValue(rawAudience, InsightsParser.FEMALE_LABELS));

                Map<String, Integer> daysMap = new LinkedHashMap<>();
                // Weekday pairs map an insights label to a display name; once a name has a value,
                // later pairs for the same name are skipped, so the first label found wins.
                for (Pair<String, String> pair : InsightsParser.WEEKDAY_ACTIVITY_PAIRS) {
                    String englishKey = pair.getFirst();
                    String spanishName = pair.getSecond();
                    if (!daysMap.containsKey(spanishName)) {
                        String valStr = rawAudience.get(englishKey);
                        if (valStr != null) {
                            daysMap.put(spanishName, InsightsParser.parseCount(valStr));
                        }
                    }
                }
                List<TagCount> daysList = new ArrayList<>();
                // Rebuilds the list in WEEKDAY_NAMES order, so days always appear in a fixed
                // sequence; days without a value are omitted.
                for (String name : InsightsParser.WEEKDAY_NAMES) {
                    Integer val = daysMap.get(name);
                    if (val != null) {
                        daysList.add(new TagCount(name, val));
                    }
                }
                iaWeekdayActivity = daysList;

                // Día con más actividad
                TagCount maxDay = null;
                // Strict greater-than keeps the earlier day on ties, e.g. counts 5, 8, 8 pick the
                // second day; an empty list leaves the top weekday as an empty string.
                for (TagCount tc : iaWeekdayActivity) {
                    if (maxDay == null || tc.getCount() > maxDay.getCount()) {
                        maxDay = tc;
                    }
                }
                iaTopWeekday = maxDay != null && maxDay.getName() != null ? maxDay.getName() : "";
            }

            int iaContentInteractions = 0;
            int iaReelInteractions = 0;
            int iaStoryInteractions = 0;
            int iaPostInteractions = 0;
            int iaAccountsInteracted = 0;
            int iaEngagedFollowers = 0;
            int iaEngagedNonFollowers = 0;

            if (!rawInteractions.isEmpty()) {
                iaContentInteractions = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawInteractions, InsightsParser.CONTENT_INTERACTIONS_LABELS));
                iaReelInteractions = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawInteractions, InsightsParser.REEL_INTERACTIONS_LABELS));
                iaStoryInteractions = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawInteractions, InsightsParser.STORY_INTERACTIONS_LABELS));
                iaPostInteractions = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawInteractions, InsightsParser.POST_INTERACTIONS_LABELS));
                iaAccountsInteracted = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawInteractions, InsightsParser.ACCOUNTS_ENGAGED_LABELS));

                // The engaged-audience mix is one string of comma-separated "label: value" parts,
                // each value going through parsePercent.
                String engagedMix = InsightsParser.fixEncoding(InsightsParser.firstNonNullValue(rawInteractions, InsightsParser.ENGAGED_FOLLOW_TYPE_LABELS));
                Pair<Integer, Integer> mixResult;
                if (StringsKt.isBlank(engagedMix)) {
                    mixResult = new Pair<>(0, 0);
                } else {
                    int iaFollowersMix = 0;
                    int iaNonFollowersMix = 0;
                    for (String part : StringsKt.split(engagedMix, new String[]{","}, false, 0)) {
                        // idx > 0 requires a non-empty label before the colon; parts without a
                        // colon, or starting with one, are ignored.
                        int idx = StringsKt.indexOf(part, ':', 0, false);
                        if (idx > 0) {
                            String keyLabel = StringsKt.trim(part.substring(0, idx)).toString().toLowerCase(Locale.ROOT);
                            String valStr = part.substring(idx + 1);
                            int num = InsightsParser.parsePercent(valStr);
                            // Non-follower labels are tested first because a label like
                            // "non-followers" also contains "follow"; in the other order both
                            // shares would land in the followers slot. A later part of the same
                            // kind overwrites an earlier one.
                            if (keyLabel.contains("non") || keyLabel.contains("no segu")) {
                                iaNonFollowersMix = num;
                            } else if (keyLabel.contains("follow") || keyLabel.contains("segu")) {
                                iaFollowersMix = num;
                            }
                        }
                    }
                    mixResult = new Pair<>(iaFollowersMix, iaNonFollowersMix);
                }
                iaEngagedFollowers = mixResult.getFirst();
                iaEngagedNonFollowers = mixResult.getSecond();
            }

            int iaReachedAccounts = 0;
            int iaImpressions = 0;
            if (!rawReach.isEmpty()) {
                // Reach values stay 0 when the reach section is absent.
                iaReachedAccounts = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawReach, InsightsParser.ACCOUNTS_REACHED_LABELS));
                iaImpressions = InsightsParser.parseCount(InsightsParser.firstNonNullValue(rawReach, InsightsParser.IMPRESSIONS_LABELS));
            }

            audienceData = new AudienceData(
                iaDateRange,
                iaFollowersTotal,
                iaFollowsDiff,
                iaFollows,
                iaUnfollows,
                iaNetFollows,
                iaTopCountries,
                iaTopCities,
                iaTopAges,
                iaMalePercent,
                iaFemalePercent,
                iaTopWeekday,
                iaWeekdayActivity,
                iaReachedAccounts,
                iaImpressions,
                iaContentInteractions,
                iaReelInteractions,
                iaStoryInteractions,
                iaPostInteractions,
                iaAccountsInteracted,
                iaEngagedFollowers,
                iaEngagedNonFollowers
            );
        }

        // Only the first element of monthlyLikes is passed, or null when the list is empty;
        // hashtags and liked accounts come straight from the likes summary.
        return new ActivityData(
                liked.count, comentariosDados, comentariosLikeados, publicaciones,
                reelsPublicados, historiasPublicadas, busquedas, linksVisitados, liveVistos,
                postsGuardados, historiasVistasDash, tInteracciones, notasYReposts, liked.topHashtags,
                liked.topAccounts, topOthers, uniqueCount,
                liked.uniqueAccountCount, liked.firstTs, liked.lastTs,
                (TagCount) CollectionsKt.firstOrNull(liked.monthlyLikes), audienceData
        );
    }

    /**
     * Arma el [PrivacyData] a partir de los JSON extraídos del .zip.
     */
    public final PrivacyData buildPrivacy(ExtractedData extracted) {
        // Each privacy figure is either an item count or a label_values count over one optional
        // section, and the sections do not depend on each other.
        String adsPostsViewedJson = extracted.adsPostsViewedJson;
        int postsVistosAnuncios = InsightsParser.countJsonItems(adsPostsViewedJson);

        String videosVistosJson = extracted.adsVideosWatchedJson;
        int videosVistosAnuncios = InsightsParser.countJsonItems(videosVistosJson);

        String noMeInteresaJson = extracted.adsPostsNotInterestedJson;
        int anunciosNoInteresan = InsightsParser.countJsonItems(noMeInteresaJson);

        String perfilesJson = extracted.adsProfilesNotInterestedJson;
        int perfilesNoInteresan = InsightsParser.countJsonItems(perfilesJson);

        String partnersJson = extracted.advertisersUsingYourInfoJson;
        // The partner count comes from countLabelValues over vec entries, while the detail list
        // below reads only the first label_values map, so the two figures are computed separately.
        int partnersTraking = InsightsParser.countLabelValues(partnersJson, "vec");
        List<String> partnersTrakinDetail = CollectionsKt.emptyList();
        if (partnersJson != null && !StringsKt.isBlank(partnersJson)) {
            try {
                JSONObject root = new JSONObject(partnersJson);
                JSONArray labelValues = root.optJSONArray("label_values");
                // Only label_values[0].vec is read; values are trimmed and blank ones dropped.
                if (labelValues != null && labelValues.length() > 0) {
                    JSONObject firstMap = labelValues.optJSONObject(0);
                    if (firstMap != null) {
                        JSONArray vec = firstMap.optJSONArray("vec");
                        if (vec != null) {
                            List<String> detailList = new ArrayList<>();
                            for (int i = 0; i < vec.length(); i++) {
                                JSONObject item = vec.optJSONObject(i);
                                if (item != null) {
                                    String v = StringsKt.trim(item.optString("value", "")).toString();
                                    if (v.length() > 0) {
                                        detailList.add(v);
                                    }
                                }
                            }
                            // Sorted in natural String order, which is case-sensitive.
                            partnersTrakinDetail = CollectionsKt.sorted(detailList);
                        }
                    }
                }
            } catch (JSONException ignored) {}
        }

        String categoriesJson = extracted.adCategoriesUsedToReachYouJson;
        int categoriasPublicitarias = InsightsParser.countLabelValues(categoriesJson, "vec");

        String appsJson = extracted.connectedAppsActiveJson;
        int dataUsageActive = InsightsParser.countJsonItems(appsJson);

        String expiredAppsJson = extracted.connectedAppsExpiredJson;
        int dataUsageExpired = InsightsParser.countJsonItems(expiredAppsJson);

        String emailsJson = extracted.possibleEmailsJson;
        int possibleEmails = InsightsParser.countJsonItems(emailsJson);

        String locationJson = extracted.profileBasedInJson;
        // Location changes are counted over dict entries instead of vec.
        int profileBasedInChanges = InsightsParser.countLabelValues(locationJson, "dict");

        String contactsJson = extracted.syncedContactsJson;
        int inactiveContacts = InsightsParser.countJsonItems(contactsJson);

        // A malformed partners section leaves the detail list empty but does not affect any of the
        // other counts.
        return new PrivacyData(
            postsVistosAnuncios, videosVistosAnuncios, anunciosNoInteresan,
            perfilesNoInteresan, partnersTraking, partnersTrakinDetail, categoriasPublicitarias,
            dataUsageActive, dataUsageExpired, possibleEmails,
            profileBasedInChanges, inactiveContacts
        );
    }

    // =========================================================
    // Cálculo de Evolución Histórica
    // =========================================================

    /** Parsea un timestamp (segundos o milisegundos) a la clave mensual "YYYY-MM". */
    public static final String formatMonthKey(Calendar cal, long ts) {
        // Values below 1_000_000_000_000 are taken as seconds: 1_600_000_000 becomes
        // 1_600_000_000_000 ms, while a value already in milliseconds passes unchanged.
        long millis = ts < 1_000_000_000_000L ? ts * 1000L : ts;
        // The Calendar's own time zone decides the month, and the passed instance is mutated, so
        // one instance serves only one thread at a time.
        cal.setTimeInMillis(millis);
        // Calendar months are zero-based, hence the +1; the zero padding gives YYYY-MM keys that
        // sort chronologically as plain strings.
        return String.format(Locale.ROOT, "%04d-%02d",
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    }

    /**
     * Builds the follower and following timeline from the users' timestamps, plus a start time, a
     * mutual count and the best growth month. Returns null when no user has a positive timestamp;
     * users with timestamp 0 are left out of the timeline but still counted in the totals.
     */
    public static EvolutionData computeEvolution(
            ArrayList<InstagramUser> followers,
            List<InstagramUser> following,
            List<AccountHistoryEvent> accountEvents
    ) {
        // ── 1. Filtrar usuarios CON timestamp útil ──────────────────────────
        List<InstagramUser> followersWithTs = new ArrayList<>();
        for (InstagramUser u : followers) {
            if (u.getTimestamp() > 0) followersWithTs.add(u);
        }
        List<InstagramUser> followingWithTs = new ArrayList<>();
        for (InstagramUser u : following) {
            if (u.getTimestamp() > 0) followingWithTs.add(u);
        }

        // Sin timestamps no hay línea de tiempo.
        if (followersWithTs.isEmpty() && followingWithTs.isEmpty()) return null;

        // One Calendar serves all month keys in this call, using the default time zone and locale.
        Calendar cal = Calendar.getInstance();

        // ── 2. Agrupar deltas por mes (YYYY-MM) ─────────────────────────────
        Map<String, Integer> followersByMonth = GroupingKt.eachCount(
                new MonthGrouping(followersWithTs, cal));
        // eachCount tallies the users per key that MonthGrouping yields; the lookups below mix
        // these keys with formatMonthKey keys, so both must produce the same format.
        Map<String, Integer> followingByMonth = GroupingKt.eachCount(
                new MonthGrouping(followingWithTs, cal));

        // Timestamp más reciente (en milisegundos) de cada mes
        Map<String, Long> latestTsByMonth = new HashMap<>();
        // Keeps, for each month, the latest user timestamp normalized to milliseconds with the
        // same threshold as formatMonthKey; a month with no entry yet compares against 0.
        for (InstagramUser u : CollectionsKt.plus(followersWithTs, followingWithTs)) {
            String mk = formatMonthKey(cal, u.getTimestamp());
            long m = u.getTimestamp();
            if (m < 1_000_000_000_000L) m *= 1000L;
            Long cur = latestTsByMonth.get(mk);
            if (m > (cur != null ? cur : 0L)) latestTsByMonth.put(mk, m);
        }

        // ── 3. Meses cronológicos y acumulación de followers/following ──────
        List<String> months = CollectionsKt.sorted(CollectionsKt.toList(
                new LinkedHashSet<>(SetsKt.plus(followersByMonth.keySet(), followingByMonth.keySet()))));

        // Months are the sorted union of both maps' keys and the counts accumulate, so each point
        // holds running totals. Example: followers {A: 3, B: 2} and following {B: 1, C: 4} give
        // points A(3, 0), B(5, 1), C(5, 5).
        List<EvolutionPoint> timeline = new ArrayList<>();
        int cumFollowers = 0, cumFollowing = 0;
        for (String mk : months) {
            Integer df = followersByMonth.get(mk);
            cumFollowers += (df != null ? df : 0);
            Integer dg = followingByMonth.get(mk);
            cumFollowing += (dg != null ? dg : 0);
            Long lts = latestTsByMonth.get(mk);
            timeline.add(new EvolutionPoint(mk, lts != null ? lts : 0L,
                    cumFollowers, cumFollowing));
        }

        // ── 4. Timestamp de inicio: fecha de registro o, si falta, el más antiguo ──
        AccountHistoryEvent signup = null;
        // accountEvents arrive sorted, so the first SIGNUP in that order is taken; analyze adds at
        // most one.
        for (AccountHistoryEvent event : accountEvents) {
            if (event.getType() == AccountHistoryType.SIGNUP) {
                signup = event;
                break;
            }
        }
        long signupTs = signup != null ? signup.getTimestamp() : 0L;
        Long earliest = null;
        // The fallback start is the smallest raw timestamp among users that have one.
        for (InstagramUser u : CollectionsKt.plus(followersWithTs, followingWithTs)) {
            if (earliest == null || (long) earliest > u.getTimestamp()) {
                earliest = u.getTimestamp();
            }
        }
        long earliestTs = earliest != null ? earliest : 0L;
        long firstAutonomousTs = signupTs > 0 ? signupTs : earliestTs;
        // The chosen value is normalized to milliseconds with the same 1_000_000_000_000
        // threshold.
        firstAutonomousTs = firstAutonomousTs < 1_000_000_000_000L ? firstAutonomousTs * 1000L : firstAutonomousTs;
        // Records which source was used: true only when a positive signup timestamp existed.
        boolean hasSignupDate = signupTs > 0;

        // ── 5. Seguidores mutuos ────────────────────────────────────────────
        Set<String> followersSet = new HashSet<>();
        // Mutuals are counted over username sets, so repeats in either list count once; unlike the
        // timeline, users without timestamps are included.
        for (InstagramUser u : followers) followersSet.add(u.getUsername());
        Set<String> followingSet = new HashSet<>();
        for (InstagramUser u : following) followingSet.add(u.getUsername());
        int mutualCount = 0;
        for (String uname : followingSet) {
            if (followersSet.contains(uname)) mutualCount++;
        }

        // ── 6. Mejor mes de crecimiento (máx delta de followers) ────────────
        String bestMonth = null;
        int bestDelta = 0;
        // Starts at index 1, so the first month's own total is never a delta; with points 3, 5, 5
        // the best delta is 2 at the second month. If no month grows, bestMonth stays null and
        // bestDelta stays 0.
        for (int i = 1; i < timeline.size(); i++) {
            int delta = timeline.get(i).getFollowersCount() - timeline.get(i - 1).getFollowersCount();
            if (delta > bestDelta) {
                bestDelta = delta;
                bestMonth = timeline.get(i).getMonthKey();
            }
        }
        // ── 7. Ensamblar resultado ──────────────────────────────────────────
        return new EvolutionData(
                timeline,
                followers.size(),
                following.size(),
                mutualCount,
                firstAutonomousTs,
                hasSignupDate,
                bestMonth,
                bestDelta
        );
    }

    // =========================================================
    // Cómputo de Relaciones (followers / following)
    // =========================================================

    /**
     * Compara los seguidores y seguidos guardados en el dispositivo con los del
     * nuevo archivo .zip y retorna las diferencias. No escribe en disco.
     *
     * @throws IOException si falla la lectura del archivo
     */
    public final RelationsResult computeRelations(Uri zipUri,
                                                  Function1<Object, Object> progressCallback) throws IOException {
        // 1. Leer listas de seguidores y seguidos del disco
        List<InstagramUser> diskFollowers = loadList("followers.json");
        // Reads the previous run's lists first; with no earlier analysis both are empty, so
        // everything in the new archive counts as gained or added.
        Set<String> followerSet = new HashSet<>();
        for (InstagramUser u : diskFollowers) followerSet.add(u.getUsername());

        List<InstagramUser> diskFollowing = loadList("following.json");
        Set<String> followingSet = new HashSet<>();
        for (InstagramUser u : diskFollowing) followingSet.add(u.getUsername());

        // 2. Parsear el nuevo archivo .zip del URI
        ArchiveParser archiveParser = new ArchiveParser(context);
        // The callback is passed straight to parseArchive; this method reports no steps of its
        // own.
        ExtractedData extracted = archiveParser.parseArchive(zipUri, progressCallback);

        boolean isHtml = extracted.isHtmlFormat;

        // 3. Parsear el contenido de los archivos extraídos
        List<InstagramUser> newFollowers;
        // Same parsing and first-wins deduplication as analyze, but an archive without follower
        // files is not rejected here, so newFollowers is empty and every stored follower is
        // reported as lost.
        if (isHtml) {
            List<InstagramUser> allFollowers = new ArrayList<>();
            for (String html : extracted.followersJsonList) {
                allFollowers.addAll(ExportParser.parseHtmlUsers(html));
            }
            Set<String> followersSeen = new HashSet<>();
            List<InstagramUser> dedupFollowers = new ArrayList<>();
            for (InstagramUser u : allFollowers) {
                if (followersSeen.add(u.getUsername())) {
                    dedupFollowers.add(u);
                }
            }
            newFollowers = dedupFollowers;
        } else {
            List<InstagramUser> allFollowers = new ArrayList<>();
            for (String text : extracted.followersJsonList) {
                List<InstagramUser> parsed;
                try {
                    parsed = ExportParser.parseStringListUsers(new JSONArray(text));
                } catch (JSONException ignored) {
                    parsed = CollectionsKt.emptyList();
                }
                allFollowers.addAll(parsed);
            }
            Set<String> followersSeen = new HashSet<>();
            List<InstagramUser> dedupFollowers = new ArrayList<>();
            for (InstagramUser u : allFollowers) {
                if (followersSeen.add(u.getUsername())) {
                    dedupFollowers.add(u);
                }
            }
            newFollowers = dedupFollowers;
        }

        // Following is optional and not deduplicated, matching analyze.
        List<InstagramUser> newFollowing = CollectionsKt.emptyList();
        if (extracted.followingJson != null) {
            if (isHtml) {
                newFollowing = ExportParser.parseHtmlUsers(extracted.followingJson);
            } else {
                newFollowing = ExportParser.parseFollowingJson(extracted.followingJson);
            }
        }

        // 4. Computar relaciones
        // Convertir listas recién leídas a conjuntos locales
        Set<String> newFollowerSet = new HashSet<>();
        for (InstagramUser u : newFollowers) newFollowerSet.add(u.getUsername());

        Set<String> newFollowingSet = new HashSet<>();
        for (InstagramUser u : newFollowing) newFollowingSet.add(u.getUsername());

        // A) gainedFollowers = newFollowers que no estaban en disco
        List<InstagramUser> gainedFollowers = new ArrayList<>();
        // Example: stored followers [a, b] and new followers [b, c] give gained [c] and lost [a];
        // the following pair works the same way.
        for (InstagramUser u : newFollowers) {
            if (!followerSet.contains(u.getUsername())) {
                gainedFollowers.add(u);
            }
        }

        // B) lostFollowers = seguidores en disco que ya no están en newFollowers
        List<InstagramUser> lostFollowers = new ArrayList<>();
        // Iterates the stored file in its saved order, so lost followers keep that order.
        for (InstagramUser u : loadList("followers.json")) {
            if (!newFollowerSet.contains(u.getUsername())) {
                lostFollowers.add(u);
            }
        }

        // C) addedFollowing = newFollowing que no estaban en disco
        List<InstagramUser> addedFollowing = new ArrayList<>();
        for (InstagramUser u : newFollowing) {
            if (!followingSet.contains(u.getUsername())) {
                addedFollowing.add(u);
            }
        }

        // D) unfollowed = seguidos en disco que NO están en newFollowing (A quiénes dejé de seguir)
        List<InstagramUser> unfollowed = new ArrayList<>();
        // Unfollowed here means stored following missing from the new archive, which is a
        // different list from the unfollowed section analyze reads from the archive itself.
        for (InstagramUser u : loadList("following.json")) {
            if (!newFollowingSet.contains(u.getUsername())) {
                unfollowed.add(u);
            }
        }

        // Nothing is written, so repeated calls against the same stored lists and the same archive
        // give the same answer.
        return new RelationsResult(gainedFollowers, lostFollowers, addedFollowing, unfollowed);
    }

    // =========================================================
    // Lecturas desde disco (alimentan a la UI)
    // =========================================================

    /** Meta del último análisis persistido, o null si todavía no hubo ninguno. */
    public final AnalysisResult loadMeta() {
        // A missing file gives null; a corrupt file is logged and also gives null, so callers
        // cannot tell the two apart.
        File f = new File(getAnalysisDir(), "meta.json");
        if (!f.exists()) return null;
        try {
            String json = FilesKt.readText(f, Charsets.UTF_8);
            // Gson returns null for empty content, and that null is passed on to the caller.
            return gson.fromJson(json, AnalysisResult.class);
        } catch (Exception e) {
            Log.w("AnalysisRepository", "meta.json corrupto o ilegible", e);
            return null;
        }
    }

    /** Historial acumulado de análisis persistido. */
    @SuppressWarnings("unchecked")
    public final List<AnalysisResult> loadHistory() {
        File f = new File(getAnalysisDir(), "history.json");
        if (f.exists()) {
            try {
                // The anonymous TypeToken subclass carries List<AnalysisResult> with its generic
                // argument, which a plain class literal cannot express to Gson.
                Type type = new AnalysisRepository$loadHistory$type$1().getType();
                List<AnalysisResult> list = (List<AnalysisResult>) gson.fromJson(FilesKt.readText(f, Charsets.UTF_8), type);
                // A null parse, for example from an empty file, falls through to the empty list
                // below, as do read and syntax errors.
                if (list != null) return list;
            } catch (Exception e) {
                Log.w("AnalysisRepository", "history.json corrupto o ilegible", e);
            }
        }
        // The empty list is immutable, so callers that want to append must copy it, as analyze
        // does.
        return CollectionsKt.emptyList();
    }

    /** Historial de cuenta (cambios de contraseña, privacidad, etc.). */
    @SuppressWarnings("unchecked")
    public final List<AccountHistoryEvent> loadAccountHistory() {
        // Events come back in the order analyze sorted them before saving.
        File f = new File(getAnalysisDir(), "account_history.json");
        if (f.exists()) {
            try {
                Type type = new AnalysisRepository$loadAccountHistory$type$1().getType();
                List<AccountHistoryEvent> list = (List<AccountHistoryEvent>) gson.fromJson(FilesKt.readText(f, Charsets.UTF_8), type);
                if (list != null) return list;
            } catch (Exception e) {
                Log.w("AnalysisRepository", "account_history.json corrupto o ilegible", e);
            }
        }
        return CollectionsKt.emptyList();
    }

    /** Eventos de inicio de sesión persistidos, en el orden en que se guardaron. */
    @SuppressWarnings("unchecked")
    public final List<LoginEvent> loadLoginEvents() {
        // Same pattern as loadHistory, with a LoginEvent type token and the same fallback to an
        // empty list.
        File f = new File(getAnalysisDir(), "login_events.json");
        if (f.exists()) {
            try {
                Type type = new AnalysisRepository$loadLoginEvents$type$1().getType();
                List<LoginEvent> list = (List<LoginEvent>) gson.fromJson(FilesKt.readText(f, Charsets.UTF_8), type);
                if (list != null) return list;
            } catch (Exception e) {
                Log.w("AnalysisRepository", "login_events.json corrupto o ilegible", e);
            }
        }
        return CollectionsKt.emptyList();
    }

    /** Eventos de cierre de sesión persistidos, en el orden en que se guardaron. */
    @SuppressWarnings("unchecked")
    public final List<LogoutEvent> loadLogoutEvents() {
        // Same pattern as loadLoginEvents, reading the logout file with a LogoutEvent type token.
        File f = new File(getAnalysisDir(), "logout_events.json");
        if (f.exists()) {
            try {
                Type type = new AnalysisRepository$loadLogoutEvents$type$1().getType();
                List<LogoutEvent> list = (List<LogoutEvent>) gson.fromJson(FilesKt.readText(f, Charsets.UTF_8), type);
                if (list != null) return list;
            } catch (Exception e) {
                Log.w("AnalysisRepository", "logout_events.json corrupto o ilegible", e);
            }
        }
        return CollectionsKt.emptyList();
    }

    /** Activity Tracker persistido, o null si todavía no se calculó. */
    public final ActivityData loadActivity() {
        // Absent until an analyze run completes the optional activity phase; a corrupt file is
        // logged and treated as absent.
        File f = new File(getAnalysisDir(), "activity.json");
        if (!f.exists()) return null;
        try {
            return gson.fromJson(FilesKt.readText(f, Charsets.UTF_8), ActivityData.class);
        } catch (Exception e) {
            Log.w("AnalysisRepository", "activity.json corrupto o ilegible", e);
            return null;
        }
    }

    /** Carga una de las listas de relaciones ("followers.json", "following.json", ...). */
    @SuppressWarnings("unchecked")
    public final List<InstagramUser> loadList(String fileName) {
        // fileName is resolved inside the analysis directory and must name a file whose items
        // deserialize as InstagramUser.
        File f = new File(getAnalysisDir(), fileName);
        if (f.exists()) {
            try {
                Type type = new AnalysisRepository$loadList$type$1().getType();
                List<InstagramUser> list = (List<InstagramUser>) gson.fromJson(FilesKt.readText(f, Charsets.UTF_8), type);
                if (list != null) return list;
            } catch (Exception e) {
                // Logs the file name so a single bad list can be identified; the caller still gets
                // an empty list.
                Log.w("AnalysisRepository", "lista '" + fileName + "' corrupta o ilegible", e);
            }
        }
        return CollectionsKt.emptyList();
    }

    // =========================================================
    // Helpers internos
    // =========================================================

    /** Serializa la lista a JSON y la escribe en el directorio de análisis. */
    public final void saveList(String fileName, List<?> list) throws FileNotFoundException {
        // Overwrites the whole file; Gson serializes the list items by their runtime class.
        File file = new File(getAnalysisDir(), fileName);
        FilesKt.writeText(file, gson.toJson(list), Charsets.UTF_8);
    }

    public final File getAnalysisDir() {
        // All files live in an analysis subdirectory of the app's private files directory; mkdirs
        // runs on every call so writers never meet a missing directory, and its boolean result is
        // ignored.
        File dir = new File(context.getFilesDir(), "analysis");
        dir.mkdirs(); // no-op si ya existe
        return dir;
    }

}
