/*
 * Defines the contract of an asset statistics screen: a Decompose child stack whose entries are
 * the Child variants, a root category component held outside that stack, and a viewing mode
 * exposed as a StateFlow. It also has methods for selecting categories, statuses and assets, going
 * back, and toggling the mode.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.ixlebex.pgfoundation.AssetCategoryUid
import kotlinx.coroutines.flow.StateFlow

interface RootAssetStatisticsComponent {
	sealed class Child {
		data class Details(val component: DetailsComponent): Child()
		data class Subcategories(val component: AssetStatisticsCategoryComponent): Child()
		data class NoAssetProgress(val categoryName: String): Child()
		data class AssetsByStatus(val statusUid: String, val statusName: String, val categoryName: String, val assetsCount: Long, val currentCategoryUid: String): Child()
		data class AssetDetails(val assetId: String): Child()
		/**
		 * These are objects rather than data classes because these variants carry no values.
		 */
		object Error: Child()
		object None: Child()
	}

	/**
	 * The star projection lets callers read the active Child without knowing the stack's
	 * configuration type.
	 */
	val stack: Value<ChildStack<*, Child>>

	val rootCategoriesComponent: AssetStatisticsCategoryComponent

	val viewingMode: StateFlow<DetailsViewingMode>

	/**
	 * Sealed, so a when over it covers the two objects below without an else branch.
	 */
	sealed interface DetailsViewingMode

	object PercentageViewing: DetailsViewingMode

	object AssetsCountViewing: DetailsViewingMode

	fun selectCategory(categoryUid: AssetCategoryUid, isExpanded: Boolean)

	fun viewStatuses(categoryUid: AssetCategoryUid)

	fun toggleViewingMode()

	fun onBackClicked()

	fun selectStatus(status: AggregationStatusModel, categoryUid: String)

	fun selectAsset(assetUid: String)
}
