/*
 * Logs server transaction ids as Bugsnag breadcrumbs and debug logs after the request completes.
 * When a transaction-id header is present, it records the id with the path, a log rendering of the
 * response when the request has a body, and a redacted marker when an Authorization header was
 * sent.
 */
package com.ixlebex.android.io.network.interceptors

import com.bugsnag.android.Client
import com.ixlebex.android.io.network.utils.toLogString
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class TransactionIdInterceptor(private val bugsnagClient: Client) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())

    response.header("transaction-id")?.let {
      val log = "Transaction Id: $it | ${chain.request().url.encodedPath}"
      bugsnagClient.leaveBreadcrumb(log)
      Timber.d(log)
      if (chain.request().body?.toString() != null) {
        val bodyString = response.toLogString()

        val requestBody = "request body: $bodyString"
        bugsnagClient.leaveBreadcrumb(requestBody)
        Timber.d(requestBody)
      }
      // Only the presence of the credential is logged, never its value
      if (response.request.header("Authorization") != null) {
        val authLog = "Authorization: <redacted>"
        bugsnagClient.leaveBreadcrumb(authLog)
        Timber.d(authLog)
      }
    }
    return response
  }
}
