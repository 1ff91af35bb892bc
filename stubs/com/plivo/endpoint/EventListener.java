// Stand-in for the Plivo Android endpoint SDK's EventListener (com.plivo.endpoint): the events the
// app's PlivoBackEnd handles. Part of a plain stand-in with no real audio or network.
package com.plivo.endpoint;

public interface EventListener {
    void onLogin();

    void onLoginFailed();

    void onOutgoingCall(Outgoing outgoing);

    void onOutgoingCallRinging(Outgoing outgoing);

    void onOutgoingCallAnswered(Outgoing outgoing);

    void onOutgoingCallHangup(Outgoing outgoing);

    void onOutgoingCallInvalid(Outgoing outgoing);
}
