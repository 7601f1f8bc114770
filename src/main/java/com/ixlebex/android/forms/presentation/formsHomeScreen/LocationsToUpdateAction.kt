/*
 * Wraps a list of locations in the UpdateLocations action, for use as the mapping step when the
 * locations stream is turned into view-model actions.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.models.location.GGLocationModel

internal object LocationsToUpdateAction : (List<GGLocationModel>) -> FormsHomeScreenViewModel.Action.UpdateLocations {

    override fun invoke(listGGLocationModel: List<GGLocationModel>): FormsHomeScreenViewModel.Action.UpdateLocations {
        return FormsHomeScreenViewModel.Action.UpdateLocations(listGGLocationModel)
    }
}
