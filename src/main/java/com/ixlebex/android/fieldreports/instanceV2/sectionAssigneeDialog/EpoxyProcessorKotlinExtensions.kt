/*
 * Adds header and item models to an Epoxy ModelCollector through the generated classes'
 * constructors. Callers such as a controller's buildModels pass the required values positionally
 * and set the rest, like the id, in a trailing lambda.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel.DisplayType

// Helpers that build the generated models, run the initializer and add them to the collector.
fun ModelCollector.sectionAssigneeHeader(
        displayType: DisplayType,
        assignedTo: Boolean,
        modelInitializer: SectionAssigneeHeaderModel_.() -> Unit
) {
    // The initializer runs before add, so the id it sets is already in place when the collector
    // receives the model.
    add(SectionAssigneeHeaderModel_(displayType, assignedTo).apply(modelInitializer))
}

fun ModelCollector.sectionAssigneeItem(
        displayNameModel: DisplayNameModel,
        checkMarkVisible: Boolean,
        clickListener: (DisplayNameModel) -> Unit,
        modelInitializer: SectionAssigneeItemModel_.() -> Unit
) {
    // A caller may pass a no-op listener, as the controller does for the selected row.
    add(SectionAssigneeItemModel_(displayNameModel, checkMarkVisible, clickListener).apply(modelInitializer))
}
