/*
 * Describes the single effect request: load assets, using an empty filter-and-search model by
 * default.
 */
package com.ixlebex.assets.references

import com.ixlebex.assets.filters.models.FilterWithSearchModel

sealed class Effect {
    data class LoadAssets(
        val filterWithSearchModel: FilterWithSearchModel = FilterWithSearchModel()
    ) : Effect()
}
