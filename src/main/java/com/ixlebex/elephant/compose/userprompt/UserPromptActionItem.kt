/*
 * Builds the UI models for a user prompt's buttons from UserPromptAction values, reading labels
 * and the dismiss icon from Theme, which is why these functions are composable. Each model's
 * callback sends an ElephantAction.DoUserPromptAction to the given receiver.
 */
package com.ixlebex.elephant.compose.userprompt

import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.UserPromptAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Any action other than the four listed gets an empty label.
 */
@Composable
public fun getStringForCTA(action: UserPromptAction): String = when (action) {
    UserPromptAction.Undo -> Theme.strings.undo
    UserPromptAction.Cancel -> Theme.strings.cancel
    UserPromptAction.Save -> Theme.strings.save
    UserPromptAction.Show -> Theme.strings.show
    else -> ""
}

/**
 * Each callback looks up the action to send by using its key, converted to Int, as an index into
 * UserPromptAction.entries, so a key must equal that entry's position.
 */
@Composable
public fun createUserPromptCTAItems(
    upActions: List<UserPromptAction>,
    actionReceiver: ActionReceiver<ElephantAction>
) = upActions.map { up ->
    UserPromptCTAItem(
        text = getStringForCTA(up),
        onSelected = {
            actionReceiver.action(
                ElephantAction.DoUserPromptAction(
                    userAction = UserPromptAction.entries[up.key.toInt()]
                )
            )
        }
    )
}

@Composable
public fun createUserPromptDismissItem(
    upAction: UserPromptAction,
    actionReceiver: ActionReceiver<ElephantAction>
): UserPromptDismissItem {
    // Uses the same key-to-entries lookup as the call to action items.
    return UserPromptDismissItem(
        image = Theme.icons.dismiss,
        onSelected = {
            actionReceiver.action(
                ElephantAction.DoUserPromptAction(
                    userAction = UserPromptAction.entries[upAction.key.toInt()]
                )
            )
        }
    )
}
