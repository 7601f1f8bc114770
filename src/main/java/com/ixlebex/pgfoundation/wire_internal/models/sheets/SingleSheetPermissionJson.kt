/*
 * Pairs one account uid with a list of action strings for kotlinx serialization.
 */
package com.ixlebex.pgfoundation.wire_internal.models.sheets

import com.ixlebex.pgfoundation.UserUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * On the wire, accountUid is keyed subjectId and permissions is keyed actions.
 */
@Serializable
data class SingleSheetPermissionJson(
    @SerialName("subjectId")
    val accountUid: UserUid,
    @SerialName("actions")
    val permissions: List<String>
)
