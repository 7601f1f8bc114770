/*
 * Holds a section's open state and logs each change; setOpenness returns the previous value, and
 * isOpen is left out of equality.
 */
package com.ixlebex.android.fragments

import timber.log.Timber

data class SectionData(val historySetUid: String?, val memberCount: Int) {
    var isOpen: Boolean = false
    private set

    fun setOpenness(isOpen: Boolean): Boolean {
        Timber.i("%s is now %b", historySetUid, isOpen)
        val oldValue = this.isOpen
        this.isOpen = isOpen
        return oldValue
    }
}
