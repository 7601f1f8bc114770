/*
 * Wraps a two-argument callback so that it dispatches an AddTableRow action on the view model,
 * along with a localized label built from the form identifier.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.content.Context
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid

class AddTableRowAction(
    private val viewModel: FormInstanceScreenViewModel,
    private val context: Context,
    private val formIdentifier: String?
) : (FormFieldUid, FormLayoutSectionItemUid) -> Unit {
    override fun invoke(
        formFieldUid: FormFieldUid,
        formLayoutSectionItemUid: FormLayoutSectionItemUid
    ) {
        // The label is resolved from the string resource each time the callback runs. Note that
        // the action takes the section item uid before the field uid, the reverse of this method's
        // parameter order.
        viewModel.dispatch(
            FormInstanceScreenViewModel.Action.AddTableRow(
                context.getString(
                    R.string.forms_op_form_table_row_add,
                    formIdentifier
                ),
                formLayoutSectionItemUid,
                formFieldUid
            )
        )
    }
}
