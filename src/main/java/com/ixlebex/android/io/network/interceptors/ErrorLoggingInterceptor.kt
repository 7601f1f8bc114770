package com.ixlebex.android.io.network.interceptors

import com.ixlebex.android.io.network.exceptions.Http400Error
import com.ixlebex.android.io.network.exceptions.Http403Error
import com.ixlebex.android.io.network.exceptions.Http404Error
import com.ixlebex.android.io.network.exceptions.Http408Error
import com.ixlebex.android.io.network.exceptions.Http409Error
import com.ixlebex.android.io.network.exceptions.Http429Error
import com.ixlebex.android.io.network.exceptions.Http4xxError
import com.ixlebex.android.io.network.exceptions.Http500Error
import com.ixlebex.android.io.network.exceptions.Http501Error
import com.ixlebex.android.io.network.exceptions.Http502Error
import com.ixlebex.android.io.network.exceptions.Http504Error
import com.ixlebex.android.io.network.exceptions.Http5xxError
import com.ixlebex.android.io.network.utils.safeString
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 *  Interceptor to log 4XX and 5XX status lines as exceptions.
 *
 *  This interceptor:
 *  1. Ignores all 401 status code Throwables
 *  2. Filters 403 status code Throwables according to supplied response and request
 *  3. Ignores all 503 response status codes
 */
class ErrorLoggingInterceptor : Interceptor {

    @Suppress("DuplicatedCode")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // Each path returns this response unchanged. The interceptor only logs and never throws
        // for an HTTP error status.
        val response = chain.proceed(chain.request())

        // Do not log 404 error that are explicitly ignored
        if (response.code == 404 && response.request.header("no404bugsnag") != null) {
            return response
        }

        // 401 is excluded from the 4xx logging.
        if (response.code in 400..499 && response.code != 401) {
            val throwable = when (response.code) {
                400 -> Http400Error(response)
                429 -> Http429Error(response)
                403 -> Http403Error(response)
                404 -> Http404Error(response)
                408 -> Http408Error(response)
                409 -> Http409Error(response)
                else -> Http4xxError(response)
            }
            logException(throwable)
        }

        // 503 is not logged here. MaintenanceModeInterceptor reacts to it instead.
        if (response.code in 500..599 && response.code != 503) {
            val throwable = when (response.code) {
                500 -> Http500Error(response)
                501 -> Http501Error(response)
                502 -> Http502Error(response)
                504 -> Http504Error(response)
                else -> Http5xxError(response)
            }
            logException(throwable)
        }

        return response
    }

    fun logException(throwable: Throwable) {
        // Throwables other than Http403Error are always logged at warn level. A 403 is first
        // filtered by isLoggable403Error.
        if (throwable !is Http403Error
                || isLoggable403Error(throwable.response)
        ) {
            Timber.w(throwable)
        }
    }

    /**
     * 403 errors are not logged:
     * 1. for trusted asset endpoints
     * 2. when the response body reports that the user is not in the project
     */
    private fun isLoggable403Error(response: Response): Boolean {
        // This matches a whole path segment, not a substring. A path like "/v1/trusted_asset/x" is
        // skipped, but "/trusted_assets" is not.
        if (response.request.url.encodedPathSegments.contains("trusted_asset")) {
            return false
        }

        // If reading the message throws, the failure is ignored and the 403 is still logged.
        try {
            val message: String = response.safeString()

            if (message.contains("User not in project")) {
                return false
            }
        } catch (t: Throwable){
            // no-op
        }

        return true
    }
}
