/*
 * Lays out the master-detail statistics view as one row: a fixed-width category list on the left,
 * a vertical divider, then the statistics children beside it. Category list and selection come
 * from the root categories component's model, while the root component's stack decides whether the
 * details pane counts as shown. A tap in the list goes back to the root component through
 * selectCategory. The same root component, flagged as master-detail, is handed to
 * StatisticsChildren along with every callback and factory this screen receives.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.assets.R
import com.ixlebex.assets.aggregation.fragments.StatisticsChildren
import com.ixlebex.assets.ui.shared.LargeToolbar
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.sharedDomain.assetsStatistics.RootAssetStatisticsComponent

@Composable
fun MultiPaneStatisticsScreen(
  component: RootAssetStatisticsComponent,
  backClickHandler: () -> Unit,
  assetsHomeViewModelFactory: AssetsHomeViewModelFactory,
  assetClickListener: (projectId: String) -> Unit,
  fragment: Fragment,
  viewingMode: RootAssetStatisticsComponent.DetailsViewingMode,
  onConfigurationClick: (() -> Unit)? = null
) {
  // Subscribing turns the model into Compose state, so a new category list or selection recomposes
  // the whole row.
  val state by component.rootCategoriesComponent.model.subscribeAsState()

  Row(verticalAlignment = Alignment.Top) {
    val categories = state.categories
    val selectedCategory = state.selectedCategory
    // The details pane counts as shown whenever the active stack child is anything other than
    // None. The stack is subscribed, so a change of the active child recomposes this Row.
    val stack by component.stack.subscribeAsState()
    val showDetails =
      stack.active.instance !is RootAssetStatisticsComponent.Child.None

    // The list is pinned to 320 dp wide and the full height; the details pane gets whatever width
    // the row has left.
    CategoriesListView(
      Modifier
        .width(320.dp)
        .fillMaxHeight(),
      categories,
      selectedCategory,
      showDetails,
      {
        // Only the tapped category's uid reaches the root component, together with a fixed true
        // argument.
        component.selectCategory(it.uid, true)
      },
      { LargeToolbar(R.string.asset_progress, backClickHandler) }
    )

    // Divider between the categories and the details views
    AlloyDivider.AlloyVerticalDivider()

    // isMasterDetail is always true in this layout; the other arguments pass through unchanged
    // from this screen's parameters.
    StatisticsChildren(
      component = component,
      backClickHandler = backClickHandler,
      isMasterDetail = true,
      assetsHomeViewModelFactory = assetsHomeViewModelFactory,
      assetClickListener = assetClickListener,
      fragment = fragment,
      viewingMode = viewingMode,
      onConfigurationClick = onConfigurationClick
    )
  }
}
