/*
 * Bundles the visible markups and selected uids that SelectedMarkupsMemo reads, with equals and
 * hashCode written by hand so two inputs whose uid arrays hold the same strings match.
 */
package com.ixlebex.av2foundation.tools.memo

import com.ixlebex.av2foundation.annotations.AnnotationSet

data class SelectedMarkupsMemoInput(
    val visibleMarkups: AnnotationSet,
    val selectedUids: Array<String>
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match rather than an is-check means an instance of a subclass never
        // equals an instance of this class.
        if (javaClass != other?.javaClass) return false

        other as SelectedMarkupsMemoInput

        if (visibleMarkups != other.visibleMarkups) return false
        if (!selectedUids.contentEquals(other.selectedUids)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = visibleMarkups.hashCode()
        // The multiplier 31 mixes the two hashes, and contentHashCode keeps hashing consistent
        // with equals.
        result = 31 * result + selectedUids.contentHashCode()
        return result
    }
}
