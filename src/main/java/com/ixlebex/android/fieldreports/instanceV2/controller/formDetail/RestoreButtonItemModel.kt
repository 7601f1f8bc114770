/*
 * Draws the restore button row in the form detail list. Each data load sets the button's
 * visibility and label from RestoreButtonDetails and sends a click as a RestoreButtonClicked user
 * action. The binding comes from the holder's view, and the button is read from it.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsRestoreButtonBinding

@EpoxyModelClass
abstract class RestoreButtonItemModel(var viewModel: RestoreButtonViewModel) : RelayBaseFormDetailItemModel<RestoreButtonDetails, FormDetailsRestoreButtonBinding, RestoreButtonItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: RestoreButtonDetails) {
        holder.button.apply {
            isVisible = data.isVisible
            // The listener is set again on every data load, which replaces any earlier one.
            setOnClickListener { onUserAction(UserAction.RestoreButtonClicked) }
            // textRes is a string resource ID, so this overload looks the string up.
            setText(data.textRes)
        }
    }

    override fun setBinding() {
        holder.binding = FormDetailsRestoreButtonBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_restore_button

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsRestoreButtonBinding>() {
        val button: AlloyButtonSolid by bind { it.restoreButton }
    }
}
