/*
 * Sends one form-encoded POST to the server at FirebaseUtils.BASE_URL as soon as an instance is
 * constructed, and routes the outcome to two caller-supplied lambdas. The constructor creates an
 * optional progress dialog. init then turns mapRequest into a URL-encoded body, picks the
 * ApiService method whose WebServiceTag constant equals strMethod, and enqueues it. Retrofit calls
 * back on the main thread. The reply is parsed into a ResponseModel, and the dialog is dismissed
 * once the reply or failure has been handled.
 */
package com.valdenix.phone.call.wifi.calling.retrofit

import android.app.Activity
import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.CustomProgressDialog
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.Utils

import java.net.URLEncoder

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The lambdas receive three values: the parsed model or null, the server statusCode (0 when there
 * is none), and a flag that is true when no usable model was obtained. No method needs calling
 * after construction.
 */
class ApiCommon(
    private val activity: Activity,
    private var strMethod: String,
    private var mapRequest: HashMap<String, String>,
    isShowProgress: Boolean,
    private var onResponseCallSuccessExecute: (ResponseModel?, Int, Boolean) -> Unit,
    private var onResponseCallFailureExecute: (ResponseModel?, Int, Boolean) -> Unit
) {
    private val TAG = "ApiCommon"
    /**
     * Stays null when isShowProgress is false, so both dialog helpers do nothing.
     */
    private var customProgressDialog: CustomProgressDialog? = null
    private var context: Context = activity


    /**
     * The dialog must exist before init runs, because init shows it just before enqueuing the
     * call.
     */
    init {
        if (isShowProgress) {
            customProgressDialog = CustomProgressDialog(activity)
        }
        init()
    }

    private fun init() {
        try {
            val strReqBody: String = getFormReqFromObject(mapRequest)
            // When offline only a toast appears and neither callback is invoked, so a caller
            // waiting on one hears nothing.
            if (Utils.isNetworkAvailable(context)) {
                showProgressDialog()
                // A new OkHttp client and Retrofit instance are built for every request, with
                // two-minute timeouts and main-thread callbacks.
                val client: Retrofit = ApiHelper.getClient(FirebaseUtils.BASE_URL)
                val apiService: ApiService = client.create(ApiService::class.java)
                // The body is the raw form string, for example user_id=42&email=a%40b.c.
                val body = strReqBody.toRequestBody(
                    "application/x-www-form-urlencoded".toMediaTypeOrNull()
                )
                var call: Call<ResponseBody>? = null
                // Only the seven WebServiceTag method names match; any other strMethod leaves call
                // null, and no request is sent.
                when (strMethod) {
                    WebServiceTag.M_INITIALIZE -> call = apiService.initialize(body)
                    WebServiceTag.M_THIRD_PARTY_SIGNUP -> call =
                        apiService.thirdPartySignup(body)
                    WebServiceTag.M_CALLING -> call = apiService.calling(body)
                    WebServiceTag.M_CALLING_HISTORY -> call = apiService.callingHistory(body)
                    WebServiceTag.M_CALLING_HISTORY_BY_NUMBER -> call =
                        apiService.callingHistoryByNumber(body)
                    WebServiceTag.M_COIN -> call = apiService.updateCoin(body)
                    WebServiceTag.M_COIN_HISTORY -> call = apiService.coinHistory(body)
                }
                call?.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>,response: Response<ResponseBody>?) {
                        try {
                            Log.e(TAG, "ON_RESPONSE 1 >>> $response")
                            // A non-2xx status, an empty body, a body that is no JSON or a missing
                            // statusCode all reach the success callback as (null, 0, true), not
                            // the failure one.
                            if (response != null && response.isSuccessful) {
                                if (response.body() != null) {
                                    val responseModel: ResponseModel? = try {
                                        // string() reads and closes the body, so it can be read
                                        // only once. A body that is not valid JSON yields null,
                                        // while an I/O error reaches the catch below and no
                                        // callback at all.
                                        Gson().fromJson(response.body()!!.string(), ResponseModel::class.java)
                                    } catch (e: JsonParseException) {
                                        null
                                    }
                                    if (responseModel?.statusCode != null) {
                                        // Status code 3 means the session is no longer valid
                                        if (responseModel.statusCode == 3) {
                                            // Neither callback runs in this case.
                                            Utils.moveToLoginPage(activity)
                                        } else {
                                            // Every other statusCode value goes to the success
                                            // callback with the flag set to false.
                                            onResponseCallSuccessExecute(responseModel, responseModel.statusCode!!, false)
                                        }
                                    } else {
                                        onResponseCallSuccessExecute(null, 0, true)
                                    }
                                } else {
                                    onResponseCallSuccessExecute(null, 0, true)
                                }
                            } else {
                                onResponseCallSuccessExecute(null, 0, true)
                            }
                            // This runs after the callback, so if a callback throws, the catch
                            // below dismisses the dialog instead.
                            dismissProgressDialog()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            dismissProgressDialog()
                        }
                    }
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        Log.e(TAG, "ON_FAILURE >> " + t.message)
                        dismissProgressDialog()
                        // Transport errors are the only way the failure callback is reached. The
                        // dialog is closed before that callback runs.
                        onResponseCallFailureExecute(null, 0, true)
                    }
                })
            } else {
                Utils.showToastMessage(context, context.resources.getString(R.string.network_not_avaliable))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismissProgressDialog()
        }
    }

    /**
     * Exceptions from the dialog are printed and swallowed so that the request flow continues.
     */
    private fun showProgressDialog() {
        try {
            customProgressDialog?.showProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissProgressDialog() {
        try {
            customProgressDialog?.dismissProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Joins the entries as key=value&, URL-encoding values in UTF-8 but leaving keys as they are,
     * then drops the trailing '&'. Order follows HashMap iteration, not insertion: {a to "x y", b
     * to "1"} gives a=x+y&b=1 or b=1&a=x+y. With an empty map, deleteCharAt(-1) throws, and the
     * catch leaves an empty string.
     */
    private fun getFormReqFromObject(mapRequest: HashMap<String, String>): String {
        val strOutput = StringBuilder()
        try {
            for (key in mapRequest.keys) {
                val value: String? = mapRequest[key]
                Log.e(TAG, "Element at key $key : ${mapRequest[key]}")
                strOutput.append(key + "=" + URLEncoder.encode(value.toString(), "UTF-8") + "&")
            }
            strOutput.deleteCharAt(strOutput.length - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e(TAG, "GET_FORM_REQ_FROM_OBJECT >>> $strOutput")
        return strOutput.toString()
    }


}
