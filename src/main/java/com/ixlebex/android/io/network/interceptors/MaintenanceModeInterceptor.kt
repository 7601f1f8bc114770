/*
 * Passes each request on first, then starts maintenance mode with the request URL and response
 * when the reply is 503 and the URL does not contain '/maintenance'.
 */
package com.ixlebex.android.io.network.interceptors

import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

class MaintenanceModeInterceptor @Inject constructor(
        private val maintenanceModeManager: Lazy<MaintenanceModeManager>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uri = request.url.toString()
        val response = chain.proceed(request)

        // 503 Service Unavailable
        if (response.code == 503 && !uri.contains("/maintenance")) {
            // The manager is resolved lazily, and only on this path.
            maintenanceModeManager.get().startMaintenanceMode(uri, response)
        }

        return response
    }
}
