/*
 * Runs one queued resource download and records each outcome both on the in-memory
 * ResourceDownload and on its provider row. run() reads the item's status: at 1 it fetches the URL
 * with OkHttp and streams the body into a temp file, and handleDownloadComplete moves that file
 * into place and sets status 2. Because run() checks again afterwards, a status 2 item then goes
 * to deployResource and becomes 4. Failures pass through retryDownloadOrFail, which uses failCount
 * to either requeue or mark the item 3. A volatile flag and a lock let cancel() from another
 * thread stop the later status writes.
 */
package com.ixlebex.android.services

import android.content.ContentValues

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.events.AssetCreatedEvent
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.interceptors.IxleBexRequestHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.DownloadException
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

import java.io.File
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import okio.buffer
import okio.sink

import timber.log.Timber

/**
 * Downloads a single item from the resource download queue. The downloaded file is moved into its
 * local location in the [FileSystem] and the queue item status is updated accordingly.
 */
class ResourceDownloadRunner(
        private val app: IxleBexApp,
        private val resourceDownload: ResourceDownload,
        private val fileSystem: FileSystem,
        private val client: OkHttpClient,
        private val maintenanceModeHelper: MaintenanceModeHelper,
        private val anonymousFlags: AnonymousFlags
) : Runnable {

    /**
     * Set by cancel() and checked under cancellationLock before each status write; it never
     * interrupts a request already in flight.
     */
    @Volatile
    private var canceled = false

    /**
     * Guards the check-then-write sequences, so cancel() cannot land between the canceled check
     * and the status update that follows it.
     */
    private val cancellationLock = Any()

    private val preferences: Preferences = Preferences.getInstance(app)

    /**
     * These are two separate ifs, not else-if, so a status 1 item that downloads and moves
     * successfully (1 to 2) is deployed in the same pass; statuses 0, 3 and 4 do nothing.
     */
    override fun run() {
        if (resourceDownload.status == 1) {
            downloadResource()
        }

        if (resourceDownload.status == 2) {
            deployResource()
        }
    }

    /**
     * Takes the same lock as the completion paths, so once this returns no later status write from
     * this runner can reach the row.
     */
    fun cancel() {
        synchronized(cancellationLock) {
            canceled = true
        }
    }

    /**
     * Network exceptions are only logged, leaving response or tempFile null;
     * handleDownloadComplete then turns that state into a retry, a permanent failure or a success.
     */
    private fun downloadResource() {
        var response: Response? = null
        var tempFile: File? = null

        try {
            val request = Request.Builder()
                    .url(resourceDownload.downloadUrl)
                    .also { requestBuilder ->
                        maybeAuthorizationHeader(resourceDownload.downloadUrl)?.also { auth ->
                            requestBuilder.addHeader("Authorization", auth)
                        }
                    }
                    .build()

            // Blocking call on the thread that runs this Runnable.
            response = client.newCall(request).execute()

            // If streaming to the temp file throws IOException, the catch below leaves tempFile
            // null while response is a 200, and handleDownloadComplete treats that as a retryable
            // failure.
            if (response.isSuccessful) {
                tempFile = downloadResponseToTempFile(response)
            } else {
                Timber.v("Response was not successful")
            }
        } catch (e: SocketException) {
            Timber.v("Download failed for (%s) for one expected exceptions", resourceDownload.downloadUrl)
        } catch (e: UnknownHostException) {
            Timber.v("Download failed for (%s) for one expected exceptions", resourceDownload.downloadUrl)
        } catch (e: SocketTimeoutException) {
            Timber.v("Download failed for (%s) for one expected exceptions", resourceDownload.downloadUrl)
        } catch (e: SSLException) {
            Timber.v("Download failed for (%s) for one expected exceptions", resourceDownload.downloadUrl)
        } catch (e: IOException) {
            Timber.i(e, "Download failed for (%s)", resourceDownload.downloadUrl)
        }

        // The finally closes the response even if completion handling throws, and also covers
        // responses whose body was never read.
        try {
            handleDownloadComplete(response, tempFile)
        } finally {
            response?.close()
        }
    }

    /**
     * Determines what type of authorization token is to be utilized by the download runner
     * for the request, if any.
     *
     * Various download URLs all have different patterns in which an authorization header
     * is constructed.
     */
    private fun maybeAuthorizationHeader(downloadUrl: String): String? {
        // Only resource types 8 and 9 can ever receive an Authorization header.
        val isStreamOrMedia =
                resourceDownload.resourceType == 8 ||
                        resourceDownload.resourceType == 9
        // With the flag on, auth is added only in IXLEBEX mode. Other modes get no header.
        return if (anonymousFlags.isEnabled(IxleBexAnonymousFeatureFlag.ACC_AUTH_HEADER_INTERCEPTOR)) {
            // With the flag on, a header also needs type 8 or 9 and a URL without the S3
            // substring; the result is basic auth built from the stored token.
            if (app.environmentComponent.appMode == AppMode.IXLEBEX && isStreamOrMedia) {
                if (!downloadUrl.contains(AMAZON_S3_DOMAIN)) {
                    // A null authToken yields null, so the request goes out without a header
                    // instead of failing.
                    preferences.authToken?.let { token ->
                        IxleBexRequestHelper.basicAuth("$token:\"\"")
                    }
                } else {
                    // No auth header needed...
                    null
                }
            } else {
                null
            }
        } else {
            // With the flag off, the app mode matters only when choosing the header scheme: any
            // mode gets a header for type 8 or 9 on non-S3 URLs.
            if (isStreamOrMedia && !downloadUrl.contains(AMAZON_S3_DOMAIN)) {
                preferences.authToken?.let { await ->
                    if (app.environmentComponent.appMode == AppMode.ACS_UNIFIED) {
                        /*
                        * ACS expects a bearer auth token whereas PG expects a basicAuth
                        */
                        RequestHeaders.bearerAuthToken(await)
                    } else {
                        // The credential string is the token, a colon, then two literal
                        // double-quote characters.
                        IxleBexRequestHelper.basicAuth("$await:\"\"")
                    }
                }
            } else null
        }
    }

    /**
     * Moves the item from 2 to 4 unless canceled; it does no file work of its own.
     */
    private fun deployResource() {
        synchronized(cancellationLock) {
            if (canceled) {
                return
            }

            updateStatus(4)
        }
    }

    /**
     * The whole decision runs under the lock, so a cancel() that arrived during the network call
     * makes the result be dropped.
     */
    private fun handleDownloadComplete(response: Response?, tempFile: File?) {
        synchronized(cancellationLock) {
            if (canceled) {
                return
            }

            // A null response means an exception was thrown before or during execute().
            if (response == null) {
                Timber.v("Download failed for (%s) - null response", resourceDownload.downloadUrl)
                retryDownloadOrFail(null)
            } else if (response.isSuccessful && tempFile != null) {
                try {
                    handleDownloadSuccess(tempFile)
                } catch (e: IOException) {
                    retryDownloadOrFail(e)
                }
            } else {
                // check to see if the error is due to a system wide maintenance mode
                if (response.code == 503) {
                    // A 503 hands off to maintenance mode and leaves status and failCount
                    // untouched, so the row stays as it was.
                    maintenanceModeHelper.startMaintenanceMode(resourceDownload.downloadUrl, response)
                } else {
                    // otherwise error and attempt retry
                    val error = app.getString(
                            R.string.download_failed, resourceDownload.downloadUrl, response.code)
                    Timber.v(error)

                    // HTTP 403 and 404 are not retried
                    if (response.code == 403 || response.code == 404) {
                        // 403 and 404 fail permanently without going through retryDownloadOrFail,
                        // so failCount is not incremented.
                        updateStatus(3)
                    } else {
                        retryDownloadOrFail(DownloadException(error))
                    }
                }
            }
        }
    }

    /**
     * Called under cancellationLock, so the file move and status write finish before any cancel()
     * takes effect.
     */
    private fun handleDownloadSuccess(tempFile: File) {
        val fileItem = resourceDownload.toFileItem()!!
        val finalFile = fileSystem.createLocalFile(fileItem)

        try {
            // start out with moving the file
            if (!tempFile.renameTo(finalFile)) {
                // we failed for some reason try to copy the file
                FileHelper.copy(tempFile, finalFile)
                // renameTo reports failure by returning false, not by throwing, so the copy
                // fallback is tried and the temp file is then removed.
                tempFile.delete()
            }

            // Setting 2 here is what makes run() go on to deployResource.
            updateStatus(2)

            // post to UI thread
            IxleBexApp.runOnUiThread { IxleBexApp.bus.post(AssetCreatedEvent(resourceDownload.toFileItem()!!.relativeFilePath)) }

        } catch (e: IOException) {
            // This is the count before retryDownloadOrFail increments it, so the warning only
            // appears when the stored count is already above 1.
            if (resourceDownload.failCount > 1) {
                Timber.w("Failed to move file from %s to final destination %s", tempFile.absolutePath, finalFile.absolutePath)
            }

            // if we fail the first time mark for retry, second time it just fails permanently
            retryDownloadOrFail(IOException("Failed to move downloaded file"))
        }
    }

    /**
     * Increments failCount and writes it. For example, stored 0 becomes 1, giving status 0 and
     * priority 4 so the item is queued again, while stored 1 becomes 2, giving status 3.
     */
    private fun retryDownloadOrFail(failure: Exception?) {
        resourceDownload.let {
            val failCount = it.failCount + 1

            if (failCount > 1) {
                Timber.v("Giving up downloading file %s", it.downloadUrl)
                // TODO fire analytic event??
                updateStatusAndFailCount(3, failCount)
            } else {
                Timber.i("Retrying file download %s", it.downloadUrl)
                updateStatusPriorityAndFailCount(0, 4, failCount)
            }
        }
    }

    /**
     * Returns only a fully written file. On a read or write IOException the partial file is
     * deleted and the exception goes up to downloadResource's catch.
     */
    private fun downloadResponseToTempFile(response: Response): File {
        val fileItem = resourceDownload.toFileItem()!!
        val tempFile = fileSystem.createTempFile(fileItem)

        val responseSource = response.body!!.source()
        val tempFileSink = tempFile.sink().buffer()

        try {
            responseSource.readAll(tempFileSink)
        } catch (e: IOException) {
            tempFile.delete()
            throw e
        } finally {
            // Both source and sink are closed on every path, which also releases the response body
            // before the response itself is closed.
            responseSource.close()
            tempFileSink.close()
        }

        return tempFile
    }

    /**
     * The in-memory status is set first so run()'s second check sees it. The provider update then
     * targets only the row whose _id equals this item's id.
     */
    private fun updateStatus(status: Int) {
        resourceDownload.status = status
        ContentValues().also {
            it.put("status", resourceDownload.status)
            val selection = BasicSelection.`is`("_id", resourceDownload.id)
            app.getContentResolver().update(
                    resourceDownload.contentUri,
                    it,
                    selection.query(),
                    selection.args()
            )
        }
    }

    /**
     * Same row update as updateStatus, but fail_count is written in the same call.
     */
    private fun updateStatusAndFailCount(status: Int, failCount: Int) {
        resourceDownload.status = status
        resourceDownload.failCount = failCount
        ContentValues().also {
            it.put("status", resourceDownload.status)
            it.put("fail_count", resourceDownload.failCount)
            val selection = BasicSelection.`is`("_id", resourceDownload.id)
            app.getContentResolver().update(
                    resourceDownload.contentUri,
                    it,
                    selection.query(),
                    selection.args()
            )
        }
    }

    /**
     * Writes status, priority_level and fail_count in one update; this is used when an item is
     * queued again after a first failure.
     */
    private fun updateStatusPriorityAndFailCount(status: Int, priorityLevel: Int, failCount: Int) {
        resourceDownload.status = status
        resourceDownload.priorityLevel = priorityLevel
        resourceDownload.failCount = failCount
        ContentValues().also {
            it.put("status", resourceDownload.status)
            it.put("priority_level", resourceDownload.priorityLevel)
            it.put("fail_count", resourceDownload.failCount)
            val selection = BasicSelection.`is`("_id", resourceDownload.id)
            app.getContentResolver().update(
                    resourceDownload.contentUri,
                    it,
                    selection.query(),
                    selection.args()
            )
        }
    }

    /**
     * AMAZON_S3_DOMAIN is matched with contains, so it counts anywhere in the URL, including the
     * path or query.
     */
    private companion object {

        /**
         * If an S3 domain is detected in the download URL, no token or auth scheme
         * will be added to the request.
         */
        @Deprecated("To be removed at the time of ACC app launch.")
        const val AMAZON_S3_DOMAIN = "s3.amazonaws"
    }
}
