/*
 * Paged Epoxy controller that appends one loading-more row after the paged models while
 * setLoadingMore(true) is in effect, rebuilding models on each toggle.
 */
package com.ixlebex.assets.utils

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.ixlebex.assets.models.epoxy.AssetLoadingMoreEpoxyModel_
import java.util.Random

abstract class LoadingMorePagedListEpoxyController<T : Any> : PagedListEpoxyController<T>() {
    private val loadingIndicator by lazy {
        // Created once with a random id, so the same model is reused across builds.
        AssetLoadingMoreEpoxyModel_().id(Random().nextInt())
    }

    fun setLoadingMore(isLoadingMore: Boolean) {
        loadingMore = isLoadingMore
        requestForcedModelBuild()
    }

    override fun addModels(models: List<EpoxyModel<*>>) {
        val newList = when {
            // Subtracting when not loading keeps the indicator out of the list.
            loadingMore -> models + loadingIndicator
            else -> models - loadingIndicator
        }

        super.addModels(newList)
    }

    private var loadingMore = false
}
