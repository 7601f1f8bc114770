/*
 * Holds a titled field whose value is a list of lines.
 */
package com.ixlebex.av2foundation.annotations.stamps

data class PopulatedMultiLine(override val title: String, override val value: List<String>) : PopulatedField() {

    /**
     * Converts the array to a list so both constructors store the same form.
     */
    constructor(title: String, value: Array<String>) : this(title, value.toList())

    /**
     * Array form of value, built on first access and then reused.
     */
    val valueArray: Array<String> by lazy {
        value.toTypedArray()
    }
}
