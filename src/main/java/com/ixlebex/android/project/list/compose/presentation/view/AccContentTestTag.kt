/*
 * Semantics block that tags the Acc page, so UI tests can find it by this exact string.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val AccContentTestTag: SemanticsPropertyReceiver.() -> Unit = {
        testTag = "project_list_acc_content"
    }
