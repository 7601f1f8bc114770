/*
 * Reports the upload status of operations, keyed by target id, in two ways: once, by reading the
 * push queue, or continuously, by mapping events from PushQueueEventPublisher.relay. The event
 * path checks a mutable set of watched ids. provideOperationsObserver seeds that set,
 * observeOperations adds to it and clearObservedOperations empties it. The filter reads the set on
 * each event, so later changes also affect streams already returned.
 */
package com.ixlebex.android.domain.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueue
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent

import io.reactivex.Observable

import javax.inject.Inject

/**
 * Translates between operation targetIdentifier and uploadStatus
 */
class PushQueueOperationsStatusProvider @Inject constructor(private val pushQueue: PushQueue) {
    private var projectUid: ProjectUid? = null
    /**
     * Watched target ids. The set grows across calls until cleared and is shared by every observer
     * of this instance.
     */
    private val operationsSet: MutableSet<String> = mutableSetOf()

    /**
     * This method calculates status for each operation by given operation targetIdentifiers
     */
    fun provideOperationsStatuses(operationsTargetIds: Collection<String>): Map<String, UploadOperationStatus> {
        val statuses: MutableMap<String, UploadOperationStatus> = mutableMapOf()
        // Ids still queued. A requested id missing from this set counts as uploaded, so an id that
        // was never enqueued also reports COMPLETED.
        val remainingOperationsTargetIdentifiers = pushQueue.allOperations().map(PushOperation::targetIdentifier).toSet()
        val uploadedOperationsTargetIdentifiers = operationsTargetIds.filter { !remainingOperationsTargetIdentifiers.contains(it) }
        val failedOperationsTargetIds = pushQueue.failedOperations().map(PushOperation::targetIdentifier).toSet()
        val activeOperation = pushQueue.allOperations().firstOrNull {
            it.uid.uidString == pushQueue.processingOperation()?.uidString
        }

        operationsTargetIds.forEach {
            // Branch order sets the priority: in progress, then completed, then failed. A failed
            // id that has left the queue therefore reads COMPLETED. Duplicate ids collapse into
            // one map entry.
            statuses[it] = when (it) {
                activeOperation?.targetIdentifier -> UploadOperationStatus.IN_PROGRESS
                in uploadedOperationsTargetIdentifiers -> UploadOperationStatus.COMPLETED
                in failedOperationsTargetIds -> UploadOperationStatus.FAILED
                else -> UploadOperationStatus.PENDING
            }
        }

        return statuses
    }

    /**
     * This observer listens Ixlebex project push queue events for projectUid and mapping event -> status
     */
    fun provideOperationsObserver(projectUid: ProjectUid, operationsTargetIds: Collection<String>): Observable<Pair<String, UploadOperationStatus>> {
        this.projectUid = projectUid
        this.observeOperations(operationsTargetIds)
        // PublishRelay does not replay, so only events emitted after subscribing are mapped.
        return PushQueueEventPublisher.relay
                .filter { it.projectUid == projectUid.uidString }
                .filter { it.event is PushQueueEvent.OperationPushQueueEvent && operationsSet.contains(it.event.targetId) }
                .map {
                    // The cast cannot fail because the filter above only passes
                    // OperationPushQueueEvent. This when has no else branch, so it must cover
                    // every subtype it switches on.
                    val operationEvent = it.event as PushQueueEvent.OperationPushQueueEvent
                    val status = when (operationEvent) {
                        is PushQueueEvent.RetryingOperation,
                        is PushQueueEvent.OperationAdded -> UploadOperationStatus.PENDING
                        is PushQueueEvent.ProcessingOperation -> UploadOperationStatus.IN_PROGRESS
                        is PushQueueEvent.OperationFailed,
                        is PushQueueEvent.OperationError,
                        is PushQueueEvent.RolledBackOperation -> UploadOperationStatus.FAILED
                        is PushQueueEvent.OperationComplete -> UploadOperationStatus.COMPLETED
                    }

                    Pair(operationEvent.targetId, status)
                }
    }

    /**
     * This method can be used to collect new operations
     */
    fun observeOperations(operationsTargetIds: Collection<String>) {
        operationsSet.addAll(operationsTargetIds)
    }

    /**
     * This method can be used to reset all saved operations
     */
    fun clearObservedOperations() {
        operationsSet.clear()
    }
}
