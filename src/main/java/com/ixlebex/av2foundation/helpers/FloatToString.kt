/*
 * Converts a Float to text through Kotlin's standard toString, so 1.5f gives "1.5".
 */
package com.ixlebex.av2foundation.helpers

fun Float.floatToString(): String = this.toString()
