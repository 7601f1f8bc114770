/*
 * Keeps an ordered in-memory list of push operations, persists each change to the project's
 * operation state repository, and sends them one at a time through a single background worker.
 * Adding, enabling, retrying or calling process all funnel into processLoop, which starts a worker
 * only when the queue is enabled, a non-failed operation exists, the network is available and
 * entitlements are valid. Each operation's response is routed to success handling (removal plus
 * retry of related failures), retry with a growing delay, permanent failure, or a full stop for
 * unauthorized or maintenance-mode responses. The operations list is guarded by a reentrant lock,
 * while the enabled, running and current-operation state live in atomics so other threads can read
 * them without the lock. Every state change is reported through the event listener, and also to
 * the network logger when an operation is involved.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.binarydata.BinaryDataModelConsumer
import co.touchlab.stately.concurrency.AtomicBoolean
import com.ixlebex.pgfoundation.ClientPushOperationDriver
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.PgfNetworkLogger
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.models.push.PushOperationEntityType
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.operations.ClientPushOperationData
import com.ixlebex.pgfoundation.sync.operations.DebugErrorType
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.operations.ClientPushOperation
import com.ixlebex.pgfoundation.sync.push.operations.PushOperationEntityTypeResolver
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.PushOperationStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.MergableOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.CoroutineWorker
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.utility.MaintenanceModeJson
import com.ixlebex.pgfoundation.utility.MaintenanceModeState
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString

/**
 * Pushes PushOperations serially, oldest to newest, keeping their state in the
 * project's PushOperationStateRepository.
 *
 * @see PushQueue
 */
