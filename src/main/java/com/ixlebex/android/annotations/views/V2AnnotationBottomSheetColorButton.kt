/*
 * Shows an AnnotationColor as a swatch image. The color setter picks a drawable by color type and
 * tints a circle shape for plain colors, while isFill only changes which question-mark icon multi
 * colors get. setFillColor and setBorderColor set isFill before the color, so the new image
 * reflects it.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.android.annotations.ext.toFoundationColor
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.ColorType

class V2AnnotationBottomSheetColorButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet,
  defStyle: Int = 0
) : AppCompatImageView(
    context,
    attrs,
    defStyle
) {

  private var currentColor: AnnotationColor
  var color: AnnotationColor
    get() = currentColor
    set(annotationColor) {
      currentColor = annotationColor
      // Clears the multi-color tint so it does not linger on the transparent or circle drawables.
      clearColorFilter()
      when (annotationColor.type) {
        ColorType.TRANSPARENT -> setImageResource(R.drawable.ic_bottom_sheet_transparent_circle)
        ColorType.MULTI -> {
          val drawable = if (isFill) {
            R.drawable.ic_question_circle_filled
          } else {
            R.drawable.ic_question_circle
          }
          setImageResource(drawable)
          setColorFilter(context.getColor(R.color.toolbar_divider))
        }
        else -> {
          setImageResource(R.drawable.ic_bottom_sheet_circle)
          // mutate keeps the tint off other users of the same drawable resource; the cast requires
          // the circle resource to be a shape drawable.
          val drawable = drawable?.mutate() as GradientDrawable
          drawable.setColor(annotationColor.unpublishedColor.toColorInt())
        }
      }
    }

  var isFill = false

  init {
    currentColor = AnnotationColors.defaultStrokeColor
    val array = context.theme.obtainStyledAttributes(attrs, R.styleable.V2AnnotationBottomSheetColorButton, 0, 0)
    try {
      // The XML color attribute, black when absent, is snapped to the closest stroke color or to
      // the default.
      color = AnnotationColors.createStrokeFromClosestMatchOrDefault(
          array.getColor(R.styleable.V2AnnotationBottomSheetColorButton_color,
              Color.BLACK
          ).toFoundationColor()
      )
    } finally {
      array.recycle()
    }
  }

  fun setFillColor(color: AnnotationColor) {
    isFill = true
    this.color = color
  }

  fun setBorderColor(color: AnnotationColor) {
    isFill = false
    this.color = color
  }
}
