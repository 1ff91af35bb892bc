/*
 * One activity holds three included layouts (number entry, country picker and code entry), and
 * showStep makes one of them visible at a time. The chosen Country sets both the parsing region
 * and the shown dial code. sendCode validates the number with libphonenumber, keeps it both parsed
 * and as E.164 text, and asks PhoneAuthStub to send a code. Once the code field reaches
 * PhoneAuthStub.CODE_LENGTH, checkCode verifies it and signUp posts the number to the server. A
 * status 1 reply with data stores the login, sets the token and runs the initialize call before
 * goOn routes onward.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.stubs.signin.PhoneAuthStub
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.databinding.ActivityLoginBinding
import com.valdenix.phone.call.wifi.calling.databinding.ItemCountryBinding
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.retrofit.ApiCommon
import com.valdenix.phone.call.wifi.calling.retrofit.WebServiceTag
import com.valdenix.phone.call.wifi.calling.util.LanguageUtils
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.exchangeView
import com.valdenix.phone.call.wifi.calling.util.route
import com.valdenix.phone.call.wifi.calling.util.toast
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale

/**
 * Sign-in by phone number: pick the country, enter the number, confirm the code sent by the
 * sign-in service, then thirdparty_signup on the server, store the login and initialize.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * iso is the region code, name is its display name in the current locale, and dialCode is its
     * calling code.
     */
    private class Country(val iso: String, val name: String, val dialCode: Int)

    private lateinit var binding: ActivityLoginBinding
    /**
     * Created once in onCreate; all parsing, validation and formatting go through it.
     */
    private lateinit var phoneUtil: PhoneNumberUtil
    /**
     * Every supported region, sorted by display name; this is the picker's full list.
     */
    private lateinit var countries: List<Country>
    /**
     * The selected region, used as the default region when parsing a number typed without +.
     */
    private lateinit var country: Country
    private lateinit var countryAdapter: CountryAdapter

    /** The number the code was sent to, and the same in E.164 ("+<code><number>"). */
    private var number: Phonenumber.PhoneNumber? = null
    /**
     * Stays empty until sendCode succeeds; both resend and verification use it.
     */
    private var e164 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageUtils().changeLanguage(this)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        phoneUtil = PhoneNumberUtil.createInstance(this)
        // Country names follow the device's first configured locale.
        val locale = resources.configuration.locales[0]
        countries = phoneUtil.supportedRegions.map {
            Country(it, Locale("", it).getDisplayCountry(locale), phoneUtil.getCountryCodeForRegion(it))
        }.sortedBy { it.name }
        // The SIM's country, else the locale's, else the United States.
        val simIso = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
            ?.simCountryIso?.uppercase(Locale.ROOT)
        // The SIM reports its ISO in lower case, hence the uppercase call. US is the last fallback
        // and has to be among the supported regions.
        country = countries.firstOrNull { it.iso == simIso }
            ?: countries.firstOrNull { it.iso == locale.country }
            ?: countries.first { it.iso == "US" }
        showCountry()

        val phone = binding.layoutPhoneNumber
        phone.layoutSelectCountry.setOnClickListener { showStep(binding.layoutCountryPicker.root) }
        phone.btnCont.setOnClickListener { sendCode() }

        val picker = binding.layoutCountryPicker
        countryAdapter = CountryAdapter()
        picker.listCountries.layoutManager = LinearLayoutManager(this)
        picker.listCountries.adapter = countryAdapter
        // The list is filtered again after every edit.
        picker.editTextSearch.afterTextChanged { countryAdapter.filter(it) }
        picker.btnClosePicker.setOnClickListener { showStep(phone.root) }

        val code = binding.layoutEnterCode
        code.otpView.afterTextChanged {
            // Checks only a code of full length, so partial input never reaches PhoneAuthStub.
            if (it.length == PhoneAuthStub.CODE_LENGTH) checkCode(it)
        }
        // Resend reuses the E.164 number set by sendCode.
        code.textViewResendCode.setOnClickListener { PhoneAuthStub.sendCode(this, e164) }
    }

    /**
     * Wraps TextWatcher so that callers get the text after each change, with null passed as an
     * empty string.
     */
    private fun TextView.afterTextChanged(action: (String) -> Unit) =
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = action(s?.toString() ?: "")
        })

    /** Shows [step] (one of the three included layouts) and hides the others. */
    private fun showStep(step: View) {
        listOf(
            binding.layoutPhoneNumber.root, binding.layoutCountryPicker.root, binding.layoutEnterCode.root
        ).filter { it !== step }.forEach { exchangeView(step, it) }
    }

    private fun showCountry() {
        binding.layoutPhoneNumber.txtViewCountry.text = country.name
        binding.layoutPhoneNumber.txtDialCode.text = "+${country.dialCode}"
    }

    /** Validates the entered number and has the sign-in service send it a code. */
    private fun sendCode() {
        val input = binding.layoutPhoneNumber.editTextMobileNo.text.toString().trim()
        if (input.isEmpty()) {
            toast(this, getString(R.string.login_msg_enter_number))
            return
        }
        val parsed = try {
            // Parsed with the selected country as the default region, so a national number is read
            // in that country, while a number starting with + keeps its own country.
            phoneUtil.parse(input, country.iso)
        } catch (e: NumberParseException) {
            null
        }
        // An unparseable number and a parseable but invalid one get the same message.
        if (parsed == null || !phoneUtil.isValidNumber(parsed)) {
            toast(this, getString(R.string.login_msg_invalid_number))
            return
        }
        number = parsed
        // E.164 is + followed by the country code and national number with no spaces, for example
        // +14155550123.
        e164 = phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
        PhoneAuthStub.sendCode(this, e164)
        binding.layoutEnterCode.txtCodeDesp.text = getString(R.string.login_code_sent_to, e164)
        // Clears any earlier code so the length check starts fresh.
        binding.layoutEnterCode.otpView.setText("")
        showStep(binding.layoutEnterCode.root)
    }

    private fun checkCode(code: String) {
        // With no parsed number no code has been sent, so the input is ignored.
        val parsed = number ?: return
        if (!PhoneAuthStub.verifyCode(e164, code)) {
            toast(this, getString(R.string.login_msg_wrong_code))
            // Clearing lets the user type again; the check fires on the next full code.
            binding.layoutEnterCode.otpView.setText("")
            return
        }
        signUp(parsed)
    }

    private fun signUp(parsed: Phonenumber.PhoneNumber) {
        val request = HashMap<String, String>()
        // The E.164 text serves as the third-party id, and the email is sent empty.
        request[WebServiceTag.P_THIRDPARTY_ID] = e164
        request[WebServiceTag.P_EMAIL] = ""
        request[WebServiceTag.P_DISPLAY_NAME] =
            phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        request[WebServiceTag.P_COUNTRY_CODE] = parsed.countryCode.toString()
        // The region is taken from the number itself, falling back to the picked country when
        // libphonenumber finds none.
        request[WebServiceTag.P_COUNTRY_ISO] = phoneUtil.getRegionCodeForNumber(parsed) ?: country.iso
        // The national significant number carries neither the country code nor a national prefix.
        request[WebServiceTag.P_MOBILE_NO] = phoneUtil.getNationalSignificantNumber(parsed)
        ApiCommon(
            this,
            WebServiceTag.M_THIRD_PARTY_SIGNUP,
            request,
            true,
            { responseModel: ResponseModel?, statusCode: Int, _: Boolean ->
                val data = responseModel?.data
                // Only status 1 with data counts as success. Any other reply shows the server's
                // message when it has text.
                if (statusCode == 1 && data != null) {
                    PreferenceUtil.setUserLoginData(this, data)
                    PreferenceUtil.setIsUserLogin(true)
                    Utils.setToken(data.user_token ?: "")
                    // goOn runs only from the initialize call's success callback; the failure
                    // callback does nothing, so the screen stays.
                    Utils.callInitializeAPI(this, data, { goOn() }, {})
                } else {
                    toast(
                        this,
                        responseModel?.message?.takeIf { it.isNotBlank() }
                            ?: getString(R.string.Msg_Something_Went_Wrong)
                    )
                }
            },
            { _, _, _ -> toast(this, getString(R.string.Msg_Something_Went_Wrong)) }
        )
    }

    private fun goOn() {
        // IS_SETUP_COMPLETE is written by OnBoarding, so the introduction is shown only until it
        // has been finished once.
        if (PrefUtils.getBoolean("IS_SETUP_COMPLETE", false)) {
            route(MainActivity::class)
        } else {
            route(OnBoarding::class)
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The picker and the code step go back to the number.
        if (binding.layoutPhoneNumber.root.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else {
            showStep(binding.layoutPhoneNumber.root)
        }
    }

    private inner class CountryAdapter : RecyclerView.Adapter<CountryAdapter.Holder>() {
        /**
         * The rows currently shown, starting as the full country list.
         */
        private var shown = countries

        inner class Holder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Countries whose name or ISO code contains [query], or whose dial code starts with it;
         * names starting with it come first.
         */
        fun filter(query: String) {
            /**
             * A leading + is dropped, so "+44" matches dial code 44; an empty query keeps every
             * country.
             */
            val q = query.trim().removePrefix("+")
            shown = countries.filter {
                it.name.contains(q, true) || it.iso.contains(q, true) ||
                        it.dialCode.toString().startsWith(q)
            }.sortedBy { !it.name.startsWith(q, true) }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = shown[position]
            // The flag emoji: the ISO letters as regional indicator symbols.
            holder.binding.tvFlag.text = item.iso.map {
                // For example, "FR" maps to U+1F1EB and U+1F1F7, which are drawn as a single flag.
                String(Character.toChars(0x1F1E6 + (it - 'A')))
            }.joinToString("")
            holder.binding.tvCountryName.text = item.name
            holder.binding.tvCountryCode.text = "+${item.dialCode}"
            holder.binding.root.setOnClickListener {
                // Picking a row sets the country, refreshes the label and returns to number entry.
                // The typed number is left in place.
                country = item
                showCountry()
                showStep(this@LoginActivity.binding.layoutPhoneNumber.root)
            }
        }

        override fun getItemCount() = shown.size
    }
}
