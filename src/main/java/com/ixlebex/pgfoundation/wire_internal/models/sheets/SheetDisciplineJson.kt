/*
 * Sheet discipline decoded from JSON: disciplineIndex reads the key "index", and a missing name
 * decodes as null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SheetDisciplineJson(
    val designator: String,
    val name: String? = null,
    @SerialName("index")
    val disciplineIndex: Long
)
