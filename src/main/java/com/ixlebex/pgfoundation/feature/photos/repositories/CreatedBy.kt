/*
 * Holds a creator filter as either user emails or user ids, and keeps only the list length for
 * emptiness checks.
 */
package com.ixlebex.pgfoundation.feature.photos.repositories

import com.ixlebex.pgfoundation.OxygenUid

sealed class CreatedBy private constructor(
    items: List<*>,
) {
    /**
     * Set once from the list passed at construction.
     */
    val size: Int = items.size
    fun isEmpty(): Boolean {
        return size == 0
    }

    data class UserEmails(val emails: List<String>) : CreatedBy(emails)
    data class UserIds(val ids: List<OxygenUid>) : CreatedBy(ids)
}
