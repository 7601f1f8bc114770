/*
 * Hands initialization to the wrapper's scanner fragment, or does nothing when it is null.
 */
package com.ixlebex.alloy.widget.scanner

abstract class AlloyScannerBaseInitializer : AlloyScannerInitializer {

    override fun initialize(fragment: AlloyScannerWrapper) {
        fragment.getScannerFragment()?.initialize(fragment)
    }
}
