/*
 * Keeps app state in three stores: plain flags go through PrefUtils, login and settings data are
 * saved as Gson JSON in an Activity's default SharedPreferences, and remote credits are written to
 * a Paper book. setUserSettingsData also unpacks the settings list into Utils.mapSettingsData and
 * several Utils fields, so those fields hold server values only after it has run. getUserLoginData
 * and getUserSettingsData parse back what the matching setters wrote and return null when nothing
 * was stored or parsing throws.
 */
package com.valdenix.phone.call.wifi.calling.util

import android.app.Activity
import android.preference.PreferenceManager
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valdenix.phone.call.wifi.calling.model.BuyCreditsModel
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredit

import io.paperdb.Paper


import org.json.JSONObject

object PreferenceUtil {
    private const val TAG = "PreferenceUtil"

    /**
     * These two keys live in the default SharedPreferences and are read and written only with an
     * Activity; the flag keys go through PrefUtils instead.
     */
    const val KEY_USER_LOGIN_DATA = "USER_LOGIN_DATA"
    const val KEY_USER_SETTINGS_DATA = "USER_SETTINGS_DATA"

    const val KEY_APP_LANGUAGE = "key_app_language"
    const val KEY_APP_LANGUAGE_IS_ENABLE = "key_app_language_is_enable"
    const val KEY_APP_FIRST_TIME_OPEN = "key_app_first_time_open"
    const val KEY_IS_USER_LOGIN = "IS_USER_LOGIN"
    /**
     * This key is a Paper book key, not a SharedPreferences key.
     */
    const val KEY_REMOTE_CREDITS = "REMOTE_CREDITS"
    const val KEY_PACKAGES = "PACKAGES"

    const val KEY_IS_WELCOME_BONUS_EARNED = "IS_WELCOME_BONUS_EARNED"
    const val KEY_IS_REFERRAL_BONUS_EARNED = "IS_REFERRAL_BONUS_EARNED"
    const val KEY_IS_PRIVACY_POLICY_ACCEPTED = "IS_PRIVACY_POLICY_ACCEPTED"

    @JvmStatic
    fun setIsUserLogin(isUserLogin: Boolean) {
        PrefUtils.setBoolean(KEY_IS_USER_LOGIN, isUserLogin)
    }

