/*
 * Models the failures of a download sync as a sealed hierarchy, each wrapping an underlying
 * Throwable as its cause and optionally tagging the BuildBESyncService it came from. The base
 * message prefers a prefix naming that service and otherwise falls back to the cause's text. The
 * request-level variants, OtherError and NetworkError, build their own messages around the request
 * path, and networkRequestPath reads that path back without callers needing to check the subtype.
 */
package com.ixlebex.pgfoundation.sync.operations

import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.domain.utility.PlatformErrorHolder
import com.ixlebex.pgfoundation.network.Request

sealed class DownloadSyncError(cause: Throwable) : Throwable(cause) {
    private companion object {
        @Deprecated("MESSAGE_PREFIX is deprecated")
        const val MESSAGE_PREFIX = "Error found for:"
    }

    protected abstract val serviceOwner: BuildBESyncService?

    /**
     * used to display a message prefix that has generic info from the error
     */
    protected fun getCommonMessage(): String? {
        // Copied into a local because an abstract property overridden by subclasses cannot be
        // smart-cast to non-null.
        val serviceOwner = this.serviceOwner
        return when {
            serviceOwner != null -> "$MESSAGE_PREFIX serviceOwner=$serviceOwner"
            else -> null
        }
    }

    /**
     * With no serviceOwner, an ExternalError's message is simply the wrapped error's toString().
     */
    override val message: String?
        get() = getCommonMessage() ?: cause?.toString()

    data class ExternalError(
        override val error: Throwable,
        override val serviceOwner: BuildBESyncService? = null
    ) : DownloadSyncError(error), PlatformErrorHolder

    data class CustomSyncError(
        /** prefer a class that implements PlatformErrorHolder **/
        val error: Throwable,
        override val serviceOwner: BuildBESyncService? = null
    ) : DownloadSyncError(error)

    data class OtherError(
        /** path for the request being performed **/
        val requestPath: String,
        /** prefer a class that implements PlatformErrorHolder **/
        val error: Throwable,
        val stage: SyncStep,
        val requestState: String?,
        override val serviceOwner: BuildBESyncService? = null
    ) : DownloadSyncError(error) {
        override val message: String?
            get() {
                val temp = "requestPath=$requestPath | syncStep=$stage"
                // With serviceOwner null, path "/items" and stage REQUEST, this yields "Error
                // found for: requestPath=/items | syncStep=REQUEST", so the wrapped error's text
                // is not included.
                return getCommonMessage()?.let { "$it | $temp" }
                    ?: "$MESSAGE_PREFIX $temp"
            }

        enum class SyncStep {
            PREPARE_REQUEST, REQUEST, SAVE_RESPONSE
        }
    }

    data class NetworkError(
        /** path for the request being performed **/
        val requestPath: String,
        val error: Request.NetworkError,
        val requestState: String?,
        override val serviceOwner: BuildBESyncService? = null
    ) : DownloadSyncError(error) {
        /**
         * The wrapped error appears in the text only when there is no serviceOwner.
         */
        override val message: String?
            get() = getCommonMessage()?.let { "$it | requestPath=$requestPath" }
                ?: "$MESSAGE_PREFIX requestPath=$requestPath error=$error"
    }

    /**
     * request path of a [NetworkError] or [OtherError], null otherwise
     */
    fun networkRequestPath(): String? {
        // ExternalError and CustomSyncError carry no request path, so they fall through to null.
        return if (this is NetworkError) this.requestPath
        else if (this is OtherError) this.requestPath
        else null
    }
}
