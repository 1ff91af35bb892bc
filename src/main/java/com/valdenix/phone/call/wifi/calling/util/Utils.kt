/*
 * Groups app-wide helpers in a companion object so that Java and Kotlin code can call them
 * statically. They cover a coin balance stored through PrefUtils under "CURRENT_BALANCE",
 * call-cost arithmetic that reads that balance, intents for sharing, rating, the privacy page and
 * feedback, and phone-number parsing through libphonenumber. The three network helpers check
 * connectivity and the stored user id and token, build a parameter map, and pass it to ApiCommon
 * with a success lambda and a failure lambda. The initialize and coin calls write the server's
 * coin total back into the stored balance, so later estimates and eligibility checks read the new
 * figure. Mutable companion fields hold refresh flags and settings defaults that every caller
 * shares.
 */
package com.valdenix.phone.call.wifi.calling.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.widget.Toast
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.activity.LoginActivity
import com.valdenix.phone.call.wifi.calling.model.BuyCreditsModel
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.retrofit.ApiCommon
import com.valdenix.phone.call.wifi.calling.retrofit.WebServiceTag
import com.valdenix.phone.call.wifi.calling.util.contact.ContactLoader
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlin.math.roundToLong

/**
 * Has no instance members, and every helper lives in the companion below.
 */
class Utils {

