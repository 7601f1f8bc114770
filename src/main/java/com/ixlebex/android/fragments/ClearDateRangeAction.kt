/*
 * Clears the date-range filter by passing null to the filter state.
 */
package com.ixlebex.android.fragments

internal class ClearDateRangeAction(val fragment: PhotoGalleryFilterFragment) : () -> Unit {
    override fun invoke() {
        fragment.photoGalleryFilterMobius.updateDateRange(null)
    }
}
