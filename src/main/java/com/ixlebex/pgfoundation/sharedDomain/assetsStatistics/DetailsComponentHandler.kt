/*
 * Loads per-status asset statistics for one asset category and publishes them as a
 * DetailsComponent.Model through an observable MutableValue. loadCategoryDetails launches on the
 * handler scope through launchOrError and switches to the IO dispatcher to fetch the status counts
 * and the category total. It builds one AggregationStatusModel per status and puts an
 * "unspecified" entry first when the category holds more assets than the statuses account for. On
 * success the whole model is replaced; on failure the error is logged and only the error field
 * changes. Each call reloads everything from the repositories.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.value.MutableValue
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.LocalizedString
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.decompose_utils.base.ComponentBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class DetailsComponentHandler(
    private val handlerScope: CoroutineScope,
    private val categoryRepository: AssetCategoryRepository,
    private val statusRepository: AssetStatusRepository,
    private val categoryId: AssetCategoryUid,
    private val ioDispatcher: CoroutineDispatcher,
    private val localizer: Localizer,
) : ComponentBaseHandler<DetailsComponentHandler.Event>() {
    interface Event : HandlerEvent

    /**
     * Starts as a default Model; DetailsComponentImpl exposes this value as its model, so every
     * assignment here reaches observers.
     */
    val state: MutableValue<DetailsComponent.Model> = MutableValue(DetailsComponent.Model())

    fun loadCategoryDetails() =
        handlerScope.launchOrError(
            {
                // A var because it is assigned inside the withContext block and read after it; it
                // stays null when maybe() yields no category.
                var category: GGAssetCategoryWithAssetsCountModel? = null
                val finalList = mutableListOf<AggregationStatusModel>()

                // All repository calls run on ioDispatcher, and the state is written only after
                // this block returns.
                withContext(ioDispatcher) {
                    val statusWithAssetCount = statusRepository.ggStatusWithAssetsCount(categoryId).list()
                    // Null counts count as zero; this sum is compared with the category total to
                    // find assets that no listed status covers.
                    val totalStatusWithIssuesCount = statusWithAssetCount.sumOf { it.assetsCount ?: 0L }
                    category = categoryRepository.ggAssetCategoryWithAssetCount(categoryId).maybe()
                    // A missing category gives a total of 0, so every percentage becomes 0 and no
                    // unspecified entry is added.
                    val totalCategoryAssetsCount = category?.assetsCount ?: 0

                    // creating list models that contain aggregation status for GG.
                    val statusModels = statusWithAssetCount.map {
                        // The percentage is a fraction, not a multiple of 100: 30 of 120 assets
                        // gives 0.25.
                        AggregationStatusModel(
                            statusUid = it.uid,
                            statusName = it.label,
                            openIssues = (it.openIssuesCount ?: 0).toInt(),
                            percentage = if (totalCategoryAssetsCount > 0) {
                                (it.assetsCount ?: 0).toFloat() / totalCategoryAssetsCount.toFloat()
                            } else {
                                0F
                            },
                            statusColor = it.color.orEmpty(),
                            assetsCount = it.assetsCount ?: 0,
                            totalAssetsCount = totalCategoryAssetsCount
                        )
                    }
                    finalList.addAll(statusModels)


                    // If Category's total asset count - sum(statusWithAssetCount assetCount sum) > 0,
                    // this means we have an "unspecified" issue and we add an item to the list to show that to the user.
                    if (totalCategoryAssetsCount > totalStatusWithIssuesCount) {
                        // For example, a category of 120 assets whose statuses sum to 90 yields 30
                        // unspecified assets and a ratio of 0.25.
                        val nonStatusAssetCount = totalCategoryAssetsCount - totalStatusWithIssuesCount
                        // getting open issues count of assets whose status is unspecified
                        val openIssuesCount =
                            categoryRepository.getAssetsOpenIssuesCountWithInvalidStatusByCategory(categoryId).single()
                        val ratio = if (totalCategoryAssetsCount > 0) {
                            (nonStatusAssetCount.toFloat() / totalCategoryAssetsCount.toFloat())
                        } else {
                            0F
                        }
                        val nonStatusModel = AggregationStatusModel(
                            statusUid = AssetStatusUid("unspecified"),
                            statusName = localizer.get(LocalizedString.UNSPECIFIED),
                            openIssues = openIssuesCount.toInt(),
                            percentage = ratio,
                            statusColor = "",
                            assetsCount = nonStatusAssetCount,
                            totalAssetsCount = totalCategoryAssetsCount
                        )
                        // Inserting at index 0 places the unspecified entry before all real
                        // statuses.
                        finalList.add(0, nonStatusModel)
                    }
                }
                // Replaces the whole model, which also clears any earlier error.
                state.value = DetailsComponent.Model(
                    category = category,
                    statuses = finalList,
                    error = null
                )
            },
            {
                Logging.error(
                    "AssetStatisticDetailsComponent",
                    "Error fetching status statistics for category $categoryId",
                    it
                )
                // copy keeps the category and statuses from the last successful load and sets only
                // the error.
                state.value = state.value.copy(error = DetailsComponent.DetailsError.FetchingStatuses)
            }
        )
}
