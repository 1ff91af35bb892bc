// Stand-in for the Plivo Android endpoint SDK's Endpoint (com.plivo.endpoint): no real network or
// audio. login() succeeds when both credentials are given and fails otherwise; its answer comes
// asynchronously on the main looper, as do all events of the calls it creates (see Outgoing).
package com.plivo.endpoint;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Endpoint {
    static final long LOGIN_DELAY_MS = 300;

    final Handler handler = new Handler(Looper.getMainLooper());
    final EventListener listener;
    private boolean registered;

    private Endpoint(EventListener listener) {
        this.listener = listener;
    }

    /** debug and options (the app's settings, e.g. "context") change nothing in the stand-in. */
    public static Endpoint newInstance(boolean debug, EventListener listener, HashMap<String, Object> options) {
        return new Endpoint(listener);
    }

    /** Returns false when no login was started (a null username or password). */
    public boolean login(String username, String password) {
        if (username == null || password == null) {
            return false;
        }
        final boolean ok = !username.isEmpty() && !password.isEmpty();
        handler.postDelayed(() -> {
            registered = ok;
            if (ok) {
                listener.onLogin();
            } else {
                listener.onLoginFailed();
            }
        }, LOGIN_DELAY_MS);
        return true;
    }

    public boolean getRegistered() {
        return registered;
    }

    public Outgoing createOutgoingCall() {
        return new Outgoing(this);
    }
}
