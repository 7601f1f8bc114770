package com.ixlebex.android.sheets.recentSheets

import com.airbnb.epoxy.ModelCollector

/**
 * Creates a [RecentSheetItemModel_], applies [modelInitializer] to it and adds it to this
 * collector.
 */
@Suppress("FunctionName")
internal inline fun ModelCollector.recentSheetItem(
    modelInitializer: RecentSheetItemModel_.() -> Unit
) {
    // The initializer runs before add, so the model's attributes are set when it is collected.
    add(RecentSheetItemModel_().apply(modelInitializer))
}
