/*
 * Holds a titled choice whose value is an Int, kept alongside its array of possible values.
 */
package com.ixlebex.av2foundation.annotations.stamps

data class PopulatedMultiChoice(
    override val title: String,
    override val value: Int,
    val possibleValues: Array<String>
) : PopulatedField()
