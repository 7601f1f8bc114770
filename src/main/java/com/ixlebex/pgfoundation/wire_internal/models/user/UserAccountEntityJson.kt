package com.ixlebex.pgfoundation.wire_internal.models.user

import com.ixlebex.pgfoundation.AccountUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.wire_internal.models.account.AccountStatusJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The wire DTO (Data Transfer Object) representation of [UserAccountEntity]  */
@Serializable
data class UserAccountEntityJson(
    @SerialName("account_id") val accountId: AccountUid,
    @SerialName("account_display_name") val displayName: String,
    @SerialName("company_name") val companyName: String?,
    val status: WireEnum<AccountStatusJson>,
)
