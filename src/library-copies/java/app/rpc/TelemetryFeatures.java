/*
 * Declares one client-telemetry feature entry and an array that holds only that entry.
 */
package app.rpc;

public abstract class TelemetryFeatures {

    public static final j4.c_2 clientTelemetry = new j4.c_2("CLIENT_TELEMETRY", -1, 1L, false);
    public static final j4.c_2[] features = {TelemetryFeatures.clientTelemetry};


}
