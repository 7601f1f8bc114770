/*
 * Supplies argument-free NavDirections for three navigation actions; each companion factory wraps
 * one action id in an ActionOnlyNavDirections.
 */
package com.ixlebex.android.sheets

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.R

/**
 * The private constructor blocks instances, so callers reach these directions only through the
 * companion functions.
 */
class AcsSheetFragmentDirections private constructor() {
    companion object {
        public fun showMultiStatusPicker(): NavDirections = ActionOnlyNavDirections(R.id.showMultiStatusPicker)

        public fun openIssuesReferencePickerForBulk(): NavDirections = ActionOnlyNavDirections(R.id.openIssuesReferencePickerForBulk)

        public fun openAssetsScannerFragment(): NavDirections = ActionOnlyNavDirections(R.id.openAssetsScannerFragment)
    }
}
