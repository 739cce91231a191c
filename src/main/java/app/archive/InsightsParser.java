/*
 * Reads JSON documents of account insights, follower data and liked posts and reduces them to item
 * counts, label-to-value maps, percentages and liked-post summaries. The label sets and lists hold
 * the Spanish, English and Portuguese wording an entry may carry, and the lookup methods match
 * against them. Item counting streams with Android's JsonReader. The map and label lookups load
 * whole documents as org.json objects. The liked-post readers stream a root array with Gson and
 * convert each element to org.json before searching it with findFirstLabelValue and fixEncoding.
 * The string-taking parsers catch JSON errors and fall back to zero, an empty string or an empty
 * collection.
 */
package app.archive;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zentevo.analytics.data.model.TagCount;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.sequences.Sequence;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sorting.KeyComparator;
import work.AvatarHelper;

public final class InsightsParser {

    /**
     * findFirstLabelValue trims, repairs and lower-cases labels before the lookup, so every entry
     * here must be lower-case text.
     */
    public static final Set<String> DESCRIPTION_LABELS = SetsKt.setOf(
            "descripción", "description"
    );
    /**
     * A username is counted only when one of these labels, matched the same way, turns up in an
     * entry's label_values.
     */
    public static final Set<String> USERNAME_LABELS = SetsKt.setOf(
            "nombre de usuario", "username", "user name", "nome de usuário"
    );



    /**
     * Suited as preferredKeys for parseStringMap, which expects such a key to name an array whose
     * first object holds string_map_data.
     */
    public static final java.util.List<String> AUDIENCE_INSIGHT_KEYS =
            CollectionsKt.listOf("organic_insights_audience");
    public static final java.util.List<String> INTERACTIONS_INSIGHT_KEYS =
            CollectionsKt.listOf("organic_insights_interactions");
    public static final java.util.List<String> REACH_INSIGHT_KEYS =
            CollectionsKt.listOf("organic_insights_reach");

    /**
     * Each list holds the wordings of one field with Spanish first; given to firstNonNullValue,
     * list order decides which wording wins when a map holds more than one.
     */
    public static final java.util.List<String> DATE_RANGE_LABELS =
            CollectionsKt.listOf(
                    "Intervalo de fechas",
                    "Date range"
            );

    public static final java.util.List<String> FOLLOWERS_LABELS =
            CollectionsKt.listOf(
                    "Seguidores",
                    "Followers"
            );

    public static final java.util.List<String> FOLLOWERS_DIFF_LABELS =
            CollectionsKt.listOf(
                    "Diferencia de seguidores",
                    "Followers difference"
            );

    public static final java.util.List<String> FOLLOWS_LABELS =
            CollectionsKt.listOf(
                    "Empezaron a seguirte",
                    "Started following you",
                    "Follows"
            );

    public static final java.util.List<String> UNFOLLOWS_LABELS =
            CollectionsKt.listOf(
                    "Dejaron de seguirte",
                    "Stopped following you",
                    "Unfollows"
            );

    public static final java.util.List<String> NET_FOLLOWERS_LABELS =
            CollectionsKt.listOf(
                    "Seguidores totales",
                    "Total followers",
                    "Net followers"
            );

    public static final java.util.List<String> COUNTRY_LABELS =
            CollectionsKt.listOf(
                    "Porcentaje de seguidores por país",
                    "Percentage of followers by country",
                    "Top countries"
            );

    public static final java.util.List<String> CITY_LABELS =
            CollectionsKt.listOf(
                    "Porcentaje de seguidores por ciudad",
                    "Percentage of followers by city",
                    "Top cities"
            );

    public static final java.util.List<String> AGE_LABELS =
            CollectionsKt.listOf(
                    "Porcentaje de seguidores de todos los sexos por edad",
                    "Percentage of followers of all genders by age",
                    "Followers by age"
            );

    public static final java.util.List<String> MALE_LABELS =
            CollectionsKt.listOf(
                    "Porcentaje total de seguidores para hombres",
                    "Total percentage of male followers",
                    "Men"
            );

    public static final java.util.List<String> FEMALE_LABELS =
            CollectionsKt.listOf(
                    "Porcentaje total de seguidoras mujeres",
                    "Total percentage of female followers",
                    "Women"
            );

    public static final java.util.List<String> CONTENT_INTERACTIONS_LABELS =
            CollectionsKt.listOf(
                    "Interacciones con el contenido",
                    "Content interactions"
            );

