/*
 * Callback that receives the clicked entity; as a fun interface, a lambda can implement it.
 */
package com.ixlebex.specification.util

fun interface ClickListener<ActiveType> {
    fun onClick(entity: ActiveType)
}
