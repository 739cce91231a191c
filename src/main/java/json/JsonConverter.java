package json;

import com.google.gson.Gson;

/** The app's JSON reader: turns a JSON text into an instance of a model class through Gson. */
public final class JsonConverter {

    private final Gson gson = new Gson();

    /** Parses json into type; null for an empty text, JsonSyntaxException for malformed json. */
    public <T> T parse(Class<T> type, String json) {
        return gson.fromJson(json, type);
    }
}
