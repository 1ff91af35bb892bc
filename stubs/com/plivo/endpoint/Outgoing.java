// Stand-in for the Plivo Android endpoint SDK's Outgoing call (com.plivo.endpoint): no real network
// or audio. call() on a logged-in endpoint reports the call, "rings" after RING_DELAY_MS and
// "answers" after ANSWER_DELAY_MS, all on the main looper; without a login or a destination the call
// is reported invalid. hangup() stops it and reports the hang-up. Mute and hold do nothing.
package com.plivo.endpoint;

public class Outgoing {
    static final long RING_DELAY_MS = 500;
    static final long ANSWER_DELAY_MS = 1500;

    private final Endpoint endpoint;
    private boolean active;
    private final Runnable ring = new Runnable() {
        @Override
        public void run() {
            endpoint.listener.onOutgoingCallRinging(Outgoing.this);
        }
    };
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            endpoint.listener.onOutgoingCallAnswered(Outgoing.this);
        }
    };

    Outgoing(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    /** Returns false, and reports the call invalid, when it cannot be placed. */
    public boolean call(String dest) {
        if (!endpoint.getRegistered() || dest == null || dest.isEmpty() || active) {
            endpoint.handler.post(() -> endpoint.listener.onOutgoingCallInvalid(Outgoing.this));
            return false;
        }
        active = true;
        endpoint.handler.post(() -> endpoint.listener.onOutgoingCall(Outgoing.this));
        endpoint.handler.postDelayed(ring, RING_DELAY_MS);
        endpoint.handler.postDelayed(answer, ANSWER_DELAY_MS);
        return true;
    }

    public void hangup() {
        if (!active) {
            return;
        }
        active = false;
        endpoint.handler.removeCallbacks(ring);
        endpoint.handler.removeCallbacks(answer);
        endpoint.handler.post(() -> endpoint.listener.onOutgoingCallHangup(Outgoing.this));
    }

    // No audio in the stand-in: mute and hold change nothing that can be heard.
    public void mute() {
    }

    public void unmute() {
    }

    public void hold() {
    }

    public void unhold() {
    }
}
