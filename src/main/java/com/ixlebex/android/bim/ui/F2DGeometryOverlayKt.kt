/*
 * Half-width of the tap square, divided by the overlay scale before use.
 */
package com.ixlebex.android.bim.ui

const val touchRadiusDip: Float = 22f
