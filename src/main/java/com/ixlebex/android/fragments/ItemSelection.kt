/*
 * Declares uid-based selection with a multi-selection mode, exposing whether that mode is active
 * and the selected count both as a snapshot and as streams for observers.
 */
package com.ixlebex.android.fragments

import io.reactivex.Observable

/**
 * Selection of items by uid, with a multi-selection mode.
 */
interface ItemSelection {
    fun startMultiSelection()

    fun startMultiSelection(uid: String)

    fun stopMultiSelection()

    fun toggle(uid: String)

    fun select(uid: String)

    fun deselect(uid: String)

    fun deselectAll()

    fun isMultiSelecting(): Observable<Boolean>

    fun getNumOfSelectedItems(): Int

    val observeNumOfSelectedItems: Observable<Int>
}
