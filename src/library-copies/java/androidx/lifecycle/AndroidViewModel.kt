/*
 * Holds an Application for a ViewModel and returns it unchecked-cast to the caller's requested
 * subtype.
 */
package androidx.lifecycle

import android.annotation.SuppressLint
import android.app.Application

abstract class AndroidViewModel(@SuppressLint("StaticFieldLeak") private val application: Application) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = application as T
}
