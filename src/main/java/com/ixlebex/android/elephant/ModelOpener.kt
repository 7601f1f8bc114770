package com.ixlebex.android.elephant

/**
 * Interface for reopening a model.
 */
interface ModelOpener {
    /**
     * Force re-open of current model.
     */
    fun reopenModel()
}
