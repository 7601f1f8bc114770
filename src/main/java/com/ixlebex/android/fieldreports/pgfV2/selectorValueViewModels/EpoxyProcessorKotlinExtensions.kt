/*
 * Extension functions on Epoxy's ModelCollector. Each one builds a selector value model around its
 * view model, runs the caller's initializer block on it, and adds it to the collector, so models
 * can be declared in builder style.
 */
package com.ixlebex.android.fieldreports.pgfV2.selectorValueViewModels

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.columnSelectorValue(columnSelectorValueViewModel: ColumnSelectorValueViewModel,
                                              crossinline modelInitializer: ColumnSelectorValueModel_.() -> Unit) {
    // The initializer runs before add, so id and other properties must be set inside the block.
    add(ColumnSelectorValueModel_(columnSelectorValueViewModel).apply(modelInitializer))
}

inline fun ModelCollector.companySelectorValue(companySelectorValueViewModel: CompanySelectorValueViewModel,
                                               crossinline modelInitializer: CompanySelectorValueModel_.() -> Unit) {
    add(CompanySelectorValueModel_(companySelectorValueViewModel).apply(modelInitializer))
}

inline fun ModelCollector.presetSelectorValue(presetSelectorValueViewModel: PresetSelectorValueViewModel,
                                               crossinline modelInitializer: PresetSelectorValueModel_.() -> Unit) {
    add(PresetSelectorValueModel_(presetSelectorValueViewModel).apply(modelInitializer))
}

inline fun ModelCollector.roleSelectorValue(roleSelectorValueViewModel: RoleSelectorValueViewModel,
                                               crossinline modelInitializer: RoleSelectorValueModel_.() -> Unit) {
    // The role model follows the same rule: it is fully configured before it is added.
    add(RoleSelectorValueModel_(roleSelectorValueViewModel).apply(modelInitializer))
}
