/*
 * Defines a closed set of side-effect values, so the compiler can check a `when` over SideEffect
 * for exhaustiveness. Most variants carry either an AnnotationSet or a list of annotation uids.
 * Save and Select are further split into subtypes by the path that produced them.
 */
package com.ixlebex.av2foundation.state

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.state.managers.palette.PersistedPaletteState

/**
 * Side effects of interactions.
 */
sealed class SideEffect {
    /**
     * Every Save variant exposes annotationSet, so callers can read it without matching on the
     * subtype.
     */
    sealed class Save : SideEffect() {
        abstract val annotationSet: AnnotationSet

        sealed class New : Save() {
            data class ViaUndoRedo(override val annotationSet: AnnotationSet) : New()

            data class ViaClient(override val annotationSet: AnnotationSet) : New()
        }

        data class Existing(override val annotationSet: AnnotationSet) : Save()
    }

    data class Upsert(val annotationSet: AnnotationSet) : SideEffect()

    sealed class Select : SideEffect() {
        abstract val uids: List<String>

        data class ViaTool(override val uids: List<String>) : Select() {
            // Wraps a single uid in a list, so ViaTool("a") equals ViaTool(listOf("a")).
            constructor(uid: String) : this(listOf(uid))
        }

        data class ViaMode(override val uids: List<String>) : Select() {
            constructor(uid: String) : this(listOf(uid))
        }

        data class ViaUndoRedo(override val uids: List<String>) : Select() {
            constructor(uid: String) : this(listOf(uid))
        }
    }

    /**
     * With no argument, uids is an empty list rather than null.
     */
    data class Deselect(val uids: List<String> = emptyList()) : SideEffect() {
        constructor(uid: String) : this(listOf(uid))
    }

    data class Delete(val uids: List<String>) : SideEffect() {
        constructor(uid: String) : this(listOf(uid))
    }

    data class Discard(val uids: List<String>) : SideEffect() {
        constructor(uid: String) : this(listOf(uid))
    }

    data class Desync(val uids: List<String>) : SideEffect() {
        constructor(uid: String) : this(listOf(uid))
    }

    data class Analytics(val analyticsEvent: AnalyticsEvent) : SideEffect()

    data class Alert(val alertTypes: List<AlertType>) : SideEffect() {
        /**
         * Built once from alertTypes at construction. Because it is declared in the body, it is
         * left out of equals, hashCode, toString and the copy parameters.
         */
        val alertTypesArray: Array<AlertType> = alertTypes.toTypedArray()
    }

    data class UpdatePersistedPalette(val persistedPaletteState: PersistedPaletteState) : SideEffect()

    data object ClearFilterExemptions : SideEffect()

    data class SetPasteOffsetCount(val count: Int) : SideEffect()

    /**
     * annotationSet is null when omitted.
     */
    data class Disambiguate(val annotationSet: AnnotationSet? = null) : SideEffect()

    data class InternalTest(val id: String) : SideEffect()
}
