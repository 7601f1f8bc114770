/*
 * Merges creatable form types with the group-visible draft rows into an AtAGlanceViewModel;
 * AtAGlanceGroupDraftsFlow uses it as its combineLatest combiner.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.room.partials.FieldReportInstanceAtAGlance
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

internal object AtAGlanceGroupTemplatesCombiner : (
    List<FieldReportTypePlaceholder>,
    List<FieldReportInstanceAtAGlance>
) -> AtAGlanceViewModel {

    override fun invoke(
        formTemplates: List<FieldReportTypePlaceholder>,
        myCurrentForms: List<FieldReportInstanceAtAGlance>
    ): AtAGlanceViewModel {
        // Lists are handed to the constructor by position, types first, with no filtering.
        return AtAGlanceViewModel(formTemplates, myCurrentForms)
    }

}
