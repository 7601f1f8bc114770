/*
 * Wraps each UserAccountState, one to one, in a UserLicenseAccountState action so that account
 * updates can enter the action stream.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.Processor.UserLicenseAccountState

internal object LicenseAccountStateMapper : Function1<UserAccountState, UserLicenseAccountState> {
    override fun invoke(it: UserAccountState) = UserLicenseAccountState(it)
}
