/*
 * Builds network-log events that record push queue activity for analytics. createForEvent first
 * drops unsupported event types, then gathers attributes specific to the event, such as time in
 * queue or failure details. It then appends a fixed set of standard attributes describing the
 * operation and project. Every attribute key goes through NetworkLog.attribute with the shared log
 * name, and the resulting object hands that name and the attribute list to the NetworkLog base.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.NetworkLog
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

/**
 * An analytics helper for the components of the PushQueue that need to log. Should be instantiated
 * with the static factory method.
 */
internal class PushQueueAnalytics(override val attributes: List<EncodableAttribute>) : NetworkLog() {
    /**
     * The instance name resolves to the companion's private constant, so every log built here
     * carries the same name, "push_operation".
     */
    override val name: String = PushQueueAnalytics.name

    companion object {
        private const val name = "push_operation"
        private const val serviceOwnerKey = "service_owner"
        private const val operationIdKey = "operation_id"
        private const val failureCountKey = "failure_count"
        private const val isSyncStateAwareKey = "is_sync_state_aware"
        private const val errorKey = "error"
        private const val errorTitleKey = "error_title"
        private const val errorCodeKey = "error_code"
        private const val projectTypeKey = "project_type"
        private const val hasLocalizedErrorResponseKey = "has_localized_error_response"
        private const val projectId = "project_id"
        private const val eventKey = "event"
        private const val operationTypeKey = "operation_type"
        private const val projectIdKey = "project_id"
        private const val timeInQueueKey = "time_in_queue"
        private const val retryKey = "retry"

        /**
         * The four overloads differ only in value type, and Kotlin picks one from the argument's
         * static type. A Boolean such as the sync-state-aware flag becomes a BoolAttribute, and an
         * Int such as failureCount becomes an IntAttribute. Each passes the shared log name to
         * NetworkLog.attribute.
         */
        private fun attribute(key: String, value: String): EncodableAttribute.StringAttribute {
            return NetworkLog.attribute(PushQueueAnalytics.name, key, value)
        }

        private fun attribute(key: String, value: Int): EncodableAttribute.IntAttribute {
            return NetworkLog.attribute(PushQueueAnalytics.name, key, value)
        }

        private fun attribute(key: String, value: Boolean): EncodableAttribute.BoolAttribute {
            return NetworkLog.attribute(PushQueueAnalytics.name, key, value)
        }

        private fun attribute(key: String, value: Long): EncodableAttribute.LongAttribute {
            return NetworkLog.attribute(PushQueueAnalytics.name, key, value)
        }

        /**
         * Returns null for events that shouldSendLogForEvent rejects, so callers must treat null
         * as nothing to log. Example: an OperationFailed event for an operation without an error
         * code yields four failure attributes plus eight standard ones, twelve in all; with an
         * error code it yields thirteen.
         */
        internal fun createForEvent(
            event: PushQueueEvent,
            operation: PushOperation,
            projectId: ProjectUid,
            projectType: ProjectType
        ): PushQueueAnalytics? {
            if (!shouldSendLogForEvent(event)) {
                return null
            }
            // OperationAdded and RetryingOperation add no event-specific attributes and rely only
            // on the standard set.
            val attributes = when (event) {
                is PushQueueEvent.OperationAdded -> emptyList()
                is PushQueueEvent.OperationComplete -> emptyList<EncodableAttribute>().let {
                    it.plus(
                        listOf(
                            attribute(
                                timeInQueueKey,
                                AbsoluteDateTime.now().unixMillis() - operation.createdAt.unixMillis()
                            )
                        )
                    )
                }
                is PushQueueEvent.OperationFailed -> emptyList<EncodableAttribute>().let {
                    it.plus(failedOperationAttributes(operation))
                }
                is PushQueueEvent.RetryingOperation -> emptyList()
                is PushQueueEvent.RolledBackOperation -> emptyList<EncodableAttribute>().let {
                    it.plus(
                        listOf(
                            attribute(
                                timeInQueueKey,
                                AbsoluteDateTime.now().unixMillis() - operation.createdAt.unixMillis()
                            )
                        )
                    )
                }
                else -> emptyList()
            }

            // This info line is written only after the filter passes, so rejected events leave no
            // trace here.
            Logging.info("PushQueueAnalytics", "Sending push queue network log")

            // Event-specific attributes come first, followed by the eight standard ones.
            return PushQueueAnalytics(attributes + PushQueueAnalytics.standardAttributes(operation, event, projectId, projectType))
        }

        private fun failedOperationAttributes(operation: PushOperation): List<EncodableAttribute> {
            // A null failureReason records "Unknown" for both the description and the title
            // instead of omitting those keys.
            val errorResponse = operation.failureReason?.debugDescription() ?: "Unknown"
            val errorTitle = operation.failureReason?.errorTitle ?: "Unknown"
            val errorCode = operation.errorCode
            // has_localized_error_response records only whether localizedError is non-null, not
            // its content.
            val baseAttributes = mutableListOf(
                attribute(errorKey, errorResponse),
                attribute(errorTitleKey, errorTitle),
                attribute(timeInQueueKey, AbsoluteDateTime.now().unixMillis() - operation.createdAt.unixMillis()),
                attribute(hasLocalizedErrorResponseKey, operation.localizedError != null)
            )

            // error_code is appended only when the operation has a code, so the key is absent, not
            // "Unknown", when errorCode is null. The value is the constant's name.
            return if (errorCode != null) {
                baseAttributes.apply {
                    add(attribute(errorCodeKey, errorCode.name))
                }
            } else baseAttributes
        }

        /**
         * Exactly five event kinds pass this check; any other PushQueueEvent subtype makes
         * createForEvent return null.
         */
        private fun shouldSendLogForEvent(event: PushQueueEvent): Boolean {
            return when (event) {
                is PushQueueEvent.OperationAdded -> true
                is PushQueueEvent.OperationComplete -> true
                is PushQueueEvent.OperationFailed -> true
                is PushQueueEvent.RetryingOperation -> true
                is PushQueueEvent.RolledBackOperation -> true
                else -> false
            }
        }

        /**
         * Always produces eight attributes. A missing service owner is recorded as "Unknown", and
         * is_sync_state_aware is true only when the operation implements SyncStateAwareOperation.
         */
        private fun standardAttributes(
            operation: PushOperation,
            event: PushQueueEvent,
            projectId: ProjectUid,
            projectType: ProjectType
        ): List<EncodableAttribute> {
            var baseAttributes = listOf(
                attribute(eventKey, event.name()),
                attribute(operationTypeKey, operation.operationType.name),
                attribute(projectIdKey, projectId.uidString),
                attribute(operationIdKey, operation.uid.uidString),
                attribute(serviceOwnerKey, operation.operationType.serviceOwner?.name ?: "Unknown"),
                attribute(failureCountKey, operation.failureCount),
                attribute(isSyncStateAwareKey, operation is SyncStateAwareOperation),
                attribute(projectTypeKey, projectType.name)
            )
            return baseAttributes
        }
    }
}
