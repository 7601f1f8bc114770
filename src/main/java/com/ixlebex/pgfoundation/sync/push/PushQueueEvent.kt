/*
 * Defines the events a push queue reports: enable and disable toggles, per-operation lifecycle
 * events carrying the operation uid and target id, and a stop event carrying a reason. Because the
 * hierarchy is sealed, a when over events can be exhaustive, and debugString builds a log label
 * from the class name plus a detail for some events.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.network.Request

sealed class PushQueueEvent {

    /**
     * simpleName is null for anonymous classes, so toString() is the fallback.
     */
    fun name() = this::class.simpleName ?: this.toString()

    /**
     * ProcessingStopped gives "ProcessingStopped : " plus the reason name, while Enabled, which
     * has no detail, gives just "Enabled".
     */
    fun debugString(): String = (debugStringMessage(this)?.let { " : $it" } ?: "").let { "${this::class.simpleName}$it" }

    /**
     * Lets listeners read uid and targetId without matching each subclass.
     */
    sealed class OperationPushQueueEvent : PushQueueEvent() {
        abstract val uid: OperationUid
        abstract val targetId: String
    }

    /**
     * In the OperationFailed case, a null errorMessage is rendered as the text "null".
     */
    private fun debugStringMessage(pushQueueEvent: PushQueueEvent): String? = when (pushQueueEvent) {
        is OperationError -> pushQueueEvent.error.message
        is OperationFailed -> "${pushQueueEvent.errorMessage} : ${pushQueueEvent.description}"
        is ProcessingStopped -> pushQueueEvent.reason.name
        else -> null
    }

    object Enabled : PushQueueEvent()
    object Disabled : PushQueueEvent()

    data class OperationAdded(
            override val uid: OperationUid,
            override val targetId: String
    ) : OperationPushQueueEvent()

    data class OperationError(
            val error: Request.NetworkError,
            override val uid: OperationUid,
            override val targetId: String
    ) : OperationPushQueueEvent()

    data class OperationFailed(
            val errorMessage: String?,
            override val uid: OperationUid,
            val description: String,
            val localizedError: String?,
            override val targetId: String,
            val operationType: Int? = null
    ) : OperationPushQueueEvent()

    data class OperationComplete(
            override val uid: OperationUid,
            override val targetId: String
    ) : OperationPushQueueEvent()

    data class ProcessingOperation(
            override val uid: OperationUid,
            override val targetId: String
    ) : OperationPushQueueEvent()

    data class RetryingOperation(
            override val uid: OperationUid,
            override val targetId: String
    ) : OperationPushQueueEvent()

    data class RolledBackOperation(
            override val uid: OperationUid,
            override val targetId: String
    ) : OperationPushQueueEvent()

    /**
     * Not tied to one operation, so it carries no uid or targetId.
     */
    data class ProcessingStopped(
        val reason: ProcessingStopReason,
    ) : PushQueueEvent()
}
