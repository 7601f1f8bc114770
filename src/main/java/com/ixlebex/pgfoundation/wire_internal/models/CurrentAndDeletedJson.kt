/*
 * Generic serializable pair of lists, holding current items of type T and deleted identifiers of
 * type TUid.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
data class CurrentAndDeletedJson<T, TUid>(
    val current: List<T>,
    val deleted: List<TUid>
) {
    /**
     * True only when both lists are empty, so a single deleted id makes it non-empty.
     */
    fun isEmpty(): Boolean =
        this.current.isEmpty() && this.deleted.isEmpty()
}
