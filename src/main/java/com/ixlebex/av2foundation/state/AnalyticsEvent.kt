/*
 * Sealed set of immutable analytics records for markup actions: creating, moving, resizing,
 * changing attributes, pasting, selecting, adding or removing links, publishing, moving a link
 * badge, and undo or redo. Secondary constructors take one annotation or an AnnotationSet and
 * derive the summary fields, such as types and counts, so callers do not compute them. Several
 * events also hold array copies of their lists, built once when the event is constructed.
 */
package com.ixlebex.av2foundation.state

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoActionType

sealed class AnalyticsEvent {
    data class CreateMarkup(val annotations: AnnotationSet, val createType: CreateType) : AnalyticsEvent() {
        /**
         * A single annotation is wrapped with AnnotationSet.from, so both constructors end up with
         * the same set-based shape.
         */
        constructor(annotation: PgbsAnnotation, createType: CreateType) : this(AnnotationSet.from(annotation), createType)
    }

    /**
     * Both secondary constructors set count to the set size, but the primary constructor does not
     * check that count matches annotations. The types list has one entry per annotation with
     * duplicates kept, so three moved rectangles give three equal entries.
     */
    data class MovedMarkups(val annotations: AnnotationSet, val types: List<PgbsType>, val count: Int) : AnalyticsEvent() {
        /**
         * A body property sits outside the data class's equals, hashCode, toString and copy. Two
         * events with equal constructor values are equal even though each holds its own new array.
         */
        val typesArray = types.toTypedArray()
        constructor(annotation: PgbsAnnotation) : this(AnnotationSet.from(annotation), listOf(annotation.type), 1)
        constructor(annotations: AnnotationSet) : this(annotations, annotations.map { it.type }, annotations.size)
    }

    data class ResizedMarkups(val annotations: AnnotationSet, val types: List<PgbsType>, val count: Int) : AnalyticsEvent() {
        val typesArray = types.toTypedArray()
        constructor(annotation: PgbsAnnotation) : this(AnnotationSet.from(annotation), listOf(annotation.type), 1)
        constructor(annotations: AnnotationSet) : this(annotations, annotations.map { it.type }, annotations.size)
    }

    data class ModifiedMarkupsAttribute(val annotations: AnnotationSet, val attribute: Attribute) : AnalyticsEvent()

    data class Paste(val isDifferentSurface: Boolean,
                     val isDifferentProject: Boolean,
                     val markupTypes: List<PgbsType>,
                     val linkTypes: List<PgbsLinkType>,
                     val boundEntityTypes: List<BoundEntityType>,
                     val pasteMethod: PasteMethod,
                     val markupCount: Int) : AnalyticsEvent() {
        val markupTypesArray = markupTypes.toTypedArray()
        val linkTypesArray = linkTypes.toTypedArray()
        val boundEntityTypesArray = boundEntityTypes.toTypedArray()
        /**
         * Types are deduplicated here, unlike in the move and resize events. Three markups of
         * types A, A and B give markupTypes [A, B] and markupCount 3. Link types are flattened
         * across all markups before distinct, and annotations whose boundEntityType is null are
         * dropped.
         */
        constructor(isDifferentSurface: Boolean, isDifferentProject: Boolean, markups: AnnotationSet, pasteMethod: PasteMethod) : this(
                isDifferentSurface,
                isDifferentProject,
                markups.map { a -> a.type }.distinct(),
                markups.map { a -> a.links.map { l -> l.type } }.flatten().distinct(),
                markups.mapNotNull { a -> a.boundEntityType }.distinct(),
                pasteMethod,
                markups.size)
    }

    /**
     * boundTypes is nullable and keeps one entry per annotation, so an annotation with no bound
     * entity adds a null here instead of being skipped as it is in Paste.
     */
    data class SelectMarkups(val uids: List<String>, val method: SelectMethod, val selectTool: SelectTool, val types: List<PgbsType>, val boundTypes: List<BoundEntityType?>, val count: Int) : AnalyticsEvent() {
        val typesArray = types.toTypedArray()
        val boundTypesArray = boundTypes.toTypedArray()
        constructor(annotation: PgbsAnnotation, method: SelectMethod, selectTool: SelectTool) : this(listOf(annotation.uid), method, selectTool, listOf(annotation.type), listOf(annotation.boundEntityType), 1)
        constructor(annotations: AnnotationSet, method: SelectMethod, selectTool: SelectTool) : this(annotations.uids().toList(), method, selectTool, annotations.map { it.type }, annotations.map { it.boundEntityType }, annotations.size)
    }

    data class AddedLinks(val links: List<PgbsLink>) : AnalyticsEvent()
    data class RemovedLinks(val links: List<PgbsLink>) : AnalyticsEvent()
    data class PublishedMarkups(val annotations: AnnotationSet) : AnalyticsEvent() {
        constructor(annotation: PgbsAnnotation) : this(AnnotationSet.from(annotation))
    }
    data class UnpublishedMarkups(val annotations: AnnotationSet) : AnalyticsEvent() {
        constructor(annotation: PgbsAnnotation) : this(AnnotationSet.from(annotation))
    }
    data class MovedLinkBadge(val annotation: PgbsAnnotation) : AnalyticsEvent()

    /**
     * Undo and Redo carry the same payload. The list holds the action types that the step reverted
     * or reapplied.
     */
    data class Undo(val undoRedoActionTypes: List<UndoRedoActionType>) : AnalyticsEvent() {
        // Data classes have some weirdness with arrays, but it works as expected.
        val undoRedoActionTypesArray = undoRedoActionTypes.toTypedArray()
    }

    data class Redo(val undoRedoActionTypes: List<UndoRedoActionType>) : AnalyticsEvent() {
        // Data classes have some weirdness with arrays, but it works as expected.
        val undoRedoActionTypesArray = undoRedoActionTypes.toTypedArray()
    }
}
