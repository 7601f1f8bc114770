/*
 * Draws the specification list screen from the state stream of a SpecificationHomeMobius, choosing
 * between a progress bar, empty banners, a regular or outline list, and a search result list.
 * Every branch reads the same subscribed state value, so one emission redraws the whole screen
 * consistently. Taps either go straight to the caller's callbacks or become actions sent to the
 * home and filter view models. The clear button of both empty banners sends ClearSearch to the
 * home model, then three filter clears to the filter model. A separate effect keyed on the
 * selected PDF passes a path built from filesDir to onPdfClicked, while
 * doesChildExistForThisParent decides whether a group row has children and SpecificationSearchView
 * draws the search map.
 */
package com.ixlebex.specification.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.models.specs.SpecsSearchDataModel
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.models.LoadingState
import com.ixlebex.specification.ui.sections.SpecificationGroupItem
import com.ixlebex.specification.ui.sections.SpecificationItem
import com.ixlebex.specification.ui.sections.SpecificationSearchItemDetail
import com.ixlebex.specification.ui.sections.SpecificationSearchParentTitleOnlyItem
import com.ixlebex.specification.ui.sections.SpecificationTopBar
import com.ixlebex.specification.ui.shared.ProgressBarContent
import com.ixlebex.specification.ui.shared.ShowEmptyBanner
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius
import kotlin.collections.toList

/**
 * The screen that shows all the specification items
 */
