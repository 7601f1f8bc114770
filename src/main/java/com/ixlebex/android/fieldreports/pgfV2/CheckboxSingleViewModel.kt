package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.io.json.fieldreports.pgf.PresetJson

/**
 * ViewModel for a single checkbox choice. Selecting it notifies the owner through [onSelected].
 */
class CheckboxSingleViewModel(
    private val presetJson: PresetJson,
    private val onSelected: (CheckboxSingleViewModel) -> Unit,
    selectedRelay: BehaviorRelay<Set<Any?>>
) : ChildSelectableViewModel<Set<Any?>>(selectedRelay) {

    fun selected() {
        // The choice passes itself so the owner can tell which choice was picked.
        onSelected.invoke(this)
    }

    fun getShortLabel(): String? = presetJson.shortLabel
}
