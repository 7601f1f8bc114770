/*
 * Lets a host register one callback for hamburger menu clicks.
 */
package com.ixlebex.android.core.interfaces

interface HamburgerMenuHost {
	fun setHamburgerMenuListener(listener: Listener)

	fun interface Listener {
		fun onHamburgerMenuClicked()
	}
}
