/*
 * Reacts to a finished user pick on the edit screen by sending the chosen ids as the RFI's
 * assignees, but only when they differ from the ids of the users now holding the ball in court,
 * and then dropping the picker subscription.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.extensions.containsSameMembers
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

internal class AssignedToSelectionHandler(
    private val detailsModel: AcsRfiDetailsModel,
    private val fragment: AcsRfiEditableDetailsFragment
) : Function1<DrillDownItemListFragmentEvents.SelectionEvent, kotlin.Unit> {
    override fun invoke(event: DrillDownItemListFragmentEvents.SelectionEvent) {
        val source = event.source
        when (event) {
            is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionDone -> {
                when (source) {
                    UserListSource.EDIT, UserListSource.EDIT_REFERENCE -> {
                        // The selection becomes a list, and that same list is both compared and
                        // sent as the assignee value.
                        val assignedTo = event.selectionItems.toList()
                        if (
                            !detailsModel.mrUsersBallInCourt.map { it.autodeskId }.containsSameMembers(assignedTo)
                        ) {
                            fragment.rfiEditMobius.updateItem(RfiAttribute.ASSIGNED_TO, assignedTo)
                        }
                        // Runs whether or not anything changed, but only for edit sources; other
                        // sources and the roles-and-companies event leave the subscription open.
                        fragment.drillDownItemDisposable?.dispose()
                    }
                    else -> {}
                }
            }
            is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionWithRolesAndCompaniesDone -> {}
        }
    }
}
