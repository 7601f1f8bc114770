/*
 * Builder extensions for Epoxy controllers: each creates the generated model, runs the initializer
 * on it and adds it to the collector.
 */
package com.ixlebex.assets.models.epoxy.systems

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.systemItem(modelInitializer: SystemItemEpoxyModel_.() -> Unit) {
    add(SystemItemEpoxyModel_().apply(modelInitializer))
}

inline fun ModelCollector.systemTitleSection(modelInitializer: SystemTitleSectionEpoxyModel_.() -> Unit) {
    add(SystemTitleSectionEpoxyModel_().apply(modelInitializer))
}
