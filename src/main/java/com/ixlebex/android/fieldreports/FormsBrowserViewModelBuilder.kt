/*
 * Narrows creatable form types and existing form instances by the active form filters, then packs
 * them with the search query and filter flags into the browser view model. With no filter set,
 * both lists pass through unchanged. Otherwise each item's template type string is resolved to a
 * FieldReportTemplateTypes entry only if it appears among the non-null values of the viewable type
 * map.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.extensions.FieldReportTemplateTypes
import com.ixlebex.android.fieldreports.home.filter.FormFilters
import com.ixlebex.android.fieldreports.home.viewmodel.FormsBrowserViewModel
import com.ixlebex.android.room.partials.FieldReportInstanceFilterable
import com.ixlebex.android.room.partials.FieldReportTypeFilterable
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

internal class FormsBrowserViewModelBuilder(
    private val formFilters: FormFilters,
    private val searchQuery: String,
    private val repository: FormRepository
) : Function3<Map<String, String?>, List<FieldReportTypeFilterable>, List<FieldReportInstanceFilterable>, FormsBrowserViewModel> {

    override fun invoke(
        viewableFormTypeMap: Map<String, String?>,
        creatableFormTypes: List<FieldReportTypeFilterable>,
        forms: List<FieldReportInstanceFilterable>
    ): FormsBrowserViewModel {
        // Shadows the parameter, so the templates returned below are this filtered list.
        val creatableFormTypes = if (formFilters.hasFilters()) {
            val masterTemplateStrings = viewableFormTypeMap.values.filterNotNull()
            // A template type that is absent from the viewable values, or matches no entry's
            // templateTypeString, reaches the filter as null.
            creatableFormTypes.filter {
                (formFilters::checkFieldReportTypeFilterable)(
                    it,
                    it.templateType?.takeIf { masterTemplateStrings.contains(it) }
                        ?.let { FieldReportTemplateTypes.entries.firstOrNull { entry -> entry.templateTypeString == it } }
                )
            }
        } else {
            creatableFormTypes
        }

        val finalFieldsList = if (formFilters.hasFilters()) {
            val masterTemplateStrings = viewableFormTypeMap.values.filterNotNull()
            // The location uid is forwarded only while the FORMS_LOCATIONS project flag is on;
            // otherwise the filter sees null for every instance.
            forms.filter {
                // Instances are always checked as having a type here.
                formFilters.checkFieldReportInstanceFilterable(
                    entity = it,
                    hasType = true,
                    type = it.templateType?.takeIf { masterTemplateStrings.contains(it) }
                        ?.let { FieldReportTemplateTypes.entries.firstOrNull { entry -> entry.templateTypeString == it } },
                    locationUid = if (repository.projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LOCATIONS)) {
                        it.locationUid
                    } else {
                        null
                    },
                )
            }
        } else {
            forms
        }

        // isFiltersOn comes from the same hasFilters check that chose whether both lists were
        // filtered.
        return FormsBrowserViewModel(
            searchQuery = searchQuery,

            isFiltersOn = formFilters.hasFilters(),
            isFilterCreatedByOn = formFilters.hasCreators(),

            templates = creatableFormTypes,
            forms = finalFieldsList
        )
    }
}
