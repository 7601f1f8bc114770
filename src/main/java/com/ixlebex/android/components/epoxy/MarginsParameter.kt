/*
 * Margin values for each side of a model's container, each defaulting to zero.
 */
package com.ixlebex.android.components.epoxy

data class MarginsParameter(val top: Int = 0,
                            val bottom: Int = 0,
                            val start: Int = 0,
                            val end: Int = 0)
