/*
 * Kotlin builder helpers for Epoxy lists: each function creates the matching underscore-suffixed
 * model, applies the caller's initializer block to it and adds it to the ModelCollector.
 */
package com.ixlebex.assets.models.epoxy

import com.airbnb.epoxy.ModelCollector

/**
 * apply runs the initializer on the new model before add, so all properties and the id are set
 * before the collector receives it.
 */
fun ModelCollector.assetEmptyBulkAssetsList(modelInitializer: AssetEmptyBulkAssetsListEpoxyModel_.() -> Unit) {
 add(AssetEmptyBulkAssetsListEpoxyModel_().apply(modelInitializer))
}

fun ModelCollector.assetLoadingMore(modelInitializer: AssetLoadingMoreEpoxyModel_.() -> Unit) {
 add(AssetLoadingMoreEpoxyModel_().apply(modelInitializer))
}

fun ModelCollector.dateField(modelInitializer: DateFieldEpoxyModel_.() -> Unit) {
 add(DateFieldEpoxyModel_().apply(modelInitializer))
}

fun ModelCollector.multiDropdown(modelInitializer: MultiDropdownEpoxyModel_.() -> Unit) {
 add(MultiDropdownEpoxyModel_().apply(modelInitializer))
}

fun ModelCollector.multiStatusDropdown(modelInitializer: MultiStatusDropdownEpoxyModel_.() -> Unit) {
 add(MultiStatusDropdownEpoxyModel_().apply(modelInitializer))
}

fun ModelCollector.statusDropdown(modelInitializer: StatusDropdownEpoxyModel_.() -> Unit) {
 add(StatusDropdownEpoxyModel_().apply(modelInitializer))
}
