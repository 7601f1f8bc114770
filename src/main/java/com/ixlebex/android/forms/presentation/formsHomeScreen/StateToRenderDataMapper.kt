/*
 * Maps the screen's state to the data the UI renders. LoadInitialData state passes straight
 * through as its render counterpart. Main state is copied field by field into FormsHomeDisplay:
 * lists are converted to immutable lists, and item models become display and carousel models. Two
 * lists of uids that pass the current filter or search are also computed.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.toDisplayModel
import com.ixlebex.android.forms.domain.models.common.toUiCarouselModel

import kotlinx.collections.immutable.toImmutableList

internal object StateToRenderDataMapper:
    ((FormsHomeScreenViewModel.State) -> FormsHomeScreenViewModel.RenderData) {
    override operator fun invoke(state: FormsHomeScreenViewModel.State) = when (state) {
        is FormsHomeScreenViewModel.State.LoadInitialData -> FormsHomeScreenViewModel.RenderData.LoadInitialData

        is FormsHomeScreenViewModel.State.Main -> {
            // With filters only the allowed uids are kept; a search alone keeps every filterable uid.
            val instanceUidsAllowed =
                if (state.formFilterData.hasFilters()) {
                    // Filters win over search: when both are set, only uids that isAllowed accepts
                    // are kept. For example, three instances with one allowed give a single uid.
                    state.filterableFormInstances.filter {
                        state.formFilterData.isAllowed(it)
                    }.map {
                        it.uid
                    }
                } else if (state.searchQuery.isNotBlank()) {
                    // The query itself is not applied here. Every filterable uid is kept, and the
                    // query travels on separately as searchQuery.
                    state.filterableFormInstances.map { it.uid }
                } else {
                    // With no filters and a blank query, both uid lists come out empty.
                    emptyList()
                }
            // Template uids follow the same three-way choice as instance uids, using the
            // filterable templates instead.
            val templateUidsAllowed =
                if (state.formFilterData.hasFilters()) {
                    state.filterableFormTemplates.filter {
                        state.formFilterData.isAllowed(it)
                    }.map {
                        it.uid
                    }
                } else if (state.searchQuery.isNotBlank()) {
                    state.filterableFormTemplates.map { it.uid }
                } else {
                    emptyList()
                }
            // Lists the state holds as ordinary collections are wrapped with toImmutableList.
            // Fields such as atAGlanceTemplateCarouselList and allForms are passed through as they
            // are.
            FormsHomeScreenViewModel.RenderData.FormsHomeDisplay(
                projectUid = state.projectUid.uidString,
                atAGlanceFormsList = state.atAGlanceFormsList.toImmutableList(),
                atAGlanceTemplateCarouselList = state.atAGlanceTemplateCarouselList,
                allForms = state.allFormsDisplayFoldersAndTemplates,
                allFormsHeader = state.allFormsHeader,
                allFormsTemplateInstances = state.allFormsTemplateInstances.toImmutableList(),
                allFormsTitle = state.selectedTemplateFolderName,
                formsFilterBottomSheetRenderData = state.formsFilterBottomSheetRenderData,
                formListTemplateCarousel = state.formTemplateItems.toUiCarouselModel(emptyMap()),
                formListInstanceItems = state.formInstanceItems.map { it.toDisplayModel() }
                    .toImmutableList(),
                searchQuery = state.searchQuery,
                isShowingFormsCommentsBottomSheet = state.isShowingFormsCommentsBottomSheet,
                comments = state.commentsList.toImmutableList(),
                isShowingFormsFilterBottomSheet = state.isShowingFormsFilterBottomSheet,
                formFilterData = state.formFilterData,
                filteredFormInstances = instanceUidsAllowed.toImmutableList(),
                filteredFormTemplates = templateUidsAllowed.toImmutableList(),
                selectedHomeTab = state.selectedHomeTab,
                listUsers = state.listUsers.toImmutableList()
            )
        }
    }
}
