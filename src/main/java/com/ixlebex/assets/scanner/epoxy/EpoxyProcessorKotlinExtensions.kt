package com.ixlebex.assets.scanner.epoxy

import com.airbnb.epoxy.ModelCollector

// DSL builders that configure a model and add it to the collector.
fun ModelCollector.assetsEmptyBarcodeListState(
    modelInitializer: AssetsEmptyBarcodeListStateEpoxyModelBuilder.() -> Unit
) {
    val model = AssetsEmptyBarcodeListStateEpoxyModel_()
    // Initializer runs before add, so the collector only ever receives the model already
    // configured.
    model.modelInitializer()
    add(model)
}

fun ModelCollector.assetsEmptyNfcListState(
    modelInitializer: AssetsEmptyNfcListStateEpoxyModelBuilder.() -> Unit
) {
    val model = AssetsEmptyNfcListStateEpoxyModel_()
    model.modelInitializer()
    add(model)
}
