package app.ui

/** Setting (JVM system property) that points the app at another server, e.g. the stand-in in stubs/. */
const val BACKEND_URL_PROPERTY = "zentevo.backend"

/** The server's base address; the system property [BACKEND_URL_PROPERTY] replaces it when set. */
const val DEFAULT_BACKEND_URL = "https://api.backend.example/v1/"

/**
 * Full address of one server endpoint ("config", "feedback", ...). Read on every call, so a setting
 * made while the app runs applies to the next request.
 */
internal fun backendUrl(endpoint: String): String {
    // A blank or whitespace-only property counts as unset and falls back to the default.
    val base = System.getProperty(BACKEND_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BACKEND_URL
    // A missing trailing slash is added, so base "x/v1" with "config" gives "x/v1/config".
    return (if (base.endsWith("/")) base else "$base/") + endpoint
}
