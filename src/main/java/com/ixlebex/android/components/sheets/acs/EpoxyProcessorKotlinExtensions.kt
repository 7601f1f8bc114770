/*
 * Adds Kotlin builder helpers that create a generated Epoxy model, run the caller's initializer
 * block on it to set its attributes, and add it to the ModelCollector.
 */
package com.ixlebex.android.components.sheets.acs

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

fun ModelCollector.collectionReferenceItem(modelInitializer: (CollectionReferenceItemModel_.() -> Unit)) {
    add(com.ixlebex.android.components.sheets.acs.CollectionReferenceItemModel_()
        .apply(modelInitializer) as EpoxyModel<*>)
}

fun ModelCollector.sheetReferenceItem(modelInitializer: (SheetReferenceItemModel_.() -> Unit)) {
    add(com.ixlebex.android.components.sheets.acs.SheetReferenceItemModel_()
        .apply(modelInitializer) as EpoxyModel<*>)
}
