/*
 * Builds Retrofit services in three configurations and creates a fresh client on every call.
 * apiService uses default settings against PLIVO_BASE_URL. apiServiceFetchRate uses the same base
 * URL but adds body logging, basic-auth credentials from FirebaseUtils and its own timeouts.
 * getClient returns a Retrofit for any base URL, with lenient JSON and main-thread callbacks, and
 * ApiCommon relies on it.
 */
package com.valdenix.phone.call.wifi.calling.retrofit

import android.os.Handler
import android.os.Looper
import com.google.gson.GsonBuilder
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils

import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiHelper {
    companion object {
        /** App.onCreate points it at the server named by the "app.server.url" setting. */
        @JvmField var PLIVO_BASE_URL = "https://api.plivo.com/"
        /**
         * The unit is minutes; only getClient uses this value, for its connect, read and write
         * timeouts.
         */
        private const val TIME_OUT = 2L

        /**
         * No custom client is set, so OkHttp defaults apply and no credentials or logging are
         * added.
         */
        fun apiService(): ApiService {
            return Retrofit.Builder()
                .baseUrl(PLIVO_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }

        fun apiServiceFetchRate(): ApiService {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            val client: OkHttpClient = OkHttpClient()
                .newBuilder()
                .addInterceptor(interceptor)
                .authenticator(getBasicAuthenticator(FirebaseUtils.AUTH_ID, FirebaseUtils.AUTH_TOKEN))
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

            return Retrofit.Builder()
                .baseUrl(PLIVO_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }


        /**
         * OkHttp calls an authenticator only after a 401 challenge. The first request therefore
         * goes out without credentials and is retried with the Authorization header.
         */
        private fun getBasicAuthenticator(userName: String, password: String): Authenticator {
            return Authenticator { _, response ->
                val credential = Credentials.basic(userName, password)
                response.request.newBuilder()
                    .header("Authorization", credential)
                    .build()
            }
        }

        /**
         * Returns the Retrofit rather than an ApiService, so the caller creates the interface. The
         * lenient Gson matters only for typed replies, because ResponseBody calls bypass the
         * converter.
         */
        fun getClient(strBaseUrl: String): Retrofit {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            builder.connectTimeout(TIME_OUT, TimeUnit.MINUTES)
                .writeTimeout(TIME_OUT, TimeUnit.MINUTES)
                .readTimeout(TIME_OUT, TimeUnit.MINUTES)
            builder.addInterceptor(interceptor)
            val client = builder.build()
            val gson = GsonBuilder()
                .setLenient()
                .create()
            return Retrofit.Builder()
                .baseUrl(strBaseUrl)
                .client(client)
                // Replies reach the callers on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
    }
}
