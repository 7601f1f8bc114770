package com.ixlebex.android.push.tasks

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.push.PushItem
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueue
import okhttp3.Headers
import timber.log.Timber

/**
 * [PushTask] that does not perform any network operation. It waits until the matching
 * operation of the [PushQueue] has been processed.
 */
class PGFPlaceholderTask(
    private val pushQueue: PushQueue,
    override val pushItem: PushItem,
    override val projectMode: ProjectMode
) : PushTask {

    /**
     * Must equal the uid of the matching PushOperation in the queue.
     */
    private val operationUid = OperationUid(pushItem.destUid)

    override fun makeRequest(): PushResponse {
        execute()
        // An empty success response marks this PushItem as successful
        return PushResponse("", 200, Headers.Builder().build())
    }

    /**
     * Blocks the calling thread with no timeout. Returns once no matching operation is left or the
     * match has failed, so a failed operation still gives the success response.
     */
    private fun execute() {
        // ensures that the push queue is properly loaded from storage.
        pushQueue.loadAndEnable()
        // Wait for the operation to finish
        while (pushQueue.allOperations().any { operation: PushOperation ->
                operation.uid == operationUid && !operation.failed
            }) {
            Timber.d(
                "Waiting for operation with uid $operationUid " +
                        "to process. Queue size: ${pushQueue.operationCount()}"
            )
            Thread.sleep(DELAY_PERIOD_MILLIS)
        }
    }

    companion object {
        /**
         * One poll of the queue per second.
         */
        private const val DELAY_PERIOD_MILLIS: Long = 1000
    }
}
