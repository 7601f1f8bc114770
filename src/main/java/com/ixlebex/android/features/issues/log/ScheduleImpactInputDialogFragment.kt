/*
 * Builds a dialog fragment whose arguments carry an identifier, an optional title resource and a
 * fixed numerical input with checkbox layout, and limits its text field to integer input.
 */
package com.ixlebex.android.features.issues.log

import android.os.Bundle
import android.text.InputFilter
import com.ixlebex.android.R
import com.ixlebex.android.genericviews.IntegerNumberInputFilter

class ScheduleImpactInputDialogFragment : ImpactInputDialogFragment() {
    companion object {
        fun newParametrizedInstance(identifier: String, dialogTitleResId: Int? = null) = ScheduleImpactInputDialogFragment().apply {
            val args = Bundle()
            args.putString("IDENTIFIER", identifier)

            // With no title given, the title key is left out of the bundle entirely.
            dialogTitleResId?.let {
                args.putInt("DIALOG_TITLE_RESID", dialogTitleResId)
            }

            args.putInt("LAYOUT_RESID", R.layout.view_numerical_input_with_checkbox)
            arguments = args
        }
    }

    override fun getEditTextInputFilters(): Array<InputFilter> = arrayOf(IntegerNumberInputFilter())
}
