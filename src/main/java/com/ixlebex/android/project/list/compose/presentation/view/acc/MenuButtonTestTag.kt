/*
 * Tags the menu icon in semantics so UI tests can find it.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal object MenuButtonTestTag : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Tests must match this exact string.
        semantics.testTag = "acc_project_menu_button"
    }
}
