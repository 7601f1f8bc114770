/*
 * Handles push failures by logging them as warnings, and reads an error response into an ApiError,
 * giving null when the body cannot be read.
 */
package com.ixlebex.android.push

import com.ixlebex.android.push.tasks.PushResponse

import java.io.IOException

import timber.log.Timber
import javax.inject.Inject

class PushItemFailureHandler @Inject constructor(){

    /**
     * Only logs a warning through Timber, wrapping the item, message and response in a
     * SyncPushItemException; both the message and the response may be null.
     */
    fun notifyBugsnag(item: PushItem, errorMessage: String?, pushResponse: PushResponse?) {
        Timber.w(SyncPushItemException(item, errorMessage, pushResponse))
    }

    /**
     * Only IOException is caught; in that case the HTTP code and body are logged and null is
     * returned, and any other exception reaches the caller.
     */
    fun parseApiError(pushResponse: PushResponse): ApiError? {
        return try {
            ApiError().readPushResponse(pushResponse)
        } catch (e: IOException) {
            Timber.w(e, "Failed to parse API error %s", String.format("HTTP Code: %d Body: %s", pushResponse.code, pushResponse.body))
            null
        }
    }
}
