// Stand-in for com.google.android.gms:play-services-base (not served): a client that connects in
// memory and tells its connection callbacks on the main thread, after connect returns, as the library does.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks;
    private final List<Api> apis;
    private boolean connected;

    private GoogleApiClient(Builder b) {
        callbacks = new ArrayList<>(b.callbacks);
        apis = new ArrayList<>(b.apis);
    }

    public synchronized boolean isConnected() { return connected; }

    /** Connects on the main thread, then calls onConnected(null) on each callback; no-op when connected. */
    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (connected) return;
                connected = true;
            }
            // Connecting never fails here, so the builder's failed listeners are never called,
            // whereas the library calls them with a ConnectionResult on failure.
            for (ConnectionCallbacks c : callbacks) c.onConnected(null);
        });
    }

    public synchronized void disconnect() { connected = false; }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) { this.context = context; }

        public Builder addConnectionCallbacks(ConnectionCallbacks c) { callbacks.add(c); return this; }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { failedListeners.add(l); return this; }

        public Builder addApi(Api api) { apis.add(api); return this; }

        public GoogleApiClient build() { return new GoogleApiClient(this); }
    }
}
