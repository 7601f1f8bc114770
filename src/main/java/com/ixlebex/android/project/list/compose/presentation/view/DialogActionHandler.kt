/*
 * Forwards each dialog view action unchanged to the acc project list loop. Nothing here reaches
 * the ixlebex loop.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action

internal class DialogActionHandler(
    private val accMobius: AccProjectListMobius
) {
    operator fun invoke(action: Action.View.Dialog) {
        accMobius.onViewAction(action)
    }
}
