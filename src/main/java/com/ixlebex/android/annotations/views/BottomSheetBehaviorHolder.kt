/*
 * Lets a holder switch its bottom sheet between hideable and non-hideable behavior.
 */
package com.ixlebex.android.annotations.views

interface BottomSheetBehaviorHolder {
    fun setBehavior(canHide: Boolean)
}
