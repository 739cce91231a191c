/*
 * Holds the network tracker's log tag and a helper that builds a NetworkState snapshot from a
 * ConnectivityManager. The snapshot combines the active NetworkInfo, for connection and roaming,
 * with the active network's capabilities, for validation, and with the manager's metered flag.
 */
package app.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

import app.flow.NetworkState;
import app.network.ActiveNetworkHelper;
import app.network.NetworkApi;

import work.Logger;

public abstract class NetworkStateUtils {
  public static final String TAG;

  static {
    String tagWithPrefix = Logger.tagWithPrefix("NetworkStateTracker");
    Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"NetworkStateTracker\")");
    TAG = tagWithPrefix;
  }

  /** Reads whether the active network is connected, validated, metered and not roaming. */
  public static final NetworkState getNetworkState(ConnectivityManager manager) {
    Intrinsics.checkNotNullParameter(manager, "<this>");
    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    // A null NetworkInfo, meaning there is no active network, gives not connected.
    boolean isConnected = (networkInfo != null && networkInfo.isConnected());
    boolean isValidated;
    try {
      Network network = ActiveNetworkHelper.getActiveNetwork(manager);
      // Null capabilities count as not validated.
      NetworkCapabilities networkCapabilities = NetworkApi.getNetworkCapabilities(manager, network);
      isValidated = networkCapabilities != null && NetworkApi.hasCapability(networkCapabilities, 16);
    } catch (SecurityException e) {
      Logger.getInstance().errorWithThrowable(TAG, "Unable to validate active network", e);
      isValidated = false;
    }
    boolean isMetered = manager.isActiveNetworkMetered();
    // Not roaming is true only when NetworkInfo exists and reports no roaming; with no active
    // network it is false.
    boolean isNotRoaming = (networkInfo == null || networkInfo.isRoaming()) ? false : true;
    return new NetworkState(isConnected, isValidated, isMetered, isNotRoaming);
  }
}
