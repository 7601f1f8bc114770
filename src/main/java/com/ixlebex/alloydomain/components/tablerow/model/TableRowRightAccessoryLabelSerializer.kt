// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Callable factory for the Label object's serializer. Its serial name is the same fully qualified
 * string the sealed serializer lists for Label, which keeps standalone and polymorphic encodings
 * consistent.
 */
internal object TableRowRightAccessoryLabelSerializer : () -> KSerializer<TableRowRightAccessory.Label> {
    override fun invoke(): KSerializer<TableRowRightAccessory.Label> = ObjectSerializer<TableRowRightAccessory.Label>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Label",
        objectInstance = TableRowRightAccessory.Label,
        classAnnotations = emptyArray()
    )
}
