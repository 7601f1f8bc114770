/*
 * Builds the template selection list from a FormTemplateSelectionScreen, emitting templates in
 * order with their uid as id. When sectioning is on, a title row keyed by category goes before
 * each run of a category.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import com.airbnb.epoxy.TypedEpoxyController

class FormTemplateSelectionController(
        private val listener: TemplateSelectionListener
) : TypedEpoxyController<FormTemplateSelectionScreen>() {

    override fun buildModels(data: FormTemplateSelectionScreen) {
        // Sectioning is on only if the first template has a non-null category other than
        // "ZZZZZZZzzzzzz". For example, a null first category gives false, so no section titles
        // are made.
        val shouldSectionTemplates = data.templates.firstOrNull()?.assetCategory?.let {
            data.templates.firstOrNull()?.assetCategory != "ZZZZZZZzzzzzz"
        } ?: false
        var currentCategory: String? = null

        data.templates.forEach {
            // A title is added at each change of category, so only templates next to each other
            // are grouped together.
            if (currentCategory != it.assetCategory && shouldSectionTemplates) {
                currentCategory = it.assetCategory
                // The second argument is true only for the "ZZZZZZZzzzzzz" category; the third
                // passes isShowingAllTemplates.
                title(
                        currentCategory!!,
                        currentCategory == "ZZZZZZZzzzzzz",
                        data.isShowingAllTemplates,
                        listener
                ) {
                    id(currentCategory)
                }
            }

            template(it.fieldReportTypeEntity, listener) {
                id(it.fieldReportTypeEntity.uid)
            }
        }

        // When not all templates are shown, one "ZZZZZZZzzzzzz" title row is added at the end,
        // flagged true with rotation off.
        if (!data.isShowingAllTemplates) {
            title(
                    "ZZZZZZZzzzzzz",
                    true,
                    false,
                    listener
            ) {
                id("ZZZZZZZzzzzzz")
            }
        }
    }
}
