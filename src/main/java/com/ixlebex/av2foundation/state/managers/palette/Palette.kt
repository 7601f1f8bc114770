/*
 * Holds the markup style state as immutable values: a default colorway used when nothing is
 * selected, highlighter stroke width and alpha kept apart from it, and, while selection binding is
 * on, one colorway per selected annotation keyed by uid, plus their merge. Selection calls rebuild
 * that map and merge. Edits turn into a Colorway transform that is applied to either the map or
 * the default. handleEditEvent then writes the result back onto the annotations and returns undo
 * actions and side effects. Every operation returns a copy, and the listeners fire only through
 * applyListener, which only onAnnotationsDeselected calls.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PgbsType.HIGHLIGHTER
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.VerticalAlignment
import com.ixlebex.av2foundation.state.AnalyticsEvent.ModifiedMarkupsAttribute
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect.Analytics
import com.ixlebex.av2foundation.state.SideEffect.Save
import com.ixlebex.av2foundation.state.SideEffect.UpdatePersistedPalette
import com.ixlebex.av2foundation.state.SideEffect.Upsert
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.RestorePersistedPalette
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.UpdateFillAlpha
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.UpdateFillColor
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.UpdateStrokeAlpha
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.UpdateStrokeColor
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.UpdateStrokeWidth
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.UpdateTextColor
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent.UpdateTextSize
import com.ixlebex.av2foundation.state.managers.palette.PaletteEdit.FillAlpha
import com.ixlebex.av2foundation.state.managers.palette.PaletteEdit.FillColor
import com.ixlebex.av2foundation.state.managers.palette.PaletteEdit.StrokeAlpha
import com.ixlebex.av2foundation.state.managers.palette.PaletteEdit.StrokeColor
import com.ixlebex.av2foundation.state.managers.palette.PaletteEdit.StrokeWidth
import com.ixlebex.av2foundation.state.managers.palette.PaletteEdit.TextColor
import com.ixlebex.av2foundation.state.managers.palette.PaletteEdit.TextSize
import com.ixlebex.av2foundation.state.managers.undoredo.UndoRedoAction

/**
 * accumulatedColorway is non-null only while a non-empty selection is bound, and colorwayMap then
 * holds one entry per selected annotation uid; both are cleared together on deselection.
 */
