/*
 * Builds an AcsSheetItemModel_, runs the initializer block on it, then adds it to this collector.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.acsSheetItem(modelInitializer: AcsSheetItemModel_.() -> Unit) {
    add(AcsSheetItemModel_().apply(modelInitializer))
}
