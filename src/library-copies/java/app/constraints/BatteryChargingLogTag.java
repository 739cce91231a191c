/*
 * Builds a prefixed log tag from BatteryChrgTracker once, at class load, and checks that the
 * result is not null.
 */
package app.constraints;

import kotlin.jvm.internal.Intrinsics;

import work.Logger;

public abstract class BatteryChargingLogTag {
  public static final String TAG;

  static {
    String tagWithPrefix = Logger.tagWithPrefix("BatteryChrgTracker");
    Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"BatteryChrgTracker\")");
    TAG = tagWithPrefix;
  }
}
