/*
 * Downloads the famous-accounts list with a blocking GET and stores it as one lowercased,
 * newline-joined string in a private SharedPreferences file; any other variant hands the work to
 * RemoteConfigManager.refresh instead. The cache is written only after a 200 answer whose body
 * parses as a JSON object, so a failed download leaves the last stored list untouched.
 */
package app.ui

import android.content.Context
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

private const val TAG = "FamousAccountsManager"
/**
 * This is a getter rather than a stored value, so backendUrl is called again on each access.
 */
private val FAMOUS_ACCOUNTS_URL get() = backendUrl("famous-accounts")
private const val PREFERENCE_FAMOUS_ACCOUNTS_CACHE = "famous_accounts_cache"
private const val KEY_CACHED_USERNAMES = "cached_usernames"
private const val CACHE_DELIMITER = "\n"

// variant 0 refresca la lista de cuentas famosas; cualquier otro valor refresca la config remota.
internal class FamousAccountsRefresher(private val variant: Int, private val context: Context) {
    fun execute() {
        if (variant == 0) refreshFamousAccounts()
        else RemoteConfigManager.refresh(context)
    }

    private fun refreshFamousAccounts() {
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(FAMOUS_ACCOUNTS_URL).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = 5000 // 5 segundos
                readTimeout = 5000
            }

            // Only exactly 200 counts; any other status, including other 2xx codes, keeps the old
            // cache.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val responseText = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(responseText)
                // A missing or non-array "accounts" key gives an empty list, which is still
                // written and replaces the previous cache.
                val accountsArray = json.optJSONArray("accounts") ?: JSONArray()

                // Entries that aren't objects, or whose username is blank, are dropped. For
                // example, [{"username":"Foo"},{"username":" "},7] becomes just "foo".
                val usernames = (0 until accountsArray.length())
                    .mapNotNull { index -> accountsArray.optJSONObject(index)?.optString("username")?.takeIf { it.isNotBlank() } }
                    .map { it.lowercase() }

                // Guardamos en el cache.
                context.applicationContext
                    .getSharedPreferences(PREFERENCE_FAMOUS_ACCOUNTS_CACHE, Context.MODE_PRIVATE)
                    .edit()
                    .putString(KEY_CACHED_USERNAMES, usernames.joinToString(CACHE_DELIMITER))
                    .apply()
            } else {
                Log.w(TAG, "famous-accounts respondió ${connection.responseCode}, se mantiene el cache anterior")
            }
        } catch (exception: Exception) {
            // Fallo de red/timeout/JSON malformado: no tocamos el cache, queda lo último que descargó con éxito.
            Log.w(TAG, "No se pudo refrescar la lista de cuentas famosas, se mantiene el cache anterior", exception)
        } finally {
            // This runs after success and after every caught failure, so the connection is always
            // released.
            connection?.disconnect()
        }
    }
}