    public static final java.util.List<String> REEL_INTERACTIONS_LABELS =
            CollectionsKt.listOf(
                    "Interacciones con reels",
                    "Reel interactions"
            );

    public static final java.util.List<String> STORY_INTERACTIONS_LABELS =
            CollectionsKt.listOf(
                    "Interacciones con historias",
                    "Story interactions"
            );

    public static final java.util.List<String> POST_INTERACTIONS_LABELS =
            CollectionsKt.listOf(
                    "Interacciones con publicaciones",
                    "Post interactions"
            );

    public static final java.util.List<String> ACCOUNTS_ENGAGED_LABELS =
            CollectionsKt.listOf(
                    "Cuentas que interactuaron",
                    "Accounts engaged"
            );

    public static final java.util.List<String> ENGAGED_FOLLOW_TYPE_LABELS =
            CollectionsKt.listOf(
                    "Cuentas que interactuaron por tipo de seguimiento",
                    "Accounts engaged by follow type"
            );

    public static final java.util.List<String> ACCOUNTS_REACHED_LABELS =
            CollectionsKt.listOf(
                    "Cuentas alcanzadas",
                    "Accounts reached"
            );

    public static final java.util.List<String> IMPRESSIONS_LABELS =
            CollectionsKt.listOf(
                    "Impresiones",
                    "Impressions"
            );

    /**
     * Both wordings of each weekday label map to the same Spanish day name, and every second value
     * is one of the seven WEEKDAY_NAMES.
     */
    public static final java.util.List<Pair<String, String>> WEEKDAY_ACTIVITY_PAIRS =
            CollectionsKt.listOf(
                    new Pair<>("Actividad de seguidores del lunes", "Lunes"),
                    new Pair<>("Actividad de seguidores del martes", "Martes"),
                    new Pair<>("Actividad de seguidores del miércoles", "Miércoles"),
                    new Pair<>("Actividad de seguidores del jueves", "Jueves"),
                    new Pair<>("Actividad de seguidores del viernes", "Viernes"),
                    new Pair<>("Actividad de seguidores del sábado", "Sábado"),
                    new Pair<>("Actividad de seguidores del domingo", "Domingo"),
                    new Pair<>("Follower activity on Monday", "Lunes"),
                    new Pair<>("Follower activity on Tuesday", "Martes"),
                    new Pair<>("Follower activity on Wednesday", "Miércoles"),
                    new Pair<>("Follower activity on Thursday", "Jueves"),
                    new Pair<>("Follower activity on Friday", "Viernes"),
                    new Pair<>("Follower activity on Saturday", "Sábado"),
                    new Pair<>("Follower activity on Sunday", "Domingo")
            );

    public static final java.util.List<String> WEEKDAY_NAMES =
            CollectionsKt.listOf(
                    "Lunes",
                    "Martes",
                    "Miércoles",
                    "Jueves",
                    "Viernes",
                    "Sábado",
                    "Domingo"
            );

