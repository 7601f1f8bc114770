/*
 * Icon names as string constants, offered as choices by the button and file version data sources.
 */
package com.ixlebex.alloydomain.datasources

object AlloyIconToken {
    const val PLUS = "ic_plus"
    const val REMOVE = "ic_remove"
    const val GEAR = "ic_gear"
    const val HOME = "ic_home"
    const val TRASH = "ic_trash_can"
    const val NONE = "none"
    const val INFO = "ic_info"
    const val STAR = "ic_star"
}
