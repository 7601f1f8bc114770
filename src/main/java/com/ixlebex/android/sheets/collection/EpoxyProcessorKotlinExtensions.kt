/*
 * Epoxy builder shortcut that configures a generated item model and adds it.
 */
package com.ixlebex.android.sheets.collection

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.sheetsCollectionItem(modelInitializer: SheetsCollectionItemModel_.() -> Unit) {
    add(SheetsCollectionItemModel_().apply(modelInitializer))
}
