/*
 * Receives an AlloyScannerWrapper through its one method, initialize.
 */
package com.ixlebex.alloy.widget.scanner

interface AlloyScannerInitializer {
    fun initialize(fragment: AlloyScannerWrapper)
}
