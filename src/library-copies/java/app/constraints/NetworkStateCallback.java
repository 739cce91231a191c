/*
 * Forwards connectivity callbacks to a NetworkStateTracker. On a capability change or a lost
 * network it logs the event, rebuilds the whole network state from the tracker's
 * ConnectivityManager and passes it to the tracker's setState.
 */
package app.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;

import work.Logger;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
  public final NetworkStateTracker tracker;

  public NetworkStateCallback(NetworkStateTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
    Intrinsics.checkNotNullParameter(network, "network");
    Intrinsics.checkNotNullParameter(capabilities, "capabilities");
    Logger.getInstance().debug(NetworkStateUtils.TAG, "Network capabilities changed: " + capabilities);
    // The state is reread from the manager; the capabilities passed in are used only for the log
    // message.
    tracker.setState(NetworkStateUtils.getNetworkState(tracker.connectivityManager));
  }

  @Override
  public final void onLost(Network network) {
    Intrinsics.checkNotNullParameter(network, "network");
    Logger.getInstance().debug(NetworkStateUtils.TAG, "Network connection lost");
    // After a loss the manager is queried again, so the state reflects whichever network is active
    // now.
    tracker.setState(NetworkStateUtils.getNetworkState(tracker.connectivityManager));
  }
}
