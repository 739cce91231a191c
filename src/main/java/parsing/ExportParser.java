package parsing;

import com.zentevo.analytics.data.model.InstagramUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import work.AvatarHelper;

/**
 * Readers for the export's relationship files (JSON and HTML) and its session fields: user lists,
 * labelled fields with Spanish and English names, device names from user agents, and Latin-1
 * mojibake repair.
 */
public final class ExportParser {

    public final int kind;

    public ExportParser(int kind) {
        this.kind = kind;
    }

    /**
     * A short device name for a session's user agent. Android agents with full bracket fields give
     * brand and model, and other agents take the fallbacks below.
     */
    public static String deviceFromUserAgent(String userAgent) {
        // Captures the fourth and fifth semicolon-separated fields after "Android (". For example,
        // "Android (30/11; 420dpi; 1080x2340; acme; X1; ...)" gives "acme X1".
        Pattern pattern = Pattern.compile("Android \\([^;]+;\\s*[^;]+;\\s*[^;]+;\\s*([^;]+);\\s*([^;)]+)");
        Matcher matcher = pattern.matcher(userAgent);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        MatchResult match = AvatarHelper.findMatch(matcher, 0, userAgent);
        if (match != null) {
            // Both groups are trimmed because [^;]+ keeps any spaces before the next semicolon.
            String brand = StringUtils.trim((String) match.getGroupValues().get(1)).toString();
            String model = StringUtils.trim((String) match.getGroupValues().get(2)).toString();
            return brand + " " + model;
        }
        // These fallbacks run in order: iPhone, iPad, then any Android agent. Anything else
        // returns its first 40 characters.
        if (StringUtils.containsIgnoreCase(userAgent, "iPhone", true)) {
            return "iPhone";
        }
        if (StringUtils.containsIgnoreCase(userAgent, "iPad", true)) {
            return "iPad";
        }
        // An Android agent without the full fields, such as "Android (30/11)", ends up here as
        // plain "Android". Agents shorter than 40 characters come back whole.
        return !StringUtils.containsIgnoreCase(userAgent, "Android", true) ? StringUtils.take(userAgent, 40) : "Android";
    }

    public static String cleanText(String text) {
        // The check looks for U+00C2 and U+00C3, which appear when UTF-8 lead bytes 0xC2 or 0xC3
        // were read as Latin-1. For example, "JoÃ£o" re-encodes to "João". Text with neither
        // character is returned unchanged.
        if (text.length() != 0 && (text.indexOf(195, 0) >= 0 || text.indexOf(194, 0) >= 0)) {
            try {
                // Every char up to U+00FF maps back to one byte here. Chars above that become '?'
                // and are lost.
                byte[] bytes = text.getBytes(Charsets.ISO_8859_1);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                // Malformed UTF-8 decodes to U+FFFD rather than throwing. A real "Ã" followed by
                // ASCII therefore comes back with a replacement character.
                return new String(bytes, Charsets.UTF_8);
            } catch (Exception e) {
                return text;
            }
        } else {
            return text;
        }
    }

    /**
     * Whether a label_values label names the username field in any of the languages below,
     * ignoring case and surrounding spaces.
     */
    public static boolean isUsernameLabel(String label) {
        // Locale.ROOT keeps lowercasing independent of the device locale, so the labels below
        // still match under any default locale.
        label = StringUtils.trim(label).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(label, "toLowerCase(...)");
        switch (label) {
            case "username":
                return true;
            case "user name":
                return true;
            case "nome de usuário":
                return true;
            case "nombre de usuario":
                return true;
            case "nom d'utilisateur":
                return true;
            default:
                return false;
        }
    }

    /**
     * The first child object under one of keys, or null when none matches.
     */
    public static JSONObject findField(JSONObject object, String... keys) {
        // Exact key matches win, tried in the order given.
        for (String key : keys) {
            JSONObject child = object.optJSONObject(key);
            if (child != null) {
                return child;
            }
        }
        HashSet keySet = new HashSet<>(MapsKt.mapCapacity(keys.length));
        Collections.addAll(keySet, keys);

        // Compare against keys whose encoding may have been garbled
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String next = iterator.next();
            Intrinsics.checkNotNull(next);
            // Keys are repaired before comparing, so a key whose accents were garbled still
            // matches its name in keys.
            if (keySet.contains(cleanText(next))) {
                // The first repaired match is returned even when it holds no object, giving null
                // without trying further keys.
                return object.optJSONObject(next);
            }
        }

