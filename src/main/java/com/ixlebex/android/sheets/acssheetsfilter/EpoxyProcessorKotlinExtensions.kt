/*
 * Epoxy builder helpers. Each one creates a model, runs the caller's initializer block on it and
 * only then adds it to the collector.
 */
package com.ixlebex.android.sheets.acssheetsfilter

import com.airbnb.epoxy.ModelCollector

/** A model for [SheetFilterOptionItem]. */
inline fun ModelCollector.sheetFilterOptionItem(
  modelInitializer: SheetFilterOptionItemModel_.() -> Unit
) {
  add(SheetFilterOptionItemModel_().apply(modelInitializer))
}


/** A model for [SubSheetFilterListItem]. */
inline fun ModelCollector.subSheetFilterListItem(
  modelInitializer: SubSheetFilterListItemModel_.() -> Unit
) {
  add(SubSheetFilterListItemModel_().apply(modelInitializer))
}
