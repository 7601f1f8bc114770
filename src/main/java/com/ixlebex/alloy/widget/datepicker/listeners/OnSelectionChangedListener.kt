package com.ixlebex.alloy.widget.datepicker.listeners

/**
 * Told by the picker fragment when its selection changes; an incomplete selection (one end of a
 * range) comes through onIncompleteSelectionChanged.
 */
interface OnSelectionChangedListener<S> {
    fun onSelectionChanged(selection: S)

    fun onIncompleteSelectionChanged() {}
}
