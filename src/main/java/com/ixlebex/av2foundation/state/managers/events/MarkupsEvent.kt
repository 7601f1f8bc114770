/*
 * Defines the closed set of markup events, each an Event subtype that carries only the data for
 * one change: selection, links, text, replacing or upserting annotations, paste, stroke, fill and
 * text styling, disambiguation, URL state, publish state, filtering and calibration. Because the
 * class is sealed, a `when` over MarkupsEvent can be exhaustive without an else branch.
 */
package com.ixlebex.av2foundation.state.managers.events

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.FilterOptions
import com.ixlebex.av2foundation.annotations.LinkEntity
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.UrlState
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.scene.TextBoundsCallback

sealed class MarkupsEvent : Event {

    /**
     * Like the other array-holding events, the generated equals compares arrays by reference, so
     * two events with equal contents but different arrays are not equal.
     */
    data class SetSelectedUids(val selectedUids: Array<String>) : MarkupsEvent()

    data class AddLinks(val markupUid: String, val links: Array<PgbsLink>) : MarkupsEvent()
    data class RemoveLinks(val markupUid: String, val linkUids: Array<String>) : MarkupsEvent()

    data class AddLinkEntities(val entities: Array<LinkEntity>) : MarkupsEvent()

    data class SetText(val text: String) : MarkupsEvent()
    data class UpdateText(val text: String) : MarkupsEvent()

    data class SetAllMarkups(val markups: AnnotationSet) : MarkupsEvent() {
        /**
         * Lets callers pass annotations directly: they are collected into a list and wrapped with
         * AnnotationSet.from, so SetAllMarkups(a, b) equals
         * SetAllMarkups(AnnotationSet.from(listOf(a, b))).
         */
        constructor(vararg markups: PgbsAnnotation) : this(AnnotationSet.from(markups.asList()))
    }

    data class UpsertMarkups(val markups: AnnotationSet) : MarkupsEvent() {
        /**
         * Convenience for a single annotation, wrapped into a one-element set via
         * AnnotationSet.from(markup).
         */
        constructor(markup: PgbsAnnotation) : this(AnnotationSet.from(markup))
    }

    data class SetTextBoundsCallbackFn(val callBackFn: TextBoundsCallback) : MarkupsEvent()
    /**
     * point defaults to null, so a paste can be sent with only the serialized set.
     */
    data class Paste(val serializedSet: String, val point: Vector? = null) : MarkupsEvent()
    data class SetPasteOffsetCount(val count: Int) : MarkupsEvent()
    data class RemoveKeys(val uids: Array<String>) : MarkupsEvent()

    data class UpdateStrokeColor(val color: AnnotationColor) : MarkupsEvent()
    data class UpdateStrokeAlpha(val alpha: Float) : MarkupsEvent()
    data class UpdateStrokeWidth(val width: SurfacePoints) : MarkupsEvent()
    data class UpdateFillColor(val color: AnnotationColor) : MarkupsEvent()
    data class UpdateFillAlpha(val alpha: Float) : MarkupsEvent()
    data class UpdateTextColor(val color: AnnotationColor) : MarkupsEvent()
    data class UpdateTextSize(val size: SurfacePoints) : MarkupsEvent()

    /**
     * Data objects are singletons with a readable toString and carry no payload.
     */
    data object ClearDisambiguation : MarkupsEvent()
    data class SelectFromDisambiguation(
        val selectedUid: String,
        val shouldClearSelection: Boolean
    ) : MarkupsEvent()

    data object SelectAllMarkups : MarkupsEvent()
    data object DeselectAllMarkups : MarkupsEvent()
    data object Duplicate : MarkupsEvent()
    data object DeleteSelected : MarkupsEvent()

    data object MarkupsCopied: MarkupsEvent()

    data class ApplyUrlState(val urlState: UrlState): MarkupsEvent()

    data class UpdatePublishedState(val isPublished: Boolean): MarkupsEvent()

    data class SetFilterOptions(val filterOptions: FilterOptions): MarkupsEvent()

    data class UpdateCalibrationContext(val calibrationContext: CalibrationContext): MarkupsEvent()

}