        return null;
    }

    /**
     * Extrai os usernames (após instagram.com/) dos links de um HTML usando Regex.
     */
    public static List parseHtmlUsers(String html) {
        Intrinsics.checkNotNullParameter(html, "html");
        // Accepts an optional "_u/" prefix, a trailing slash, and a query or fragment after the
        // name. Only the name itself is captured.
        Regex regex = new Regex("href=\"https://www\\.instagram\\.com/(?:_u/)?([a-zA-Z0-9_.]+)/?(?:[?#][^\"]*)?\"");
        Sequence<MatchResult> matches = regex.findAll(html, 0);
        Sequence<String> usernames = SequencesKt.map(matches, match -> match.getGroupValues().get(1));
        // Order follows the HTML and duplicates are kept. Every user gets timestamp 0 because
        // links carry no time.
        Iterator iterator = SequencesKt.map(SequencesKt.filter(usernames, name -> name.length() > 0), name -> new InstagramUser(name, 0L)).iterator();
        List result;
        // Empty and single-element results get their own list objects. Only results with two or
        // more elements are ArrayLists.
        if (!iterator.hasNext()) {
            // emptyList and listOf give read-only lists, so callers must not add to the result.
            result = CollectionsKt.emptyList();
        } else {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                result = CollectionsKt.listOf(first);
            } else {
                ArrayList list = new ArrayList<>();
                list.add(first);
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
                result = list;
            }
        }
        return result;
    }

    /**
     * Users from a following export given either as an object keyed as below or as a bare array.
     */
    public static List parseFollowingJson(String json) {
        List result = CollectionsKt.emptyList();
        Intrinsics.checkNotNullParameter(json, "json");
        JSONObject root;
        // JSON that is neither an object nor an array yields the empty list.
        try {
            root = new JSONObject(json);
        } catch (JSONException e) {
            // Not an object: try a plain array
            try {
                // Bad items are skipped inside parseStringListUsers. Only a failed parse of the
                // whole array reaches this catch.
                result = parseStringListUsers(new JSONArray(json));
            } catch (JSONException ignored) {
            }
            return result;
        }
        // The first key holding an array wins, so follow requests are read only when
        // "relationships_following" is absent.
        for (String key : CollectionsKt.listOf(new String[]{
                "relationships_following",
                "relationships_follow_requests_sent"
        })) {
            JSONArray array = root.optJSONArray(key);
            if (array != null) {
                // An empty array under the first key still wins and gives an empty list.
                return parseStringListUsers(array);
            }
        }
        // An object with neither key gives the empty list.
        return result;

    }

    public static List parseUsersJson(String jsonContent) {
        Intrinsics.checkNotNullParameter(jsonContent, "json");
        try {
            // Input that is not a JSON array yields the empty list rather than an exception.
            JSONArray array = new JSONArray(jsonContent);
            return parseLabeledUsers(array);
        } catch (JSONException jsonex) {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Reads items of the form {timestamp, label_values: [{label, value}, ...]}. Items without
     * label_values are skipped.
     */
    public static ArrayList parseLabeledUsers(JSONArray jsonArray) {
        ArrayList resultList = new ArrayList();
        int arrayLen = jsonArray.length();
        // A malformed item, including one with a non-object label entry, is skipped whole, and
        // later items are still read.
        for (int i = 0; i < arrayLen; i++) {
            try {
                JSONObject item = jsonArray.getJSONObject(i);
                long timestamp = item.optLong("timestamp", 0L);
                JSONArray labelValues = item.optJSONArray("label_values");
                if (labelValues != null) {
                    int innerArrayLen = labelValues.length();
                    String username = "";
                    String firstValue = username;
                    int index = 0;
                    // The value labelled as a username wins. Otherwise the first value is used.
                    // For example, [Name: "Ana", Username: "ana_1"] gives "ana_1", and [Name:
                    // "Ana"] alone gives "Ana".
                    while (index < innerArrayLen) {
                        JSONObject entry = labelValues.getJSONObject(index);
                        // A missing value counts as blank.
                        String text = entry.optString("value", "");
                        Intrinsics.checkNotNullExpressionValue(text, "optString(...)");
                        String value = StringUtils.trim(text).toString();
                        if (index == 0) {
                            firstValue = value;
                        }
                        // A missing label reads as empty and never matches.
                        text = entry.optString("label");
                        Intrinsics.checkNotNullExpressionValue(text, "optString(...)");
                        // A username label with a blank value still ends the search. The check
                        // below then falls back to the first value, so [Name: "Ana", Username: ""]
                        // gives "Ana".
                        if (isUsernameLabel(text)) {
                            username = value;
                            break;
                        }
                        index++;
                    }
                    username = username.length() == 0 ? firstValue : username;
                    // Items with no non-blank value are dropped. A missing timestamp is stored as
                    // 0.
                    if (username.length() > 0) {
                        resultList.add(new InstagramUser(username, timestamp));
                    }
                }
            } catch (JSONException jsonex) {
            }
        }
        return resultList;
    }

    /**
     * Reads items of the form {title, string_list_data: [{value, href, timestamp}]} and keeps at
     * most one user per item.
     */
    public static ArrayList parseStringListUsers(JSONArray jsonArray) {
        ArrayList users = new ArrayList();

        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String firstValue = jsonObject.optString("title", "");
                Intrinsics.checkNotNullExpressionValue(firstValue, "optString(...)");
                String value = StringUtils.trim(firstValue).toString();
                JSONArray secondArr = jsonObject.optJSONArray("string_list_data");
                String username = "";
                long timestamp = 0;
                // Only the first string_list_data entry is read. Its value, or failing that its
                // href, takes precedence over "title".
                if (secondArr != null && secondArr.length() > 0) {

                    JSONObject data = secondArr.getJSONObject(0);
                    firstValue = data.optString("value", "");
                    Intrinsics.checkNotNullExpressionValue(firstValue, "optString(...)");
                    username = StringUtils.trim(firstValue).toString();
                    // The timestamp is kept even when the name later falls back to title.
                    timestamp = data.optLong("timestamp", 0L);
                    if (username.length() == 0) {
                        firstValue = data.optString("href", "");
                        Intrinsics.checkNotNull(firstValue);
                        // Drop trailing slashes, then keep the last path segment
                        int end = firstValue.length();
                        // All trailing slashes are removed. An href of only slashes leaves an
                        // empty name, and title is used.
                        while (end > 0 && firstValue.charAt(end - 1) == '/') {
                            end--;
                        }
                        String secondaryValue = firstValue.substring(0, end);
                        int slash = StringUtils.lastIndexOf(secondaryValue, '/');
                        if (slash != -1) {
                            secondaryValue = secondaryValue.substring(slash + 1, secondaryValue.length());
                            Intrinsics.checkNotNullExpressionValue(secondaryValue, "substring(...)");
                        }
                        if (secondaryValue.startsWith("_u/")) {
                            secondaryValue = secondaryValue.substring(3);
                            Intrinsics.checkNotNullExpressionValue(secondaryValue, "substring(...)");
                        }
                        username = StringUtils.trim(secondaryValue).toString();
                    }


                } else {
                    username = "";
                }

                if (username.length() == 0) {
                } else {
                    value = username;
                }

                // An entry with neither a username nor a title is dropped. Without
                // string_list_data the timestamp stays 0.
                if (value.length() > 0) {
                    users.add(new InstagramUser(value, timestamp));
                }

            } catch (JSONException j) {

            }
        }

        return users;
    }

    /**
     * The unfollowed list's fallback parser. parseStringListUsers already falls back to "title"
     * per entry, so this hands the array on to it.
     */
    public static ArrayList parseTitleUsers(JSONArray jsonArray) {
        return parseStringListUsers(jsonArray);
    }

    /** The kotlin.text calls used above, under the names they are called by. */
    private static final class StringUtils {
        static CharSequence trim(CharSequence text) {
            return StringsKt.trim(text);
        }

        static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
            return StringsKt.contains(text, other, ignoreCase);
        }

        static String take(String text, int n) {
            return StringsKt.take(text, n);
        }

        static int lastIndexOf(CharSequence text, char c) {
            // The search is backwards from the last index and case-sensitive, giving -1 when the
            // character is absent.
            return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), false);
        }
    }
}
