package com.zentevo.analytics.testing;

import backend.BackendStub;

import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/**
 * The stand-in server (stubs/) for one test: {@link #start()} serves from a fresh folder and points
 * the app at it through the zentevo.backend setting, {@link #unreachable()} points the app at a port
 * nothing answers; after the test the server stops and the setting is cleared.
 */
public final class StandInServer extends TemporaryFolder {

    private BackendStub server;

    /** The folder the server serves from (config.json, famous-accounts.json) and stores into. */
    public Path data() {
        return getRoot().toPath();
    }

    public void start() throws IOException {
        // Port 0 lets the system pick a free port; baseUrl() carries the chosen one.
        server = BackendStub.start(0, data());
        System.setProperty("zentevo.backend", server.baseUrl());
    }

    public void unreachable() {
        System.setProperty("zentevo.backend", "http://127.0.0.1:1/v1/");
    }

    public void stop() {
        server.stop();
    }

    /**
     * Reads what the server stored under data(), so it needs start() first.
     */
    public List<String> received(String endpoint) throws IOException {
        return server.received(endpoint);
    }

    @Override
    protected void after() {
        // The setting is cleared even when only unreachable() was used, and server is null then.
        System.clearProperty("zentevo.backend");
        if (server != null) {
            server.stop();
        }
        super.after();
    }
}
