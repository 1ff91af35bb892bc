/*
 * Launched through run, which packs the contact as JSON and the rate into the intent; onCreate
 * unpacks them, registers this screen as the backend's listener, and then dials at once, waits for
 * onLogin, or ends. The backend's onCallState drives the screen: ANSWERED records the answer time,
 * starts the one-second ticker and sends the start event, while HANGUP and INVALID go to endCall.
 * Every way out passes through endCall, which is guarded by isEnded. It uses isStartPending and
 * isEndPending to hold the end event until the start event's reply has come back.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.valdenix.phone.call.wifi.calling.App
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.databinding.ActivityCallBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.plivo.PlivoBackEnd
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.contact.ContactLoader
import java.util.Locale

/**
 * The in-call screen: logs the backend in when needed, places the call, shows its running
 * duration and ends it by the end button, back, the far end, or when the balance is spent
 * (Utils.getEstimatedDurationInSeconds). The server is told of the start (answer) and the end;
 * the end's answer carries the debited balance, and the screen closes once it has come.
 */
class CallActivity : AppCompatActivity(), PlivoBackEnd.BackendListener {
    private lateinit var binding: ActivityCallBinding
    private lateinit var contact: Contact
    /**
     * This is 0 when the launching intent has no rate extra. It is handed to
     * Utils.getEstimatedDurationInSeconds when the call is answered.
     */
    private var rate = 0L
    /**
     * Null when App.backend() returns none. Every use goes through ?., so the controls then only
     * change their own flags.
     */
    private var backend: PlivoBackEnd? = null
    /**
     * Main-looper handler that reposts ticker. endCall removes the ticker and onDestroy clears
     * everything queued.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** elapsedRealtime of the answer; 0 while not answered. */
    private var answeredAt = 0L
    /**
     * Cap on the call length in seconds, set from the rate on answer. It stays unlimited until
     * then.
     */
    private var maxSeconds = Long.MAX_VALUE
    /**
     * Set once by endCall. Later backend callbacks and repeated endCall calls return early because
     * of it.
     */
    private var isEnded = false
    /**
     * isStartPending is true while the start event awaits its reply. isEndPending records that
     * endCall ran meanwhile, so the reply handler sends the end instead.
     */
    private var isStartPending = false
    private var isEndPending = false
    private var isMute = false
    private var isSpeaker = false
    private var isHold = false

