package com.valdenix.phone.call.wifi.calling.plivo

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.plivo.endpoint.Endpoint
import com.plivo.endpoint.EventListener
import com.plivo.endpoint.Outgoing
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils

/**
 * The app's one Plivo endpoint (App.backend()): login with the remote-config credentials, one
 * outgoing call at a time and its controls. Events reach the listener on the main thread; those of a
 * call already hung up here are dropped.
 */
class PlivoBackEnd private constructor() : EventListener {

    interface BackendListener {
        fun onLogin(isSuccess: Boolean)
        fun onCallState(state: CallState)
    }

    enum class CallState { RINGING, ANSWERED, HANGUP, INVALID }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var endpoint: Endpoint? = null
    private var outgoing: Outgoing? = null
    private var listener: BackendListener? = null

    var isLoggedIn = false
        private set

    fun init(log: Boolean) {
        endpoint = Endpoint.newInstance(log, this, PlivoUtils.options)
    }

    fun setListener(listener: BackendListener?) {
        this.listener = listener
    }

    /** False when no login was started; else the answer comes to BackendListener.onLogin. */
    fun login(): Boolean {
        return endpoint?.login(FirebaseUtils.AUTH_USER_NAME, FirebaseUtils.AUTH_PASSWORD) ?: false
    }

    /** Places a call to [dest] (country code and number, digits only). */
    fun call(dest: String): Boolean {
        val call = endpoint?.createOutgoingCall() ?: return false
        outgoing = call
        return call.call(dest)
    }

    fun hangup() {
        outgoing?.hangup()
        outgoing = null
    }

    fun mute(isMute: Boolean) {
        if (isMute) outgoing?.mute() else outgoing?.unmute()
    }

    fun hold(isHold: Boolean) {
        if (isHold) outgoing?.hold() else outgoing?.unhold()
    }

    fun speaker(isOn: Boolean) {
        val context = PlivoUtils.options["context"] as? Context ?: return
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isSpeakerphoneOn = isOn
    }

    private fun post(block: (BackendListener) -> Unit) {
        mainHandler.post { listener?.let(block) }
    }

    override fun onLogin() {
        isLoggedIn = true
        post { it.onLogin(true) }
    }

    override fun onLoginFailed() {
        isLoggedIn = false
        post { it.onLogin(false) }
    }

    override fun onOutgoingCall(outgoing: Outgoing) {}

    override fun onOutgoingCallRinging(outgoing: Outgoing) {
        if (outgoing === this.outgoing) post { it.onCallState(CallState.RINGING) }
    }

    override fun onOutgoingCallAnswered(outgoing: Outgoing) {
        if (outgoing === this.outgoing) post { it.onCallState(CallState.ANSWERED) }
    }

    override fun onOutgoingCallHangup(outgoing: Outgoing) {
        if (outgoing === this.outgoing) post { it.onCallState(CallState.HANGUP) }
    }

    override fun onOutgoingCallInvalid(outgoing: Outgoing) {
        if (outgoing === this.outgoing) post { it.onCallState(CallState.INVALID) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PlivoBackEnd {
            return PlivoBackEnd()
        }
    }
}
