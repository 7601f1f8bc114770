/*
 * Draws a solid sync button for a project with pending updates, pinned to the parent's bottom end,
 * that passes that project to the callback on press and carries a fixed test tag.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

/**
 * Callable only inside a ConstraintLayout, whose scope supplies constrainAs; the caller creates
 * and owns the syncButton reference.
 */
@Composable
internal fun ConstraintLayoutScope.SyncButton(
    syncButton: ConstrainedLayoutReference,
    onSyncClicked: (AccProjectListItem.OnDevice.UpdatesAvailable) -> Unit,
    project: AccProjectListItem.OnDevice.UpdatesAvailable
) {
    AlloyButton.AlloyButtonSolid(
        text = stringResource(R.string.sync),
        onClick = {
            onSyncClicked(project)
        },
        colors = AlloyButtonDefaultColors.solid,
        modifier = Modifier
            .constrainAs(ref = syncButton) {
                end.linkTo(parent.end, margin = Dimens.spacingS)
                // Unlike the end link, this has no margin, so the button sits flush with the
                // parent's bottom edge.
                bottom.linkTo(parent.bottom)
            }
            .semantics { testTag = "acc_project_sync_button" }
    )
}
