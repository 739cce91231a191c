/*
 * Supplies a main-looper Handler that is asynchronous where the platform allows. handlerWrapper is
 * built once when the object initialises, and stays null if createHandler throws.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any failure, reflection errors included, into null rather than failing
     * initialisation.
     */
    private val handlerWrapper = runCatching {
        HandlerWrapper(createHandler(Looper.getMainLooper()), isForCurrentThread = false)
    }.getOrNull()

    // Builds an asynchronous handler: the public factory on API 28+, the hidden
    // (Looper, Callback, boolean) constructor before that, a plain handler as last resort.
    @JvmStatic
    fun createHandler(mainLooper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, mainLooper) as Handler
        } else {
            try {
                val handlerConstructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                // The true argument is the async flag, and null means no callback.
                handlerConstructor.newInstance(mainLooper, null, true)
            } catch (throwable: NoSuchMethodException) {
                Handler(mainLooper)
            }
        }
    }
}
