/*
 * Pairs the user's account state with the project mode as input for AccountExpirationMapper.map.
 */
package com.ixlebex.android.features.accountexpiration.model

import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode

data class AccountExpirationModel(
    val userAccountState: UserAccountState,
    val projectMode: ProjectMode,
)