internal open class PushQueueImpl(private val network: Network,
                         private val entitlementsValidation: () -> Boolean,
                         private val clientHooks: PushQueueClientHooks,
                         private val eventListener: (PushQueueEvent) -> Unit,
                         private val projectObjectRepositoryProvider: () -> ProjectObjectRepository,
                         private val binaryDataModelConsumerProvider: () -> BinaryDataModelConsumer,
                         private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
                         internal val clientOperationDriver: ClientPushOperationDriver,
                         private val pushOperationEntityTypeResolver: Lazy<PushOperationEntityTypeResolver>,
                         private val localizer: Localizer,
                         private val networkLogger: PgfNetworkLogger?,
                         private val projectType : ProjectType
) : PushQueue, PushOperationConsumer, PushQueueProjectSyncActions {

    private companion object {
        private const val TAG = "PushQueueImpl"
        /**
         * A retryable error is retried until retryCount exceeds MAX_RETRIES, so with 2 an
         * operation gets three attempts before it is marked failed.
         */
        private const val MAX_RETRIES = 2
        /**
         * The retry delay grows linearly: BASE_DELAY_MS times the current retryCount, which gives
         * 1000 ms and then 2000 ms.
         */
        private const val BASE_DELAY_MS = 1000L
        /**
         * Operation type names starting with this prefix are treated like native operations when
         * their client-side record is deleted.
         */
        private const val LG =  "LG"
    }

    /**
     * All operations perform their requests through this wrapper rather than through the raw
     * network, which is only asked whether it is available.
     */
    private val pushQueueNetwork = PushQueueNetwork(
        network
    )


    /**
     * Set on the first loadAndEnable call, so stored operations are loaded at most once per queue
     * instance.
     */
    private val loaded = AtomicBoolean(false)
    /**
     * Processing only happens while this is true; disable flips it off first so the worker loop
     * stops picking new operations.
     */
    private val enabled = AtomicBoolean(false)
    /**
     * True only while a worker is inside the processing loop; the compare-and-set in processLoop
     * keeps a second worker from starting.
     */
    protected val running = AtomicBoolean(false)
    /**
     * Holds the active worker so disable can cancel and join it; the worker clears it in its
     * finally block.
     */
    protected val workerReference: AtomicReference<CoroutineWorker?> = AtomicReference(null)

    /**
     * Reentrant, so methods holding the lock can call operationCount,
     * findDownstreamRelatedOperations or enable without deadlocking.
     */
    private val operationsLock = ReentrantLock()

    /**
     * Ordered oldest to newest; this order decides which operation runs next and which operations
     * count as upstream or downstream of another.
     */
    internal val allOperations: MutableList<PushOperation> = mutableListOf()
    /**
     * Re-invokes the provider on every access instead of caching the repository.
     */
    private val projectObjectRepository: ProjectObjectRepository
        get() = projectObjectRepositoryProvider.invoke()
    private val operationStateRepository: PushOperationStateRepository
        get() = projectObjectRepositoryProvider.invoke().operationStateRepository

    /**
     * Kept in an atomic so add, nativeOperationOrphaned and processingOperation can read the
     * in-flight operation from other threads.
     */
    private val currentlyProcessingOperationBacking = AtomicReference<PushOperation?>(null)
    private var currentlyProcessingOperation: PushOperation?
        get() = currentlyProcessingOperationBacking.get()
        set(value) {
            currentlyProcessingOperationBacking.set(value)
        }

    /**
     * The read methods below copy or count under the lock, so callers never hold a view of the
     * live list.
     */
    override fun allOperations(): List<PushOperation> {
        operationsLock.withLock {
            return allOperations.toList()
        }
    }

    override fun failedOperationCount(): Int {
        operationsLock.withLock {
            return allOperations.filter { it.failed }.size
        }
    }

    override fun failedOperations(): List<PushOperation> {
        operationsLock.withLock {
            return allOperations.filter { it.failed }.toList()
        }
    }

    override fun operationCount(): Int {
        operationsLock.withLock {
            return allOperations.size
        }
    }

    @Suppress("ReturnCount")
    private fun enterMaintenanceModeIfNecessary(result: OperationResponse.Error): Boolean {
        val responseBodyData = result.responseData
        val responseCode = result.statusCode
        if (responseCode != HttpStatusCode.ServiceUnavailable || responseBodyData == null) {
            return false
        }
        return try {
            val messageString = responseBodyData.toKString()
            val message : MaintenanceModeJson = PG_JSON.decodeFromString(messageString)
            if (message.state == MaintenanceModeState.ENABLED) {
                // This stop event is sent here, while returning true makes the worker loop end.
                sendEvent(
                    PushQueueEvent.ProcessingStopped(
                        ProcessingStopReason.MAINTENANCE_MODE
                    )
                )
                true
            } else {
                false
            }
        } catch (t: Throwable) {
            false
        }
    }

    private fun parseCustomErrorResponse(
        operation: PushOperation,
        responseData: HTTPResponseData
    ): PushErrorResponse? {
        // Fallback used when the generic error body has no errorCode; only attachment creation has
        // its own error format, every other type yields null.
        return when (operation.operationType) {
            OperationType.CREATE_ATTACHMENT -> {
                PG_JSON.decodeFromString<OssCreateLocationError>(responseData.toKString())
                    .toPushErrorResponse()
            }
            else -> null
        }
    }

    private fun parseErrorResponse(
        result: OperationResponse.Error,
        operation: PushOperation
    ): PushErrorResponse? {
        // A missing body gives null; any decode failure, including one inside
        // parseCustomErrorResponse, is logged and also gives null, so an unreadable body never
        // fails the operation handling.
        return result.responseData?.let { responseData ->
            try {
                with(responseData.toKString()) {
                    val errorResponse =
                        PG_JSON.decodeFromString<PushErrorResponse>(this)
                    // A body that decodes but has no errorCode is re-read in the operation type's
                    // own format.
                    if (errorResponse.errorCode != null) {
                        errorResponse
                    } else {
                        parseCustomErrorResponse(operation, responseData)
                    }
                }
            } catch (t: Throwable) {
                Logging.log(LogLevel.INFO, TAG, t)
                null
            }
        }
    }

    /**
     * Returns later operations that touch the same target, or whose target is one of this
     * operation's related targets; an operation not in the list yields an empty list.
     */
    private fun findDownstreamRelatedOperations(operation: PushOperation): List<PushOperation> {
        operationsLock.withLock {
            val index = allOperations.indexOf(operation)
            return if (index <= -1 || allOperations.size <= index) {
                emptyList()
            } else {
                allOperations.subList(index + 1, allOperations.size).filter {
                    it.targetIdentifier == operation.targetIdentifier ||
                        operation.relatedTargetIdentifiers.contains(it.targetIdentifier)
                }
            }
        }
    }

    /**
     * Scans only operations queued before this one, stopping at its uid, and returns the oldest
     * create for the same target; if the uid is not in the list the whole list is scanned.
     */
    private fun findUpstreamCreate(operation: PushOperation): PushOperation? {
        operationsLock.withLock {
            val all = mutableListOf<PushOperation>()
            for (o in allOperations) {
                if (o.uid == operation.uid) {
                    break
                }
                all.add(o)
            }
            return all.firstOrNull {
                it.category() == OperationCategory.CREATE &&
                        it.targetIdentifier == operation.targetIdentifier
            }
        }
    }

    private fun handleOperationSuccess(
        operation: PushOperation,
        responseData: HTTPResponseData? = null) {
        // Found before removal, because the lookup needs the operation's index in the list.
        val downstreamRelatedOperations = findDownstreamRelatedOperations(operation)
        val failedDownstreamRelatedOperations = downstreamRelatedOperations.filter { it.failed }
        // Removing the stored state, the client-side record and the list entry together under the
        // lock keeps the three views from disagreeing.
        val success = operationsLock.withLock {
            operationStateRepository.delete(operation.uid)
            deleteClientOperation(operation)
            allOperations.remove(operation)
        }

        // remove returns false when the operation was no longer in the list, for example after
        // being removed elsewhere while in flight.
        if (!success) {
            throw IllegalStateException("Operation (uid: ${operation.uid}) was not successfully removed from the list.")
        }

        // The sync state is updated only after a successful removal and only when the response
        // carried a body.
        if (operation is SyncStateAwareOperation && responseData != null) {
            operation.updateSyncState(responseString = responseData.toKString())
        }

        sendEvent(
            PushQueueEvent.OperationComplete(operation.uid, operation.targetIdentifier),
            operation = operation
        )

        // clear any failures of the operations that relate to this operation that just succeeded
        failedDownstreamRelatedOperations.forEach { downstreamOperation ->
            this.retryFailedOperation(downstreamOperation)
        }
    }

    /**
     * Failed operations are skipped, so one failure does not block the operations queued after it.
     */
    private fun nextOperationToProcess() : PushOperation? {
        operationsLock.withLock {
            return allOperations.firstOrNull { !it.failed }
        }
    }

    private fun processingOperationFailed(operation: PushOperation, result: OperationResponse.Error) {
        // The localized error is built before the lock is taken; parsing and localizing need none
        // of the guarded state.
        val parsedError = parseErrorResponse(result, operation)
        val targetBackend = operation.operationType.serviceOwner
        // A code string the enum does not recognise becomes null, leaving the operation failed
        // without a localized error.
        val errorCode = parsedError?.errorCode?.enumValueOrNull()
        val localizedStringId = when {
            errorCode != null -> errorCode.localizerValue(targetBackend, operation)
            else -> null
        }

        // Relationship errors get a message naming the entity types that reported errors, instead
        // of a fixed string.
        val errorCodeWithLocalizedString = if (localizedStringId == LocalizedString.RELATIONSHIP_NO_PERMISSION_OR_ENTITY_NOT_FOUND_ERROR) {
            val relatedEntityObjects = getRelationshipErrorObjects(parsedError?.errors)
            PushOperationErrorCodeWithLocalizedString(
                // localizedStringId is only set when errorCode is, so errorCode is non-null here.
                errorCode = errorCode!!,
                localizedString = localizer.getRelationshipOperationFailedError(relatedEntityObjects)
            )
        } else if (errorCode != null && localizedStringId != null) {
            PushOperationErrorCodeWithLocalizedString(
                errorCode = errorCode,
                localizedString = localizer.get(localizedStringId)
            )
        } else {
            null
        }

        operationsLock.withLock {
            if (operation.category() == OperationCategory.CREATE) {
                // a failed create also marks all downstream related operations as failed
                findDownstreamRelatedOperations(operation).forEach {
                    it.failed = true
                }
            }

            // failureCount keeps growing across retries, while retryCount is reset so a manual
            // retry starts with a fresh set of automatic attempts.
            operation.failureCount++
            operation.failed = true
            operation.retryCount = 0
            operation.failureReason = result
            operation.errorCodeWithLocalizedString = errorCodeWithLocalizedString
            // The failure details are written to the state repository so they are there on the
            // next load.
            operationStateRepository.updateOperation(operation)
        }
    }

    /**
     * Only non-create operations are rolled back; create operations stay in the list.
     */
    private fun resetDbStateForProjectSync() {
        operationsLock.withLock {
            log("Reset db state for project sync")
            // Roll back all non-create operations, newest first
            allOperations
                .filter { it.category() != OperationCategory.CREATE }
                .reversed()
                .forEach {
                    // Going newest first means each rollback undoes its change on top of the state
                    // left by the operations queued after it.
                    it.rollback(RollbackReason.PROJECT_SYNC)
                }
        }
    }

    override fun add(operation: PushOperation) {
        // Set inside the lock but used after it, so the added event is sent without holding the
        // lock.
        var isExternallyVisibleOperation: Boolean
        operationsLock.withLock {
            // a modify/delete whose target's create has failed is marked failed as well
            if (operation.category() == OperationCategory.MODIFY ||
                operation.category() == OperationCategory.DELETE) {
                // Example: a create for target X failed, then a modify for X arrives; the modify
                // is marked failed at once and is skipped until the create is retried.
                val failedCreateForTarget = allOperations.firstOrNull {
                    it.failed &&
                            it.category() == OperationCategory.CREATE &&
                            it.targetIdentifier == operation.targetIdentifier
                }
                if (failedCreateForTarget != null) {
                    operation.failed = true
                }
            }

            val lastOperation = allOperations.lastOrNull()
            // A new operation is merged into the last one only when the last is not in flight and
            // both are mergeable and agree to merge; merging into an in-flight operation would
            // change a request already being sent.
            isExternallyVisibleOperation =
                lastOperation == currentlyProcessingOperation ||
                        operation !is MergableOperation ||
                        lastOperation !is MergableOperation ||
                        !lastOperation.canMerge(operation)

            if (isExternallyVisibleOperation) {
                operationStateRepository.commit(operation)
                allOperations.add(operation)
            } else {
                (lastOperation as MergableOperation).merge(operation)
                operationStateRepository.updateOperation(lastOperation)
                Logging.info(TAG, "Merged operation with previous rather than committing: ${operation.logDescription()}")
            }
        }

        if (isExternallyVisibleOperation) {
            sendEvent(
                PushQueueEvent.OperationAdded(operation.uid, operation.targetIdentifier),
                operation = operation
            )
        }

        // Called for both paths, so a merged change still gets a chance to start processing.
        processLoop()
    }

    override fun addNativeOperation(
        userFacingDescription: String,
        targetIdentifier: String,
        operationData: ClientPushOperationData
    ): OperationUid {

        // Native operations are appended directly: they skip the failed-create check and merging
        // that add applies.
        val clientPushOperation = ClientPushOperation(
            localizedDescription = userFacingDescription,
            targetIdentifier = targetIdentifier,
            operationData = operationData,
            driver = clientOperationDriver
        )

        operationsLock.withLock {
            operationStateRepository.updateOperation(clientPushOperation)
            allOperations.add(clientPushOperation)
        }
        sendEvent(
            PushQueueEvent.OperationAdded(clientPushOperation.uid, clientPushOperation.targetIdentifier),
            operation = clientPushOperation
        )
        processLoop()
        return clientPushOperation.uid
    }

    override fun loadAndEnable() {
        operationsLock.withLock {
            // only load once per instance of PushQueue
            if (!loaded.compareAndSet(false, true)) {
                return
            }

            // operationCount takes the same lock again, which the reentrant lock allows.
            if (operationCount() > 0) {
                // loadAndEnable shouldn't be called when we have operations
                log("Attempting to load push queue, but operations have been added already. Loading will not occur.")
                return
            }

            log("Loading operations")
            // Stored entries that hydrateOperation cannot turn into an operation come back as null
            // and are dropped here.
            val operations = operationStateRepository.changes().list().map {
                hydrateOperation(
                    it,
                    projectObjectRepository,
                    projectFeatureFlagsStore,
                    binaryDataModelConsumerProvider
                )
            }.filterNotNull()
            log("Loaded ${operations.size} operations")

            allOperations.addAll(operations)
            // Enabling inside the lock means the loaded operations are in the list before
            // processLoop looks for work.
            enable()
        }

    }

    override fun nativeOperationOrphaned(nativeOperationUid: String) {
        // Matches an operation whose target is the native uid, skipping the one in flight so it is
        // not removed while its request runs.
        val matchingOrphanedOperation = operationsLock.withLock {
            allOperations.firstOrNull { it.targetIdentifier == nativeOperationUid &&
                    it != currentlyProcessingOperation }
        }
        matchingOrphanedOperation?.let { matchingOrphanedOperation->
            log(description = "Operation orphaned", operation = matchingOrphanedOperation)
            // Treated as a success, so the orphan is removed, a complete event is sent and failed
            // related operations are retried.
            handleOperationSuccess(
                operation = matchingOrphanedOperation
            )
        }
    }

    override fun reapplyChanges() {
        operationsLock.withLock {
            log("Reapplying all operations, count: ${operationCount()}")
            // Iterates a copy because reapplyChanges may remove invalid operations from the live
            // list.
            allOperations().forEach {
                reapplyChanges(it)
            }
        }
    }

    override fun removeRedundantOperations(predicate: (PushOperation) -> Boolean) {
        // Removing while the worker runs could delete the operation in flight, so this throws
        // IllegalStateException unless the queue is both disabled and idle.
        check(!(enabled.value || running.value)) {
            "removeRedundantOperations should only be called when the queue is disabled"
        }

        val removed = operationsLock.withLock {
            val toRemove = allOperations().filter(predicate)

            toRemove.forEach {
                operationStateRepository.delete(it.uid)
                deleteClientOperation(it)
                allOperations.remove(it)
            }

            toRemove
        }

        // log and send events only after the removal is done
        removed.forEach {
            // The event's own log line is suppressed because this line already logs the removal.
            log("Removing redundant operation", operation = it)
            sendEvent(
                event = PushQueueEvent.OperationComplete(it.uid, it.targetIdentifier),
                operation = it,
                supressLogging = true
            )
        }
    }

    override fun retryFailedOperation(operation: PushOperation) {
        // a modify/delete first retries its failed upstream create, if there is one
        if (operation.category() == OperationCategory.MODIFY ||
            operation.category() == OperationCategory.DELETE) {
            // Example: a delete for X whose create for X has failed retries that create first, so
            // the create is back in the queue ahead of the delete.
            val createToRetry = findUpstreamCreate(operation)
            if (createToRetry != null && createToRetry.failed) {
                retryFailedOperation(createToRetry)
            }
        }

        operationsLock.withLock {
            // Only the in-memory failure flags are cleared here; failureCount is kept.
            operation.failed = false
            operation.retryCount = 0
            operation.failureReason = null
        }

        sendEvent(
            PushQueueEvent.RetryingOperation(operation.uid, operation.targetIdentifier),
            operation = operation
        )

        // Starts the worker if idle; when called from handleOperationSuccess inside the worker,
        // running is already true and this returns at once.
        processLoop()
    }

    override fun rollbackAndRemoveFailedOperation(operation: PushOperation) {
        operationsLock.withLock {
            // The failed operation's change is rolled back before the later operations are
            // re-committed, so they are applied on top of the state without it.
            operationStateRepository.rollbackAndDelete(operation)
            deleteClientOperation(operation)

            // reapply all downstream then finish removing the failed operation
            val allOperations = allOperations()
            val index = allOperations.indexOf(operation)
            if (index > -1 && allOperations.size > index) {
                allOperations.subList(index + 1, allOperations.size).forEach {
                    reapplyChanges(it)
                }
            }
            this.allOperations.remove(operation)
        }
        sendEvent(
            PushQueueEvent.RolledBackOperation(operation.uid, operation.targetIdentifier),
            operation = operation
        )
        // Called after the event, once the operation is out of the list.
        operation.onRollbackCompleted()
    }

    /**
     * Re-commits every non-native delete operation for which [deleteToUpdate] returns true.
     */
    override fun updateDownstreamOperation(deleteToUpdate: (PushOperation) -> Boolean) {
        operationsLock.withLock {
            allOperations
                .filter {
                    it.category() == OperationCategory.DELETE
                            && it.operationType != OperationType.NATIVE_PUSH_OPERATION
                            && deleteToUpdate(it)
                }
                .forEach {
                    log("Re-commiting delete operation", operation = it)
                    // commit is applied again to the operation's current form; creates and native
                    // operations are excluded by the filter above.
                    operationStateRepository.commit(it)
                }
        }
    }

    override fun enable() {
        // The Enabled event is sent only on a real transition, but processLoop runs every time so
        // pending work is picked up.
        if (enabled.compareAndSet(false, true)) {
            sendEvent(PushQueueEvent.Enabled)
        }
        processLoop()
    }

    override fun disable(onComplete: (() -> Unit)?) {
        // Runs the suspending disable on a worker so callers that cannot suspend still get
        // onComplete after the queue has stopped.
        CoroutineWorker.execute {
            disable()
            onComplete?.invoke()
        }
    }

    override fun getPushOperationEntityType(operation: PushOperation): PushOperationEntityType? =
        pushOperationEntityTypeResolver.value.invoke(projectObjectRepository.projectUid.uidString, operation)

    override suspend fun disable() {
        // Only the call that turns the queue off waits and sends Disabled; repeated calls return
        // at once.
        if (!enabled.compareAndSet(true, false)) {
            return
        }
        // Waits up to 30 seconds for the in-flight operation to finish before cancelling the
        // worker, so a request is not normally cut off mid-way.
        waitUntilStopped(
            seconds = 30,
            message = "Attempting to disable PushQueue while there's an operation in-flight"
        )
        sendEvent(PushQueueEvent.Disabled)
        // If the worker already left the loop, the reference is null and nothing is cancelled.
        workerReference.get()?.cancelAndJoin()
    }

    private suspend fun waitUntilStopped(
        seconds: Int,
        message: String
    ) {

        val itterationLength = 100
        // Polls every 100 ms: 30 seconds gives 30 * (1000 / 100) = 300 checks, and the wait ends
        // early as soon as running turns false.
        val itterationCount = seconds *  (1000/itterationLength)
        run loop@ {
            repeat(itterationCount) {
                if (!isRunning()) return@loop
                // The message is logged once, on the first check, and only if something is still
                // running.
                if (it == 0) {
                    log(message, operation = currentlyProcessingOperation)
                }
                delay(timeMillis = itterationLength.toLong())
            }
        }
    }

    override fun isEnabled(): Boolean {
        return enabled.value
    }

    override fun isRunning(): Boolean {
        return running.value
    }

    override fun process() {
        processLoop()
    }

    /**
     * Collects the entity types that reported an error code on either side of a relationship;
     * duplicates collapse, and no errors gives an empty set.
     */
    private fun getRelationshipErrorObjects( errors: List<RelationshipErrorResponse>? ): Set<RelationshipEntityType> {
        if ( errors == null ) {
            return setOf()
        }

        val uniqueTypes = mutableSetOf<RelationshipEntityType>()

        // Example: one error whose target side has an error code and whose with side has none
        // contributes only the target's type.
        val targetTypes =  errors.mapNotNull { when( it.targetError?.errorCode ) {
            null -> null
            else -> it.target.type
        } }
        uniqueTypes.addAll(targetTypes)

        val withTypes =  errors.mapNotNull { when( it.withError?.errorCode ) {
            null -> null
            else -> it.with.type
        } }
        uniqueTypes.addAll(withTypes)

        return uniqueTypes.toSet()
    }

    override fun processingOperation(): OperationUid? {
        return currentlyProcessingOperation?.uid
    }

    private fun processLoop() {
        // don't even enter the worker if there's no item to process,
        // but don't touch 'running' state, as that should only be used to indicate real work being done
        if (canProcessNextItem() == null) {
            return
        }

        // only use one worker for the whole loop at a time
        if (!running.compareAndSet(false, true)) {
            return
        }

        // The worker pulls operations until none can be processed or an operation's handling says
        // to stop.
        workerReference.set(
            CoroutineWorker.execute {
                try {
                    while (true) {
                        // Rechecked on every pass, so disabling, losing the network or losing
                        // entitlements stops the loop between operations.
                        val operation = canProcessNextItem() ?: break
                        val canContinue = processOperation(operation)
                        if (!canContinue) {
                            break
                        }
                    }
                } finally {
                    // Cleared in finally so a cancelled or crashed worker still lets the next
                    // processLoop start a new one.
                    workerReference.set(null)
                    running.value = false
                }
            }
        )
    }

    private suspend fun processOperation(operation: PushOperation): Boolean {
        // Published before the request so add does not merge into this operation and orphan
        // handling skips it.
        currentlyProcessingOperation = operation
        sendEvent(
            PushQueueEvent.ProcessingOperation(operation.uid, operation.targetIdentifier),
            operation = operation
        )
        try {
            var canContinue = true
            try {
                val operationResponse = operation.performOperation(
                    hooks = clientHooks,
                    network = pushQueueNetwork
                )
                canContinue = when (operationResponse) {
                    is OperationResponse.Success -> {
                        handleOperationSuccess(
                            operation= operation,
                            responseData = operationResponse.responseData)
                        true
                    }
                    is OperationResponse.Error -> {
                        handleOperationProcessingError(operation, operationResponse)
                    }
                    else -> {
                        // any other response keeps the loop going
                        true
                    }
                }
            } catch (ce: CancellationException) {
                // Coroutine cancellation, as from disable's cancelAndJoin, is passed on rather
                // than recorded as an operation failure.
                throw ce
            } catch (t: Throwable) {
                Logging.log(LogLevel.INFO, TAG, "Error thrown when processing operation: ${operation.uid}")
                Logging.log(LogLevel.INFO, TAG, t)
                // An exception during the request fails the operation at once with a non-retryable
                // internal error, but the loop still continues.
                processingOperationFailed(
                    operation = operation,
                    result = OperationResponse.Error(
                        responseError = Request.NetworkError.InternalError(
                            errorMessage = t.message ?: "Error thrown when processing operation",
                        ),
                        statusCode = null,
                        responseData = null,
                        retryable = false
                    )
                )
                sendEvent(
                    PushQueueEvent.OperationFailed(
                        errorMessage = t.message,
                        uid = operation.uid,
                        description = operation.localizedDescription,
                        localizedError = operation.localizedError,
                        targetId = operation.targetIdentifier,
                        operationType = operation.operationType.ordinal
                    ),
                    operation = operation
                )
            }

            return canContinue
        } finally {
            // Cleared in finally so a cancelled operation is not left marked as in flight.
            currentlyProcessingOperation = null
        }
    }

    private fun canProcessNextItem(): PushOperation? {
        if (!enabled.value) {
            return null
        }

        val operation = nextOperationToProcess()

        if (operation == null) {
            return null
        }

        // The stop events below are sent only when there is work waiting, so an empty queue stays
        // quiet.
        if (!network.isAvailable()) {
            sendEvent(PushQueueEvent.ProcessingStopped(ProcessingStopReason.NETWORK_AVAILABILITY))
            return null
        }

        if (!entitlementsValidation.invoke()) {
            sendEvent(PushQueueEvent.ProcessingStopped(ProcessingStopReason.INVALID_ENTITLEMENTS))
            return null
        }

        return operation
    }

    private suspend fun handleOperationProcessingError(operation: PushOperation, e: OperationResponse.Error): Boolean {
        log("handleOperationProcessingError", operation = operation)
        // there was an error processing
        return when {
            // Unauthorized stops the whole loop without failing the operation, so it is tried
            // first again on the next processLoop.
            e.statusCode == HttpStatusCode.Unauthorized -> {
                sendEvent(PushQueueEvent.ProcessingStopped(ProcessingStopReason.UNAUTHORIZED))
                return false
            }
            else -> {
                sendEvent(
                    event = PushQueueEvent.OperationError(e.responseError, operation.uid, operation.targetIdentifier),
                    operation = operation
                )

                // In maintenance mode the operation is neither retried nor failed, and the loop
                // stops.
                if (enterMaintenanceModeIfNecessary(e)) {
                    return false
                }

                // if the network is gone, the failure is not counted as a retry
                if (!network.isAvailable()) {
                    // The operation stays first in line with its retryCount unchanged; the loop's
                    // next check then sees the network down and stops.
                    return true
                }

                operation.retryCount += 1
                // Example: a retryable error gives retryCount 1 with a 1000 ms wait, then 2 with
                // 2000 ms, and the third error makes it 3, which exceeds 2 and fails the
                // operation; a non-retryable error fails it on the first try.
                if (!e.retryable || operation.retryCount > MAX_RETRIES) {
                    processingOperationFailed(operation = operation, result = e)
                    sendEvent(
                        PushQueueEvent.OperationFailed(
                            errorMessage = e.responseData?.toKString(),
                            uid = operation.uid,
                            description = operation.localizedDescription,
                            localizedError = operation.localizedError,
                            targetId = operation.targetIdentifier,
                            operationType = operation.operationType.ordinal
                        ),
                        operation
                    )
                    // Returning true lets the loop move on to the next non-failed operation.
                    return true
                }

                // After the delay the same operation is still first in line, so the loop retries
                // it.
                delay(timeMillis = BASE_DELAY_MS * operation.retryCount)

                return true
            }
        }
    }

    private fun reapplyChanges(operation: PushOperation) {
        // Creates are never re-committed; only changes layered on existing objects are reapplied.
        if (operation.category() == OperationCategory.CREATE) {
            return
        }
        try {
            operationStateRepository.commit(operation)
        } catch (e: InvalidPushOperationException) {
            log("Operation removed as invalid when reapplying changes", operation = operation)
            operationStateRepository.delete(operation.uid)
            allOperations.remove(operation)
            deleteClientOperation((operation))
        }
    }

    override suspend fun prepareForProjectSync() {
        log("Preparing for project sync")
        // Disabling first waits for any in-flight operation, so the rollback does not race the
        // worker.
        disable()
        resetDbStateForProjectSync()
    }

    //region Testing
    override fun addFailingDebugOperation(errorType: DebugErrorType, responseCode: HttpStatusCode?) {
        // This class always throws; debug failing operations are not supported here.
        throw IllegalStateException("Add failing debug operation should only be called in debug mode")
    }
    //endregion

    private fun deleteClientOperation(operation: PushOperation) {
        // The cast expects every native or prefixed operation to be a ClientPushOperation, whose
        // identifier is needed to remove the client's own record.
        if (operation.operationType == OperationType.NATIVE_PUSH_OPERATION ||
            operation.operationType.name.startsWith(LG)) {
            val clientOperationIdentifier =
                (operation as ClientPushOperation).operationData.clientOperationIdentifier
            clientOperationDriver.delete(
                clientOperationIdentifier = clientOperationIdentifier,
                projectUID = projectObjectRepository.projectUid
            )
        }
    }

    private fun log(description: String, operation: PushOperation? = null) {
        // Every log line is prefixed with the project uid so entries from several projects' queues
        // can be told apart.
        var message = "${projectObjectRepository.projectUid}, $description"
        operation?.let {
            message = "$message operation: ${it.logDescription()}"
        }
        Logging.log(LogLevel.INFO, TAG, message)
    }

    private fun sendEvent(
        event: PushQueueEvent,
        operation: PushOperation? = null,
        supressLogging: Boolean = false
    ) {
        // Logging happens before the listener is called, so the log shows the event even if the
        // listener throws.
        if (!supressLogging) {
            log("event: ${event.debugString()}", operation = operation)
        }
        // Only events tied to an operation are considered for network analytics.
        operation?.let { networkLogEventIfNeeded(event, it) }
        eventListener.invoke(event)
    }

    private fun networkLogEventIfNeeded(event: PushQueueEvent, operation: PushOperation) {
        networkLogger?.let {
            // Analytics may decline an event by returning null, in which case nothing is sent to
            // the logger.
            PushQueueAnalytics.createForEvent(event, operation, projectObjectRepositoryProvider.invoke().projectUid, projectType)?.let {
                networkLogger.log(it)
            }
        }
    }
}
