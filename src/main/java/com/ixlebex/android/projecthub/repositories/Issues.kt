/*
 * A pair of counts: items overdue and items still ongoing.
 */
package com.ixlebex.android.projecthub.repositories

data class Issues(val overDue: Int, val onGoing: Int)
