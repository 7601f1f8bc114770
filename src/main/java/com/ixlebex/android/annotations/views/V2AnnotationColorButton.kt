/*
 * Image button that draws an AnnotationColor as a dot. Assigning color swaps the image:
 * transparent gets its own drawable, and any other color loads the dot drawable and tints its
 * center layer with the color's unpublishedColor. The red default is set by a field initializer,
 * which skips the setter, so no image is set until color is assigned.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors

class V2AnnotationColorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageButton(context, attrs, defStyle) {

    var color: AnnotationColor = AnnotationColors.red
        set(value) {
            field = value

            if (value == AnnotationColors.transparent) {
                setImageResource(R.drawable.ic_transparent_dot)
            } else {
                setImageResource(R.drawable.ic_color_dot)
                // Gives this button its own drawable state, so tinting below does not change other
                // views that load the same resource.
                drawable.mutate()

                // Assumes ic_color_dot is a StateListDrawable whose state 0 is a LayerDrawable
                // with a GradientDrawable under selectedCenterColor. Any other structure makes a
                // cast fail at runtime.
                val selectedCenterColorDrawable = (drawable as StateListDrawable)
                    .getStateDrawable(0)
                    .let { it as LayerDrawable }
                    .findDrawableByLayerId(R.id.selectedCenterColor)
                    .let { it as GradientDrawable }

                selectedCenterColorDrawable
                    .setColor(value.unpublishedColor.toColorInt())

                // Same lookup through state 1 and the unselectedCenterColor layer, tinted with the
                // same color.
                val unselectedCenterColorDrawable = (drawable as StateListDrawable)
                    .getStateDrawable(1)
                    .let { it as LayerDrawable }
                    .findDrawableByLayerId(R.id.unselectedCenterColor)
                    .let { it as GradientDrawable }

                unselectedCenterColorDrawable
                    .setColor(value.unpublishedColor.toColorInt())
            }
        }
}
