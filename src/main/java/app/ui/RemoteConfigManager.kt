/*
 * Keeps the last good remote config JSON in SharedPreferences. refresh does a blocking GET and,
 * after a 200, stores the raw body. getRemoteConfig parses that stored text again on each call
 * with the shared Gson instance. The two methods meet only through the cache key, so reads never
 * touch the network and a successful refresh shows up on the next read.
 */
package app.ui

import android.content.Context
import android.util.Log
import com.zentevo.analytics.data.model.RemoteConfig
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

// Si hay una versión cacheada de la última sync OK se usa ésa; si no (primera ejecución, sync
// siempre fallida o cache corrupto) se cae a FALLBACK. Mismo patrón que FamousAccountsManager pero
// con un único blob.
object RemoteConfigManager {

    private const val TAG = "RemoteConfigManager"
    private val REMOTE_CONFIG_URL get() = backendUrl("config")
    private const val PREFERENCE_REMOTE_CONFIG_CACHE = "remote_config_cache"
    private const val KEY_CACHED_JSON = "cached_json"

    /**
     * Lets Java callers write RemoteConfigManager.refresh(context) without going through INSTANCE.
     */
    @JvmStatic
    fun refresh(context: Context) {
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(REMOTE_CONFIG_URL).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 5000
                readTimeout = 5000
            }

            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val responseText = connection.inputStream.bufferedReader().use { it.readText() }
                // The body is parsed only as a check, and the raw text is what gets stored. A null
                // parse (for example an empty body) skips the write, and malformed JSON throws
                // into the catch below, so neither case replaces the cache.
                if (gson.fromJson(responseText, RemoteConfig::class.java) != null) {
                    context.applicationContext
                        .getSharedPreferences(PREFERENCE_REMOTE_CONFIG_CACHE, Context.MODE_PRIVATE)
                        .edit()
                        .putString(KEY_CACHED_JSON, responseText)
                        .apply()
                }
            } else {
                Log.w(TAG, "Config remota respondió ${connection.responseCode}, se mantiene el cache anterior")
            }
        } catch (exception: Exception) {
            Log.w(TAG, "No se pudo refrescar la config remota, se mantiene el cache anterior", exception)
        } finally {
            connection?.disconnect()
        }
    }

    @JvmStatic
    fun getRemoteConfig(context: Context): RemoteConfig {
        val cached = context.applicationContext
            .getSharedPreferences(PREFERENCE_REMOTE_CONFIG_CACHE, Context.MODE_PRIVATE)
            .getString(KEY_CACHED_JSON, null)
            ?: return RemoteConfig.FALLBACK
        return try {
            gson.fromJson(cached, RemoteConfig::class.java) ?: RemoteConfig.FALLBACK
        } catch (exception: Exception) {
            Log.w(TAG, "Cache de config remota corrupto, usando fallback", exception)
            RemoteConfig.FALLBACK
        }
    }

    /**
     * Declared last, but set when the object is initialized, which happens before refresh or
     * getRemoteConfig can run.
     */
    private val gson = Gson()
}
