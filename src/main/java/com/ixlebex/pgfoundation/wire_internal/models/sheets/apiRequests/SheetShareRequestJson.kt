/*
 * Describes the JSON request body for sharing sheets, where several Kotlin property names differ
 * from their wire keys, such as sheets being sent as "resources" and markupOptions as
 * "markupOption". The expiration time goes through the ISO 8601 serializer instead of default
 * encoding.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets.apiRequests

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when those keys are absent.
 */
@Serializable
data class SheetShareRequestJson(
    val type: SheetShareType,
    @SerialName("resources") val sheets: List<SheetUid>,

    @Serializable(ISO8601DateTimeSerializer::class)
    @SerialName("expirationDate") val expirationDateTime: AbsoluteDateTime? = null,
    val message: String? = null,
    @SerialName("markupOption") val markupOptions: MarkupOptions? = null,
    val recipients: Recipients? = null,
) {
    /**
     * Each recipient kind is a Set, so repeated entries collapse into one.
     */
    @Serializable
    data class Recipients(
        val emails: Set<String>?,
        val userIds: Set<OxygenUid>?,
        val companyOxygenIds: Set<CompanyUid>?,
        val roleOxygenIds: Set<RoleUid>?,
    )

    /**
     * Both flags are nullable, so either can be left unset.
     */
    @Serializable
    data class MarkupOptions(
        val includePublicMarkups: Boolean?,
        val includePrivateMarkups: Boolean?
    )
}
