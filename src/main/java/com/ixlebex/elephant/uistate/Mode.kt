/*
 * Names two singleton modes; sealed, so a when over Mode needs no else branch.
 */
package com.ixlebex.elephant.uistate

sealed interface Mode {
    data object Default : Mode
    data object AssetsMode : Mode
}
