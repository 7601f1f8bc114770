/*
 * Immutable account snapshot; only companyName may be null, while uid, display name and status are
 * required.
 */
package com.ixlebex.pgfoundation.feature.admin.models

import com.ixlebex.pgfoundation.AccountUid
import com.ixlebex.pgfoundation.models.account.AccountStatus

public data class AccountModel(
    val uid: AccountUid,
    val displayName: String,
    val companyName: String?,
    val status: AccountStatus
)
