/*
 * Turns one activity log state into Epoxy rows. Each Item entry yields a title row, one row per
 * attribute and a meta-info row whose actor is resolved from the state's user, role or company
 * map, while other entry kinds add nothing. A loading or error footer follows the entries, and the
 * fragment handles attribute rendering, retry and loading the next page.
 */
package com.ixlebex.android.components.activity

import com.airbnb.epoxy.EpoxyController
import com.ixlebex.android.components.activity.`ActivityLogFragment$ErrorModel_` as ErrorModel_
import com.ixlebex.android.components.activity.`ActivityLogFragment$LoadingModel_` as LoadingModel_
import com.ixlebex.android.components.activity.`ActivityLogFragment$MetaInfoModel_` as MetaInfoModel_
import com.ixlebex.android.components.activity.`ActivityLogFragment$TitleModel_` as TitleModel_
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.activityLog.ActivityLogEntry

internal class ActivityLogItemsBuilder(
    private val state: ActivityLogViewModel.State,
    private val fragment: ActivityLogFragment
) : (EpoxyController) -> Unit {

    /**
     * Row ids join a fixed kind key with the entry id, so the title and meta-info rows of one
     * entry never share an id.
     */
    override fun invoke(controller: EpoxyController) {
        state.items.forEach { activityLogEntry ->
            if(activityLogEntry is ActivityLogEntry.Item) {
                with(activityLogEntry) {
                    TitleModel_(name)
                        .badge(badge)
                        .id("##title", id)
                        .addTo(controller)
                    // AUTO shows attribute names only when the entry has more than one attribute:
                    // one attribute gives false, three give true.
                    val attributeRequiresShowName = when(attributeNameDisplay) {
                        ActivityLogEntry.AttributeNameDisplayStrategy.HIDE -> false
                        ActivityLogEntry.AttributeNameDisplayStrategy.SHOW -> true
                        ActivityLogEntry.AttributeNameDisplayStrategy.AUTO -> attributes.size > 1
                    }
                    // The fragment is the receiver so that its showAttribute can be called on the
                    // controller; expansion is looked up by both the entry id and the attribute
                    // id.
                    attributes.forEach { attribute ->
                        with(fragment) {
                            controller.showAttribute(
                                itemId = activityLogEntry.id,
                                attribute = attribute,
                                showName = attributeRequiresShowName,
                                isExpanded = state.isExpanded(activityLogEntry.id, attribute.id),
                                referencesData = state.referencesData,
                                usersMap = state.usersMap,
                                rolesMap = state.rolesMap,
                                companiesMap = state.companiesMap
                            )
                        }
                    }
                    // The uid is looked up in the map that matches the actor's type; an unknown
                    // uid yields null, and the meta-info row is still added.
                    val userSummary = when(user.type) {
                        ActivityLogActor.ActorType.USER ->
                            state.usersMap[user.oxygenUid]
                        ActivityLogActor.ActorType.ROLE ->
                            state.rolesMap[user.oxygenUid]
                        ActivityLogActor.ActorType.COMPANY ->
                            state.companiesMap[user.oxygenUid]
                    }
                    // Binding the last entry asks the view model for the next page.
                    val lastItemReachedAction : () -> Unit = if (activityLogEntry == state.items.lastOrNull()) {
                        { fragment.activityLogViewModel.action(ActivityLogViewModel.Action.NotifyLoadNextPage) }
                    } else {
                        { }
                    }
                    // Only an entry equal to the last element of state.items gets the paging
                    // callback, so if that element is not an Item, no row asks for the next page.
                    MetaInfoModel_(user, dateTime, lastItemReachedAction)
                        .user(userSummary)
                        .id("##metaInfo", id)
                        .addTo(controller)
                }
            }
        }

        // Footers appear only under existing items; an empty list, or any other loading state,
        // adds none.
        if (state.items.isNotEmpty()) {
            when (state.activityLogLoadingState) {
                ActivityLogLoadingState.LOADING -> LoadingModel_()
                    .id("##loading")
                    .addTo(controller)
                // The retry button calls the fragment's onErrorTryAgainClicked through a method
                // reference.
                ActivityLogLoadingState.ERROR -> ErrorModel_(fragment::onErrorTryAgainClicked)
                    .id("##error")
                    .addTo(controller)
                else -> Unit
            }
        }
    }
}
