/*
 * Tells whether an exception is a Retrofit HTTP error with status 304 Not Modified, logging such
 * errors at info level; any other exception returns false without logging.
 */
package com.ixlebex.android.dmodel.repository

import java.net.HttpURLConnection
import retrofit2.HttpException
import timber.log.Timber

internal object NotModifiedCheck : (Exception) -> Boolean {
    override fun invoke(exception: Exception): Boolean {
        return when {
            exception is HttpException && exception.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> {
                Timber.i(exception)
                true
            }
            else -> false
        }
    }

}
