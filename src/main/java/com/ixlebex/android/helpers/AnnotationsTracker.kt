/*
 * Tracks annotation state: a uid-keyed map of saved annotations, a set of selected uids, an
 * optional new annotation and the uid being edited. Selections are stored as uids and resolved
 * against the saved map on read, so selected uids missing from the map are dropped from results.
 * clearAll resets all four pieces of state.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.domain.exceptions.SelectedUnsavedAnnotationException
import com.ixlebex.android.extensions.isCallout

class AnnotationsTracker(initialSavedAnnotations: Map<String, DisplayAnnotation>) {
    private val savedAnnotations = mutableMapOf<String, DisplayAnnotation>()
    private val selectedAnnotationUids = mutableSetOf<String>()
    var newAnnotation: DisplayAnnotation? = null
    var editedAnnotationUid: String? = null

    constructor() : this(mapOf())

    init {
        savedAnnotations.putAll(initialSavedAnnotations)
    }

    fun setSavedAnnotations(annotations: Collection<DisplayAnnotation>) {
        savedAnnotations.clear()
        // Keys by annotation uid, so of two annotations sharing a uid the later one wins; existing
        // selections are kept even if their uids disappear.
        savedAnnotations.putAll(annotations.associateBy { it.annotation.uid })
    }

    fun getSavedAnnotationUids(): Set<String> {
        // Returns the live key view, so callers see later changes to the saved map.
        return savedAnnotations.keys
    }

    fun getSavedAnnotations(): Collection<DisplayAnnotation> {
        return savedAnnotations.values
    }

    fun hasSavedAnnotations(): Boolean {
        return savedAnnotations.isNotEmpty()
    }

    fun savedAnnotationsContainsId(annotationUid: String): Boolean {
        return savedAnnotations.keys.contains(annotationUid)
    }

    fun savedAnnotationsContainsAllIds(@Suppress("MemberVisibilityCanBePrivate") annotations: Collection<String>): Boolean {
        return savedAnnotations.keys.containsAll(annotations)
    }

    fun selectSingleAnnotation(annotationUid: String): DisplayAnnotation {
        // Only saved uids may be selected here, so the non-null assertion below cannot fail.
        if (!savedAnnotationsContainsId(annotationUid)) {
            throw SelectedUnsavedAnnotationException("Tried to select an annotation that was not saved yet: %s".format(annotationUid))
        }
        selectedAnnotationUids.clear()
        selectedAnnotationUids.add(annotationUid)

        return savedAnnotations[annotationUid]!!
    }

    /**
     * Unlike selectSingleAnnotation, this skips the saved-map check; an unsaved uid counts as
     * selected but is skipped by getSelectedAnnotations.
     */
    fun selectSingleAnnotationByUid(annotationUid: String) {
        selectedAnnotationUids.clear()
        selectedAnnotationUids.add(annotationUid)
    }

    fun selectAdditionalAnnotation(displayAnnotation: DisplayAnnotation) {
        selectedAnnotationUids.add(displayAnnotation.annotation.uid)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun selectAllAnnotationsExceptCallouts() {
        // Replaces the selection with every saved non-callout, so previously selected callouts are
        // deselected.
        val filtered = savedAnnotations.values.filterNot { it.annotation.isCallout() }

        selectedAnnotationUids.clear()
        selectedAnnotationUids.addAll(filtered.map { it.annotation.uid })
    }

    fun clearSelections() {
        selectedAnnotationUids.clear()
    }

    fun getSingleSelectedAnnotation(): DisplayAnnotation? {
        // Returns null when zero or several uids are selected, or when the single uid is not
        // saved.
        return if (isSingleSelected()) {
            savedAnnotations[selectedAnnotationUids.single()]
        } else {
            null
        }
    }

    fun getSelectedAnnotations(): Set<DisplayAnnotation> {
        return selectedAnnotationUids.mapNotNull { savedAnnotations[it] }.toSet()
    }

    fun isAnySelected(): Boolean {
        return selectedAnnotationUids.isNotEmpty()
    }

    fun isSingleSelected(): Boolean {
        return selectedAnnotationUids.size == 1
    }

    fun getEditedAnnotation(): DisplayAnnotation? {
        return editedAnnotationUid?.let {
            savedAnnotations[it]
        }
    }

    fun clearAll() {
        savedAnnotations.clear()
        selectedAnnotationUids.clear()
        newAnnotation = null
        editedAnnotationUid = null
    }

}
