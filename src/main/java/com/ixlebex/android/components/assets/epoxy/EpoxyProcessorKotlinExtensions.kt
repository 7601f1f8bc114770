/*
 * Adds either model to a ModelCollector after running the caller's initializer block on a fresh
 * instance.
 */
package com.ixlebex.android.components.assets.epoxy

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.assetReference(modelInitializer: AssetReferenceEpoxyModel_.() -> Unit) {
    add(AssetReferenceEpoxyModel_().apply(modelInitializer))
}

fun ModelCollector.referencedAsset(modelInitializer: ReferencedAssetEpoxyModel_.() -> Unit) {
    add(ReferencedAssetEpoxyModel_().apply(modelInitializer))
}
