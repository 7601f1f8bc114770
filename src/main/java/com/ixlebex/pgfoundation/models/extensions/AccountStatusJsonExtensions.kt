/*
 * Maps each wire-format account status onto the database account status of the same name, one to
 * one.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.models.account.AccountStatus
import com.ixlebex.pgfoundation.wire_internal.models.account.AccountStatusJson

/**
 * The when has no else branch, so a new AccountStatusJson constant stops compilation until it is
 * mapped here.
 */
fun AccountStatusJson.asDatabase(): AccountStatus = when (this) {
    AccountStatusJson.ACTIVE -> AccountStatus.ACTIVE
    AccountStatusJson.INACTIVE -> AccountStatus.INACTIVE
    AccountStatusJson.DISABLED -> AccountStatus.DISABLED
    AccountStatusJson.DELETED -> AccountStatus.DELETED
    AccountStatusJson.UNKNOWN -> AccountStatus.UNKNOWN
}
