/*
 * Shows a specification-code filter screen driven by a SpecificationFilterMobius. It subscribes to
 * the mobius render stream and picks a top-bar title from the current parent. It then shows either
 * an empty banner or one filter row per spec. Clicking a top-level row that has children clears
 * any code search and sends LoadSubScreen. getState sets each row's checkbox from two maps keyed
 * by parent uid string: the selected children and all children.
 */
package com.ixlebex.specification.filters.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.specification.R
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.ui.item.SpecificationParentFilterItem
import com.ixlebex.specification.filters.ui.topbar.SpecificationCodeTopBar
import com.ixlebex.specification.ui.shared.ShowEmptyBanner

/**
 * Composable entry point; backClickListener is passed to the top bar, and every user action goes
 * back through specificationFilterMobius.action.
 */
@Composable
fun SpecificationCodeFilterScreen(
    specificationFilterMobius: SpecificationFilterMobius,
    backClickListener: () -> Unit
) {

    // The initial value is stateMapper applied to currentState, so the first frame has state
    // before the stream emits; the top bar dereferences mState.value with !!, so a null value
    // there would throw.
    val mState = specificationFilterMobius.renderDataStream.subscribeAsState(
        specificationFilterMobius.stateMapper(specificationFilterMobius.currentState)
    )
    AlloyTheme {
        // All four corner radii are 0.dp, so the clip is rectangular; the nested-scroll interop
        // connection passes scroll events to a hosting View.
        Surface(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            Scaffold(
                topBar = {
                    val title =
                        if (mState.value?.currentParentId == null) stringResource(id = R.string.code_filter) else {
                            mState.value?.selectedSpecificationInfoCodeFilter?.specNumber +
                                    "  " +
                                    mState.value?.selectedSpecificationInfoCodeFilter?.specName
                        }
                    SpecificationCodeTopBar(
                        mState.value!!,
                        specificationFilterMobius, backClickListener, title
                    )
                }
            ) { innerPadding ->
                Box(
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize()
                ) {
                    // An empty query shows a copy of filterScreenSpecList, or an empty list if
                    // that is null; a non-empty query shows searchCodeDataList. If codeQueryText
                    // cannot be read, the comparison with true fails and the search list is used.
                    val listToBeShown =
                        if (mState.value?.codeQueryText?.isEmpty() == true) mState.value?.filterScreenSpecList?.toList() ?: emptyList() else mState.value?.searchCodeDataList
                    // A null or empty list shows the banner, whose button sends
                    // ClearSpecificationCodeSearchQuery to get back to the unfiltered list.
                    if (listToBeShown.isNullOrEmpty()) {
                        ShowEmptyBanner(
                            title = R.string.specs_code_empty_msg_title,
                            image = R.drawable.ic_empty_specs,
                            description = R.string.specs_search_empty_msg_sub_title,
                            onButtonClick = {
                                specificationFilterMobius.action(
                                    SpecificationFilterMobius.Action.ClearSpecificationCodeSearchQuery
                                )
                            }
                        )
                    } else {

                        LazyColumn {
                            // parentId is read once for the whole list; isParentPage is true when
                            // it is null or empty.
                            val parentId = mState.value?.currentParentId
                            itemsIndexed(listToBeShown) { _, item ->
                                SpecificationParentFilterItem(
                                    specsModel = item, showSeparator = true,
                                    childExist = !mState.value?.childParentMappingCodeFilter?.get(
                                        item.id.uidString
                                    )
                                        .isNullOrEmpty(),
                                    isParentPage = parentId == null || parentId.isEmpty(),
                                    specificationsFilterMobius = specificationFilterMobius,
                                    onClick = {

                                        if (item.parentId?.uidString.isNullOrEmpty() && mState.value?.childParentMappingCodeFilter?.get(
                                                item.id.uidString
                                            ) != null && mState.value?.childParentMappingCodeFilter?.get(
                                                item.id.uidString
                                            )?.size!! > 0
                                        ) {
                                            // The query is cleared only when one is set, and the
                                            // clear action is sent before LoadSubScreen.
                                            if (mState.value!!.codeQueryText.isNotEmpty()) {
                                                specificationFilterMobius.action(
                                                    SpecificationFilterMobius.Action.ClearSpecificationCodeSearchQuery
                                                )
                                            }
                                            // The children passed in come from
                                            // childParentMappingCodeFilter under the item's uid,
                                            // which the guard above has already found non-empty.
                                            specificationFilterMobius.action(
                                                SpecificationFilterMobius.Action.LoadSubScreen(
                                                    parentSpec = item,
                                                    childSpecificationCode = mState.value?.childParentMappingCodeFilter?.get(
                                                        item.id.uidString
                                                    ) ?: emptyList()
                                                )
                                            )
                                        }
                                    },
                                    getState(
                                        item,
                                        mState.value?.childParentMappingCodeFilteredData
                                            ?: mapOf(),
                                        mState.value?.childParentMappingCodeFilter ?: mapOf()
                                    ),
                                    mState.value?.childParentMappingCodeFilteredData ?: mapOf(),
                                    mState.value?.childParentMappingCodeFilter ?: mapOf()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Computes a row's checkbox state. For a parent (parentId null): Off if it has no key in the
 * selected map; On if the selected list is the same size as its full child list; otherwise
 * Indeterminate. For example, 2 of 3 children selected gives Indeterminate, and 3 of 3 gives On.
 * For a child: On only when its parent's selected list contains it, otherwise Off.
 */
fun getState(
    specmodel: SpecsModel,
    selectedSpecChildParentMap: Map<String, List<SpecsModel>>,
    specChildParentMap: Map<String, List<SpecsModel>>
): ToggleableState {
    // Off is the result for every path that sets nothing.
    var state = ToggleableState.Off
    if (specmodel.parentId == null) {
        if (selectedSpecChildParentMap.containsKey(specmodel.id.uidString)) {
            state =
                if (selectedSpecChildParentMap[specmodel.id.uidString]?.size == specChildParentMap[specmodel.id.uidString]?.size) {
                    ToggleableState.On
                } else {
                    ToggleableState.Indeterminate
                }
        }
    } else {
        // This branch is taken for any non-null parentId, even one whose uidString is empty.
        specmodel.parentId?.let {
            if (selectedSpecChildParentMap.containsKey(it.uidString)) {
                val list = selectedSpecChildParentMap[it.uidString]
                // contains uses SpecsModel equality, so the child must equal an entry in the
                // selected list.
                if (!list.isNullOrEmpty() && list.contains(specmodel)) {
                    state = ToggleableState.On
                }
            }
        }
    }
    return state
}
