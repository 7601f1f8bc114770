/*
 * Applies a distribution-list pick from the edit screen to the RFI being edited. A users-only pick
 * is compared by membership with the current distribution-list users and sent as a list. A pick
 * with roles and companies is compared as a whole with isEqual, sent through newMembersOrNull and
 * counted in analytics. No update goes out when nothing changed.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.AcsRfiDetailsModel
import com.ixlebex.android.components.extensions.newMembersOrNull
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.extensions.containsSameMembers
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

internal class DistributionListSelectionHandler(
    private val detailsModel: AcsRfiDetailsModel,
    private val fragment: AcsRfiEditableDetailsFragment
) : Function1<DrillDownItemListFragmentEvents.SelectionEvent, kotlin.Unit> {
    override fun invoke(event: DrillDownItemListFragmentEvents.SelectionEvent) {
        val source = event.source
        when (event) {
            is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionDone -> {
                when (source) {
                    UserListSource.EDIT, UserListSource.EDIT_REFERENCE -> {
                        val distributionList = event.selectionItems.toList()
                        // Only the users part of the current distribution list takes part in this
                        // check.
                        if (!detailsModel.rfiDetailsModel.distributionList.users.containsSameMembers(distributionList)) {
                            fragment.rfiEditMobius.updateItem(
                                RfiAttribute.DISTRIBUTION_LIST,
                                distributionList
                            )
                        }
                        // In this branch the subscription is dropped only for edit sources.
                        fragment.drillDownItemDisposable?.dispose()
                    }
                    else -> {}
                }
            }
            is DrillDownItemListFragmentEvents.SelectionEvent.OnSelectionWithRolesAndCompaniesDone -> {
                when (source) {
                    UserListSource.EDIT, UserListSource.EDIT_REFERENCE -> {
                        val distributionList = event.selectionItems
                        if (!detailsModel.rfiDetailsModel.distributionList.isEqual(distributionList)) {
                            // The value sent is derived by newMembersOrNull from the current list
                            // and the selection, rather than being the selection itself.
                            fragment.rfiEditMobius.updateItem(
                                RfiAttribute.DISTRIBUTION_LIST,
                                detailsModel.rfiDetailsModel.distributionList.newMembersOrNull(
                                    distributionList
                                )
                            )
                            // Reports the picked users, roles and companies counts, for example 3,
                            // 1 and 0, and only after an update was sent.
                            fragment.acsRfiAnalytics.distributionListUpdatedInEditRfi(
                                fragment.rfiUid,
                                distributionList.users.size,
                                distributionList.roles.size,
                                distributionList.companies.size
                            )
                        }
                    }
                    else -> {}
                }
                // Sits outside the source check, so unlike the users-only branch it disposes for
                // every source, including ones that sent no update.
                fragment.drillDownItemDisposable?.dispose()
            }
        }
    }
}
