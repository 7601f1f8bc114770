/*
 * Kotlin DSL helpers that build a generated Epoxy model, apply the given configuration lambda,
 * then add it to the collector.
 */
package com.ixlebex.android.components.epoxy

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.singleDropdown(modelInitializer: (SingleDropdownEpoxyModel_.() -> Unit)) {
    add(SingleDropdownEpoxyModel_().apply(modelInitializer))
}

fun ModelCollector.textFieldEpoxyModel(modelInitializer: (TextFieldEpoxyModel_.() -> Unit)) {
    add(TextFieldEpoxyModel_().apply(modelInitializer))
}
