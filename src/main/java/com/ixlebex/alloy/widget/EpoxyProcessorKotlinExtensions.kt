/*
 * Epoxy model-building helpers: each creates one divider model, applies the caller's configuration
 * block to it and then adds it to the collector.
 */
package com.ixlebex.alloy.widget

import com.airbnb.epoxy.ModelCollector

/**
 * Because the model is added only after the block runs, the id and other settings must be made
 * inside the block.
 */
inline fun ModelCollector.alloyDividerHorizontalDark(modelInitializer: AlloyDividerHorizontalDarkModel_.() -> Unit) {
    add(AlloyDividerHorizontalDarkModel_().apply(modelInitializer))
}

inline fun ModelCollector.alloyDividerHorizontalLight(modelInitializer: AlloyDividerHorizontalLightModel_.() -> Unit) {
    add(AlloyDividerHorizontalLightModel_().apply(modelInitializer))
}

inline fun ModelCollector.alloyDividerVerticalDark(modelInitializer: AlloyDividerVerticalDarkModel_.() -> Unit) {
    add(AlloyDividerVerticalDarkModel_().apply(modelInitializer))
}

inline fun ModelCollector.alloyDividerVerticalLight(modelInitializer: AlloyDividerVerticalLightModel_.() -> Unit) {
    add(AlloyDividerVerticalLightModel_().apply(modelInitializer))
}
