// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Serializer factory for the Icon object. The serial name must stay equal to the Icon entry in
 * TableRowRightAccessoryCompanionSerializer, or data written by one serializer will not decode
 * with the other.
 */
internal object TableRowRightAccessoryIconSerializer : () -> KSerializer<TableRowRightAccessory.Icon> {
    override fun invoke(): KSerializer<TableRowRightAccessory.Icon> = ObjectSerializer<TableRowRightAccessory.Icon>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Icon",
        objectInstance = TableRowRightAccessory.Icon,
        classAnnotations = emptyArray()
    )
}
