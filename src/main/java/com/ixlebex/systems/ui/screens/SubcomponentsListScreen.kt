/*
 * Shows the subcomponents of one system as a list under a shared top bar. Screen state comes from
 * the assets view model's render stream, and the flags for setup, availability and filtering are
 * derived from it on each recomposition. The filter view model is told the parent system once per
 * instance, before its filters apply to this list. Item taps are routed by entity type to the
 * asset or system click listener.
 */
package com.ixlebex.systems.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.assets.filters.mobius.Action
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.ui.sections.AssetsList
import com.ixlebex.assets.ui.sections.AssetsTopBar
import com.ixlebex.assets.ui.shared.AssetsListMode
import com.ixlebex.assets.viewmodels.AssetsHomeMobius
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.systems.ui.sections.SubComponentItem

@Composable
fun SubcomponentsListScreen(
  filterVM: AssetFiltersViewModel,
  assetsVM: AssetsHomeMobius,
  systemUid: String,
  backClickListener: () -> Unit,
  clearSearchListener: () -> Unit,
  assetClickListener: (assetUid: AssetUid) -> Unit,
  systemClickListener: (AssetSystemUid) -> Unit,
  syncClickListener: () -> Unit,
  syncFinishedListener: () -> Unit,
  localFlags: LocalFlags,
  projectContext: ProjectContext
) {
  // Seeding the subscription with the mapped current state gives the first composition a value
  // before the stream emits.
  val renderState = assetsVM.renderDataStream.subscribeAsState(assetsVM.stateMapper(assetsVM.currentState))
  val assetsList = renderState.value.assetsList

  // With no assets list, remembered defaults (null reason, not loaded) keep the checks below
  // working; a null reason counts as a set-up project.
  val emptyReason =
    assetsList?.emptyState?.collectAsState() ?: rememberMutableStateOf(null)
  val pageLoaded =
    assetsList?.pageLoadedState?.collectAsState() ?: rememberMutableStateOf(false)

  val projectIsSetup = emptyReason.value != AssetsEmptyReason.ProjectIsNotSetup
  // For example, a loaded page whose empty reason is NoAssetsInProject yields false, so canFilter
  // is false and the top bar treats assets as unavailable.
  val assetsAvailable =
    pageLoaded.value && emptyReason.value != AssetsEmptyReason.NoAssetsInProject
  val canFilter =
    projectIsSetup && assetsAvailable && assetsVM.userCanFilterAssets()

  // Keyed on filterVM, so the parent is sent once per view model instance; a changed systemUid
  // alone does not resend it.
  LaunchedEffect(key1 = filterVM) {
    filterVM.action(Action.SetSubcomponentsParent(AssetSystemUid(systemUid)))
  }

  AlloyTheme {
    Scaffold(
      topBar = {
        AssetsTopBar(
          filterVM = filterVM,
          canAddAssets = assetsVM.canAddAssets(),
          actions = AssetsListMode.SubComponents.availableActions,
          projetIsSetUp = projectIsSetup,
          areAssetsAvailable = canFilter,
          backClickListener = backClickListener,
          createClickListener = {},
          aggregateClickListener = {},
          filtersClickListener = {},
          clearSearchListener = clearSearchListener,
          onSyncClick = syncClickListener,
          onSyncFinished = syncFinishedListener,
          localFlags = localFlags,
          projectContext = projectContext
        )
      }
    ) { paddingValues ->
      Box(
        modifier = Modifier
          .padding(paddingValues)
          .fillMaxSize()
      ) {
        // The content area stays empty until an assets list exists.
        renderState.value.assetsList?.also { assets ->
          AssetsList(assets, clearSearchListener) {
            SubComponentItem(it) {
              // Only the exact type "asset" opens an asset; any other type is treated as a system,
              // rewrapping the uid's string.
              when {
                it.entityType == "asset" -> assetClickListener(it.uid)
                else -> systemClickListener(AssetSystemUid(it.uid.uidString))
              }
            }
          }
        }
      }
    }
  }
}