data class Palette private constructor(
    internal val defaultColorway: Colorway = Colorway(),
    internal val highlighterOverride: HighlighterOverride = HighlighterOverride(),
    internal val accumulatedColorway: Colorway? = null,
    internal val colorwayMap: Map<String, Colorway> = emptyMap(),
    val selectionBinding: Boolean = true,
    val displayListener: ((StyleState) -> Unit)? = null,
    val paletteListener: ((Palette) -> Unit)? = null
) {

    /**
     * Starts from the default colorway and highlighter override with no selection and no listeners
     * attached.
     */
    constructor(selectionBinding: Boolean = true) : this(
        selectionBinding = selectionBinding,
        displayListener = null,
        paletteListener = null
    )

    /**
     * Rebuilds the default colorway and highlighter override from a persisted state, the inverse
     * of persistedPaletteState; any selection starts out empty.
     */
    constructor(state: PersistedPaletteState, selectionBinding: Boolean = true) : this(
        defaultColorway = Colorway(state),
        highlighterOverride = HighlighterOverride(state),
        selectionBinding = selectionBinding,
        displayListener = null,
        paletteListener = null
    )

    /**
     * Each getter reads displayColorway, so while a selection is bound it shows merged values,
     * which may be the multicolor or MULTI_VALUE sentinels, rather than the defaults.
     */
    val displayStrokeColor: AnnotationColor get() = displayColorway.stroke.color
    val displayStrokeAlpha: Float get() = displayColorway.stroke.alpha
    val displayStrokeWidth: SurfacePoints get() = displayColorway.stroke.width
    val displayFillColor: AnnotationColor get() = displayColorway.fill.color
    val displayFillAlpha: Float get() = displayColorway.fill.alpha
    val displayTextColor: AnnotationColor get() = displayColorway.text.color
    val displayTextSize: SurfacePoints get() = displayColorway.text.size
    val displayTextVerticalAlign: VerticalAlignment get() = displayColorway.text.verticalAlign
    val displayTextHorizontalAlign: HorizontalAlignment get() = displayColorway.text.horizontalAlign

    /**
     * Returns a new palette; the caller must keep the returned value for the listener to take
     * effect.
     */
    fun attachDisplayListener(listener: (StyleState) -> Unit) = copy(displayListener = listener)
    fun attachPaletteListener(listener: (Palette) -> Unit) = copy(paletteListener = listener)

    /**
     * No listener fires on this path; only the deselection path notifies.
     */
    fun onAnnotationsSelected(annotations: AnnotationSet): Palette {
        return if (!selectionBinding) {
            this
        } else {
            // Routing an empty set to deselection matters because accumulate uses reduce, which
            // throws on an empty collection.
            if (annotations.isEmpty()) {
                onAnnotationsDeselected()
            } else {
                // associate keeps the last colorway if two annotations share a uid;
                // defaultColorway is passed to each Colorway built here.
                val allColorways = annotations.unorderedList()
                    .associate { it.uid to Colorway(it, defaultColorway) }
                val accumulatedColorway = allColorways.values.accumulate()
                copy(accumulatedColorway = accumulatedColorway, colorwayMap = allColorways)
            }
        }
    }

    /**
     * With binding off, this returns the same instance and no listener is called.
     */
    fun onAnnotationsDeselected(): Palette {
        return if (!selectionBinding) {
            this
        } else {
            copy(accumulatedColorway = null, colorwayMap = emptyMap())
                .applyListener()
        }
    }

    /**
     * The edit is always applied to the palette first; only the bound path goes on to touch
     * annotations.
     */
    fun handleEditEvent(edit: PaletteEdit, globalState: GlobalState): PaletteTransition {
        val updatedPalette = applyEdit(edit)

        // Without selection binding, an edit changes only the stored palette: no annotations are
        // rewritten and no undo action is produced.
        if (!selectionBinding) {
            val sideEffects = listOf(
                UpdatePersistedPalette(updatedPalette.persistedPaletteState)
            )
            return PaletteTransition(updatedPalette, sideEffects)
        }

        // Annotations whose uid is not in the updated map, such as unselected ones, pass through
        // unchanged.
        val updatedAnnotations = globalState.editableAnnotations.mapAnnotationSet { annotation ->
            val colorway = updatedPalette.colorwayMap[annotation.uid]
            colorway?.applyTo(annotation) ?: annotation
        }

        // The undo action keeps the full before and after lists of editable annotations together
        // with the selected uids and the edited attribute.
        val undoRedoActions = listOf(
            UndoRedoAction.UpdateProperty(
                globalState.editableAnnotations.unorderedList(),
                updatedAnnotations.unorderedList(),
                globalState.selectedUids.toList(),
                edit.attribute
            )
        )

        // The same updated annotation set feeds upsert, save, analytics and the persisted palette
        // update.
        val sideEffects = listOf(
            Upsert(updatedAnnotations),
            Save.Existing(updatedAnnotations),
            Analytics(ModifiedMarkupsAttribute(updatedAnnotations, edit.attribute)),
            UpdatePersistedPalette(updatedPalette.persistedPaletteState)
        )

        return PaletteTransition(updatedPalette, sideEffects, undoRedoActions)
    }

    /**
     * Each update event is mapped one to one onto the matching PaletteEdit.
     */
    fun event(event: PaletteEvent, globalState: GlobalState): PaletteTransition {
        return when (event) {
            is UpdateStrokeColor -> handleEditEvent(StrokeColor(event.color), globalState)
            is UpdateStrokeAlpha -> handleEditEvent(StrokeAlpha(event.alpha), globalState)
            is UpdateStrokeWidth -> handleEditEvent(StrokeWidth(event.width), globalState)
            is UpdateFillColor -> handleEditEvent(FillColor(event.color), globalState)
            is UpdateFillAlpha -> handleEditEvent(FillAlpha(event.alpha), globalState)
            is UpdateTextColor -> handleEditEvent(TextColor(event.color), globalState)
            is UpdateTextSize -> handleEditEvent(TextSize(event.size), globalState)
            is RestorePersistedPalette -> PaletteTransition(
                copy(
                    defaultColorway = Colorway(event.state),
                    highlighterOverride = HighlighterOverride(event.state)
                )
            )
        }
    }

    /**
     * Edits are folded left to right, so a later edit to the same property wins.
     */
    fun applyEdits(vararg edits: PaletteEdit) = edits.fold(this) { pal, edit -> pal.applyEdit(edit) }

    fun applyEdit(edit: PaletteEdit): Palette {
        // Stroke and fill color go through updateStrokeColor and updateFillColor, while every
        // other edit is a plain copy of one field.
        val function: (Colorway) -> Colorway = when (edit) {
            is StrokeColor -> { it -> it.updateStrokeColor(edit.color) }
            is StrokeWidth -> { it -> it.copy(stroke = it.stroke.copy(width = edit.width)) }
            is StrokeAlpha -> { it -> it.copy(stroke = it.stroke.copy(alpha = edit.alpha)) }
            is FillColor -> { it -> it.updateFillColor(edit.color) }
            is FillAlpha -> { it -> it.copy(fill = it.fill.copy(alpha = edit.alpha)) }
            is TextColor -> { it -> it.copy(text = it.text.copy(color = edit.color)) }
            is TextSize -> { it -> it.copy(text = it.text.copy(size = edit.size)) }
        }

        return applyToColorway(edit.updateParam, function)
    }

    private fun applyToColorway(paramType: UpdateParam, func: (Colorway) -> Colorway): Palette {
        // The override changes only when the whole selection merged to HIGHLIGHTER and the edit
        // targets stroke width or alpha; a mixed selection has a null markupType and never
        // qualifies.
        val updateHighlighterOverride =
            accumulatedColorway?.markupType == HIGHLIGHTER &&
                (paramType == UpdateParam.STROKE_WIDTH || paramType == UpdateParam.STROKE_ALPHA)

        val updatedHighlighterOverride = if (updateHighlighterOverride) {
            // The override values are wrapped in a temporary Colorway so the same transform can be
            // reused, and only width and alpha are read back from it.
            val colorwayUpdate = func(
                Colorway(
                    Stroke(
                        color = defaultColorway.stroke.color,
                        width = highlighterOverride.strokeWidth,
                        alpha = highlighterOverride.strokeAlpha
                    )
                )
            )

            HighlighterOverride(
                strokeWidth = colorwayUpdate.stroke.width,
                strokeAlpha = colorwayUpdate.stroke.alpha
            )
        } else {
            highlighterOverride
        }

        // With a selection, every per-annotation colorway is transformed and the merge is
        // recomputed, and that merge is copied onto the default. For an all-highlighter selection,
        // ignoreParams lists stroke width and alpha, and otherwise it is null.
        return if (accumulatedColorway != null) {
            val updatedColorways = colorwayMap.mapValues { func(it.value) }
            val updatedAccumulation = updatedColorways.values.accumulate()

            copy(
                defaultColorway = updatedAccumulation.copyOnto(
                    defaultColorway,
                    ignoreParams = ignorableUpdateParams(accumulatedColorway.markupType)
                ),
                highlighterOverride = updatedHighlighterOverride,
                colorwayMap = updatedColorways,
                accumulatedColorway = updatedAccumulation
            )
        } else {
            // Without a selection, the transform applies straight to the default colorway.
            copy(
                defaultColorway = func(defaultColorway),
                highlighterOverride = updatedHighlighterOverride
            )
        }
    }

    /**
     * Returns null for any other type, including a null type from a mixed selection.
     */
    private fun ignorableUpdateParams(type: PgbsType?): List<UpdateParam>? {
        return if (type == HIGHLIGHTER) listOf(
            UpdateParam.STROKE_WIDTH,
            UpdateParam.STROKE_ALPHA
        ) else null
    }

    /**
     * this@Palette is the palette the call was made on and this is the receiver copy; copy keeps
     * the listener fields, so both name the same listeners, which receive the receiver's state.
     */
    private fun Palette.applyListener(): Palette {
        this@Palette.displayListener?.invoke(this.displayState)
        this@Palette.paletteListener?.invoke(this)
        return this
    }

    /**
     * The merged colorway wins whenever a selection is bound.
     */
    internal val displayColorway get() = accumulatedColorway ?: defaultColorway

    private fun Collection<Colorway>.accumulate(): Colorway {
        // For each stroke field, values are merged pairwise: widths 2, 2, 4 reduce to 2, then
        // MULTI_VALUE.
        val strokeValue = map { it.stroke }.reduce { acc, stroke ->
            acc.copy(
                color = accumulateColors(acc.color, stroke.color),
                width = accumulatePoints(acc.width, stroke.width),
                alpha = accumulateFloats(acc.alpha, stroke.alpha)
            )
        }
        val fillValue = map { it.fill }.reduce { acc, fill ->
            acc.copy(
                color = accumulateColors(acc.color, fill.color),
                alpha = accumulateFloats(acc.alpha, fill.alpha)
            )
        }
        val textValue = map { it.text }.reduce { acc, text ->
            acc.copy(
                color = accumulateColors(acc.color, text.color),
                size = accumulatePoints(acc.size, text.size)
            )
        }
        // The type survives only if every colorway shares it; mixed types give null.
        val markupType = map { it.markupType }.distinct().let { if (it.count() > 1) null else it.first() }

        // A section whose merged color is still IRRELEVANT, meaning no annotation uses it, falls
        // back to the matching default section.
        return Colorway(
            stroke = if (strokeValue.color.type == ColorType.IRRELEVANT) defaultColorway.stroke else strokeValue,
            fill = if (fillValue.color.type == ColorType.IRRELEVANT) defaultColorway.fill else fillValue,
            text = if (textValue.color.type == ColorType.IRRELEVANT) defaultColorway.text else textValue,
            markupType = markupType
        )
    }

    // An irrelevant value yields to the other one; values of differing type merge into multicolor
    private fun accumulateColors(first: AnnotationColor, second: AnnotationColor): AnnotationColor = when {
        // Example: IRRELEVANT with red gives red; a solid color type against a different type
        // gives multicolor.
        first.type != ColorType.IRRELEVANT && second.type == ColorType.IRRELEVANT -> first
        first.type == ColorType.IRRELEVANT && second.type != ColorType.IRRELEVANT -> second
        first.type != second.type -> AnnotationColors.multicolor
        else -> first
    }

    /**
     * Points reuse the float rules, so their sentinels survive the round trip through sfpt.
     */
    private fun accumulatePoints(first: SurfacePoints, second: SurfacePoints): SurfacePoints =
        accumulateFloats(first.toFloat(), second.toFloat()).sfpt

    // An irrelevant value yields to the other one; differing values merge into MULTI_VALUE
    private fun accumulateFloats(first: Float, second: Float): Float = when {
        // Example: (-2, 3) gives 3, and (3, 5) gives -1. (-1, 3) also gives -1 because the values
        // differ, and (-2, -2) stays -2.
        first != IRRELEVANT_VALUE && second == IRRELEVANT_VALUE -> first
        first == IRRELEVANT_VALUE && second != IRRELEVANT_VALUE -> second
        first != second -> MULTI_VALUE
        else -> first
    }

    /**
     * Computed on each read from the display getters, so it reflects the selection merge when one
     * exists.
     */
    val displayState
        get() = StyleState(
            strokeColor = displayStrokeColor,
            strokeAlpha = displayStrokeAlpha,
            strokeWidth = displayStrokeWidth,
            fillColor = displayFillColor,
            fillAlpha = displayFillAlpha,
            textColor = displayTextColor,
            textSize = displayTextSize,
            textVerticalAlign = displayTextVerticalAlign,
            textHorizontalAlign = displayTextHorizontalAlign
        )

    /**
     * Reads only the default colorway and highlighter override and never the selection merge, so
     * selecting annotations alone does not change what is persisted.
     */
    val persistedPaletteState
        get() = PersistedPaletteState(
            strokeColor = defaultColorway.stroke.color,
            strokeAlpha = defaultColorway.stroke.alpha,
            strokeWidth = defaultColorway.stroke.width,
            fillColor = defaultColorway.fill.color,
            fillAlpha = defaultColorway.fill.alpha,
            textColor = defaultColorway.text.color,
            textSize = defaultColorway.text.size,
            textVerticalAlign = defaultColorway.text.verticalAlign,
            textHorizontalAlign = defaultColorway.text.horizontalAlign,
            highlighterAlpha = highlighterOverride.strokeAlpha,
            highlighterWidth = highlighterOverride.strokeWidth
        )

    /**
     * The display values are copied onto the defaults, skipping highlighter width and alpha for
     * HIGHLIGHTER. For that type the override's width and alpha are then forced in before
     * conversion.
     */
    fun strokeParams(isPublished: Boolean, type: PgbsType): StrokeParams = displayColorway
        .copyOnto(defaultColorway, ignorableUpdateParams(type))
        .let {
            if (type == HIGHLIGHTER) {
                it.copy(
                    stroke = it.stroke.copy(
                        width = highlighterOverride.strokeWidth,
                        alpha = highlighterOverride.strokeAlpha
                    )
                )
            } else {
                it
            }
        }
        .stroke.toStrokeParams(isPublished, type)

    /**
     * This follows the same copy onto defaults as strokeParams, without the highlighter override
     * step.
     */
    fun fillColor(isPublished: Boolean, type: PgbsType) = displayColorway
        .copyOnto(defaultColorway, ignorableUpdateParams(type))
        .fill.toColor(isPublished)

    /**
     * Text values are resolved the same way and then converted to text params.
     */
    fun textParams(isPublished: Boolean, type: PgbsType) = displayColorway
        .copyOnto(defaultColorway, ignorableUpdateParams(type))
        .text.toTextParams(isPublished)

    companion object {
        // Accumulation lets IRRELEVANT_VALUE yield to any other value, and it produces MULTI_VALUE
        // whenever two values differ.
        const val IRRELEVANT_VALUE = -2f
        const val MULTI_VALUE = -1f
        fun default() = Palette()
    }
}
