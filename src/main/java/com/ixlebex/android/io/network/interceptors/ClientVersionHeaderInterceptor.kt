/*
 * Rebuilds each outgoing request with headers that IxleBexRequestHelper.addHeaders derives from
 * the app's version name and version code, then returns the response untouched.
 */
package com.ixlebex.android.io.network.interceptors

import com.ixlebex.android.domain.interfaces.AppVersionHelper
import okhttp3.Interceptor
import okhttp3.Response

class ClientVersionHeaderInterceptor(private val versionHelper: AppVersionHelper) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        return chain.proceed(
                IxleBexRequestHelper.addHeaders(
                        builder,
                        versionHelper.versionName,
                        versionHelper.versionCode
                ).build()
        )
    }
}
