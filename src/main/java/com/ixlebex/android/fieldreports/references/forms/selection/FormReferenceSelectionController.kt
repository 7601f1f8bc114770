/*
 * Turns a list of grouped view models into Epoxy models. For each group, in input order, it adds a
 * header followed by one selection row per item, and every row gets the same listener.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import com.airbnb.epoxy.TypedEpoxyController

class FormReferenceSelectionController(
    private val listener: FormReferenceSelectionListener
) : TypedEpoxyController<List<FormReferenceSelectionControllerViewModel>>() {

    private var isAssetCategorySort = false

    override fun buildModels(data: List<FormReferenceSelectionControllerViewModel>) {
        data.forEach { groupedViewModel ->
            val header = FormReferenceSelectionHeaderModel_(groupedViewModel.headerText)
            // The header id comes from the text's hashCode, so it stays the same across rebuilds
            // as long as the header text does.
            header.id(groupedViewModel.headerText.hashCode())
            add(header)
            groupedViewModel.listCheckableFormReferenceViewModels.forEach { viewModel ->
                val listItem = FormReferenceSelectionModel_(viewModel, listener).apply {
                    // Keying each row by instanceUid lets Epoxy match the row to its earlier model
                    // when the data is rebuilt.
                    id(viewModel.instanceUid)
                }
                add(listItem)
            }
        }
    }

    fun isAssetCategorySort(value: Boolean) {
        isAssetCategorySort = value
    }

}
