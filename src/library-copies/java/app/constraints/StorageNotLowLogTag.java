/*
 * Builds a prefixed log tag from StorageNotLowTracker once, at class load, and checks that the
 * result is not null.
 */
package app.constraints;

import kotlin.jvm.internal.Intrinsics;

import work.Logger;

public abstract class StorageNotLowLogTag {
  public static final String TAG;

  static {
    String tagWithPrefix = Logger.tagWithPrefix("StorageNotLowTracker");
    Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"StorageNotLowTracker\")");
    TAG = tagWithPrefix;
  }
}
