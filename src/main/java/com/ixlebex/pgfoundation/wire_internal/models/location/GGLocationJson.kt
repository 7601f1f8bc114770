/*
 * Models a location record for kotlinx.serialization, mapping JSON key "id" to uid and "order" to
 * locationOrder, and reading areaDefined through SqlBooleanSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.location

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to null, except areaDefined (false) and documents (empty list); nullable
 * types still accept explicit JSON null.
 */
@Serializable
data class GGLocationJson(
    @SerialName("id")
    val uid: GGLocationUid,
    val parentId: String? = null,
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    val barcode: String? = null,
    @SerialName("order")
    val locationOrder: Long? = null,
    val documentCount: Long? = null,
    @Serializable(with = SqlBooleanSerializer::class)
    val areaDefined: Boolean? = false,
    val documents: List<SheetHistoryUid>? = emptyList()
)
