/*
 * Defines the details component: an observable Model with a category, its statuses, an optional
 * error and an invalid-statuses count, plus a single ViewAll event.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.arkivanov.decompose.value.Value
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel

interface DetailsComponent {

    sealed class Events {
        object ViewAll : Events()
    }

    val model: Value<Model>

    data class Model(
        val category: GGAssetCategoryWithAssetsCountModel? = null,
        val statuses: List<AggregationStatusModel>? = null,
        val error: DetailsError? = null,
        val invalidStatusesCount: Long? = null
    )

    enum class DetailsError {
        FetchingStatuses
    }
}
