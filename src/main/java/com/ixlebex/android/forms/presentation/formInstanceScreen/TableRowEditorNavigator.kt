/*
 * Turns a table-row edit request into navigation to the table row editor. It combines the three
 * callback uids with the loaded form's instance, layout and template uids and the form identifier,
 * then hands the resulting directions to the injected navigation function.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.navigation.NavDirections
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormTableRowUid

class TableRowEditorNavigator(
    private val loaded: FormInstanceScreenViewModel.RenderData.FormDataLoaded,
    private val formIdentifier: String,
    private val navByDirections: (NavDirections) -> Unit
) : (FormFieldUid, FormTableRowUid, FormLayoutSectionItemUid) -> Unit {
    override fun invoke(
        formFieldUid: FormFieldUid,
        formRowUid: FormTableRowUid,
        formLayoutSectionItemUid: FormLayoutSectionItemUid
    ) {
        // The layout uid exists only on NativeFormDataLoaded, so loaded must be that subtype; any
        // other subtype throws ClassCastException when invoked. The arguments are reordered:
        // instance, row, layout, section item, template, identifier, then field.
        navByDirections(
            FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentToTableRowEditorFragmentAcc(
                loaded.formInstanceUid.uidString,
                formRowUid.uidString,
                (loaded as FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded).formLayoutUid.uidString,
                formLayoutSectionItemUid.uidString,
                loaded.templateUid.uidString,
                formIdentifier,
                formFieldUid.uidString
            )
        )
    }
}
