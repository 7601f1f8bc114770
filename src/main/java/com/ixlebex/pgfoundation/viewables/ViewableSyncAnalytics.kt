package com.ixlebex.pgfoundation.viewables

/**
 * Provides hooks for analytic tracking for viewables.
 */
interface ViewableSyncAnalytics {
    /**
     * Reports numberEmpty empty hash entries found for the list at hashlistPath.
     */
    fun gotEmptyHashData(hashlistPath: String, numberEmpty: Int, hashes: String)

    fun viewableSyncStatus(uid: String, isSuccess: Boolean, message: String?)
}
