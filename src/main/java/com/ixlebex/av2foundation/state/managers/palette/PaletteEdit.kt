/*
 * Models one palette change as one of seven sealed variants, each holding the new value and fixing
 * two constant tags: an UpdateParam and an Attribute. Callers can branch exhaustively on the
 * subtype, or read the two tags without knowing which variant they hold.
 */
package com.ixlebex.av2foundation.state.managers.palette

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.state.Attribute

sealed class PaletteEdit {
    /**
     * Both tags are fixed per subtype, so two edits of the same kind always share them; data-class
     * equality compares only the constructor value.
     */
    abstract val updateParam: UpdateParam
    abstract val attribute: Attribute

    data class StrokeColor(val color: AnnotationColor) : PaletteEdit() {
        override val updateParam = UpdateParam.STROKE_COLOR
        override val attribute = Attribute.STROKE_COLOR
    }

    data class StrokeAlpha(val alpha: Float) : PaletteEdit() {
        override val updateParam = UpdateParam.STROKE_ALPHA
        override val attribute = Attribute.STROKE_OPACITY
    }

    /**
     * The UpdateParam keeps the WIDTH name, while the matching Attribute is STROKE_THICKNESS.
     */
    data class StrokeWidth(val width: SurfacePoints) : PaletteEdit() {
        override val updateParam = UpdateParam.STROKE_WIDTH
        override val attribute = Attribute.STROKE_THICKNESS
    }

    data class FillColor(val color: AnnotationColor) : PaletteEdit() {
        override val updateParam = UpdateParam.FILL_COLOR
        override val attribute = Attribute.FILL_COLOR
    }

    data class FillAlpha(val alpha: Float) : PaletteEdit() {
        override val updateParam = UpdateParam.FILL_ALPHA
        override val attribute = Attribute.FILL_OPACITY
    }

    data class TextColor(val color: AnnotationColor) : PaletteEdit() {
        override val updateParam = UpdateParam.TEXT_COLOR
        override val attribute = Attribute.TEXT_COLOR
    }

    data class TextSize(val size: SurfacePoints) : PaletteEdit() {
        override val updateParam = UpdateParam.TEXT_SIZE
        override val attribute = Attribute.TEXT_SIZE
    }
}
