/*
 * Kotlin builder helpers that let code running on an Epoxy ModelCollector add models inline. Each
 * helper builds the matching underscore-suffixed model class from the required constructor
 * arguments, runs the caller's block on that model, then adds it to the collector.
 */
package com.ixlebex.android.epoxy.models

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.BadgeData

fun ModelCollector.alloyButtonFlat(listener: () -> Unit, text: String, modelInitializer: AlloyButtonFlatModel_.() -> Unit) {
    // apply runs the initializer before add, so an id or any other property set in the block is
    // already on the model when the collector gets it.
    add(AlloyButtonFlatModel_(listener, text).apply(modelInitializer))
}

fun ModelCollector.keepScrollPosition(modelInitializer: KeepScrollPositionModel_.() -> Unit) {
    add(KeepScrollPositionModel_().apply(modelInitializer))
}

fun ModelCollector.selectableBadgeWithIconOnTheRight(item: BadgeData, selected: Boolean, listener: (item: BadgeData) -> Unit, modelInitializer: SelectableBadgeWithIconOnTheRight_.() -> Unit) {
    add(SelectableBadgeWithIconOnTheRight_(item, selected, listener).apply(modelInitializer))
}

fun ModelCollector.selectableText(text: String, textColor: AlloyTextView.TextColor, modelInitializer: SelectableTextModel_.() -> Unit) {
    add(SelectableTextModel_(text, textColor).apply(modelInitializer))
}

fun ModelCollector.selectableTextWithIconOnTheRight(item: String, selected: Boolean, listener: (item: String) -> Unit, modelInitializer: SelectableTextWithIconOnTheRight_.() -> Unit) {
    add(SelectableTextWithIconOnTheRight_(item, selected, listener).apply(modelInitializer))
}

fun ModelCollector.sideDrawerDividerItem(modelInitializer: SideDrawerDividerItem_.() -> Unit) {
    add(SideDrawerDividerItem_().apply(modelInitializer))
}