    /**
     * Shows the seconds elapsed since answeredAt and reposts itself every second. For example,
     * with maxSeconds 90, the run that sees 90 seconds ends the call instead of reposting.
     */
    private val ticker = object : Runnable {
        override fun run() {
            val seconds = (SystemClock.elapsedRealtime() - answeredAt) / 1000
            binding.txtViewCallDuration.text = formatDuration(seconds)
            if (seconds >= maxSeconds) endCall() else handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The intent must carry KEY_CONTACT in the JSON form that run writes.
        contact = Gson().fromJson(intent.getStringExtra(KEY_CONTACT), Contact::class.java)
        rate = intent.getLongExtra(KEY_RATE, 0L)
        initViews()

        backend = (application as App).backend()
        // The listener is set before login() so that the login result reaches onLogin.
        backend?.setListener(this)
        // Three starts: with no backend this fails as a login failure; with a logged-in backend it
        // dials now; otherwise login() starts. Its success arrives later through onLogin, while a
        // false return fails at once.
        when {
            backend == null -> onLogin(false)
            backend!!.isLoggedIn -> dial()
            !backend!!.login() -> onLogin(false)
        }
    }

    private fun initViews() {
        UIUtil.showContact(this, contact, binding.textViewName, binding.txtContactPhoneNo,
            binding.textViewIcon, binding.imgViewDisplayPicture)
        binding.txtViewCallDuration.text = getString(R.string.calls_connecting)

        binding.imgBtnEndCall.setOnClickListener { endCall() }
        // Each toggle flips its flag, tells the backend and redraws. The flag flips even without a
        // backend.
        binding.imgViewMute.setOnClickListener {
            isMute = !isMute
            backend?.mute(isMute)
            showToggle(binding.imgViewMute, isMute)
        }
        binding.imgViewSpeaker.setOnClickListener {
            isSpeaker = !isSpeaker
            backend?.speaker(isSpeaker)
            showToggle(binding.imgViewSpeaker, isSpeaker)
        }
        binding.imgViewHold.setOnClickListener {
            isHold = !isHold
            backend?.hold(isHold)
            showToggle(binding.imgViewHold, isHold)
        }
        // All three are drawn off at first, which matches the flags' false defaults.
        showToggle(binding.imgViewMute, false)
        showToggle(binding.imgViewSpeaker, false)
        showToggle(binding.imgViewHold, false)
    }

    /**
     * On is shown by the selected state at full opacity; off is drawn half transparent.
     */
    private fun showToggle(view: ImageView, isOn: Boolean) {
        view.isSelected = isOn
        view.alpha = if (isOn) 1f else 0.5f
    }

    private fun dial() {
        val details = callDetails(this, contact)
        // Joins the dial code and the number, then strips everything that is not a digit. For
        // example, DIAL_CODE "44" and MOBILE_NO "20 7946 0000" dial "442079460000".
        backend?.call((details["DIAL_CODE"] + details["MOBILE_NO"]).filter { it.isDigit() })
    }

    override fun onLogin(isSuccess: Boolean) {
        // Ignored once the call has ended, for example when the login result arrives after back
        // was pressed.
        if (isEnded) return
        if (isSuccess) {
            dial()
        } else {
            Utils.showToastMessage(this, getString(R.string.calls_login_failed))
            endCall()
        }
    }

    override fun onCallState(state: PlivoBackEnd.CallState) {
        if (isEnded) return
        when (state) {
            PlivoBackEnd.CallState.RINGING ->
                binding.txtViewCallDuration.text = getString(R.string.calls_ringing)

            PlivoBackEnd.CallState.ANSWERED -> {
                // elapsedRealtime is used so that wall-clock changes don't alter the shown
                // duration.
                answeredAt = SystemClock.elapsedRealtime()
                maxSeconds = Utils.getEstimatedDurationInSeconds(rate.toFloat())
                isStartPending = true
                // The start reply clears the pending flag and, if the call ended in the meantime,
                // sends the deferred end.
                tellServer(ENTRY_START) {
                    isStartPending = false
                    if (isEndPending) tellServerEnd()
                }
                // Runs at once to show 00:00, then reposts itself.
                ticker.run()
            }

            PlivoBackEnd.CallState.HANGUP -> endCall()

            PlivoBackEnd.CallState.INVALID -> {
                Utils.showToastMessage(this, getString(R.string.calls_call_failed))
                endCall()
            }
        }
    }

    private fun endCall() {
        if (isEnded) return
        isEnded = true
        // Stopped first so the ticker can't write a duration over the ended text.
        handler.removeCallbacks(ticker)
        backend?.hangup()
        // The speaker is switched back off before the listener is detached.
        if (isSpeaker) backend?.speaker(false)
        // Detached so no further call state reaches this screen.
        backend?.setListener(null)
        binding.txtViewCallDuration.text = getString(R.string.calls_call_ended)
        // An unanswered call sends no event to the server, so the screen closes at once.
        if (answeredAt == 0L) {
            finish()
            return
        }
        Utils.isRefreshCallHistory = true
        Utils.isRefreshCallDetailHistory = true
        // The end goes after the start's answer, so the server never sees them out of order.
        if (isStartPending) isEndPending = true else tellServerEnd()
    }

    private fun tellServerEnd() {
        // Cleared before sending so that a second start reply does not send the end again.
        isEndPending = false
        tellServer(ENTRY_END) { response ->
            val data = response?.data
            (data?.totalUserCoin ?: data?.totalCoin)?.let { Utils.setCoinBalance(it) }
            finish()
        }
    }

    /** [done] gets the answer when its status is 1, else null (also offline, at once). */
    private fun tellServer(entryType: String, done: (ResponseModel?) -> Unit) {
        // Status code 1 passes the reply on; any other code, and the error callback, pass null.
        Utils.callCallEventsAPI(this, callDetails(this, contact), entryType,
            { response, code, _ -> done(if (code == 1) response else null) },
            { _, _, _ -> done(null) })
        if (!Utils.isNetworkAvailable(this)) done(null)
    }

    /** Back ends the call; the screen closes once the server has the end. */
    override fun onBackPressed() {
        endCall()
    }

    override fun onDestroy() {
        // Ends the call if the screen goes away by some other route. endCall returns at once when
        // it has already run.
        endCall()
        // Drops every message still queued on this handler, including a pending ticker post.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Entry types passed as entryType to callCallEventsAPI, one for the start event and one
         * for the end event.
         */
        const val ENTRY_START = "1"
        const val ENTRY_END = "2"
        private const val KEY_CONTACT = "contact"
        private const val KEY_RATE = "rate"

        /** [rate]: the server's coins per minute for this number. */
        @JvmStatic
        fun run(context: Context, contact: Contact, rate: Long) {
            val intent = Intent(context, CallActivity::class.java)
            intent.putExtra(KEY_CONTACT, Gson().toJson(contact))
            intent.putExtra(KEY_RATE, rate)
            context.startActivity(intent)
        }

        /** The number as callCallEventsAPI reads it: DIAL_CODE (no "+"), MOBILE_NO, COUNTRY_ISO. */
        @JvmStatic
        fun callDetails(context: Context, contact: Contact): HashMap<String, String> {
            // A null dial code becomes empty and a leading + is dropped, so "+91" becomes "91".
            val dialCode = (contact.dialCode ?: "").removePrefix("+")
            val details = HashMap<String, String>()
            details["DIAL_CODE"] = dialCode
            // The number as Utils.getPhoneNumber normalizes it against "+" followed by the dial
            // code.
            details["MOBILE_NO"] = Utils.getPhoneNumber(context, contact.phoneNo, "+$dialCode")
            val phoneUtil = ContactLoader.phoneUtil(context)
            // The region comes from the parsed number. A parse failure gives null, which falls
            // back to the dial code's region, using 0 when the code isn't numeric.
            val region = try {
                phoneUtil.getRegionCodeForNumber(ContactLoader.parseNo(context, contact.phoneNo ?: ""))
            } catch (e: Exception) {
                null
            }
            details["COUNTRY_ISO"] = region ?: phoneUtil.getRegionCodeForCountryCode(dialCode.toIntOrNull() ?: 0)
            return details
        }

        /**
         * Hours appear only from 3600 seconds on: 75 gives 01:15 and 3725 gives 1:02:05. Locale.US
         * keeps the digits ASCII.
         */
        private fun formatDuration(seconds: Long): String {
            val h = seconds / 3600
            val m = seconds % 3600 / 60
            val s = seconds % 60
            return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
            else String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
}
