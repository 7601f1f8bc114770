/*
 * Provides the impact input dialog for cost amounts. The factory stores the identifier, an
 * optional title and the checkbox layout in the arguments. The subclass then adds number filters
 * on top of the base dialog's field handling.
 */
package com.ixlebex.android.features.issues.log

import android.os.Bundle
import android.text.InputFilter

import androidx.annotation.StringRes

import com.ixlebex.android.R
import com.ixlebex.android.genericviews.DecimalDigitsInputFilter
import com.ixlebex.android.genericviews.DoubleNumberInputFilter

class CostImpactInputDialogFragment : ImpactInputDialogFragment() {

    companion object {
        fun newParametrizedInstance(identifier: String, @StringRes dialogTitleResId: Int? = null): CostImpactInputDialogFragment {
            val fragment = CostImpactInputDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("IDENTIFIER", identifier)

                // With no title given the key is left out entirely rather than stored as a
                // placeholder.
                if (dialogTitleResId != null) {
                    putInt("DIALOG_TITLE_RESID", dialogTitleResId)
                }

                putInt("LAYOUT_RESID", R.layout.view_numerical_input_with_checkbox)
            }

            return fragment
        }
    }

    /**
     * onShow in the base class appends these after the field's existing filters. The digit limits
     * 12 and 2 are passed to DecimalDigitsInputFilter.
     */
    override fun getEditTextInputFilters(): Array<InputFilter> {
        return arrayOf(
                DoubleNumberInputFilter(),
                DecimalDigitsInputFilter(12, 2)
                      )
    }
}
