/*
 * Callback that receives an MfaToastAction and discards it, so it has no effect.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.view.acc.MfaToastAction

internal object PreviewMfaToastHandler : Function1<MfaToastAction, Unit> {
    override fun invoke(it: MfaToastAction) = Unit
}
