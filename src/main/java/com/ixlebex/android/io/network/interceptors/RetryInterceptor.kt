/*
 * Retries failed requests on the calling thread, with a blocking sleep between tries. A response
 * is retried when it is outside 2xx, not 400, 401, 403, 404 or 409, and not a 304 for a request
 * carrying a no304retry header; the wait comes from Retry-After in seconds, or else from
 * exponential backoff.
 */
package com.ixlebex.android.io.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.net.HttpURLConnection

class RetryInterceptor : Interceptor {

  companion object {
    const val RETRY_MAX = 3
    const val RETRY_DELAY_MS = 1000
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // Counts retries made so far; with RETRY_MAX at 3 there are at most four requests in total.
    var tryCount = 1
    var response = chain.proceed(request)

    while (!response.isSuccessful &&
        isResponseRetriable(response.code) &&
        !is304WithNonRetriable(response) &&
        tryCount <= RETRY_MAX) {

      val retryAfter = response.header("Retry-After")

      var retryAfterMs: Long? = null

      if (retryAfter != null) {
        try {
          // Only the delta-seconds form parses, e.g. "5" gives 5000 ms; a date form throws and
          // falls back to backoff.
          retryAfterMs = (retryAfter.toLong()) * 1000
        } catch (e: NumberFormatException) {
          Timber.e(
              e,
              "Failed to parse Retry-After header value: $retryAfter for request: ${request.url}")
        }
      }

      // If any try to parse the value from retry-after has failed
      // or if retry-after is not present
      // Calculate the sleep duration with exponential backoff via (initialDelay) * 2^(attemptCount)
      val sleepDuration =
          retryAfterMs ?: (RETRY_DELAY_MS * Math.pow(2.0, tryCount.toDouble())).toLong()

      Timber.d(
          "Request is not successful - $tryCount" +
              " response.code : ${response.code}, request.url : ${request.url}, " +
              "sleep duration : $sleepDuration")

      Thread.sleep(sleepDuration)

      tryCount++

      response.close()
      // The previous response is closed first so its connection is released before the chain is
      // called again.
      response = chain.proceed(request)
    }
    return response
  }

  private fun is304WithNonRetriable(response: Response) =
      response.code == HttpURLConnection.HTTP_NOT_MODIFIED &&
          response.request.header("no304retry") != null

  private fun isResponseRetriable(responseCode: Int): Boolean {
    return !(responseCode == HttpURLConnection.HTTP_BAD_REQUEST ||
        responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ||
        responseCode == HttpURLConnection.HTTP_FORBIDDEN ||
        responseCode == HttpURLConnection.HTTP_NOT_FOUND ||
        responseCode == HttpURLConnection.HTTP_CONFLICT)
  }
}
