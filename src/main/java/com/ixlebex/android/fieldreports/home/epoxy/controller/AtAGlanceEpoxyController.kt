/*
 * Builds the home at-a-glance list from an AtAGlanceViewModel. The list has an optional
 * create-form header with the template carousel, then an optional current-forms header, then one
 * row per current form. Epoxy calls buildModels with each new view model and diffs the added
 * models by their ids. The fixed header ids and the per-form uid keep rows matched between
 * rebuilds. The selection callbacks and the repository pass straight through to the carousel and
 * row models.
 */
package com.ixlebex.android.fieldreports.home.epoxy.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.epoxy.model.FormItemEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.HeaderCreateFormEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.HeaderMyCurrentFormsEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.TemplateCarouselEpoxyModel_
import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

class AtAGlanceEpoxyController(
    private val isShowingLocation: Boolean = false,
    private val formRepository: FormRepository,
    private val formTemplateSelected: (FieldReportTypeEntity) -> Unit,
    private val formDraftSelected: (FieldReportInstancePlaceholder) -> Unit
) : TypedEpoxyController<AtAGlanceViewModel>() {

    override fun buildModels(viewModel: AtAGlanceViewModel) {
        // The header and the carousel are added together, so an empty template list hides both.
        if (!viewModel.formTemplates.isEmpty()) {
            HeaderCreateFormEpoxyModel_()
                    .id(HEADER_CREATE_FORM_VIEW_ID)
                    .addTo(this)

            TemplateCarouselEpoxyModel_(viewModel.formTemplates, formRepository, formTemplateSelected)
                    .id(TEMPLATE_CAROUSEL_VIEW_ID)
                    .addTo(this)
        }

        if (!viewModel.myCurrentForms.isEmpty()) {
            HeaderMyCurrentFormsEpoxyModel_()
                    .id(HEADER_MY_CURRENT_FORMS_VIEW_ID)
                    .addTo(this)
        }

        // Rows follow the headers in myCurrentForms order. A form with no entry in formSizes gets
        // an empty size string, so a uid absent from the map yields "".
        viewModel.myCurrentForms.forEach { formInstance ->
            FormItemEpoxyModel_(formInstance,
                    isShowingLocation,
                    false,
                    false,
                    formRepository,
                    formDraftSelected,
                    viewModel.formSizes[formInstance.uid]
                            ?: "")
                    .id(formInstance.uid)
                    .addTo(this)
        }
    }

    companion object {
        private const val HEADER_CREATE_FORM_VIEW_ID = 1
        private const val TEMPLATE_CAROUSEL_VIEW_ID = 2
        private const val HEADER_MY_CURRENT_FORMS_VIEW_ID = 3
    }
}