    companion object {

        @JvmStatic
        fun setCoinBalance(balance: Long) {
            // Overwrites the stored balance as given, with no clamping, so a negative value from a
            // caller is kept as it is.
            PrefUtils.setLong("CURRENT_BALANCE", balance)
        }

        @JvmStatic
        fun getCoinBalance(): Long {
            return PrefUtils.getLong("CURRENT_BALANCE")
        }

        @JvmStatic
        fun updateCredit(credits: Long, type: String) {
            // Reads the current balance and then writes the result back, so two updates that run
            // at the same time can each start from the same old value.
            val balance = getCoinBalance()
            //type=1 for plus sign
            val newBalance = if (type == "1") {
                //plus sign
                balance + credits
            } else {
                //minus sign
                val remaining = balance - credits
                // Subtraction is clamped at zero. For example, a balance of 100 with credits 30
                // gives 70, and credits 150 gives 0 instead of -50. Any type other than "1" takes
                // this branch.
                if (remaining < 0) 0L else remaining
            }
            PrefUtils.setLong("CURRENT_BALANCE", newBalance)
        }

        /**
         * Get estimated duration in seconds
         */
        @JvmStatic
        fun getEstimatedDurationInSeconds(callRate: Float): Long {
            // Long divided by Float yields a Float, which is then truncated. A balance of 300 at
            // rate 30 gives 300 / 0.5 = 600 seconds. A rate of 0 makes the divisor 0, and the
            // Float result is Infinity, which toLong turns into Long.MAX_VALUE.
            return (getCoinBalance() / (callRate.div(60))).toLong()
        }



        /**
         * Get estimated duration in minutes
         */
        @JvmStatic
        fun getEstimatedDurationInMinutes(callRate: Long): Long {
            // Guards the integer division below, which would throw ArithmeticException on a zero
            // divisor.
            if (callRate == 0L) {
                return 0
            }
            // Integer division drops the remainder, so a balance of 250 at rate 100 gives 2, not
            // 2.5.
            return (getCoinBalance() / callRate)
        }

        @JvmStatic
        fun createContact(
            context: Context,
            phoneNo: String,
            dialCode: String
        ): Contact {
            // Builds a placeholder contact for a number with no address-book entry. It has no
            // contactId or picture, and the display name comes from the unknown_number string
            // resource.
            val contact = Contact()
            contact.name = context.getString(R.string.unknown_number)
            contact.phoneNo = phoneNo
            contact.dialCode = dialCode
            // Copies the value UIUtil.theme has at this moment, so a later change of theme does
            // not reach contacts already built.
            contact.theme = UIUtil.theme
            return contact
        }

        /**
         * Token
         */
        @JvmStatic
        fun getToken(): String {
            // Returns the stored value with the "Bearer " prefix that setToken adds, ready for use
            // as a header value. When nothing is stored it returns an empty string.
            return PrefUtils.getString("TOKEN") ?: ""
        }

        @JvmStatic
        fun setToken(token: String) {
            // Adds the prefix here, so callers must pass the bare token. Passing a value that
            // already has the prefix would store it twice.
            PrefUtils.setString("TOKEN", "Bearer $token")
        }

        /**
         * 1 US$ = 10000 points
         */
        @JvmStatic
        fun convertDollarToPoint(callRate: Float): Long {
            // The rate is scaled by 10000 points per dollar and rounded to the nearest whole point
            // before the markup is added.
            val pointsInFloat = callRate * 10000
            val pointsInLong = pointsInFloat.roundToLong()
            // Adds half again with integer division. For example, 0.02 gives 200 points, then 200
            // + 10000 / 100 = 300. With 3 points, 150 / 100 truncates to 1, so the result is 4.
            val finalPoints = (50 * pointsInLong).div(100).plus(pointsInLong)
            Log.e(TAG, "CONVERT_DOLLAR_TO_POINT >>> $pointsInFloat  >>> POINTS_IN_LONG >>> $pointsInLong  FINAL_POINTS  >>> $finalPoints")
            return finalPoints
        }

        @JvmStatic
        fun getEmojiByUnicode(unicode: Int): String {
            // Character.toChars returns two UTF-16 chars (a surrogate pair) for code points above
            // 0xFFFF, so the String can be two chars long for one symbol.
            return String(Character.toChars(unicode))
        }

        @JvmStatic
        fun getCoinEmoji(): String {
            return getEmojiByUnicode(0x1FA99)
        }

        @JvmStatic
        fun getCoinEmojiWithValue(rateValue: Long): String {
            // Joins the symbol and the number with one space.
            return getCoinEmoji() + " " + rateValue
        }

        @JvmStatic
        fun getCreditGenerateLimitValue(minVal: Long, maxVal: Long): String {
            return "$maxVal, $minVal"
        }

        @JvmStatic
        fun isEligibleToPlaceCall(callRate: Long): Boolean {
            // A rate of 0 always refuses the call, whatever the balance. Otherwise the balance
            // must cover at least one unit of the rate, so a balance of 100 at rate 100 is
            // allowed.
            val balance = getCoinBalance()
            return if (callRate == 0L)
                false
            else
                balance >= callRate
        }

        @JvmStatic
        fun getAppVersion(context: Context): String {
            var result = ""
            try {
                // Falls back to the empty result when the package lookup throws
                // NameNotFoundException.
                result = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return result
        }

        @JvmStatic
        fun goToShareApp(context: Context) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // trimIndent removes the smallest shared indentation and the first and last blank
                // lines, so the text lines keep their indentation relative to the first text line.
                val shareBody = """
              Let me recommend you this application. Click on link and download 
                
                ${context.getString(R.string.in_app_name)}
                https://play.google.com/store/apps/details?id=${context.packageName}""".trimIndent()
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                // The chooser lets the user pick any app that accepts ACTION_SEND with text/plain.
                // If none exists, the exception is printed and nothing else happens.
                context.startActivity(
                        Intent.createChooser(
                                shareIntent,
                                "Share app using"
                        )
                )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()

            }
        }

