/*
 * Passes BinaryData, and only that table name, to the emit callback, holding no state.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import kotlin.jvm.functions.Function1

/**
 * Provides the `MarkAsNonPurgableForUids` tables to notify
 */
internal object MarkAsNonPurgableForUidsTables : Function1<(String) -> Unit, Unit> {
    override fun invoke(emit: (String) -> Unit) {
        emit("BinaryData")
    }
}