@Composable
fun SpecificationMainScreen(
    context: Context,
    specificationHomeMobiusVM: SpecificationHomeMobius,
    specificationsFilterViewModel: SpecificationFilterMobius,
    backClickListener: () -> Unit,
    filterClickListener: () -> Unit,
    onKeyboardDoneAction: () -> Unit,
    onSpecificationItemClicked: (SpecsModel) -> Unit,
    onSpecificationPDFOpenClicked: (SpecsModel) -> Unit,
    onPdfClicked: (
        pdfFilePathFromFileUtil: String,
        documentName: String,
        pdfPageLabel: String,
        documentId: String
    ) -> Unit,
    isOutlinePage: Boolean,
    fileDirPath: String,
    onSpecificationItemClickedOutlinePage: (
        specItem: SpecsModel,
        specsModelList: List<SpecsModel>?,
        childParentMapping: Map<String, List<SpecsModel>>?
    ) -> Unit
) {
    val renderDataLiveData = specificationHomeMobiusVM.renderDataStream
    // The initial value is the view model's current state run through its own stateMapper, so the
    // first frame already matches the model instead of waiting for the stream's first emission;
    // state.value therefore always holds a render model.
    val state = renderDataLiveData.subscribeAsState(specificationHomeMobiusVM.stateMapper(specificationHomeMobiusVM.currentState))

    AlloyTheme {
        Surface(
            // Interop with the nested scrolling of the parent view; rounded top corners on the outline page
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .clip(
                    if (isOutlinePage) {
                        // On the outline page only the two top corners are rounded by 16dp,
                        // leaving the bottom square.
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    } else {
                        // A zero radius makes the clip a plain rectangle, so outside the outline
                        // page the surface keeps square corners.
                        RoundedCornerShape(
                            0.dp
                        )
                    }
                )

        ) {
            // Scaffold
            Scaffold(topBar = {
                // Top bar of the screen
                SpecificationTopBar(
                    state = state.value,
                    specificationHomeMobiusVM = specificationHomeMobiusVM,
                    backClickListener = backClickListener,
                    filterClickListener = filterClickListener,
                    onKeyboardDoneAction = onKeyboardDoneAction,
                    isOutlinePage = isOutlinePage,
                    fileDirPath = fileDirPath
                )
            },
                // Content
                content = { innerPadding ->
                    Box(
                        modifier = Modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                    ) {
                        // Handling Progress bar
                        // Content part
                        if (state.value.loadingState == LoadingState.NotLoading) {
                            // No specification items so show the empty screen
                            val specsModelList = state.value.specsModelList
                            // This banner needs all three conditions: not the outline page, a
                            // non-null list, and zero items. A null list skips it and falls into
                            // the branch below, where the list step renders nothing, and the
                            // outline page never shows this banner even with an empty list.
                            if (isOutlinePage.not() && specsModelList != null && specsModelList.isEmpty()) {
                                ShowEmptyBanner(
                                    title = R.string.specs_empty_msg_title,
                                    description = R.string.specs_empty_msg_sub_title,
                                    image = R.drawable.ic_empty_specs
                                )
                            } else {
                                // A non-empty query switches the whole content area to the search
                                // view; only an empty query shows the regular or outline list.
                                if (state.value.searchQuery.isEmpty()) {
                                    // Regular list view
                                    var currentListItems = state.value.specsModelList
                                    // A filter flag with a null filtered list leaves the full list
                                    // untouched, so the unfiltered items are shown.
                                    if (state.value.isFilterApplied) {
                                        // Keep only the items that are part of the filtered result
                                        val filteredSpecification = state.value.filteredSpecification
                                        if (filteredSpecification != null) {
                                            // Matching uses contains on the filtered list, which
                                            // relies on SpecsModel equality; items keep their
                                            // order from the full list. Example: full list [A, B,
                                            // C] and filtered [C, A] give [A, C].
                                            currentListItems = currentListItems?.filter { spec ->
                                                filteredSpecification.contains(spec)
                                            }
                                        }
                                    }

                                    // In outlined page mode we would show only parent specification list
                                    if (isOutlinePage) {
                                        // This replaces the list built above, so on the outline
                                        // page the filtering step just done does not change what
                                        // is drawn here.
                                        currentListItems = state.value.parentSpecificationList
                                    }

                                    val allSpecificationList = state.value.allSpecificationsList
                                    val filteredSpecification = state.value.filteredSpecification

                                    // Display error message
                                    if ((currentListItems == null || currentListItems.isEmpty()) &&
                                        (allSpecificationList != null && allSpecificationList.isNotEmpty()) &&
                                        state.value.isFilterApplied && filteredSpecification != null && filteredSpecification.isEmpty()
                                    ) {
                                        // This banner shows only when the visible list is null or
                                        // empty, the full list has items, a filter is applied and
                                        // its result is a non-null empty list. Example: 20 specs
                                        // and a filter that matches none give this banner; if the
                                        // filtered result is null instead, no banner appears and
                                        // the unfiltered list is shown.
                                        ShowEmptyBanner(
                                            title = R.string.specs_empty_msg_title,
                                            description = null,
                                            image = R.drawable.ic_empty_specs,
                                            btnResource = R.string.specs_search_empty_msg_sub_title,
                                            onButtonClick = {
                                                // Clear the search and all the filters
                                                specificationHomeMobiusVM.action(Action.ClearSearch)
                                                specificationsFilterViewModel.action(
                                                    SpecificationFilterMobius.Action.ClearIssuanceDateSetFilter
                                                )
                                                specificationsFilterViewModel.action(
                                                    SpecificationFilterMobius.Action.ClearVersionSetFilter
                                                )

                                                specificationsFilterViewModel.action(
                                                    SpecificationFilterMobius.Action.ClearSpecificationCodeFilter
                                                )
                                            }
                                        )
                                    } else {
                                        // A null list draws nothing at all in the content box, and
                                        // an empty one draws an empty column.
                                        currentListItems?.let {
                                            LazyColumn {
                                                // A row whose start and end page numbers are both 0L
                                                // is treated as a group; any other value on either
                                                // side makes it a leaf row that opens its PDF.
                                                itemsIndexed(it) { _, item ->
                                                    // Items without pages are group items that hold children
                                                    if (item.startPageNumber == 0L && item.endPageNumber == 0L) {
                                                        // Specs currently selected on the outline page
                                                        val outlinePageSelectedSpecsList =
                                                            state.value.outlinePageSelectedSpecsList

                                                        // The same mapping is read again below for the child
                                                        // check and the outline click, so all three see the
                                                        // same emission.
                                                        val childParentMapping =
                                                            state.value.childParentMapping

                                                        // The child check gets both the full child mapping
                                                        // and the filtered list, so while a filter is active
                                                        // a group only counts as having children if some
                                                        // filtered item points to it.
                                                        val doesChildExistForThisParent =
                                                            doesChildExistForThisParent(
                                                                allListMap = state.value.childParentMapping,
                                                                filteredList = state.value.filteredSpecification,
                                                                parentSpecModel = item
                                                            )

                                                        // Group spec item that holds parent and children
                                                        SpecificationGroupItem(
                                                            selectedItem = outlinePageSelectedSpecsList,
                                                            isOutlinePage = isOutlinePage,
                                                            map = childParentMapping,
                                                            onSpecificationPDFOpenClicked = onSpecificationPDFOpenClicked,
                                                            specificationModel = item,
                                                            showSeparator = true,
                                                            childExist = doesChildExistForThisParent,
                                                            onClick = {
                                                                if (isOutlinePage) {
                                                                    // The outline callback gets the full specsModelList
                                                                    // from state, not the filtered or parent-only list
                                                                    // drawn on screen, together with the child mapping.
                                                                    onSpecificationItemClickedOutlinePage.invoke(
                                                                        item,
                                                                        state.value.specsModelList,
                                                                        state.value.childParentMapping
                                                                    )
                                                                } else {
                                                                    // Outside the outline page a group tap passes only
                                                                    // the tapped item.
                                                                    onSpecificationItemClicked.invoke(item)
                                                                }
                                                            }
                                                        )
                                                    } else {
                                                        // Leaf rows ignore the outline flag for their click:
                                                        // a tap always goes to
                                                        // onSpecificationPDFOpenClicked.
                                                        SpecificationItem(
                                                            isOutlinePage = isOutlinePage,
                                                            specificationModel = item,
                                                            showSeparator = true,
                                                            onClick = {
                                                                onSpecificationPDFOpenClicked.invoke(
                                                                    item
                                                                )
                                                            }
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The search map may be null here; the search view turns null
                                    // or empty into its own empty banner.
                                    SpecificationSearchView(
                                        state.value.searchIndexModelMap,
                                        specificationHomeMobiusVM = specificationHomeMobiusVM,
                                        specificationsFilterViewModel = specificationsFilterViewModel
                                    )
                                }
                            }
                        } else {
                            // Any loading state other than NotLoading hides all content behind the
                            // progress bar, including the empty banners.
                            ProgressBarContent()
                        }
                    }
                })
        }
    }

    // This runs in an effect keyed on the selected item, so onPdfClicked fires once for each new
    // selection, not on every recomposition. The path is filesDir joined to the
    // item path: filesDir "/data/user/0/app/files" and path "specs/a.pdf" give
    // "/data/user/0/app/files/specs/a.pdf". The spec number goes in as the page label and the id
    // as the document id.
    state.value.selectedSpecificationPdf?.let { item ->
        LaunchedEffect(item) {
            onPdfClicked.invoke(
                "${context.filesDir}/${item.path}",
                item.specName,
                item.specNumber,
                item.id.toString()
            )
        }
    }
}

// If Child exists for this parent, return true else return false
fun doesChildExistForThisParent(
    allListMap: Map<String, List<SpecsModel>>,
    filteredList: List<SpecsModel>?,
    parentSpecModel: SpecsModel
): Boolean {
    // With no filter result (null or empty), the answer comes only from the mapping keys. With a
    // non-empty filter result, only the filtered items are checked and the mapping is not
    // consulted.
    if (filteredList.isNullOrEmpty()) {
        // Keys are the parent's uidString, and a present key counts even if its child list is
        // empty. Example: map {"P": []} and parent P give true, parent R gives false.
        if (allListMap.isNotEmpty() && allListMap.containsKey(parentSpecModel.id.uidString)) {
            return true
        }
    } else {
        // Children are matched by comparing each filtered item's parentId with the parent's id.
        // Example: filtered [A with parent P, B with parent Q] gives true for P and false for R.
        val filteredChildList = filteredList.filter { item ->
            item.parentId == parentSpecModel.id
        }
        if (filteredChildList.isNotEmpty()) {
            return true
        }
    }
    return false
}

/**
 * Draws search results from a map of entries to their detail lists, one lazy row per entry holding
 * the entry and all its details, or an empty banner when the map is null or has no entries. Rows
 * with version 0L are title-only headers with no click; every other row, and every detail,
 * requests its PDF path through the home view model.
 */
@Composable
fun SpecificationSearchView(
    map: Map<SpecsSearchDataModel, List<SpecsSearchDataModel>>?,
    specificationHomeMobiusVM: SpecificationHomeMobius,
    specificationsFilterViewModel: SpecificationFilterMobius
) {
    // Pairs come out in the map's own iteration order, so the row order on screen follows whatever
    // order the map keeps.
    val mapList = map?.toList()

    // Show search view list content or the empty view content when there is no matching entry
    if (mapList != null && mapList.isNotEmpty()) {
        LazyColumn {
            itemsIndexed(mapList) { _, item ->
                if (item.first.version == 0L) {
                    SpecificationSearchParentTitleOnlyItem(
                        specsSearchDataModel = item.first,
                        searchQuery = specificationHomeMobiusVM.currentState.searchQuery,
                        onClick = {}
                    )
                } else {
                    // The highlighted query is read from the view model's currentState when the
                    // row composes, not from the subscribed state value.
                    SpecificationSearchItemDetail(
                        specsSearchDataModel = item.first, searchQuery = specificationHomeMobiusVM.currentState.searchQuery, onClick = {
                            // Fetch the specification pdf path
                            specificationHomeMobiusVM.action(
                                Action.FindSpecificationPDFPath(SpecUid(item.first.id))
                            )
                        }
                    )
                }

                // Details are drawn inside the same lazy row as their entry, so an entry and all
                // its details are composed and scrolled as one unit.
                item.second?.forEach { detail ->
                    SpecificationSearchItemDetail(
                        specsSearchDataModel = detail,
                        searchQuery = specificationHomeMobiusVM.currentState.searchQuery,
                        onClick = {
                            // Fetch the specification pdf path
                            specificationHomeMobiusVM.action(
                                Action.FindSpecificationPDFPath(SpecUid(detail.id))
                            )
                        }
                    )
                }
            }
        }
    } else {
        // This clear sequence matches the filtered-empty banner on the main screen: the search is
        // cleared first, then the issuance date, version and specification code filters.
        ShowEmptyBanner(
            title = R.string.specs_empty_msg_title,
            description = null,
            image = R.drawable.ic_empty_specs,
            btnResource = R.string.specs_search_empty_msg_sub_title,
            onButtonClick = {
                // Clear the search and all the filters
                specificationHomeMobiusVM.action(Action.ClearSearch)
                specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearIssuanceDateSetFilter)
                specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearVersionSetFilter)
                specificationsFilterViewModel.action(SpecificationFilterMobius.Action.ClearSpecificationCodeFilter)
            }
        )
    }
}
