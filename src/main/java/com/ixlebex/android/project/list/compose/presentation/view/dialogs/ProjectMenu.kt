/*
 * Renders a project's action menu in Compose: a centered headline with the project name, then one
 * full-width flat button for each requested action, each reporting its Button value to a single
 * callback. Buttons appear in a fixed order (download, refresh, edit, delete, leave) whatever the
 * set's iteration order, and an empty set shows only the title. Args pairs a project item with the
 * set of buttons to show.
 */
package com.ixlebex.android.project.list.compose.presentation.view.dialogs

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItem

object ProjectMenu {

    data class Args(
            val project: ProjectListItem,
            val buttons: Set<Button>)

    /**
     * Each action is tested by set membership, so it appears at most once, and the order of the if
     * blocks alone decides the layout order.
     */
    @Composable
    fun Content(
        projectName: String,
        buttons: Set<Button>,
        onButtonClicked: (Button) -> Unit
    ) {
        AlloyText.AlloyTextView(
                text = projectName,
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingM),
                style = AlloyTextStyle.headline,
                textAlign = TextAlign.Center
        )
        /**
         * Keeps the title visually apart from the first button, even when no buttons follow.
         */
        Spacer(modifier = Modifier.size(Dimens.spacingL))

        if (buttons.contains(Button.DOWNLOAD)) {
            AlloyButton.AlloyButtonFlat(
                    onClick = { onButtonClicked(Button.DOWNLOAD) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.sync_project_action)
            )
        }

        if (buttons.contains(Button.REFRESH)) {
                AlloyButton.AlloyButtonFlat(
                    onClick = { onButtonClicked(Button.REFRESH) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.refresh_project_action)
                )
        }

        if (buttons.contains(Button.EDIT)) {
            AlloyButton.AlloyButtonFlat(
                    onClick = { onButtonClicked(Button.EDIT) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.edit_project_action)
            )
        }

        /**
         * Delete is placed before leave here, although the enum declares LEAVE before DELETE.
         */
        if (buttons.contains(Button.DELETE)) {
            AlloyButton.AlloyButtonFlat(
                    onClick = { onButtonClicked(Button.DELETE) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.remove_project_action_long)
            )
        }

        if (buttons.contains(Button.LEAVE)) {
            AlloyButton.AlloyButtonFlat(
                    onClick = { onButtonClicked(Button.LEAVE) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.leave_project_action)
            )
        }
    }

    /**
     * Holds one flag for each Button value, named after the matching constant.
     */
    data class ButtonsVisiblity(
        val download: Boolean,
        val edit: Boolean,
        val refresh: Boolean,
        val leave: Boolean,
        val delete: Boolean
    )

    /**
     * Declaration order does not drive rendering; Content chooses its own order.
     */
    enum class Button {
        DOWNLOAD, REFRESH, EDIT, LEAVE, DELETE
    }

    sealed class ButtonState {
        /**
         * Equality of Visible compares the lambda by reference, so two separately created handlers
         * are never equal.
         */
        data class Visible(val onClick: (button: Button) -> Unit) : ButtonState()
        data object Hidden : ButtonState()
    }
}

@Preview
@Composable
fun ProjectMenuPreview() {
    AlloyTheme {
        // Only DOWNLOAD is passed, so the preview shows the title and one button, and clicks do
        // nothing.
        ProjectMenu.Content(
                projectName = "Sample Project",
                buttons = setOf(ProjectMenu.Button.DOWNLOAD),
                onButtonClicked = {}
        )
    }
}
