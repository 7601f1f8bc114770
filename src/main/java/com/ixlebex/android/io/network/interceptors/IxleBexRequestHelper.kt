/*
 * Builds the headers and Basic credential the app attaches to OkHttp requests. addHeaders stamps
 * platform, version, device and SDK level, one fresh UUID under four request-id names, and a user
 * agent joining the system http.agent value with the app version; basicAuth separately formats
 * Authorization values.
 */
package com.ixlebex.android.io.network.interceptors

import android.os.Build
import android.util.Base64
import okhttp3.Request
import java.util.UUID

object IxleBexRequestHelper {
  /**
   * Computed once when the object is first used, then reused for every request.
   */
  private val DEVICE_ID = Build.BRAND + " " + Build.MODEL + " (" + Build.DEVICE + ")"
  private const val USER_AGENT_SYSTEM_PROPERTY = "http.agent"

  /**
   * NO_WRAP keeps the Base64 output on one line; for example "abc" becomes "Basic YWJj".
   */
  fun basicAuth(toEncode: String): String =
      String.format(
                  "Basic %s",
                  String(Base64.encode(toEncode.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8))
              .trim { it <= ' ' }


  private fun getAppUserAgent(versionName: String, versionCode: Int): String {
    val userAgent = System.getProperty(USER_AGENT_SYSTEM_PROPERTY) ?: ""
    // When http.agent is missing or empty, this yields just IxleBex/name(code), with no leading
    // space.
    return (if (userAgent.isNotEmpty()) "$userAgent " else userAgent) +
        "IxleBex/$versionName($versionCode)"
  }

  fun addHeaders(
      builder: Request.Builder,
      versionName: String,
      versionCode: Int,
  ): Request.Builder {
    // One id per call, so all four id headers of a request carry the same value.
    val requestId = UUID.randomUUID().toString()
    return builder
        .addHeader("x-ixlebex-platform", "Android")
        .addHeader("x-ixlebex-version", versionName)
        .addHeader("x-ixlebex-device", DEVICE_ID)
        .addHeader("x-ixlebex-system-version", Build.VERSION.SDK_INT.toString())
        .addHeader("request-id", requestId)
        .addHeader("x-request-id", requestId)
        .addHeader("x-ixlebex-requestid", requestId)
        .addHeader("x-adsk-request-id", requestId)
        .addHeader("user-agent", getAppUserAgent(versionName, versionCode))
  }
}
