package com.ixlebex.alloy.compose.widget.fab

import com.ixlebex.alloy.compose.widget.button.AlloyButtonColors

/**
 * Represents the background and content colors used in a button in different states.
 *
 * See [AlloyFABDefaultColors] for the default implementation.
 */
interface AlloyFABColors : AlloyButtonColors
