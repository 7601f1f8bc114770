// ObjectSerializer is published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object TableRowRightAccessoryMetaIconsSerializer : () -> KSerializer<TableRowRightAccessory.MetaIcons> {
    /**
     * Builds an ObjectSerializer for MetaIcons that carries no elements and no class annotations.
     * Deserializing returns the MetaIcons singleton itself, never a copy.
     */
    override fun invoke(): KSerializer<TableRowRightAccessory.MetaIcons> = ObjectSerializer<TableRowRightAccessory.MetaIcons>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.MetaIcons",
        objectInstance = TableRowRightAccessory.MetaIcons,
        classAnnotations = emptyArray()
    )
}
