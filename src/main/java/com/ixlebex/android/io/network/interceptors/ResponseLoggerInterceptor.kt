/*
 * Stores response text for URLs matching a LogUrlType phrase, passing every response back
 * unchanged.
 */
package com.ixlebex.android.io.network.interceptors

import com.bugsnag.android.Client
import com.ixlebex.android.io.network.utils.safeString
import com.ixlebex.android.io.preferences.Preferences
import okhttp3.Interceptor
import okhttp3.Response

class ResponseLoggerInterceptor(
    private val bugsnagClient: Client,
    private val preferences: Preferences,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response =
      chain.proceed(chain.request()).apply {
        // The first entry in declaration order whose phrase occurs anywhere in the full URL wins;
        // with no match nothing is saved.
        val logType = LogUrlType.entries.find {
          this.request.url.toString().contains(it.containsPhrase)
        }
        logType?.also {
          preferences.saveResponseForType(it, this.safeString())
        }
      }
}
