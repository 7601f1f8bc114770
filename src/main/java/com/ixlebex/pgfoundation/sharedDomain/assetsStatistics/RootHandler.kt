/*
 * Turns user actions on the asset statistics screens into navigation events emitted through the
 * inherited produce function, and holds a shared viewing-mode flag. Category and status selections
 * launch a coroutine on handlerScope, read the category on ioDispatcher, and then produce an
 * event. The category is the only input that picks which event is sent and whether it pushes or
 * replaces. Each launch supplies an onError path that logs and produces NavigateToErrorScreen, so
 * the UI gets an event even when the lookup fails.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The repositories and dispatcher are injected. statusRepository is held but not read by any
 * method here.
 */
class RootHandler(
    private val handlerScope: CoroutineScope,
    private val rootCategoriesComponent: AssetStatisticsCategoryComponent,
    private val categoryRepository: AssetCategoryRepository,
    private val statusRepository: AssetStatusRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ComponentBaseHandler<RootHandler.Event>() {

    /**
     * Each event carries a NavigationType so the consumer knows whether to stack the new screen or
     * swap out the current one.
     */
    sealed interface Event : HandlerEvent {

        data class NavigateToCategoryStatuses(
            val categoryUid: AssetCategoryUid,
            val navType: NavigationType,
        ) : Event

        data class NavigateToSubcategories(
            val categoryUid: AssetCategoryUid,
            val navType: NavigationType,
        ) : Event

        data class NavigateToNoAssetProgress(
            val categoryName: String,
            val navType: NavigationType,
        ) : Event

        data class NavigateToErrorScreen(
            val navType: NavigationType,
        ) : Event

        /**
         * Carries the status name, the count and the category name, so the target screen can show
         * them without another lookup. currentCategoryUid is taken from the loaded category rather
         * than from the caller's string.
         */
        data class NavigateToAssetsByStatus(
            val statusUid: String,
            val statusName: String,
            val categoryName: String,
            val assetsCount: Long,
            val navType: NavigationType,
            val currentCategoryUid: AssetCategoryUid
        ) : Event

        data class NavigateToAssetDetails(
            val assetUid: String,
            val navType: NavigationType
        ) : Event
    }

    /**
     * PUSH adds a screen on top of the current one, and REPLACE swaps out the current screen.
     */
    enum class NavigationType { PUSH, REPLACE }

    /**
     * Starts in assets-count mode. It is a MutableStateFlow, so collectors see every change made
     * by toggleViewingMode.
     */
    internal val viewingMode: MutableStateFlow<RootAssetStatisticsComponent.DetailsViewingMode> =
        MutableStateFlow(RootAssetStatisticsComponent.AssetsCountViewing)

    /**
     * Any value other than AssetsCountViewing, including PercentageViewing, switches back to
     * AssetsCountViewing.
     */
    internal fun toggleViewingMode() {
        if (viewingMode.value == RootAssetStatisticsComponent.AssetsCountViewing) {
            viewingMode.value = RootAssetStatisticsComponent.PercentageViewing
        } else {
            viewingMode.value = RootAssetStatisticsComponent.AssetsCountViewing
        }
    }

    /**
     * Emits the event at once with no repository read, and always uses PUSH.
     */
    fun handleViewAllStatuses(categoryUid: AssetCategoryUid) {
        produce(
            Event.NavigateToCategoryStatuses(
                categoryUid = categoryUid,
                navType = NavigationType.PUSH
            )
        )
    }

    /**
     * The event depends on the loaded category, checked in order: a zero assetsCount, then
     * hasChildren, then the leaf case. For example, with isExpanded true, parentId "1",
     * assetsCount 5 and hasChildren true, the root component is told the category and
     * NavigateToSubcategories is sent with REPLACE.
     */
    fun handleCategorySelection(categoryUid: AssetCategoryUid, isExpanded: Boolean) {
        Logging.info(
            "RootAssetStatisticsComponent",
            "action received: select category ${categoryUid.uidString}",
        )

        handlerScope.launchOrError(
            block = {
                var category: GGAssetCategoryWithAssetsCountModel? = null
                val navType: NavigationType

                withContext(ioDispatcher) {
                    // category is a nullable var assigned inside the lambda, so later reads cannot
                    // be smart-cast and use safe calls.
                    category =
                        categoryRepository.ggAssetCategoryWithAssetCount(categoryUid).single()
                    // REPLACE is chosen only when isExpanded is true and parentId is "1". Every
                    // other combination gives PUSH.
                    navType = when {
                        isExpanded -> {
                            // a category directly under the root replaces the current screen
                            if (category?.parentId == "1") {
                                NavigationType.REPLACE
                            } else {
                                NavigationType.PUSH
                            }
                        }
                        else -> NavigationType.PUSH
                    }
                }
                if (category?.parentId == "1") {
                    // The root categories component is updated only for categories whose parentId
                    // is "1", and this happens before any event is produced.
                    category?.let {
                        rootCategoriesComponent.selectCategory(it)
                    }
                }

                Logging.info("RootAssetStatisticsComponent", "category obtained, navigating")
               if (category?.assetsCount == 0L) {
                   // category has no assets yet, show no assets screen
                   produce(
                       Event.NavigateToNoAssetProgress(
                           category?.assetCategoryName ?: "",
                           getEmptyResultNavigationType(isExpanded)
                       )
                   )
               } else if (category?.hasChildren == true) {
                   // This is reached only when assetsCount is nonzero and hasChildren is true. A
                   // null hasChildren falls through to the statuses branch.
                   produce(
                       Event.NavigateToSubcategories(
                           categoryUid = categoryUid,
                           navType = navType
                       )
                   )
               } else {
                   // leaf category with assets, show statuses
                   produce(
                       Event.NavigateToCategoryStatuses(
                           categoryUid = categoryUid,
                           navType = navType
                       )
                   )
               }
            },
            onError = {
                Logging.info("RootAssetStatisticsComponent", "Error selecting category ${categoryUid.uidString}")
                Logging.error(
                    "RootAssetStatisticsComponent",
                    "Error selecting Asset category. Category local ID: " +
                        categoryUid.uidString,
                    it
                )
                val type = getEmptyResultNavigationType(isExpanded)
                produce(Event.NavigateToErrorScreen(type))
            }
        )
    }

    /**
     * This is used for the no-assets and error screens. It depends only on isExpanded and ignores
     * parentId, so an expanded category under any parent gets REPLACE, unlike the navType computed
     * above.
     */
    private fun getEmptyResultNavigationType(isExpanded: Boolean): NavigationType =
        when {
            isExpanded -> NavigationType.REPLACE
            else -> NavigationType.PUSH
        }

    /**
     * categoryUid arrives as a raw string and is wrapped in AssetCategoryUid for the lookup. The
     * status fields are copied into the event as they are.
     */
    fun handleSelectStatus(status: AggregationStatusModel, categoryUid: String) {
        handlerScope.launchOrError(
            block = {
                var category: GGAssetCategoryWithAssetsCountModel? = null
                withContext(ioDispatcher) {
                    // Uses maybe() here, while handleCategorySelection uses single(), so the
                    // result is kept as a nullable category.
                    category =
                        categoryRepository.ggAssetCategoryWithAssetCount(AssetCategoryUid(categoryUid)).maybe()
                }
                produce(
                    Event.NavigateToAssetsByStatus(
                        statusUid = status.statusUid.uidString,
                        statusName = status.statusName,
                        categoryName = category?.assetCategoryName ?: "",
                        assetsCount = status.assetsCount,
                        navType = NavigationType.PUSH,
                        currentCategoryUid = category!!.uid
                    )
                )
            },
            onError = {
                Logging.error(
                    "RootAssetStatisticsComponent",
                    "Error trying to select Asset status $status from category $categoryUid",
                    it
                )
                produce(
                    Event.NavigateToErrorScreen(navType = NavigationType.PUSH)
                )
            }
        )
    }

    /**
     * No data is loaded, so the block only produces NavigateToAssetDetails with PUSH. The onError
     * path logs the asset uid without the thrown value.
     */
    fun selectAsset(assetUid: String) {
        handlerScope.launchOrError(
            block = {
                produce(
                    Event.NavigateToAssetDetails(
                        assetUid = assetUid,
                        navType = NavigationType.PUSH
                    )
                )
            },
            onError = {
                Logging.error(
                    "RootAssetStatisticsComponent",
                    "Error trying to open asset $assetUid details"
                )
                produce(
                    Event.NavigateToErrorScreen(navType = NavigationType.PUSH)
                )
            }
        )
    }
}
