// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object TableRowRightAccessoryLabelDisclosureSerializer : () -> KSerializer<TableRowRightAccessory.LabelDisclosure> {
    /**
     * Each invocation returns a fresh serializer for LabelDisclosure. Decoding yields the existing
     * object instead of constructing one, and because no elements are declared, the encoded form
     * has no fields beyond whatever the format adds.
     */
    override fun invoke(): KSerializer<TableRowRightAccessory.LabelDisclosure> = ObjectSerializer<TableRowRightAccessory.LabelDisclosure>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.LabelDisclosure",
        objectInstance = TableRowRightAccessory.LabelDisclosure,
        classAnnotations = emptyArray()
    )
}
