package com.ixlebex.pgfoundation.feature.binarydata.project

import kotlin.jvm.functions.Function1

/**
 * Provides the `MarkAsPurgableForUids` tables to notify
 */
internal object MarkAsPurgableForUidsTables : Function1<(String) -> Unit, Unit> {
    /**
     * Emits BinaryData once, so queries watching that table are notified.
     */
    override fun invoke(emit: (String) -> Unit) {
        emit("BinaryData")
    }
}
