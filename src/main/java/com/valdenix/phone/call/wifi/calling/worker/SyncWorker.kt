package com.valdenix.phone.call.wifi.calling.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.valdenix.phone.call.wifi.calling.model.prefmodel.PreferenceModel
import com.valdenix.phone.call.wifi.calling.retrofit.ApiHelper
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SyncWorker(val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        val apiService = ApiHelper.apiService()
        // enqueue runs asynchronously, so doWork returns success before any response arrives, and
        // a failed call never triggers a WorkManager retry.
        apiService.getPreference(Utils.getToken())!!
            .enqueue(object : Callback<PreferenceModel> {
                override fun onResponse(call: Call<PreferenceModel>, response: Response<PreferenceModel>) {
                    if (!response.isSuccessful) return

                    val prefSettings = response.body()?.prefSettings
                    // Sync time is only recorded when settings were returned
                    if (prefSettings != null) {
                        // Stored credits stay unchanged when the server omits them.
                        prefSettings.remoteCredits?.let {
                            PreferenceUtil.setRemoteCredits(it)
                        }
                        PrefUtils.setLong("LAST_SYNC", System.currentTimeMillis())
                    }
                }

                // Failures are dropped, and LAST_SYNC keeps its previous value.
                override fun onFailure(call: Call<PreferenceModel>, t: Throwable) {
                }
            })

        return Result.success()
    }
}
