/*
 * Posts either a feedback message or a username nomination as a small JSON body and reports
 * whether the server answered with a 2xx code. Both paths follow the same order: configure the
 * connection, write and close the request body, then read responseCode, which is where the
 * response is actually awaited. Any exception along the way becomes false. requestFeedback at the
 * end is the fixed variant-0 entry point.
 */
package app.ui

import android.util.Log
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

private const val FEEDBACK_TAG = "FeedbackManager"
private const val NOMINATE_TAG = "NominateManager"
/**
 * Evaluated through backendUrl on each access, like NOMINATE_URL below.
 */
private val FEEDBACK_URL get() = backendUrl("feedback")
private val NOMINATE_URL get() = backendUrl("nominate")

/**
 * Manda al servidor el mensaje de feedback (variant 0) o el nombre de usuario a postular (cualquier
 * otro valor) y devuelve true sólo si el servidor respondió con un código 2xx.
 */
internal class RemoteSubmitter(private val variant: Int, private val payload: String) {
    fun submit(): Boolean {
        return if (variant == 0) sendFeedback() else nominate()
    }

    private fun sendFeedback(): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(FEEDBACK_URL).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 8000
                readTimeout = 8000
                // Needed before outputStream can be requested. All request properties must be set
                // before the connection opens.
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }
            // JSONObject escapes the payload, so a message like say "hi" is sent as
            // {"message":"say \"hi\""}.
            connection.outputStream.use { output ->
                output.write(JSONObject().put("message", payload).toString().toByteArray(Charsets.UTF_8))
            }
            // Any 2xx counts, so 201 and 204 both return true; every other code is logged and
            // returns false.
            val success = connection.responseCode in 200..299
            if (!success) Log.w(FEEDBACK_TAG, "El servidor respondió ${connection.responseCode} al enviar feedback")
            success
        } catch (exception: Exception) {
            Log.w(FEEDBACK_TAG, "No se pudo enviar el feedback", exception)
            false
        } finally {
            connection?.disconnect()
        }
    }

    private fun nominate(): Boolean {
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(NOMINATE_URL).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = 8000
                readTimeout = 8000
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }
            // Same shape as feedback, but the payload goes under "username" and the body also
            // carries a "reason" key.
            connection.outputStream.use { output ->
                output.write(JSONObject().put("username", payload).put("reason", "").toString().toByteArray(Charsets.UTF_8))
            }
            val success = connection.responseCode in 200..299
            if (!success) Log.w(NOMINATE_TAG, "El servidor respondió ${connection.responseCode} al postular")
            success
        } catch (exception: Exception) {
            Log.w(NOMINATE_TAG, "No se pudo postular la cuenta", exception)
            false
        } finally {
            connection?.disconnect()
        }
    }
}

/** Sends [message] as feedback (RemoteSubmitter variant 0); true only on a 2xx answer. Blocks: call it off the main thread. */
fun requestFeedback(message: String): Boolean = RemoteSubmitter(0, message).submit()