        @JvmStatic
        fun goToRateUs(context: Context) {
            val appPackageName = context.packageName
            try {
                // Tries the web store URL first.
                context.startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                )
            } catch (anfe: ActivityNotFoundException) {
                // This fallback sits outside any try, so an ActivityNotFoundException here reaches
                // the caller.
                context.startActivity(
                        Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$appPackageName")
                        )
                )
            }
        }

        @JvmStatic
        fun goToPrivacyPolicy(context: Context) {
            try {
                // Opens URL_PRIVACY_POLICY as it stands when called. Since that field is a var, a
                // reassignment changes the target.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URL_PRIVACY_POLICY)))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        @JvmStatic
        fun goToContactUs(context: Context) {
            try {
                // ACTION_SENDTO, together with the mailto scheme, limits the handlers to email
                // apps. The recipient, subject and body are passed as extras.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:") // Only email apps handle this.
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(DEVELOPER_EMAIL))
                    putExtra(
                            Intent.EXTRA_SUBJECT,
                            "Send feedback for ${context.resources.getString(R.string.in_app_name)}"
                    )
                    // Adds the app version, which is empty when getAppVersion could not read it.
                    putExtra(Intent.EXTRA_TEXT, "Version :- ${getAppVersion(context)}")
                }
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Shared refresh flags. Both are set back to false by resetReloadParams and by
         * moveToLoginPage.
         */
        var isRefreshCallHistory = false

        var isRefreshCallDetailHistory = false

        fun resetReloadParams() {
            isRefreshCallHistory = false
            isRefreshCallDetailHistory = false
        }

        fun isEmptyVal(text: String?): Boolean {
            // Returns true for null, an empty string, a string made only of chars at or below
            // space, or the word null after trimming. For example, "  null " counts as empty,
            // while "nul" does not.
            if (text == null || text == "" || text.trim { it <= ' ' } == "null" || text.trim { it <= ' ' }.length == 0
            ) {
                return true
            }
            return false
        }

        fun getBooleanPreferences(context: Context, key: String, defaultValue: Boolean): Boolean {
            // Reads from the private preferences file named by SHARED_PREF at call time, and
            // returns defaultValue when the key is absent.
            return context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE).getBoolean(
                    key,
                    defaultValue
            )
        }

        // To check device connected to Internet or not
        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context, or any exception while asking ConnectivityManager, both give false.
            if (context != null) {
                try {
                    val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // All three conditions must hold: an active network exists, it is available,
                    // and it is connected.
                    if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!.isConnected) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return false
        }

        fun showToastMessage(context: Context?, message: String?) {
            if (!isEmptyVal(message)) {
                // Posting to the main looper lets this be called from a background thread, because
                // the Toast is created on the main thread.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                            context,
                            message,
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        fun callInitializeAPI(
            activity: Activity,
            userLoginData: ResponseModel.DATA,
            onSuccessMove: () -> Unit,
            onDismissDialog: () -> Unit
        ) {
            // Without a network, only onDismissDialog runs and no message is shown.
            if (isNetworkAvailable(activity)) {
                // Both the id and the token must be non-empty under isEmptyVal before the requests
                // below use !!.
                if (!isEmptyVal(userLoginData.user_id) &&
                        !isEmptyVal(userLoginData.user_token)
                ) {
                    val mapUserRequestData = HashMap<String, String>()
                    mapUserRequestData[WebServiceTag.P_USER_ID] = userLoginData.user_id!!
                    mapUserRequestData[WebServiceTag.P_USER_TOKEN] = userLoginData.user_token!!
                    ApiCommon(
                            activity,
                            WebServiceTag.M_INITIALIZE,
                            mapUserRequestData,
                            false,
                            { responseMainModel: ResponseModel?, statusCode: Int, isFailure: Boolean ->
                                if (responseMainModel != null) {
                                    // A statusCode of 1 counts as success. Every other code, and a
                                    // null model, dismisses the dialog and shows a toast.
                                    if (statusCode == 1) {
                                        onDismissDialog()
                                        if (responseMainModel.data != null) {
                                            // A missing totalCoin sets the stored balance to 0.
                                            setCoinBalance(responseMainModel.data!!.totalCoin ?: 0L)
                                            // onSuccessMove runs only when allSettings is present
                                            // and has been saved. With data but no settings, the
                                            // dialog is dismissed and nothing else happens.
                                            if (responseMainModel.data?.allSettings != null) {
                                                PreferenceUtil.setUserSettingsData(
                                                        activity,
                                                        responseMainModel.data?.allSettings!!
                                                )
                                                onSuccessMove()
                                            }
                                        } else {
                                            // On success with no data, the server's message is
                                            // shown. isEmptyVal suppresses the toast when that
                                            // message is empty.
                                            showToastMessage(
                                                    activity,
                                                    responseMainModel.message
                                            )
                                        }
                                    } else {
                                        onDismissDialog()
                                        showToastMessage(activity, responseMainModel.message)
                                    }
                                } else {
                                    onDismissDialog()
                                    showToastMessage(
                                            activity,
                                            activity.resources.getString(R.string.Msg_Something_Went_Wrong)
                                    )
                                }
                            },
                            { _, _, _ ->
                                onDismissDialog()
                                // Transport failures ignore the values passed in and show the
                                // generic error.
                                showToastMessage(
                                        activity,
                                        activity.resources.getString(R.string.Msg_Something_Went_Wrong)
                                )
                            }
                    )
                }
            } else {
                onDismissDialog()
            }
        }

        fun callUpdateCoinAPI(
            activity: Activity,
            generatedCredits: Long,
            entryType: String,
            coinFor: String,
            isShowProgress: Boolean,
            onResponseCallSuccessExecute: (responseMainModel: ResponseModel?, statusCode: Int, isFailure: Boolean)
            -> Unit,
            onResponseCallFailureExecute: (responseMainModel: ResponseModel?, statusCode: Int, isFailure: Boolean)
            -> Unit
        ) {
            // Login data is read from stored preferences at call time, not passed in, so the
            // stored login must already be present.
            val userLoginData: ResponseModel.DATA? = PreferenceUtil.getUserLoginData(activity)
            if (isNetworkAvailable(activity)) {
                // With no stored login or an empty id or token, nothing is sent and neither
                // callback runs.
                if (!isEmptyVal(userLoginData?.user_id) &&
                        !isEmptyVal(userLoginData?.user_token)
                ) {
                    val mapUserRequestData = HashMap<String, String>()
                    mapUserRequestData[WebServiceTag.P_USER_ID] = userLoginData?.user_id!!
                    mapUserRequestData[WebServiceTag.P_USER_TOKEN] = userLoginData.user_token!!
                    mapUserRequestData[WebServiceTag.P_ENTRY_TYPE] = entryType
                    mapUserRequestData[WebServiceTag.P_COIN_FOR] = coinFor
                    // The credit amount is sent in decimal text form, together with the entry and
                    // purpose strings exactly as the caller gave them.
                    mapUserRequestData[WebServiceTag.P_COIN] = generatedCredits.toString()
                    ApiCommon(
                            activity,
                            WebServiceTag.M_COIN,
                            mapUserRequestData,
                            isShowProgress,
                            { responseMainModel: ResponseModel?, statusCode: Int, isFailure: Boolean ->
                                if (responseMainModel != null) {
                                    // On success the server's totalUserCoin replaces the local
                                    // balance instead of adding to it, so the stored value follows
                                    // the server. A missing total stores 0.
                                    if (statusCode == 1) {
                                        val balance =
                                                responseMainModel.data?.totalUserCoin
                                        setCoinBalance(balance ?: 0L)
                                        Log.e(TAG, "GENERATED >>> $generatedCredits BALANCE >>> $balance")
                                    }
                                }
                                // This runs for every response, including a null model or a
                                // non-success code, so callers must check statusCode themselves.
                                onResponseCallSuccessExecute(
                                        responseMainModel,
                                        statusCode,
                                        isFailure
                                )
                            },
                            { _, _, _ ->
                                onResponseCallFailureExecute(null, 0, true)
                            }
                    )
                }
            } else {
                // When offline, only the toast is shown and neither callback runs.
                showToastMessage(
                        activity,
                        activity.resources?.getString(R.string.Msg_Internet_Connection)
                )

            }
        }

        fun callCallEventsAPI(
            activity: Activity,
            mapContactDetails: HashMap<String, String>,
            entryType: String,
            onResponseCallSuccessExecute: (responseMainModel: ResponseModel?, statusCode: Int, isFailure: Boolean)
            -> Unit,
            onResponseCallFailureExecute: (responseMainModel: ResponseModel?, statusCode: Int, isFailure: Boolean)
            -> Unit
        ) {
            // Like callUpdateCoinAPI, it pulls the user id and token from stored login data.
            val userLoginData: ResponseModel.DATA? = PreferenceUtil.getUserLoginData(activity)
            Log.e(TAG, "GET_CALL_RATE >>> USER_LOGIN >>> ${userLoginData?.user_id} COUNTRY >>> $mapContactDetails")
            if (isNetworkAvailable(activity)) {
                if (!isEmptyVal(userLoginData?.user_id) &&
                        !isEmptyVal(userLoginData?.user_token)
                ) {
                    val mapUserRequestData = HashMap<String, String>()
                    mapUserRequestData[WebServiceTag.P_USER_ID] = userLoginData?.user_id!!
                    mapUserRequestData[WebServiceTag.P_USER_TOKEN] = userLoginData.user_token!!
                    mapUserRequestData[WebServiceTag.P_ENTRY_TYPE] = entryType
                    // Missing map keys become the text "null", because calling toString on a null
                    // value yields that string in Kotlin. The expected keys are DIAL_CODE,
                    // MOBILE_NO and COUNTRY_ISO.
                    mapUserRequestData[WebServiceTag.P_COUNTRY_CODE] = mapContactDetails["DIAL_CODE"].toString()
                    mapUserRequestData[WebServiceTag.P_MOBILE_NO] = mapContactDetails["MOBILE_NO"].toString()
                    mapUserRequestData[WebServiceTag.P_COUNTRY_ISO] = mapContactDetails["COUNTRY_ISO"].toString()

                    // Passes every response straight through. The failure lambda reports (null, 0,
                    // true) whatever ApiCommon supplied.
                    ApiCommon(
                            activity,
                            WebServiceTag.M_CALLING,
                            mapUserRequestData,
                            false,
                            { responseMainModel: ResponseModel?, statusCode: Int, isFailure: Boolean ->
                                onResponseCallSuccessExecute(responseMainModel, statusCode, isFailure)
                            },
                            { _, _, _ ->
                                onResponseCallFailureExecute(null, 0, true)
                            }
                    )
                }
            } else {
                showToastMessage(
                        activity,
                        activity.resources?.getString(R.string.Msg_Internet_Connection)
                )
            }
        }

        /**
         * Returns null when the number matches no contact, when the lookup fails, or when none of
         * the contact's numbers, without their spaces, dashes and brackets, pass isGlobalPhoneNumber.
         */
        fun getContactFromPhoneNumber(context: Context, phoneNumber: String?): Contact? {
            // Uri.encode escapes the raw number so that it can be appended as one path segment of
            // the lookup filter.
            val uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber)
            )
            // Only the id and display name are needed from the lookup row; the numbers come from
            // the second query.
            val projection = arrayOf(
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            )
            // Both are closed in finally, so no lookup, even one that throws, leaves a cursor open.
            var cursor: Cursor? = null
            var phoneCursor: Cursor? = null
            return try {
                var contact: Contact? = null
                // The first query finds contacts matching the number. A null cursor skips
                // everything and returns null.
                cursor = context.contentResolver.query(
                        uri, projection, null, null, null
                )
                if (cursor != null) {
                    // Only the first matching contact is used, even when several share the number.
                    if (cursor.moveToFirst()) {
                        val contactIdFilter = "contact_id = ?"
                        // getColumnIndex is resolved against the projection above, which includes
                        // _ID, so the column exists.
                        val contactId = cursor.getLong(
                                cursor.getColumnIndex(ContactsContract.PhoneLookup._ID)
                        )
                        // The second query lists every phone row that belongs to that contact id,
                        // passing the id as a bound argument.
                        phoneCursor = context.contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                contactIdFilter,
                                arrayOf(
                                        contactId.toString()
                                ),
                                null
                        )
                        val contactUri = ContentUris.withAppendedId(
                                ContactsContract.Contacts.CONTENT_URI,
                                contactId
                        )
                        // The photo URI is built from the contact id without checking that a photo
                        // exists.
                        val photoUri = Uri.withAppendedPath(
                                contactUri,
                                ContactsContract.Contacts.Photo.CONTENT_DIRECTORY
                        )
                        // Each passing number overwrites contact, so when several numbers pass,
                        // the last one read is returned.
                        while (phoneCursor!!.moveToNext()) {
                            val phoneNo =
                                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            // The number is rewritten before the check, and normalizeNumber strips
                            // formatting before isGlobalPhoneNumber tests it.
                            val strPhoneNo = formatWithPlus(phoneNo)
                            val result = PhoneNumberUtils.isGlobalPhoneNumber(PhoneNumberUtils.normalizeNumber(strPhoneNo))
                            if (result) {
                                val name = cursor.getString(
                                        cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                                )
                                // parseNo may throw for an unparseable number; the catch below
                                // then turns the whole lookup into null.
                                val numberFinal = ContactLoader.parseNo(context, strPhoneNo)
                                // Formats in INTERNATIONAL style and removes only spaces, so the
                                // stored number keeps its leading plus and the country code.
                                val countryCodeNo = format(context, numberFinal).replace(" ", "")
                                contact = Contact()
                                contact.contactId = contactId.toInt()
                                contact.name = name
                                contact.phoneNo = countryCodeNo
                                contact.displayPicture = photoUri.toString()
                                contact.dialCode = numberFinal.countryCode.toString()
                                contact.theme = UIUtil.theme
                                Log.e(TAG, "CONTACT_1 >>> CODE >>> ${numberFinal.countryCode} PHONE_NUMBER >>> ${numberFinal.nationalNumber}")
                            }
                        }
                    } else contact = null
                }
                // Null when the lookup cursor was null, empty, or no number passed the check.
                contact
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            } finally {
                cursor?.close()
                phoneCursor?.close()
            }
        }

        fun getContactFromOnlyPhoneNumber(context: Context, phoneNumber: String?): Contact {
            // The Contact is created before parsing, so a parse failure still returns it, without
            // any of the fields below set.
            val contact = Contact()
            try {
                val strPhoneNo = formatWithPlus(phoneNumber ?: "")
                val numberFinal = ContactLoader.parseNo(context, strPhoneNo)
                val countryCodeNo = format(context, numberFinal).replace(" ", "")
                // The raw input serves as the display name, because no address-book lookup happens
                // here.
                contact.name = phoneNumber
                contact.phoneNo = countryCodeNo
                contact.dialCode = numberFinal.countryCode.toString()
                contact.theme = UIUtil.theme
                Log.e(TAG, "CONTACT_2 >>> CODE >>> ${numberFinal.countryCode} PHONE_NUMBER >>> ${numberFinal.nationalNumber}")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return contact
        }

        /**
         * Format
         */
        private fun formatWithPlus(phoneNo: String): String {
            var updatedPhoneNo = phoneNo
            // Only a number starting with "03" is rewritten: its first "0" becomes "+91", so
            // "0312" becomes "+91312". Every other input is returned unchanged.
            if (updatedPhoneNo.startsWith("03")) {
                updatedPhoneNo = updatedPhoneNo.replaceFirst("0", "+91")
            }
            return updatedPhoneNo
        }

        private fun phoneUtil(context: Context): PhoneNumberUtil {
            // Builds a new PhoneNumberUtil on every call. Nothing is cached here, so each format
            // call pays that cost.
            return PhoneNumberUtil.createInstance(context)
        }

        private fun format(
            context: Context,
            number: Phonenumber.PhoneNumber
        ): String {
            // INTERNATIONAL format starts with a plus sign and the country code, and separates
            // groups with spaces that callers remove.
            return phoneUtil(context).format(
                    number,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            )
        }

        fun getCountryCodeAndNumber(context: Context, strPhoneNumber: String?): Pair<String, String>? {
            try {
                val strPhoneNo = formatWithPlus(strPhoneNumber ?: "")
                val numberFinal = ContactLoader.parseNo(context, strPhoneNo)
                // Returns the country code and the national number as decimal strings. The
                // national number is stored as a long, so it carries no leading plus and no
                // formatting.
                return Pair(
                        numberFinal.countryCode.toString(),
                        numberFinal.nationalNumber.toString()
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Parse failures are printed and give null instead of throwing.
            return null
        }

        fun getPhoneNumber(context: Context?, strPhoneNumber: String?, dialCode: String?): String {
            if (context != null) {
                try {
                    var phone = ""
                    val pair: Pair<String, String>? =
                            getCountryCodeAndNumber(
                                    context,
                                    strPhoneNumber
                            )
                    // The pair's second value is never null when the pair itself exists, so the
                    // fallback branch runs only when parsing failed.
                    if (pair?.second != null) {
                        phone = pair.second
                    } else if (strPhoneNumber != null) {
                        // replace removes every occurrence of dialCode, not only a leading one.
                        // For example, "+4412" with dialCode "44" becomes "+12".
                        phone = strPhoneNumber.replace(dialCode ?: "",  "")
                    } else {
                        return ""
                    }
                    return phone
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return ""
                }
            }
            return ""
        }

        fun moveToLoginPage(activity: Activity) {
            // Stored preferences are cleared before navigating, and both refresh flags are reset.
            PrefUtils.clearPreferences()
            isRefreshCallHistory = false
            isRefreshCallDetailHistory = false
            val intent: Intent = Intent(activity, LoginActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes the existing activities of the task and
            // starts LoginActivity as its new root, so Back cannot return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }

        /**
         * The URL opened by goToPrivacyPolicy. It is a var, so any reassignment applies to all
         * later calls.
         */
        var URL_PRIVACY_POLICY =
                "https://www.privacy-policy.example/wifi-calling-privacy-policy"
        /**
         * The single recipient put into EXTRA_EMAIL by goToContactUs.
         */
        var DEVELOPER_EMAIL = "support@mail.example"

        /**
         * The name of the preferences file that getBooleanPreferences reads.
         */
        var SHARED_PREF = "WifiCall"
        /**
         * A compile-time constant, unlike the var fields around it, so it cannot be reassigned.
         */
        const val ACCOUNT = "USER_ACCOUNT"
        var PREF_IS_RATED = "isRated"

        private val TAG = "Utils"

        /**
         * A shared mutable map kept in the companion, so every caller sees and changes the same
         * instance.
         */
        var mapSettingsData = HashMap<String, String>()


        /**
         * Mutable defaults in the companion. They live for the process, start from these values on
         * each launch, and are read as they stand.
         */
        var V_ONE_DOLLAR_KEY = 10000L
        var V_CALL_PROFIT_PERCENTAGE = 50
        var V_REFERRAL_COIN = 500L
        var V_AD_VIEW_COIN_LABEL = "20-200"
        var V_AD_VIEW_COIN_MIN = 20L
        var V_AD_VIEW_COIN_MAX = 50L

        /**
         * A shared mutable list that holds one instance for the process, starting out empty.
         */
        var V_IN_APP_PURCHASE_ARRAY = ArrayList<BuyCreditsModel>()
    }

}
