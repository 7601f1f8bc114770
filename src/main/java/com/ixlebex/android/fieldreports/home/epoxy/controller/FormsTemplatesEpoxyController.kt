/*
 * Builds a list from a FormsTemplatesViewModel: a template carousel followed by form rows, with
 * two optional headers switched on by constructor flags. Both flags default to false, so unless a
 * caller opts in, only the carousel and the rows appear. Each row is keyed by its form uid, and
 * the fixed views are keyed by the constants below, which lets Epoxy match models across rebuilds.
 */
package com.ixlebex.android.fieldreports.home.epoxy.controller

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.epoxy.model.FormItemEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.FormsTemplatesCreateFormEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.FormsTemplatesFormsHeaderEpoxyModel_
import com.ixlebex.android.fieldreports.home.epoxy.model.TemplateCarouselEpoxyModel_
import com.ixlebex.android.fieldreports.home.viewmodel.FormsTemplatesViewModel
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

class FormsTemplatesEpoxyController(
        private val isShowingLocation: Boolean = false,
        private val isShowingFormsHeader: Boolean = false,
        private val isShowingTemplatesHeader: Boolean = false,
        private val formRepository: FormRepository,
        private val formInstanceListener: (FieldReportInstancePlaceholder) -> Unit,
        private val formTypeListener: (FieldReportTypeEntity) -> Unit
) : TypedEpoxyController<FormsTemplatesViewModel>() {

    override fun buildModels(viewModel: FormsTemplatesViewModel) {
        if (!viewModel.templates.isEmpty()) {
            // The create-form header needs both a non-empty template list and
            // isShowingTemplatesHeader. With no templates, neither the header nor the carousel is
            // added.
            if (isShowingTemplatesHeader) {
                FormsTemplatesCreateFormEpoxyModel_()
                        .id(FORMS_TEMPLATES_CREATE_FORM_VIEW_ID)
                        .addTo(this)
            }

            TemplateCarouselEpoxyModel_(viewModel.templates, formRepository, formTypeListener)
                    .id(TEMPLATE_CAROUSEL_VIEW_ID)
                    .addTo(this)
        }

        // The forms header likewise needs at least one form and isShowingFormsHeader. For example,
        // one form with the flag false adds a row but no header.
        if (!viewModel.forms.isEmpty() && isShowingFormsHeader) {
            FormsTemplatesFormsHeaderEpoxyModel_()
                    .id(FORMS_TEMPLATES_FORMS_HEADER_VIEW_ID)
                    .addTo(this)
        }

        // Rows keep the order of viewModel.forms and always get an empty size string.
        viewModel.forms.forEach { formInstance ->
            FormItemEpoxyModel_(formInstance,
                    isShowingLocation,
                    false,
                    true,
                    formRepository,
                    formInstanceListener,
                    "")
                    .id(formInstance.uid)
                    .addTo(this)
        }
    }

    companion object {
        private const val FORMS_TEMPLATES_CREATE_FORM_VIEW_ID = 1
        private const val TEMPLATE_CAROUSEL_VIEW_ID = 2
        private const val FORMS_TEMPLATES_FORMS_HEADER_VIEW_ID = 3
    }
}
