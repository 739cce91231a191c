/*
 * Builds a prefixed log tag from BatteryNotLowTracker once, at class load, and checks that the
 * result is not null.
 */
package app.constraints;

import kotlin.jvm.internal.Intrinsics;

import work.Logger;

public abstract class BatteryNotLowLogTag {
  public static final String TAG;

  static {
    String tagWithPrefix = Logger.tagWithPrefix("BatteryNotLowTracker");
    Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BatteryNotLowTracker\")");
    TAG = tagWithPrefix;
  }
}
