/*
 * Draws a picker screen that lists asset systems, lets the user toggle systems on and off, and
 * shows systems that were already selected as checked but locked. The list composable first hands
 * the pre-selected uids to the Mobius view model, then asks it to load systems. It redraws from
 * the view model's render stream: a spinner while the state is Loading, and a paged list once it
 * is SystemsLoaded. Each row is drawn by the item view, which sends clicks out through
 * systemClickListener with the row's uid converted to a system uid. Whether a row is selected is
 * read from the rendered state, not kept here.
 */
package com.ixlebex.assets.references.systems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewModelScope

import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.checkbox.AlloyCheckBox
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.LoadSystems
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.SetPreSelectedUids
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerState.Loading
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerState.SystemsLoaded
import com.ixlebex.assets.ui.sections.AssetBottomSection
import com.ixlebex.assets.ui.sections.AssetRow
import com.ixlebex.assets.ui.sections.AssetsList
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.toSystemUid
import com.ixlebex.pgfoundation.utility.backgroundDispatcher

import timber.log.Timber

/**
 * Builds the screen from the latest render state. The top bar gets the selected count, and the
 * body picks its content from the state type. Clicks are passed on unchanged to the given
 * listeners.
 */
@Composable
fun AssetSystemsReferencePickerList(
    filterVM: AssetFiltersViewModel,
    systemsReferencePickerVM: AssetSystemsReferencePickerMobius,
    useLandscape: Boolean,
    preSelectedUids: Set<AssetSystemUid>,
    backClickListener: () -> Unit,
    filtersClickListener: () -> Unit,
    clearFiltersListener: () -> Unit,
    clearSearchListener: () -> Unit,
    systemClickListener: (AssetSystemUid) -> Unit
) {
    // The effect is keyed only on the view model instance, so both actions are sent once per
    // instance and not on every recomposition. A new preSelectedUids value with the same view
    // model does not send them again. The pre-selected set is sent before the load request.
    LaunchedEffect(systemsReferencePickerVM) {
        systemsReferencePickerVM.action(
            SetPreSelectedUids(preSelectedUids = preSelectedUids)
        )
        // The load gets the view model's own scope and a background dispatcher, so the loading
        // work follows the view model's lifetime rather than this composition's.
        systemsReferencePickerVM.action(
            LoadSystems(
                systemsReferencePickerVM.viewModelScope,
                backgroundDispatcher()
            )
        )
    }

    // The Rx render stream is turned into Compose state. The initial Loading value carries the
    // pre-selected uids, so the first frame shows the spinner before the stream emits.
    val state = systemsReferencePickerVM.renderDataStream.subscribeAsState(
        initial = Loading(preSelectedUids)
    )

    val currentState = state.value
    // Only a SystemsLoaded state gives a count. Loading and any other state give 0. For example,
    // with three systems in selectedSystems the top bar is passed 3.
    val selectedAssetsCount = (currentState as? SystemsLoaded)?.selectedSystems?.size ?: 0
    AlloyTheme(content = {
        Scaffold(
            topBar = {
                AssetSystemsReferencePickerTopBar(
                    filterVM,
                    systemsReferencePickerVM,
                    backClickListener,
                    filtersClickListener,
                    clearSearchListener,
                    selectedAssetsCount
                )
            }
        ) { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Any state other than Loading or SystemsLoaded falls to the empty else branch and
                // leaves the body blank under the top bar.
                when (currentState) {
                    is Loading -> {
                        Box(
                            modifier = Modifier
                                .fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // The ring sits in a full-size box centered inside the padded area.
                            AlloyProgressIndicator.AlloyProgressIndicatorRing()
                        }
                    }

                    is SystemsLoaded -> {
                        // The pager from the state drives AssetsList, which builds one item view
                        // for each system it supplies.
                        val systemsListPager = currentState.systemsListPager
                        // This shadows the function parameter, so rows are locked by the state's
                        // pre-selected set rather than by the argument passed in.
                        val preSelectedUids = currentState.preSelectedUids
                        AssetsList(
                            assetsListPager = systemsListPager,
                            clearFilterListener = clearFiltersListener,
                            assetItem = { system ->
                                AssetSystemReferencePickerItemView(
                                    system,
                                    useLandscape,
                                    currentState.isSystemSelected(system.uid.toSystemUid()),
                                    preSelectedUids.contains(system.uid.toSystemUid()),
                                    systemClickListener
                                )
                            }
                        )
                    }

                    else -> {

                    }
                }
            }
        }
    })
}

/**
 * Draws one system row: a checkbox, the client asset id with a system badge, the category name,
 * the shared bottom section and a divider. Both the row click and the checkbox change call
 * systemClickListener with the same uid, and the caller decides how to toggle.
 */
@Composable
fun AssetSystemReferencePickerItemView(
    system: GGAssetListModel,
    useLandscape: Boolean,
    isSelected: Boolean,
    previouslySelected: Boolean,
    systemClickListener: (AssetSystemUid) -> Unit
) {
    // A row that is not a system is only logged and is still drawn normally.
    if (!system.isSystem) {
        Timber.e("AssetSystemReferencePickerItemView: system is not a system")
    }
    // A previously selected row is disabled throughout. The row is not clickable, the checkbox is
    // disabled, and the texts and badge are drawn as disabled.
    val enabled = !previouslySelected
    AssetRow(
        usingLandscape = useLandscape,
        isSelected = isSelected,
        clickeable = enabled,
        onClick = { systemClickListener(system.uid.toSystemUid()) }
    ) {
        // The checkbox shows checked when either flag is true. For example, a previously selected
        // system that is not in the current selection still appears checked.
        AlloyCheckBox.AlloyCheckBox(
            checked = previouslySelected || isSelected,
            onCheckedChange = {
                systemClickListener(system.uid.toSystemUid())
            },
            modifier = Modifier
                .padding(horizontal = Dimens.spacingS),
            enabled = !previouslySelected
        )
        // The text column is padded at the top and end only, so its start edge sits right after
        // the checkbox's horizontal padding.
        Column(
            modifier = Modifier.padding(
                top = Dimens.spacingS,
                end = Dimens.spacingS
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Asset Row
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Asset Name
                AlloyText.AlloyTextView(
                    text = system.clientAssetId,
                    enabled = enabled,
                    style = AlloyTextStyle.headLineBold,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    modifier = Modifier
                        .weight(
                            weight = 1f,
                            fill = false
                        )
                        .padding(end = Dimens.spacingXS)
                )

                // Asset System tag
                AlloyBadge.AlloyBadgeOutline(
                    text = stringResource(R.string.assets_system_label),
                    enabled = enabled
                )
            }

            // Category Name
            AlloyText.AlloyTextView(
                text = system.categoryName ?: "",
                enabled = enabled,
                modifier = Modifier
                    .padding(vertical = Dimens.spacingXS)
            )
            // The section receives the previously-selected flag, the inverse of enabled.
            AssetBottomSection(system, !enabled)
            // The divider closes each row at the bottom of the text column, below a small top gap.
            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier
                    .padding(
                        top = Dimens.spacingS
                    )
            )
        }
    }
}
