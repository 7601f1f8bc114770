/*
 * Holds the palette's stroke, fill and text settings and carries them between persisted state,
 * existing annotations and user edits. A Colorway is built either from a PersistedPaletteState or
 * by reading an annotation's meta, with a default colorway supplying alphas the annotation cannot.
 * The update methods return modified copies. applyTo writes the settings into an annotation.
 * copyOnto merges them over another colorway. Throughout, a MULTI color type and a value of -1 for
 * width, alpha or size are skipped, so those fields keep whatever the target already has.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType
import com.ixlebex.av2foundation.annotations.Font
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams

data class Colorway(
    val stroke: Stroke = Stroke(),
    val fill: Fill = Fill(),
    val text: Text = Text(),
    val markupType: PgbsType? = null
) {
    /**
     * markupType is left null here, so updateStrokeColor on a colorway built this way passes null
     * to initialStrokeParamsFor.
     */
    constructor(persistedPaletteState: PersistedPaletteState): this(
        stroke = Stroke(
            persistedPaletteState.strokeColor,
            persistedPaletteState.strokeWidth,
            persistedPaletteState.strokeAlpha
        ),
        fill = Fill(
            persistedPaletteState.fillColor,
            persistedPaletteState.fillAlpha
        ),
        text = Text(
            persistedPaletteState.textColor,
            persistedPaletteState.textSize,
            persistedPaletteState.textVerticalAlign,
            persistedPaletteState.textHorizontalAlign
        )
    )

    /**
     * Annotations bound to an entity that refuses palette edits get placeholder sections from the
     * irrelevant* helpers instead of their real values.
     */
    constructor(annotation: PgbsAnnotation, defaultColorway: Colorway) : this(
        stroke = strokeFor(annotation, defaultColorway),
        fill = fillFor(annotation, defaultColorway),
        text = textFor(annotation),
        markupType = annotation.type
    )

    fun updateStrokeColor(color: AnnotationColor): Colorway {
        // Restores visibility when a real color replaces a fully transparent stroke: with alpha 0
        // and red chosen, alpha becomes the initial stroke alpha for markupType. Choosing
        // transparent, or any color while alpha is already non-zero, keeps the current alpha.
        val alpha = if (color != AnnotationColors.transparent && stroke.alpha == 0f) {
            StrokeParams.initialStrokeParamsFor(markupType).stroke.a
        } else {
            stroke.alpha
        }
        return copy(
            stroke = stroke.copy(
                color = color,
                alpha = alpha
            )
        )
    }

    fun updateFillColor(color: AnnotationColor): Colorway {
        // Same rule as updateStrokeColor, but a fill at alpha 0 is raised to defaultFillAlpha.
        val alpha = if (color != AnnotationColors.transparent && fill.alpha == 0f) {
            AnnotationColors.defaultFillAlpha
        } else {
            fill.alpha
        }
        return copy(
            fill = fill.copy(
                color = color,
                alpha = alpha
            )
        )
    }

    fun applyTo(annotation: PgbsAnnotation): PgbsAnnotation {
        var newMeta = annotation.meta
        // Locked bound annotations are returned untouched, before any meta is examined.
        if (annotation.boundEntityType != null && !annotation.boundEntityType.acceptsPaletteEdits) {
            return annotation
        }
        if (newMeta is com.ixlebex.av2foundation.annotations.Stroke) {
            // A Stroke meta is expected to carry a borderColor; the !! throws if it is null.
            val originalStroke = annotation.borderColor!!
            var alpha = originalStroke.a
            // MULTI leaves the border color unchanged. Transparent forces alpha 0. An originally
            // invisible border gets the annotation type's initial alpha so the new color shows.
            if (stroke.color.type != ColorType.MULTI) {
                if (stroke.color.type == ColorType.TRANSPARENT) {
                    alpha = 0f
                } else if (originalStroke.a == 0f) {
                    alpha = StrokeParams.initialStrokeParamsFor(annotation.type).stroke.a
                }
                newMeta = newMeta.updateBorderColor(
                    stroke.color
                        .toColor(annotation.isPublished)
                        .copy(a = alpha)
                )
            }
            // An explicit alpha applies only when not -1 and the border just written is not fully
            // transparent, so choosing transparent stays invisible.
            if (stroke.alpha != -1f && newMeta.stroke.alpha != 0f) {
                newMeta = newMeta.updateBorderAlpha(stroke.alpha)
            }
            // stroke.width holds a width option, converted per annotation type into the actual
            // border width.
            if (stroke.width.toFloat() != -1f) {
                val width = StrokeParams.widthOptionToActualWidthFor(
                    annotation.type,
                    stroke.width
                )
                newMeta = newMeta.updateBorderWidth(width)
            }
        }
        // Mirrors the stroke branch, using defaultFillAlpha to revive a fill whose original alpha
        // was 0.
        if (newMeta is com.ixlebex.av2foundation.annotations.Fill) {
            val originalFill = annotation.fillColor!!
            var alpha = originalFill.a
            if (fill.color.type != ColorType.MULTI) {
                if (fill.color.type == ColorType.TRANSPARENT) {
                    alpha = 0f
                } else if (originalFill.a == 0f) {
                    alpha = AnnotationColors.defaultFillAlpha
                }
                newMeta = newMeta.updateFillColor(
                    fill.color
                        .toColor(annotation.isPublished)
                        .copy(a = alpha)
                )
            }
            if (fill.alpha != -1f && newMeta.fill.alpha != 0f) {
                newMeta = newMeta.updateFillAlpha(fill.alpha)
            }
        }
        // Text is edited only for Font metas on annotations that support fonts; sizes -1 and -2
        // are both skipped.
        if (newMeta is Font && annotation.supportsFont) {
            if (text.color.type != ColorType.MULTI) {
                newMeta = newMeta.updateTextColor(text.color.toColor(annotation.isPublished))
            }
            if (text.size.toFloat() != -1f && text.size.toFloat() != -2f) {
                newMeta = newMeta.updateTextSize(text.size)
            }
        }
        // A copy is returned even when no branch changed the meta.
        return annotation.copy(meta = newMeta)
    }

    /**
     * Builds a colorway field by field: this colorway's value wins unless the field is in
     * ignoreParams or holds a skip marker, and impressionableColorway's value fills the gap. For
     * example, stroke.width -1 with no ignore list yields impressionableColorway's width. The
     * result's markupType is always null.
     */
    internal fun copyOnto(
        impressionableColorway: Colorway,
        ignoreParams: List<UpdateParam>?
    ): Colorway {
        // A null ignore list means nothing is ignored.
        val ignored = ignoreParams ?: listOf()

        val newStroke = Stroke(
            color = if (UpdateParam.STROKE_COLOR !in ignored && stroke.color.type != ColorType.MULTI) {
                stroke.color
            } else {
                impressionableColorway.stroke.color
            },
            width = if (UpdateParam.STROKE_WIDTH !in ignored && stroke.width.toFloat() != -1f) {
                stroke.width
            } else {
                impressionableColorway.stroke.width
            },
            alpha = if (UpdateParam.STROKE_ALPHA !in ignored && stroke.alpha != -1f) {
                stroke.alpha
            } else {
                impressionableColorway.stroke.alpha
            }
        )

        val newFill = Fill(
            color = if (UpdateParam.FILL_COLOR !in ignored && fill.color.type != ColorType.MULTI) {
                fill.color
            } else {
                impressionableColorway.fill.color
            },
            alpha = if (UpdateParam.FILL_ALPHA !in ignored && fill.alpha != -1f) {
                fill.alpha
            } else {
                impressionableColorway.fill.alpha
            }
        )

        val newText = Text(
            color = if (UpdateParam.TEXT_COLOR !in ignored && text.color.type != ColorType.MULTI) {
                text.color
            } else {
                impressionableColorway.text.color
            },
            size = if (UpdateParam.TEXT_SIZE !in ignored && text.size.toFloat() != -1f) {
                text.size
            } else {
                impressionableColorway.text.size
            },
            verticalAlign = if (UpdateParam.TEXT_ALIGNMENT in ignored) {
                impressionableColorway.text.verticalAlign
            } else {
                text.verticalAlign
            },
            horizontalAlign = if (UpdateParam.TEXT_ALIGNMENT in ignored) {
                impressionableColorway.text.horizontalAlign
            } else {
                text.horizontalAlign
            }
        )

        return Colorway(newStroke, newFill, newText)
    }

    private companion object {
        /**
         * Only Stroke metas on editable annotations yield a real Stroke, with the default
         * colorway's stroke alpha passed as its defaultAlpha.
         */
        private fun strokeFor(
            annotation: PgbsAnnotation,
            defaultColorway: Colorway
        ): Stroke =
            if (annotation.boundEntityType != null && !annotation.boundEntityType.acceptsPaletteEdits) {
                irrelevantStroke()
            } else if (annotation.meta is com.ixlebex.av2foundation.annotations.Stroke) {
                Stroke(
                    annotation,
                    defaultAlpha = defaultColorway.stroke.alpha
                )
            } else {
                irrelevantStroke()
            }

        private fun fillFor(
            annotation: PgbsAnnotation,
            defaultColorway: Colorway
        ): Fill {
            if (annotation.boundEntityType != null && !annotation.boundEntityType.acceptsPaletteEdits) {
                return irrelevantFill()
            }
            // Non-Fill metas produce the placeholder fill.
            val fillSource = annotation.meta as? com.ixlebex.av2foundation.annotations.Fill ?: return irrelevantFill()
            // The annotation's fill is snapped to the closest palette color. A transparent match
            // takes the default colorway's fill alpha instead of the annotation's, so a later
            // switch to a visible color starts from a usable alpha.
            val closestColor = AnnotationColors.createFillFromClosestMatchOrDefault(
                fillSource.fill.toFoundationColor()
            )
            return Fill(
                closestColor,
                if (closestColor.type != ColorType.TRANSPARENT) {
                    fillSource.fill.alpha
                } else {
                    defaultColorway.fill.alpha
                }
            )
        }

        private fun textFor(
            annotation: PgbsAnnotation
        ): Text {
            if (annotation.boundEntityType != null && !annotation.boundEntityType.acceptsPaletteEdits) {
                return irrelevantText()
            }

            if (!annotation.supportsFont) return irrelevantText()

            val textSource = annotation.meta
            // Text metas are converted by Text's own constructor, bypassing the Font lookup below.
            if (textSource is com.ixlebex.av2foundation.annotations.Text) return Text(textSource)

            val fontSource = textSource as? Font

            // Text color comes from the Font's textFill when present. Otherwise it falls back to
            // the closest stroke color for the border, and the size falls back to defaultFontSize.
            val textColor = fontSource?.textFill?.let {
                AnnotationColors.createTextFillFromClosestMatchOrDefault(it.toFoundationColor())
            } ?: AnnotationColors.createStrokeFromClosestMatchOrDefault(annotation.borderColor)
            val textSize = fontSource?.fontSize ?: TextParams.defaultFontSize

            return Text(textColor, textSize)
        }
    }
}
