// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Invoked as a function, this gives the Switch serializer. If its serial name is renamed, the
 * Switch entry in the sealed TableRowRightAccessory serializer has to change with it.
 */
internal object TableRowRightAccessorySwitchSerializer : () -> KSerializer<TableRowRightAccessory.Switch> {
    override fun invoke(): KSerializer<TableRowRightAccessory.Switch> = ObjectSerializer<TableRowRightAccessory.Switch>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Switch",
        objectInstance = TableRowRightAccessory.Switch,
        classAnnotations = emptyArray()
    )
}
