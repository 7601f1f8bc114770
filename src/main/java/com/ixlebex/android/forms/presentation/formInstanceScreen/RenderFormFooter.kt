/*
 * Appends the footer rows of a form instance screen to a lazy list, with every choice read from
 * one FormFooterState. The attachments, divider and reference sections items are always added,
 * while the restore button, notes and closed signatory items are added only when their flag or
 * state allows. The caller's scroll callback is passed through to the notes field.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsClosedSignatory
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsNotes
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsRestoreButton
import com.ixlebex.android.forms.ui.FormsDimens

fun LazyListScope.renderFormFooter(
    state: FormFooterState,
    scrollParentList: (Float) -> Unit
) {
    // This item is added even when the attachments state is null; it then renders nothing, so the
    // item count does not depend on attachments.
    item {
        state.attachmentsComponentState?.let { attachmentState ->
            AttachmentsComponent(
                attachmentState,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }

    item {
        AlloyDivider.AlloyHorizontalDivider()
    }

    item {
        ReferenceSections(state.referenceSectionsState)
    }

    // When restoring is not allowed, no item is added at all, so the number of list items changes
    // with this flag.
    if (state.canRestoreForm) {
        item {
            FormDetailsRestoreButton(
                onClick = state.restoreButtononClick,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }

    // Note edits go through the given validator and are reported by the change callback.
    // scrollParentList is forwarded so the notes field can move the enclosing list by a Float
    // amount.
    if (state.includeNotes) {
        item {
            FormDetailsNotes(
                value = state.notesText,
                isEditable = state.isEditable,
                onValueValidated = state.onNotesTextChange,
                validator = state.textFieldValidator,
                scrollParentList = scrollParentList,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }

    // Unlike attachments, the null check sits outside item, so a null signatory state adds no list
    // item.
    state.formDetailsClosedSignatoryState?.let { signatoryState ->
        item {
            FormDetailsClosedSignatory(
                state = signatoryState,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }
}