    /**
     * Returns false until setIsUserLogin(true) has been called.
     */
    @JvmStatic
    fun isUserLogin(): Boolean {
        return PrefUtils.getBoolean(KEY_IS_USER_LOGIN, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {

        return PrefUtils.getBoolean(key, defaultValue)
    }

    /**
     * Writes straight to the Activity's default SharedPreferences with apply(), so the value is
     * visible in memory at once and reaches disk asynchronously.
     */
    fun setBoolean(activity: Activity?, key: String, value: Boolean) {
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun setString(activity: Activity?, key: String, value: String) {
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String, defaultValue: String): String {

        return PrefUtils.getString(key, defaultValue).toString()
    }

    fun setUserLoginData(activity: Activity?, data: ResponseModel.DATA) {
        // With a null or finishing Activity nothing is saved and no error is raised.
        if (activity != null && !activity.isFinishing) {
            // The TypeToken makes Gson serialize using the declared ResponseModel.DATA type.
            val responseModelType = object : TypeToken<ResponseModel.DATA>() {}.type

            val jsonString = GsonBuilder().create().toJson(data, responseModelType)
            val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            editor.putString(KEY_USER_LOGIN_DATA, jsonString)
            editor.apply()
        }
    }

    fun getUserLoginData(activity: Activity?): ResponseModel.DATA? {

        var data: ResponseModel.DATA? = null

        try {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val gson = Gson()
            // A missing key yields "", which Gson parses to null, so a never-stored login returns
            // null; malformed JSON throws, is caught, and also returns null.
            val json = sharedPreferences.getString(KEY_USER_LOGIN_DATA, "")
            val type = object : TypeToken<ResponseModel.DATA>() {}.type
            data = gson.fromJson(json, type)


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    fun setUserSettingsData(
        activity: Activity?,
        data: ArrayList<ResponseModel.DATA.AllSetting>
    ) {
        if (activity != null && !activity.isFinishing) {
            // Kept as given, under the key that getUserSettingsData reads.
            val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
            editor.putString(KEY_USER_SETTINGS_DATA, Gson().toJson(data))
            editor.apply()

            // Every setting must have a non-null key and value, or !! throws after the JSON has
            // already been saved; a repeated key keeps the later value, and keys from earlier
            // calls stay in the map.
            for (i in data.indices) {

                Utils.mapSettingsData[data[i].settingKey!!] = data[i].settingValue!!
            }

            // Each value is parsed only if its key is present; a non-numeric value makes toLong or
            // toInt throw, and nothing in this method catches it.
            if (Utils.mapSettingsData.containsKey("one_dollar_key")) {
                Utils.V_ONE_DOLLAR_KEY = Utils.mapSettingsData["one_dollar_key"]!!.toLong()
            }
            if (Utils.mapSettingsData.containsKey("in_app_purchase")) {

                // The value must be a JSON object whose "data" array holds objects with title,
                // dev_key, coin and price strings.
                val inAppPurchaseJsonObj = JSONObject(Utils.mapSettingsData["in_app_purchase"]!!)

                val jsonArray = inAppPurchaseJsonObj.getJSONArray("data")
                // A fresh list on each call keeps packs from piling up across repeated settings
                // loads.
                Utils.V_IN_APP_PURCHASE_ARRAY = ArrayList()

                for (i in 0 until jsonArray.length()) {

                    val dataObj = jsonArray.getJSONObject(i)
                    // The price gets a dollar sign in front, so "4.99" is stored as "$4.99".
                    Utils.V_IN_APP_PURCHASE_ARRAY.add(
                        BuyCreditsModel(
                            dataObj.getString("title"),
                            dataObj.getString("dev_key"),
                            dataObj.getString("coin"),
                            "$" + dataObj.getString("price")
                        )
                    )
                    Log.d(
                        TAG,
                        "setUserSettingsData: ====> Dev Key : ${dataObj.getString("dev_key")}"
                    )
                }

            }


            if (Utils.mapSettingsData.containsKey("call_profit_percentage")) {
                Utils.V_CALL_PROFIT_PERCENTAGE =
                    Utils.mapSettingsData["call_profit_percentage"]!!.toInt()
            }
            if (Utils.mapSettingsData.containsKey("ad_view_coin")) {

                // The value is re-parsed from its string form, so it may be a nested object or a
                // string holding JSON; {"label":"Watch","value":{"min":5,"max":20}} gives label
                // "Watch", min 5 and max 20.
                val adViewCoinJsonObj = JSONObject(Utils.mapSettingsData["ad_view_coin"]!!)
                Utils.V_AD_VIEW_COIN_LABEL = adViewCoinJsonObj.get("label").toString()

                val coinRangeJsonObj = JSONObject(adViewCoinJsonObj.get("value").toString())
                // Going through toString() lets min and max be JSON numbers or numeric strings.
                Utils.V_AD_VIEW_COIN_MIN = coinRangeJsonObj.get("min").toString().toLong()
                Utils.V_AD_VIEW_COIN_MAX = coinRangeJsonObj.get("max").toString().toLong()
            }

            if (Utils.mapSettingsData.containsKey("referral_coin")) {
                Utils.V_REFERRAL_COIN = Utils.mapSettingsData["referral_coin"]!!.toLong()
            }

            // Logs the values derived above; fields whose keys were absent show whatever Utils
            // already held.
            Log.e(
                TAG,
                "USER_SETTINGS >>> " + " ONE_DOLLAR_KEY >>> " + Utils.V_ONE_DOLLAR_KEY + " IN_APP_PURCHASE >>>" + Utils.V_IN_APP_PURCHASE_ARRAY + " PROFIT_PERCENTAGE >>> " + Utils.V_CALL_PROFIT_PERCENTAGE + " IN_AD_VIEW_LABEL >>>" + Utils.V_AD_VIEW_COIN_LABEL + " AD_VIEW_MIN >>> " + Utils.V_AD_VIEW_COIN_MIN + " AD_VIEW_MAX >>> " + Utils.V_AD_VIEW_COIN_MAX + " REFERRAL_COIN >>>" + Utils.V_REFERRAL_COIN
            )
        }
    }

    fun getUserSettingsData(activity: Activity?): ArrayList<ResponseModel.DATA.AllSetting>? {

        var data: ArrayList<ResponseModel.DATA.AllSetting>? = null

        try {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val gson = Gson()
            val json = sharedPreferences.getString(KEY_USER_SETTINGS_DATA, "")
            // Same null handling as getUserLoginData: no stored list or bad JSON returns null.
            val type = object : TypeToken<ArrayList<ResponseModel.DATA.AllSetting>>() {}.type
            data = gson.fromJson(json, type)


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    /**
     * Each call replaces the whole stored list under KEY_REMOTE_CREDITS.
     */
    @JvmStatic
    fun setRemoteCredits(remoteCredits: List<RemoteCredit>) {
        set(KEY_REMOTE_CREDITS, remoteCredits)
    }

    /**
     * As an operator, set(key, data) writes any object to the default Paper book, overwriting that
     * key.
     */
    private operator fun set(key: String, data: Any) {
        Paper.book().write(key, data)
    }

    /**
     * The !! makes a read of an absent key throw instead of returning null.
     */
    private operator fun get(key: String): Any {
        return Paper.book().read<Any>(key)!!
    }

    @JvmStatic
    fun setIsReferralBonusEarned(isReferralBonusEarned: Boolean) {
        PrefUtils.setBoolean(KEY_IS_REFERRAL_BONUS_EARNED, isReferralBonusEarned)
    }

    /**
     * All three bonus and policy flags default to false when never stored.
     */
    @JvmStatic
    fun isReferralBonusEarned(): Boolean {
        return PrefUtils.getBoolean(KEY_IS_REFERRAL_BONUS_EARNED, false)
    }

    @JvmStatic
    fun setIsWelcomeBonusEarned(isWelcomeBonusEarned: Boolean) {
        PrefUtils.setBoolean(KEY_IS_WELCOME_BONUS_EARNED, isWelcomeBonusEarned)
    }

    @JvmStatic
    fun isWelcomeBonusEarned(): Boolean {
        return PrefUtils.getBoolean(KEY_IS_WELCOME_BONUS_EARNED, false)
    }

    @JvmStatic
    fun setIsPrivacyPolicyAccepted(isPrivacyPolicyAccepted: Boolean) {
        PrefUtils.setBoolean(KEY_IS_PRIVACY_POLICY_ACCEPTED, isPrivacyPolicyAccepted)
    }

    @JvmStatic
    fun isPrivacyPolicyAccepted(): Boolean {
        return PrefUtils.getBoolean(KEY_IS_PRIVACY_POLICY_ACCEPTED, false)
    }
}
