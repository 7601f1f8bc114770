// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Callable as a function that yields a serializer for the Date object. Its serial name matches the
 * one the sealed TableRowRightAccessory serializer registers for Date, so both encode it the same
 * way.
 */
internal object TableRowRightAccessoryDateSerializer : () -> KSerializer<TableRowRightAccessory.Date> {
    override fun invoke(): KSerializer<TableRowRightAccessory.Date> = ObjectSerializer<TableRowRightAccessory.Date>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Date",
        objectInstance = TableRowRightAccessory.Date,
        classAnnotations = emptyArray()
    )
}
