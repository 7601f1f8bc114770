/*
 * String keys naming the two groups the home list is split into.
 */
package com.ixlebex.alloydomain.datasources

object AlloyGroupToken {
    const val BASICS = "BASICS"
    const val COMPONENTS = "COMPONENTS"
}
