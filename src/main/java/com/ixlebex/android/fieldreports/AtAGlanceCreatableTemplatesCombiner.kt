/*
 * Pairs the project's creatable form types with the user's current draft rows into one view model;
 * AtAGlanceRecentDraftsFlow passes it to Flowable.combineLatest as the combiner.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.room.partials.FieldReportInstanceAtAGlance
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

internal object AtAGlanceCreatableTemplatesCombiner : (
    List<FieldReportTypePlaceholder>,
    List<FieldReportInstanceAtAGlance>
) -> AtAGlanceViewModel {

    override fun invoke(
        creatableFormTemplates: List<FieldReportTypePlaceholder>,
        myCurrentForms: List<FieldReportInstanceAtAGlance>
    ): AtAGlanceViewModel {
        // Both lists go to the constructor by position, types first, with no filtering or sorting.
        return AtAGlanceViewModel(creatableFormTemplates, myCurrentForms)
    }

}
