package app.runtime;

import app.function.ProgressListener;

/** An observer that hands each value to a callback; two holders of one callback count as equal. */
public interface CallbackHolder {
    ProgressListener getCallback();
}
