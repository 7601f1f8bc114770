/*
 * Turns a map from display type to entries into an Epoxy list. For each key, in the map's own
 * iteration order, it adds one header followed by one row per entry. Every row click goes to the
 * listener passed to the controller.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel

class FormUserRoleCompanyController(
    val clickListener: (displayNameModel: DisplayNameModel) -> Unit
) : TypedEpoxyController<Map<DisplayNameModel.DisplayType, List<DisplayNameModel>>>() {

    override fun buildModels(data: Map<DisplayNameModel.DisplayType, List<DisplayNameModel>>) {
        for (key in data.keys) {

            formAssignableHeader(key) {
                // Header ids come from the type's sortOrder and row ids from each entry's uid, and
                // Epoxy needs these ids to tell models apart.
                id(key.sortOrder)
            }

            val displayList = data[key]

            // A key mapped to null or to an empty list still gets its header, but no rows.
            if (displayList != null) {
                for (model in displayList) {
                    formAssignableItem(model, clickListener) {
                        id(model.uid)
                    }
                }
            }
        }
    }
}