    /**
     * Returns the element count of a root array, or countReaderItems' result for a root object. A
     * root scalar, and null, blank or malformed input, all give 0 because every parse error is
     * swallowed. Example: "[1,{},[2]]" gives 3, since skipValue passes over each nested value
     * whole.
     */
    public static int countJsonItems(String json) {
        if (json == null) return 0;
        if (StringsKt.isBlank(json)) return 0;

        // Try-with-resources closes the reader even when countReaderItems returns with the object
        // only half read.
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            JsonToken token = reader.peek();
            if (token == JsonToken.BEGIN_ARRAY) {
                int count = 0;
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.skipValue();
                    count++;
                }
                reader.endArray();
                return count;
            }
            if (token == JsonToken.BEGIN_OBJECT) {
                return countReaderItems(reader);
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    // Counts the entries of the first array field; an object holding only entry data counts as one item.
    public static int countReaderItems(JsonReader reader) throws IOException {
        // The reader must sit on the object's opening brace. Example:
        // {"string_map_data":{...},"items":[a,b,c]} gives 3, {"label_values":[...]} gives 1 and {}
        // gives 0.
        reader.beginObject();
        int result = 0;
        boolean hasMeta = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (Intrinsics.areEqual(name, "label_values")
                    || Intrinsics.areEqual(name, "string_map_data")) {
                hasMeta = true;
                reader.skipValue();
                continue;
            }
            // media is skipped even when it holds an array, so it never counts as the item list.
            if (Intrinsics.areEqual(name, "media")) {
                reader.skipValue();
                continue;
            }
            // Fields before the first qualifying array are skipped, and the method returns from
            // inside the object without reaching endObject.
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                result = 0;
                reader.beginArray();
                while (reader.hasNext()) {
                    reader.skipValue();
                    result++;
                }
                reader.endArray();
                return result;
            }
            reader.skipValue();
        }
        reader.endObject();
        return hasMeta ? 1 : 0;
    }

    /**
     * Returns the length of the array stored under labelName in the first element of the root
     * label_values array. Example: {"label_values":[{"x":[1,2]}]} with labelName "x" gives 2. The
     * result is zero for null, blank or non-object JSON. It is also zero when label_values is
     * missing or empty, when its first element is not an object, or when labelName does not hold
     * an array.
     */
    public static int countLabelValues(String json, String labelName) {
        if (json == null) return 0;
        if (StringsKt.isBlank(json)) return 0;
        try {
            JSONObject root = new JSONObject(json);
            JSONArray labelValues = root.optJSONArray("label_values");
            if (labelValues != null && labelValues.length() != 0) {
                JSONObject firstObject = labelValues.optJSONObject(0);
                if (firstObject == null) return 0;
                JSONArray labelArray = firstObject.optJSONArray(labelName);
                if (labelArray == null) return 0;
                return labelArray.length();
            }
            return 0;
        } catch (JSONException ignored) {
        }
        return 0;
    }

    /**
     * Keys are tried in list order and the first one present wins; a present key with an empty
     * value still ends the search, and "" comes back when none is present.
     */
    public static String firstNonNullValue(java.util.Map<String, String> map, java.util.List<String> keys) {
        for (String key : keys) {
            String value = map.get(key);
            if (value != null) return value;
        }
        return "";
    }

    /**
     * Finds the first section shaped as key, then array, then first object, then string_map_data,
     * and flattens it with toStringMap. Preferred keys are tried in order before the other
     * top-level keys, so a preferred key of the wrong shape falls through. Example:
     * {"organic_insights_reach":[{"string_map_data":{"Accounts reached":{"value":"1200"}}}]} with
     * REACH_INSIGHT_KEYS gives "Accounts reached" to "1200".
     */
    public static Map<String, String> parseStringMap(String json, java.util.List<String> preferredKeys) {
        if (json == null) return MapsKt.emptyMap();
        if (StringsKt.isBlank(json)) return MapsKt.emptyMap();
        try {
            JSONObject root = new JSONObject(json);
            for (String key : preferredKeys) {
                JSONArray namedArray = root.optJSONArray(key);
                if (namedArray != null) {
                    JSONObject groupObject = namedArray.optJSONObject(0);
                    if (groupObject != null) {
                        JSONObject stringMapObject = groupObject.optJSONObject("string_map_data");
                        if (stringMapObject != null) {
                            return toStringMap(stringMapObject);
                        }
                    }
                }
            }
            // The fallback follows the order root.keys() yields, and the first key of the right
            // shape wins, which may be a section other than the preferred ones.
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray namedArray = root.optJSONArray(key);
                if (namedArray != null) {
                    JSONObject groupObject = namedArray.optJSONObject(0);
                    if (groupObject != null) {
                        JSONObject stringMapObject = groupObject.optJSONObject("string_map_data");
                        if (stringMapObject != null) {
                            return toStringMap(stringMapObject);
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        // Null, blank or unparsable JSON, and documents without a matching section, all end here
        // with an empty map.
        return MapsKt.emptyMap();
    }

    /**
     * Keeps only fields whose value is an object and takes that object's "value" string, or ""
     * when it is absent. Example: {"Followers":{"value":"50"},"note":"x"} gives just "Followers"
     * to "50". Keys pass through fixEncoding, so raw keys that repair to the same text collapse
     * and the one iterated later wins.
     */
    public static HashMap<String, String> toStringMap(JSONObject object) {
        HashMap<String, String> result = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject valueObject = object.optJSONObject(key);
            if (valueObject == null) continue;
            result.put(fixEncoding(key), valueObject.optString("value", ""));
        }
        return result;
    }

    // Searches the JSON tree depth-first for the value of an entry whose label is one of the desired labels.
    public static String findFirstLabelValue(Object node, Set<String> desired) {
        // An object's own label is tested before its children. Children are visited in keys()
        // order and array items in index order, and the first non-empty value ends the whole
        // search. Labels are trimmed, repaired and lower-cased with Locale.ROOT, so desired must
        // hold lower-case text. The returned value is not repaired, so callers apply fixEncoding
        // themselves. Example: [{"label":" Nombre de usuario ","value":"ana"}] with
        // USERNAME_LABELS gives "ana". Scalar and null nodes give "".
        if (node instanceof JSONObject) {
            JSONObject objectNode = (JSONObject) node;
            String label;
            String trim;
            String text = StringsKt.trim((CharSequence) objectNode.optString("label", "")).toString();
            label = text;
            String lowerCase;
            if (text.length() > 0) {
                trim = fixEncoding(label);
                Locale locale = Locale.ROOT;
                lowerCase = trim.toLowerCase(locale);
                // A matching label with an empty value does not stop the search; the children are
                // still scanned.
                if (desired.contains(lowerCase)) {
                    String value = objectNode.optString("value", "");
                    if (value.length() > 0) {
                        return value;
                    }
                }
            }
            Iterator<String> keys = objectNode.keys();
            while (keys.hasNext()) {
                Object child = objectNode.opt(keys.next());
                // Only containers are descended into, since scalar fields cannot carry a
                // label/value pair.
                if (child instanceof JSONObject || (child instanceof JSONArray)) {
                    trim = findFirstLabelValue(child, desired);
                    if (trim.length() > 0) {
                        return trim;
                    }
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                String value = findFirstLabelValue(array.opt(i), desired);
                if (value.length() > 0) {
                    return value;
                }
            }
        }
        return "";
    }

    // Repairs UTF-8 text that was wrongly decoded as Latin-1.
    public static String fixEncoding(String text) {
        // Only text containing 'Ã' or 'Â' is re-encoded; these are what the lead bytes of two-byte
        // UTF-8 sequences become when read as Latin-1. Any other text, and empty text, is returned
        // unchanged. The repair turns each char back into its Latin-1 byte and decodes the bytes
        // as UTF-8, so "Ã©" becomes "é".
        boolean hasMojibake = true;
        if (text.length() == 0) return text;
        if (text.indexOf('Ã', 0) < 0 && text.indexOf('Â', 0) < 0)
            hasMojibake = false;
        if (!hasMojibake) return text;
        try {
            Charset latin1 = StandardCharsets.ISO_8859_1;
            byte[] bytes = text.getBytes(latin1);
            Charset utf8 = StandardCharsets.UTF_8;
            return new String(bytes, utf8);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * Keeps only the digits, so grouping marks vanish, and negates the result when the text starts
     * with '-' after leading whitespace. Example: " -1.234" gives -1234 and "12 mil" gives 12.
     * Values above Integer.MAX_VALUE are clamped to it. A digit run too long for a long makes
     * parseLong throw and gives 0, as do blank and digit-free text.
     */
    public static int parseCount(String text) throws IOException {
        if (StringsKt.isBlank(text)) return 0;
        String trimmed = StringsKt.trimStart((CharSequence) text).toString();
        boolean isNegative = StringsKt.startsWith(trimmed, "-", false);
        StringBuilder sb = new StringBuilder();
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        String digits = sb.toString();
        if (digits.length() == 0) return 0;
        try {
            long maxInt = Integer.MAX_VALUE;
            long parsedLong = Long.parseLong(digits);
            long clamped = parsedLong;
            if (parsedLong > maxInt) {
                clamped = maxInt;
            }
            int parsedInt = (int) clamped;
            return isNegative ? -parsedInt : parsedInt;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Takes the match AvatarHelper.findMatch reports for the number pattern, treating null as no
     * number. It reads ',' or '.' as the decimal mark, rounds, and clamps to 0..100. Example:
     * "Top: 12,5 %" gives 13 and "250%" gives 100. A minus sign is ignored because the pattern has
     * none.
     */
    public static int parsePercent(String text) {
        if (StringsKt.isBlank(text)) return 0;
        Pattern pattern = Pattern.compile("([0-9]+(?:[.,][0-9]+)?)");
        Matcher matcher = pattern.matcher(text);
        MatchResult match = AvatarHelper.findMatch(matcher, 0, text);
        if (match != null) {
            try {
                String numberText = StringsKt.replace(match.getGroupValues().get(1), ',', '.', false);
                float parsedFloat = Float.parseFloat(numberText);
                if (Float.isNaN(parsedFloat)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                return RangesKt.coerceIn(Math.round(parsedFloat), 0, 100);
            } catch (NumberFormatException ignored) {
            }
        }
        return 0;
    }

    /**
     * Splits raw on commas into name:percent parts, so "Madrid: 12%, Lisboa: 8%" gives Madrid 12
     * and Lisboa 8. The name is the trimmed text before the first colon, and the percent is
     * parsePercent of the rest. Parts without a colon, starting with one, or with a blank name are
     * dropped. Collection stops once limit entries are held.
     */
    public static java.util.List<TagCount> parseTagCounts(String raw, int limit) {
        if (StringsKt.isBlank(raw)) {
            return CollectionsKt.emptyList();
        }
        java.util.List result = new java.util.ArrayList();
        java.util.Iterator iterator = StringsKt.split(raw, new String[]{","}, false, 0).iterator();
        while (iterator.hasNext()) {
            String part = (String) iterator.next();
            int colon = StringsKt.indexOf(part, ':', 0, false);
            if (colon <= 0) {
                continue;
            }
            java.lang.CharSequence trim = StringsKt.trim((CharSequence) part.substring(0, colon));
            String name = trim.toString();
            int percent = parsePercent(part.substring(colon + 1));
            if (name.length() > 0) {
                result.add(new TagCount(name, percent));
            }
            if (result.size() >= limit) {
                break;
            }
        }
        return result;
    }

    // Counts the liked entries per account username.
    public static Map<String, Integer> countAccountNames(String json) {
        // Streams a root array with Gson and takes the username found in each object element's
        // label_values. Usernames are trimmed and lower-cased, and only those of 1 to 40
        // characters count, so "Ana", "ana " and "ANA" all add to "ana". A failure ends the loop
        // and returns the counts gathered so far; a non-array root gives an empty map.
        if (json == null || StringsKt.isBlank(json)) {
            return MapsKt.emptyMap();
        }
        java.util.HashMap accounts = new java.util.HashMap();
        Gson adapter = new Gson();
        try {
            com.google.gson.stream.JsonReader reader = new com.google.gson.stream.JsonReader(new StringReader(json));
            reader.beginArray();
            while (reader.hasNext()) {
                // fromJson reads one element at a time from the stream, so the array is never
                // loaded whole.
                JsonElement element = (JsonElement) adapter.fromJson(reader, TypeToken.get((Type) JsonElement.class));
                if (element == null || !(element instanceof JsonObject)) continue;
                JSONArray labelValues = new JSONObject(element.toString()).optJSONArray("label_values");
                if (labelValues == null) continue;
                String username = StringsKt.trim((CharSequence) fixEncoding(findFirstLabelValue(labelValues, USERNAME_LABELS))).toString().toLowerCase(Locale.ROOT);
                if (username.length() > 0 && username.length() <= 40) {
                    Integer prev = (Integer) accounts.get(username);
                    accounts.put(username, (prev != null ? prev : 0) + 1);
                }
            }
            reader.endArray();
        } catch (Exception ignored) {
        }
        return accounts;
    }

    /**
     * Makes one streaming pass over a root array of liked-post entries. Every object element adds
     * to count, whether or not it has a timestamp or labels. Its timestamp feeds the first/last
     * range and a year-month tally, and its label_values feed the hashtag and username tallies.
     * Any exception discards all partial results and yields the empty summary, whose count of 0
     * makes merge ignore it. The reader is not closed here.
     */
    public static LikedSummary parseLikedSummary(java.io.InputStreamReader reader) {
        java.util.HashMap<String, Integer> hashtagCounts = new java.util.HashMap<>();
        java.util.HashMap<String, Integer> accounts = new java.util.HashMap<>();
        java.util.HashMap<String, Integer> monthlyCounts = new java.util.HashMap<>();
        // One Calendar in the default time zone is reused; setTimeInMillis resets it for each
        // entry, so month keys follow that time zone.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Hashtags are runs of letters, digits and underscores after '#', so "#Sol_2!" yields
        // "sol_2" once lower-cased.
        Regex HASHTAG_REGEX =
                new Regex("#([\\p{L}0-9_]+)");
        Gson adapter = new Gson();
        try {
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
            jsonReader.beginArray();
            int count = 0;
            // minTs starts at Long.MAX_VALUE so the first positive timestamp replaces it, and
            // maxTs starts at 0 so missing or negative timestamps never raise it.
            long minTs = Long.MAX_VALUE;
            long maxTs = 0L;

            while (jsonReader.hasNext()) {
                JsonElement element =
                        (JsonElement) adapter.fromJson(
                                jsonReader,
                                TypeToken.get((Type) JsonElement.class)
                        );

                if (element == null || !(element instanceof JsonObject)) {
                    continue;
                }

                JSONObject object =
                        new JSONObject(element.toString());

                count++;

                long ts = object.optLong("timestamp", 0L);

                if (ts >= 1L && ts < minTs) {
                    minTs = ts;
                }

                if (ts > maxTs) {
                    maxTs = ts;
                }

                if (ts > 0L) {
                    // Timestamps below 10^12 are in seconds.
                    long millis = ts < 1_000_000_000_000L ? ts * 1000L : ts;
                    calendar.setTimeInMillis(millis);
                    int year = calendar.get(java.util.Calendar.YEAR);
                    int month = calendar.get(java.util.Calendar.MONTH) + 1;
                    // Calendar.MONTH is 0-based and shifted to 1-based, so the month index 0 ends
                    // in "-01".
                    String monthKey = String.format(
                            java.util.Locale.ROOT,
                            "%04d-%02d",
                            year,
                            month
                    );
                    Integer currentMonthCount = monthlyCounts.get(monthKey);
                    monthlyCounts.put(
                            monthKey,
                            (currentMonthCount != null ? currentMonthCount : 0) + 1
                    );
                }

                JSONArray labelValues =
                        object.optJSONArray("label_values");

                if (labelValues == null) {
                    continue;
                }

                String description = fixEncoding(
                        findFirstLabelValue(labelValues, DESCRIPTION_LABELS)
                );

                if (description.length() > 0) {
                    Sequence matches = HASHTAG_REGEX.findAll(description, 0);
                    Iterator matchIterator = matches.iterator();

                    while (matchIterator.hasNext()) {
                        MatchResult match = (MatchResult) matchIterator.next();
                        String hashtag = match.getGroupValues().get(1);
                        hashtag = hashtag.toLowerCase(Locale.ROOT);

                        int hashtagLength = hashtag.length();

                        // Single-character tags and runs longer than 30 characters are dropped.
                        if (2 <= hashtagLength && hashtagLength < 31) {
                            Integer currentCount = hashtagCounts.get(hashtag);
                            hashtagCounts.put(
                                    hashtag,
                                    (currentCount != null ? currentCount : 0) + 1
                            );
                        }
                    }
                }

                String username = StringsKt.trim(
                        (CharSequence) fixEncoding(findFirstLabelValue(labelValues, USERNAME_LABELS))
                ).toString().toLowerCase(Locale.ROOT);

                // Same username rule as countAccountNames: trimmed, lower-cased, 1 to 40
                // characters.
                if (username.length() > 0 && username.length() <= 40) {
                    Integer currentUserCount = accounts.get(username);
                    accounts.put(
                            username,
                            (currentUserCount != null ? currentUserCount : 0) + 1
                    );
                }
            }

            jsonReader.endArray();
            // When no entry had a positive timestamp, the sentinel is reported as 0.
            if (minTs == Long.MAX_VALUE) {
                minTs = 0L;
            }
            // uniqueAccountCount counts every distinct username, not just the 15 kept in
            // topAccounts. accountNames gets a copy of all of them, so merge can count an account
            // found in both parts once.
            return new LikedSummary(
                    count,
                    topEntries(hashtagCounts, 8),
                    topEntries(accounts, 15),
                    minTs,
                    maxTs,
                    accounts.size(),
                    topEntries(monthlyCounts, 24),
                    new java.util.HashSet<>(accounts.keySet())
            );
        } catch (Exception e) {
            return new LikedSummary();
        }
    }

    // Sorts the counted entries and turns the first maxItems of them into tag counts.
    public static java.util.ArrayList<TagCount> topEntries(java.util.Map<String, Integer> counts, int maxItems) {
        // Order comes from KeyComparator(18) over the map entries, and take keeps at most maxItems
        // of them, each turned into TagCount(key, count) in a fresh ArrayList.
        java.lang.Iterable limited = CollectionsKt.take(
                CollectionsKt.sortedWith(
                        counts.entrySet(),
                        new KeyComparator(18)
                ),
                maxItems
        );

        java.util.ArrayList result = new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(limited, 10));

        java.util.Iterator resultIterator = limited.iterator();

        while (resultIterator.hasNext()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) resultIterator.next();
            result.add(
                    new TagCount(
                            (String) entry.getKey(),
                            ((Number) entry.getValue()).intValue()
                    )
            );
        }

        return result;
    }
}
