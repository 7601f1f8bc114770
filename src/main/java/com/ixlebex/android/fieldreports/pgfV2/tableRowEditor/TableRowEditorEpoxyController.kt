/*
 * Turns a TableRowEditViewModel into Epoxy models, one per field view model, in the order returned
 * by getSortedValueViewModels. The typed controller calls buildModels whenever setData is given a
 * new view model, and each entry's integer key becomes the Epoxy model id.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.pgfV2.StringedValueModel_
import com.ixlebex.android.fieldreports.pgfV2.StringedValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.ValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.ColumnSelectorValueModel_
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.ColumnSelectorValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.CompanySelectorValueModel_
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.CompanySelectorValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.PresetSelectorValueModel_
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.PresetSelectorValueViewModel
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.RoleSelectorValueModel_
import com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels.RoleSelectorValueViewModel

class TableRowEditorEpoxyController: TypedEpoxyController<TableRowEditViewModel>() {

    /**
     * Picks the model class by runtime type; the StringedValueViewModel check comes last, so a
     * view model matching one of the selector types gets that selector's model, and one matching
     * none of the types is silently left out of the list.
     */
    private fun addToModelCollector(id: Int, viewModel: ValueViewModel) {
        if (viewModel is ColumnSelectorValueViewModel) {
            add(ColumnSelectorValueModel_(viewModel).id(id))
        } else if (viewModel is CompanySelectorValueViewModel) {
            add(CompanySelectorValueModel_(viewModel).id(id))
        } else if (viewModel is RoleSelectorValueViewModel) {
            add(RoleSelectorValueModel_(viewModel).id(id))
        } else if (viewModel is PresetSelectorValueViewModel) {
            add(PresetSelectorValueModel_(viewModel).id(id))
        } else if (viewModel is StringedValueViewModel) {
            add(StringedValueModel_(viewModel).id(id))
        }
    }

    override fun buildModels(viewModel: TableRowEditViewModel) {
        // Each id must be unique within one build, because Epoxy rejects duplicate model ids.
        for((id, value) in viewModel.getSortedValueViewModels()) {
            addToModelCollector(id, value)
        }
    }
}
