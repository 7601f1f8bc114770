/*
 * Forwards each call to the fragment's view-all-projects click handler.
 */
package com.ixlebex.android.features.sidedrawer

class ViewAllProjectsClickedReference(private val fragment: SideDrawerFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.onViewAllProjectsClicked()
    }
}
