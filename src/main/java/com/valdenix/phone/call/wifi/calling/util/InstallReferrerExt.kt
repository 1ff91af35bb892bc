/*
 * Turns the callback-based Install Referrer client into a suspend call. getReferrerDetails starts
 * a connection, and the listener completes a CompletableDeferred that the caller awaits. The found
 * and failed callbacks fire as well, so the outcome arrives both through them and through the
 * returned value. The result is the ReferrerDetails on an OK setup, or null on another response
 * code, a RemoteException, or a disconnect before completion.
 */
package com.valdenix.phone.call.wifi.calling.util

import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.CompletableDeferred

object InstallReferrerExt {

    private val TAG = "InstallReferrerExt"

    suspend fun getReferrerDetails(
        context: Context,
        onInstallReferrerFound: (String) -> Unit,
        onInstallReferrerFailed: () -> Unit
    ): ReferrerDetails? {
        // The disconnect handler checks isCompleted first because the setup callback may already
        // have completed this deferred.
        val completableDeferred = CompletableDeferred<ReferrerDetails?>()
        val installReferrerClient =
            InstallReferrerClient.newBuilder(context.applicationContext).build()
        installReferrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                Log.e(TAG, "REFERRER >>> FINISHED >>> RESPONSE >>> $responseCode")
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        var referrerDetails: ReferrerDetails? = null
                        try {
                            Log.e(
                                TAG,
                                "REFERRER >>> FINISHED >>> " + installReferrerClient.installReferrer.installReferrer
                            )
                            // Each installReferrer access queries the service, so a
                            // RemoteException here skips the assignment and referrerDetails stays
                            // null.
                            onInstallReferrerFound(installReferrerClient.installReferrer.installReferrer)
                            referrerDetails = installReferrerClient.installReferrer
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                            onInstallReferrerFailed()
                        }
                        completableDeferred.complete(referrerDetails)
                    }

                    else -> {
                        onInstallReferrerFailed()
                        completableDeferred.complete(null)
                    }
                }
                // Ending the connection right after the first response means each call makes only
                // one query.
                installReferrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {
                Log.e(TAG, "REFERRER >>> DISCONNECTED >>> RESPONSE >>> ${completableDeferred.isCompleted}")
                onInstallReferrerFailed()
                if (!completableDeferred.isCompleted) {
                    completableDeferred.complete(null)
                }
            }
        })
        // Suspends until one of the listener callbacks completes the deferred, or until the
        // calling coroutine is cancelled.
        return completableDeferred.await()
    }

}
