/*
 * Records the x-request-id header of each outgoing request, with its encoded path, as a Bugsnag
 * breadcrumb and a debug log, then forwards the request unchanged.
 */
package com.ixlebex.android.io.network.interceptors

import com.bugsnag.android.Client
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class RequestIdReportInterceptor(private val bugsnagClient: Client) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request =
        chain.request()

    request.header("x-request-id")?.let {
      val log = "Request id: $it | ${request.url.encodedPath}"
      bugsnagClient.leaveBreadcrumb(log)
      Timber.d(log)
    }

    return chain.proceed(chain.request())
  }
}
