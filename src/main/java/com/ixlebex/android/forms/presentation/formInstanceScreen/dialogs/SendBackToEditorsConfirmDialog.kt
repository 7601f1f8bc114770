/*
 * Shows a confirmation dialog before sending sections back to editors, with one line per section
 * by number and title. The message is plain text: a prefix line, one line per section up to
 * maxNumSectionsToDisplay, then at most one plural line that counts the sections left out. The
 * title is pluralized on the full section count, not on how many lines are shown. Confirming calls
 * onPositive, while both the negative button and dismissing the dialog call onNegative. The
 * previews use three, six and seven sections to cover the cases below, just past and well past the
 * default limit of five.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.android.components.compose.dialogs.AlertDialog
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun SendBackToEditorsConfirmDialog(
    sectionTitlesSortedByNumber: ImmutableMap<Int, String>,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
    maxNumSectionsToDisplay: Int = 5
) {
    // The total count drives both the plural title and the size of the summary; an empty map gives
    // a title for zero and a message holding only the prefix line.
    val numSections = sectionTitlesSortedByNumber.size
    val dialogText = buildString {
        appendLine(stringResource(id = R.string.acc_form_send_sections_back_to_editors_dialog_description_prefix))
        // Lines appear in the map's own iteration order and nothing is sorted here, so the caller
        // must pass entries already ordered by section number.
        for ((index, sectionNumberandTitleInfo) in sectionTitlesSortedByNumber.entries.withIndex()) {
            val (sectionNumber, sectionTitle) = sectionNumberandTitleInfo
            // index is zero-based, so with the default limit of 5, indices 0 to 4 are listed and
            // the sixth entry is the first to be summarized; a limit of zero or less summarizes
            // every section.
            if (index < maxNumSectionsToDisplay) {
                appendLine(
                    stringResource(
                        id = R.string.acc_form_send_sections_back_to_editors_dialog_description_section,
                        sectionNumber,
                        sectionTitle
                    )
                )
            } else {
                // Summarize the remaining sections in a single line instead of listing them
                val numSectionsNotDisplayed = numSections - index
                // The count includes the current entry and all after it: with seven sections and a
                // limit of 5 the loop reaches index 5 and reports 7 - 5 = 2 hidden sections.
                appendLine(
                    pluralStringResource(
                        id =
                        R.plurals.acc_form_send_sections_back_to_editors_dialog_description_suffix,
                        numSectionsNotDisplayed,
                        numSectionsNotDisplayed
                    )
                )
                // Stops after the summary so later entries add nothing; without it each remaining
                // entry would append another, smaller summary line.
                break
            }
        }
    }
    // Every line of the message ends with a newline, since appendLine is used for the last line
    // too.
    AlertDialog.Dialog(
        title = pluralStringResource(
            id = R.plurals.acc_form_send_sections_back_to_editors_dialog_title,
            numSections,
            numSections
        ),
        message = dialogText,
        dialogDismissState = AlertDialog.DialogDismissState.Dismissible(
            onClick = onNegative
        ),
        confirmButton = AlertDialog.ButtonState(
            text = stringResource(id = R.string.acc_form_send_sections_back_to_editors_dialog_positive),
            onClick = onPositive
        ),
        negativeButtonState = AlertDialog.ButtonState(
            text = stringResource(id = R.string.acc_form_send_sections_back_to_editors_dialog_negative),
            onClick = onNegative
        )
    )
}

@Preview(
    name = "Send Back To Editors Confirm Dialog",
    showSystemUi = false,
    device = Devices.PHONE
)
@Preview(
    name = "Send Back To Editors Confirm Dialog",
    showSystemUi = true,
    device = Devices.PHONE
)
@Composable
private fun SendBackToEditorsConfirmDialogPreview() {
    AlloyPreviewTheme {
        // Three sections stay under the default limit, so all are listed and no summary line
        // appears.
        SendBackToEditorsConfirmDialog(
            sectionTitlesSortedByNumber = persistentMapOf(
                1 to "Section One",
                2 to "Section Two",
                3 to "Section Three"
            ),
            onPositive = {},
            onNegative = {}
        )
    }
}

@Preview(
    name = "Send Back To Editors Confirm Dialog One More than Max Sections",
    showSystemUi = false,
    device = Devices.PHONE
)
@Preview(
    name = "Send Back To Editors Confirm Dialog One More than Max Sections",
    showSystemUi = true,
    device = Devices.PHONE
)
@Composable
private fun SendBackToEditorsConfirmDialogPreviewOneMoreThanMaxSections() {
    AlloyPreviewTheme {
        // Six sections: five are listed and the summary reports 6 - 5 = 1 more.
        SendBackToEditorsConfirmDialog(
            sectionTitlesSortedByNumber = persistentMapOf(
                1 to "Section One",
                2 to "Section Two",
                3 to "Section Three",
                4 to "Section Four",
                5 to "Section Five",
                6 to "Section Six"
            ),
            onPositive = {},
            onNegative = {}
        )
    }
}

@Preview(
    name = "Send Back To Editors Confirm Dialog More than Max Sections",
    showSystemUi = false,
    device = Devices.PHONE
)
@Preview(
    name = "Send Back To Editors Confirm Dialog More than Max Sections",
    showSystemUi = true,
    device = Devices.PHONE
)
@Composable
private fun SendBackToEditorsConfirmDialogPreviewMoreThanMaxSections() {
    AlloyPreviewTheme {
        // Seven sections: five are listed and the summary reports 2 more.
        SendBackToEditorsConfirmDialog(
            sectionTitlesSortedByNumber = persistentMapOf(
                1 to "Section One",
                2 to "Section Two",
                3 to "Section Three",
                4 to "Section Four",
                5 to "Section Five",
                6 to "Section Six",
                7 to "Section Seven"
            ),
            onPositive = {},
            onNegative = {}
        )
    }
}
