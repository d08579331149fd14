package com.velvevio.base.api

import android.content.Context

import com.velvevio.R

import okhttp3.Interceptor
import okhttp3.Response
import unnamed.CenterPrefs

/**
 * Requests whose URL does not contain the base_url string are passed through untouched, so
 * third-party hosts never receive the app headers.
 */
class AppInterceptor(private val context: Context, appPreferences: CenterPrefs) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //Get the request from the chain.
        val request = chain.request()

        // Starts as the original request so the non-matching path forwards it unchanged.
        var newRequest = request
        // Only requests to the app's own API get the extra headers.
        if (request.url.toUri().toString().contains(context.getString(R.string.base_url))) {
            // Requests are immutable, so the headers go on a rebuilt copy.
            newRequest = request.newBuilder()
                .addHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN")
                .addHeader("App-version", "1.0")
                .build()
        }

        //Proceed with the new request.
        return chain.proceed(newRequest)
    }
}
