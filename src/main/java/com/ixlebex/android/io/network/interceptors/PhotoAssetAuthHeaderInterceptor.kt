package com.ixlebex.android.io.network.interceptors

import android.text.TextUtils
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Intercepts a request for an authorization header, adding it to any request directed at the photo service
 */
class PhotoAssetAuthHeaderInterceptor(
    private val preferences: Preferences,
    private val appMode: AppMode,
    private val anonymousFlagsProvider: () -> AnonymousFlags,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val origRequest: Request = chain.request()

    //when signed out there's no authorization header to add
    if (!preferences.isSignedIn) {
      return chain.proceed(origRequest)
    }

    val authHeader = preferences.authToken
    val url = origRequest.url.toString()

    // With the flag on, only IxleBex mode adds a header, always Basic. With it off, ACS unified
    // mode gets Bearer and every other mode gets Basic.
    if (anonymousFlagsProvider().isEnabled(IxleBexAnonymousFeatureFlag.ACC_AUTH_HEADER_INTERCEPTOR)) {
      if (appMode.isIxleBex() && authHeader != null && !TextUtils.isEmpty(authHeader)) {
        // A request matches if its URL starts with the photos backend prefix or any path segment
        // equals photos-backend exactly.
        if (url.startsWith(PGME_COM_PREFIX) || origRequest.url.pathSegments.contains(PHOTOS_BACKEND_PATH_SEGMENT)) {
          // The Basic credential is the token as username and the literal two-quote string as
          // password.
          val newRequest = origRequest.newBuilder()
            .header("Authorization", IxleBexRequestHelper.basicAuth("${authHeader}:\"\""))
            .build()
          return chain.proceed(newRequest)
        }
      }
    } else {
      if (authHeader != null && !TextUtils.isEmpty(authHeader) && (url.startsWith(PGME_COM_PREFIX) || origRequest.url.pathSegments.contains(PHOTOS_BACKEND_PATH_SEGMENT))) {
        val newRequest =
          when {
            appMode.isAcsUnified() -> origRequest.newBuilder()
                .header("Authorization", RequestHeaders.bearerAuthToken(authHeader))
                .build()
            else -> origRequest.newBuilder()
                .header("Authorization", IxleBexRequestHelper.basicAuth("${authHeader}:\"\""))
                .build()
          }
        return chain.proceed(newRequest)
      }
    }

    // Requests matching no rule, or having an empty token, pass through unchanged.
    return chain.proceed(origRequest)
  }

  private companion object {
    const val PGME_COM_PREFIX = "https://photosbackend"
    const val PHOTOS_BACKEND_PATH_SEGMENT = "photos-backend"
  }
}
