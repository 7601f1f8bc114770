/*
 * Base for push operations that carry a typed request body. A new operation takes the body from a
 * SerializableValue and also writes its serialized form into the inherited data. A restored
 * operation decodes the body from the stored state instead.
 */
package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer

abstract class RestorablePushOperation<BodyModel : Any> : PushOperation {
    /**
     * Stays null when a restored operation's payload could not be decoded, so readers must handle
     * null.
     */
    var requestBody: BodyModel? = null

    constructor(
        localizedDescription: String,
        targetIdentifier: String,
        requestBody: SerializableValue<BodyModel>
    ) : super(localizedDescription, targetIdentifier = targetIdentifier) {
        this.requestBody = requestBody.value
        data = requestBody.stringifyValue()
    }

    constructor(operationState: PushOperationState, serializer: KSerializer<BodyModel>, throwWarningTag: String) : super(
        operationState
    ) {
        try {
            // Any decoding failure is caught and logged as a warning under the caller's tag
            // instead of thrown, so construction still succeeds.
            requestBody = PG_JSON.decodeFromString(serializer, operationState.data_)
        } catch (throwable: Throwable) {
            Logging.log(LogLevel.WARN, throwWarningTag, "Unable to decode Create operation state payload")
        }
    }
}
