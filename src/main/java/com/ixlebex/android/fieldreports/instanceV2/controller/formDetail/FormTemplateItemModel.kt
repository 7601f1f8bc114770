/*
 * Shows a form's template name as read-only text. Each data load copies templateName into the
 * holder's template field, which is taken from the binding of the form_details_template layout. No
 * listeners or user actions are attached, so the field only mirrors the latest data.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.annotation.LayoutRes
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsTemplateBinding

abstract class FormTemplateItemModel(var viewModel: FormDetailsTemplateViewModel) :
        RelayBaseFormDetailItemModel<FormTemplateDetails, FormDetailsTemplateBinding, FormTemplateItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: FormTemplateDetails) {
        holder.template.text = data.templateName
    }

    override fun setBinding() {
        holder.binding = FormDetailsTemplateBinding.bind(holder.view)
    }

    @LayoutRes
    override fun getDefaultLayout(): Int {
        return R.layout.form_details_template
    }

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsTemplateBinding>() {
        val template by bind { it.templateField }
    }
}
