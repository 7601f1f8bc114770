// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object TableRowRightAccessoryDisclosureSerializer : () -> KSerializer<TableRowRightAccessory.Disclosure> {
    /**
     * Builds a new ObjectSerializer on every call. It writes Disclosure as an empty structure and
     * decodes back to the same Disclosure instance, so identity checks still hold after a round
     * trip.
     */
    override fun invoke(): KSerializer<TableRowRightAccessory.Disclosure> = ObjectSerializer<TableRowRightAccessory.Disclosure>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Disclosure",
        objectInstance = TableRowRightAccessory.Disclosure,
        classAnnotations = emptyArray()
    )
}
