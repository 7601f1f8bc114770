/*
 * Runs one push task's request and routes the resulting HTTP status to a lifecycle observer.
 * execute logs the item, makes the request, then hands the response to handleHttpResponse, which
 * picks one observer callback per status code. Exceptions never leave execute: an IOException is
 * only logged, while a missing sync item or any other exception is reported through onSyncError.
 * The caller gets the response back only when no exception was thrown on the way, and null
 * otherwise.
 */
package com.ixlebex.android.push

import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import java.io.IOException
import java.net.HttpURLConnection
import timber.log.Timber

/**
 * Executes [PushTask]s and logs any unexpected errors
 */
class PushTaskRunner(
        private val task: PushTask,
        private val pushItem: PushItem,
        private val observer: PushItemLifecycleObserver
) {

    /**
     * Executes the task and returns its response, or null if an exception was thrown.
     */
    fun execute(): PushResponse? {
        // The response is returned only after the observer has been notified, so an exception
        // thrown inside an observer callback also ends in null and an onSyncError call.
        try {
            task.logItem()
            val response = task.makeRequest()
            handleHttpResponse(response)
            return response
        } catch (e: IOException) {
            // Network failures are logged at info level only and get no observer callback.
            Timber.i(e, "IOException in PushQueueExecutor.TaskRunner")
        } catch (e: SyncItemNotFoundException) {
            // Reported to the observer without the error-level log that the general catch writes.
            observer.onSyncError(pushItem, e.message, null)
        } catch (e: Exception) {
            Timber.e(e, "Unexpected exception in PushQueueExecutor.TaskRunner")
            observer.onSyncError(pushItem, e.message, null)
        }
        return null
    }

    private fun handleHttpResponse(pushResponse: PushResponse) {
        Timber.v("Handling http response [%d]", pushResponse.code)
        // Status 504 and statuses 400 and 408 all reach onHttpError, while 503 goes to
        // onMaintenanceMode with just the body.
        when (pushResponse.code) {
            HttpURLConnection.HTTP_CREATED,
            HttpURLConnection.HTTP_OK,
            HttpURLConnection.HTTP_NO_CONTENT -> {
                observer.onSuccess(pushItem, pushResponse)
            }
            HttpURLConnection.HTTP_UNAVAILABLE -> {
                observer.onMaintenanceMode(pushItem, pushResponse.body)
            }
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> {
                observer.onHttpError(pushItem, pushResponse)
            }
            HttpURLConnection.HTTP_FORBIDDEN -> {
                observer.onPermissionsSyncError(pushItem, pushResponse)
            }
            HttpURLConnection.HTTP_CONFLICT -> {
                observer.onSyncLockError(pushItem, pushResponse)
            }
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                observer.onHttpError(pushItem, pushResponse)
            }
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            HttpURLConnection.HTTP_NOT_FOUND -> {
                // No observer callback for these codes
            }
            else -> Timber.w(PGSyncErrorException(String.format("Unexpected response code: %d", pushResponse.code)))
        }
    }
}
