package util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view's top by the system-bar inset on top of its own top padding, so a header sits
 * below the status bar. The padding is recomputed, not accumulated, on every insets pass.
 */
fun applyInsets(view: View) {
    val basePadding = view.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        v.setPadding(v.paddingLeft, basePadding + top, v.paddingRight, v.paddingBottom)
        insets
    }
}
