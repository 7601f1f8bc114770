/*
 * Epoxy DSL helpers: each builds a model from its data and shared click callback, runs the
 * caller's configuration block (such as setting an id), then adds the model to the collector.
 */
package com.ixlebex.android.fieldreports.home.browser.instancePicker

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.pickerItem(data: PickerData,
                                     noinline clickListener: (String) -> Unit,
                                     modelInitializer: PickerItemModel_.() -> Unit) {
    add(PickerItemModel_(data, clickListener).apply { modelInitializer() })
}
inline fun ModelCollector.viewMoreDrafts(noinline clickListener: (String) -> Unit,
                                         modelInitializer: ViewMoreDraftsModel_.() -> Unit) {
    add(ViewMoreDraftsModel_(clickListener).apply { modelInitializer() })
}
