/*
 * Wraps each LicensingCheckStatus unchanged in a LicenseCheckStatusChanged action, one output per
 * input, so that a license-check stream can become actions.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.domain.LicensingCheckStatus
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action.Processor.LicenseCheckStatusChanged

internal object LicenseCheckStatusMapper : Function1<LicensingCheckStatus, LicenseCheckStatusChanged> {
    override fun invoke(it: LicensingCheckStatus) = LicenseCheckStatusChanged(it)
}
