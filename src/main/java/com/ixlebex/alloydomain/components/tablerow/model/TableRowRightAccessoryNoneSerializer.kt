// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Factory for the None object's serializer. None is handled like every other accessory object: an
 * empty structure identified by the serial name shared with the sealed serializer's entry for
 * None.
 */
internal object TableRowRightAccessoryNoneSerializer : () -> KSerializer<TableRowRightAccessory.None> {
    override fun invoke(): KSerializer<TableRowRightAccessory.None> = ObjectSerializer<TableRowRightAccessory.None>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.None",
        objectInstance = TableRowRightAccessory.None,
        classAnnotations = emptyArray()
    )
}
