/*
 * Holds a titled single string value that stays editable unless false is passed.
 */
package com.ixlebex.av2foundation.annotations.stamps

data class PopulatedSingleLine(
    override val title: String,
    override val value: String,
    override val editable: Boolean = true
) : PopulatedField()
