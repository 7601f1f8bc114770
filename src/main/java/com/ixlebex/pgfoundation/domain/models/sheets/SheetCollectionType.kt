/*
 * Names the two sheet collection kinds and the strings they are serialized as.
 */
package com.ixlebex.pgfoundation.domain.models.sheets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SheetCollectionType {
    @SerialName("normal")
    NORMAL,

    /**
     * UNGROUPED is read and written as "default", not as its own name.
     */
    @SerialName("default")
    UNGROUPED
}
