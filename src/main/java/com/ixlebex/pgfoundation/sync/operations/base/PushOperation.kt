/*
 * Base for queued push operations that send a local change to a backend and then commit it or roll
 * it back. Subclasses supply the operation type, category, network request, rollback and commit;
 * the base holds identity (uid, target, creation time, description), a string data payload and
 * failure bookkeeping, each kept in an atomic holder. saveState writes an operation to a
 * PushOperationStateRepository, and the PushOperationState constructor rebuilds one, restoring
 * data and failure count while failed is reset and retry count starts at zero.
 */
package com.ixlebex.pgfoundation.sync.operations.base

import co.touchlab.stately.concurrency.AtomicBoolean
import co.touchlab.stately.concurrency.AtomicInt
import co.touchlab.stately.concurrency.AtomicReference
import co.touchlab.stately.concurrency.value
import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.push.PushOperationErrorCode
import com.ixlebex.pgfoundation.sync.push.PushOperationErrorCodeWithLocalizedString
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.PushOperationStateRepository

abstract class PushOperation {

    abstract val operationType: OperationType

    val uid : OperationUid
    val createdAt : AbsoluteDateTime

    /**
     * Starts empty; only subclasses, through the protected setter, or the restoring constructor
     * assign it, and saveState persists it.
     */
    private val dataBacking = AtomicReference("")
    var data  : String
        get() = dataBacking.value
        protected set(data) {
            dataBacking.value = data
        }

    val localizedDescription  : String

    /**
     * Empty unless a subclass overrides it to name further affected items.
     */
    open val relatedTargetIdentifiers : List<String>
        get() = emptyList()
    val targetIdentifier : String

    /**
     * localizedError and errorCode are both derived from this and are null while it is unset.
     */
    var errorCodeWithLocalizedString  : PushOperationErrorCodeWithLocalizedString? = null

    val localizedError : String?
        get() = errorCodeWithLocalizedString?.localizedString

    val errorCode : PushOperationErrorCode?
        get() = errorCodeWithLocalizedString?.errorCode

    /**
     * Not part of the saved state, so a restored operation starts again at zero retries.
     */
    private val retryCountBacking = AtomicInt(0)

    var retryCount: Int
        get() = retryCountBacking.value
        set(newValue) {
            retryCountBacking.value = newValue
        }

    private val failureCountBacking = AtomicInt(0)

    var failureCount  : Int
        get() = failureCountBacking.value
        set(newValue) {
            failureCountBacking.value = newValue
        }

    /**
     * Holds the last error response in memory only; saveState does not write it.
     */
    private val failureReasonBacking : AtomicReference<OperationResponse.Error?> = AtomicReference(null)

    var failureReason  : OperationResponse.Error?
        get() = failureReasonBacking.value
        set(newValue) {
            failureReasonBacking.value = newValue
        }

    /**
     * Not persisted; the restoring constructor sets it to false.
     */
    private val failedBacking = AtomicBoolean(false)

    var failed : Boolean
        get() = failedBacking.value
        set(newValue) {
            failedBacking.value = newValue
        }

    /**
     * The owning sync service comes from the operation type and may be null.
     */
    fun buildBESyncService() : BuildBESyncService? {
        return operationType.serviceOwner
    }

    /**
     * Called once a rollback of this operation has completed.
     */
    open fun onRollbackCompleted() {}

    /**
     * One of CREATE, MODIFY or DELETE, chosen by each subclass.
     */
    abstract fun category() : OperationCategory

    /**
     * Perform network request for operation
     */
    @Throws(JsonProcessingException::class)
    internal abstract suspend fun performOperation(hooks: PushQueueClientHooks, network : PushQueueNetwork) : OperationResponse?

    /**
     * Cancels the operation.
     */
    abstract fun rollback(reason: RollbackReason)

    /**
     * Finalize operation.
     */
    abstract fun commit()

    /**
     * @param uid - Operation uid
     * @param localizedDescription - Information that would be displayed to the user about the operation
     * @param targetIdentifier - Unique identifier of an item on which operation would be performed
     */
    constructor(localizedDescription: String, uid: OperationUid = OperationUid(), targetIdentifier: String) :
        this(localizedDescription, uid, targetIdentifier, AbsoluteDateTime.now(), 0L)

    /**
     * Shared target of both public constructors; a new operation passes the current time and a
     * failure count of 0L.
     */
    private constructor(
        localizedDescription: String,
        uid: OperationUid,
        targetIdentifier: String,
        createdAt : AbsoluteDateTime,
        failureCount: Long) {
        this.uid = uid
        this.localizedDescription = localizedDescription
        this.targetIdentifier = targetIdentifier
        this.createdAt = createdAt
        // The saved count is a Long and is narrowed to Int here, so a stored 3L becomes 3.
        // Property initializers run before this body, so the atomic backing already exists when
        // the setter is used.
        this.failureCount = failureCount.toInt()
    }

    /**
     * Rebuilds an operation from a row previously written by saveState.
     */
    constructor(
        operationState: PushOperationState
    ) : this(
        operationState.userDescription,
        operationState.uid,
        operationState.targetUid,
        operationState.createdAt,
        operationState.failureCount
    ) {
        // Assigned here because the delegated constructor takes no payload.
        this.data = operationState.data_
        this.failed = false
    }

    public fun saveState(repository: PushOperationStateRepository) {
        // Only these seven values are saved; retry count, failed flag, failure reason and error
        // code are not.
        val operationState = PushOperationState(
            uid, targetIdentifier, data, localizedDescription, operationType, createdAt, failureCount.toLong()
        )
        // Upsert writes a new row or replaces the existing one for this operation.
        repository.upsert(operationState)
    }

    fun logDescription(): String {
        // Multi-line text covering type, ids, failed flag, retry count and the data payload.
        return "${operationType}," +
                "\n Uid: $uid," +
                "\n TargetUid: $targetIdentifier," +
                "\n Failed: $failed," +
                "\n Retry count: $retryCount," +
                "\n Data: $data"
    }

    override fun toString(): String {
        // Wraps the log description in braces.
        return "{${logDescription()}}"
    }
}
