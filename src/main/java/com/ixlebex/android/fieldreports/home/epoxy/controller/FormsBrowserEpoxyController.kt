/*
 * Builds the forms browser list from a FormsBrowserViewModel. It adds a template carousel when
 * templates exist, one row per listed form, and a placeholder when a search or filter leaves
 * nothing to show. Form rows get the view model's created-by filter flag and an empty size string.
 * Both listeners pass through unchanged.
 */
package com.ixlebex.android.fieldreports.home.epoxy.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.epoxy.model.FormItemEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.FormsBrowserEmptyEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.TemplateCarouselEpoxyModel_
import com.ixlebex.android.fieldreports.home.viewmodel.FormsBrowserViewModel
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

class FormsBrowserEpoxyController(
    private val isShowingLocation: Boolean = false,
    private val formRepository: FormRepository,
    private val formInstanceListener: (FieldReportInstancePlaceholder) -> Unit,
    private val formTypeListener: (FieldReportTypeEntity) -> Unit
) : TypedEpoxyController<FormsBrowserViewModel>() {

    override fun buildModels(viewModel: FormsBrowserViewModel) {
        // The placeholder needs an active query or filter as well as two empty lists. A blank
        // query such as "  ", with filters off and no results, renders nothing at all.
        val isShowingEmptyModel = (!viewModel.searchQuery.isNullOrBlank() || viewModel.isFiltersOn) &&
            viewModel.templates.isEmpty() &&
            viewModel.forms.isEmpty()

        if (!viewModel.templates.isEmpty()) {
            TemplateCarouselEpoxyModel_(viewModel.templates, formRepository, formTypeListener)
                .id(TEMPLATE_CAROUSEL_VIEW_ID)
                .addTo(this)
        }

        viewModel.forms.forEach { formInstance ->
            FormItemEpoxyModel_(formInstance,
                isShowingLocation,
                viewModel.isFilterCreatedByOn,
                true,
                formRepository,
                formInstanceListener,
                "")
                .id(formInstance.uid)
                .addTo(this)
        }

        // This is added last, but when it is shown both lists are empty, so it is the only model.
        if (isShowingEmptyModel) {
            FormsBrowserEmptyEpoxyModel_()
                .id(FORMS_BROWSER_EMPTY_VIEW_ID)
                .addTo(this)
        }
    }

    companion object {
        private const val TEMPLATE_CAROUSEL_VIEW_ID = 2
        private const val FORMS_BROWSER_EMPTY_VIEW_ID = 1
    }
}
