/*
 * Applies a co-reviewer pick from the edit screen to the RFI being edited. A plain pick of users
 * is compared by membership with the current co-reviewer users. A pick that also carries roles and
 * companies is compared as a whole, sent as the result of newMembersOrNull, and reported to
 * analytics with its three counts. Either way an update goes out only on a difference, and the
 * picker subscription is then dropped for edit sources only.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.extensions.newMembersOrNull
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.extensions.containsSameMembers
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

internal class CoReviewersSelectionHandler(
    private val detailsModel: AcsRfiDetailsModel,
    private val fragment: AcsRfiEditableDetailsFragment
) : Function1<DrillDownItemListFragmentEvents.SelectionEvent, kotlin.Unit> {
    override fun invoke(event: DrillDownItemListFragmentEvents.SelectionEvent) {
        val source = event.source
        when (event) {
            is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionDone -> {
                when (source) {
                    UserListSource.EDIT, UserListSource.EDIT_REFERENCE -> {
                        // Only the users part of the current co-reviewers takes part in this
                        // comparison.
                        val coReviewers = event.selectionItems.toList()
                        if (
                            !detailsModel.rfiDetailsModel.coReviewers.users.containsSameMembers(
                                coReviewers
                            )
                        ) {
                            fragment.rfiEditMobius.updateItem(RfiAttribute.CO_REVIEWERS, coReviewers)
                        }
                        fragment.drillDownItemDisposable?.dispose()
                    }
                    else -> {}
                }
            }
            is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionWithRolesAndCompaniesDone -> {
                when (source) {
                    UserListSource.EDIT, UserListSource.EDIT_REFERENCE -> {
                        if (
                            !detailsModel.rfiDetailsModel.coReviewers.isEqual(event.selectionItems)
                        ) {
                            // The value sent is what newMembersOrNull yields from the current
                            // co-reviewers and the selection, not the raw selection as in the
                            // plain branch.
                            fragment.rfiEditMobius.updateItem(
                                RfiAttribute.CO_REVIEWERS,
                                detailsModel.rfiDetailsModel.coReviewers.newMembersOrNull(
                                    event.selectionItems
                                )
                            )
                            // Analytics fires only alongside a real update, so an unchanged
                            // selection sends neither.
                            fragment.acsRfiAnalytics.coReviewersUpdatedInEditRfi(
                                fragment.rfiUid,
                                event.selectionItems.users.size,
                                event.selectionItems.roles.size,
                                event.selectionItems.companies.size
                            )
                        }
                        // Both branches dispose only for edit sources, so a selection from any
                        // other source leaves the subscription in place.
                        fragment.drillDownItemDisposable?.dispose()
                    }
                    else -> {}
                }
            }
        }
    }
}
