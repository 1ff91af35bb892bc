/*
 * Declares the Retrofit endpoints. Seven POSTs send a prepared form body and return the raw reply
 * for ApiCommon to parse. Two GETs pass a token in the authorization header and let Gson convert
 * the reply into PreferenceModel or RemoteCredits.
 */
package com.valdenix.phone.call.wifi.calling.retrofit

import com.valdenix.phone.call.wifi.calling.model.prefmodel.PreferenceModel
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredits

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiService {

    /**
     * Each POST path equals a WebServiceTag method constant, and ApiCommon maps one to the other,
     * so both must change together.
     */
    @POST("initialize")
    fun initialize(@Body rawData: RequestBody?): Call<ResponseBody>?

    @POST("thirdparty_signup")
    fun thirdPartySignup(@Body rawData: RequestBody?): Call<ResponseBody>?

    @POST("calling")
    fun calling(@Body rawData: RequestBody?): Call<ResponseBody>?

    @POST("calling_history")
    fun callingHistory(@Body rawData: RequestBody?): Call<ResponseBody>?

    @POST("calling_history_by_number")
    fun callingHistoryByNumber(@Body rawData: RequestBody?): Call<ResponseBody>?

    @POST("coin")
    fun updateCoin(@Body rawData: RequestBody?): Call<ResponseBody>?

    @POST("coin_history")
    fun coinHistory(@Body rawData: RequestBody?): Call<ResponseBody>?

    @GET("api/multiApis")
    fun getPreference(@Header("authorization") token: String?): Call<PreferenceModel>?

    @GET("api/setting")
    fun getRemoteCredits(@Header("authorization") token: String?): Call<RemoteCredits>?
}
