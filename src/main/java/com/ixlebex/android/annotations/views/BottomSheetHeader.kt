/*
 * Hosts an inflated header layout whose shape icon, icon tint and title text are filled in when an
 * annotation is assigned. The close button, shape image and title views are exposed so callers can
 * attach listeners or change them directly.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.databinding.AnnotationBottomSheetHeaderBinding
import com.ixlebex.android.annotations.ext.nonNullBorderColor
import com.ixlebex.android.annotations.ext.textAndIconPair
import com.ixlebex.android.annotations.ext.toColorInt
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

class BottomSheetHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view during
     * construction.
     */
    private val binding: AnnotationBottomSheetHeaderBinding =
        AnnotationBottomSheetHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    val xButton: AlloyImageView
        get() = binding.xButton

    val shapeImageView: AlloyImageView
        get() = binding.shapeImageView

    val titleTextView: AlloyTextView
        get() = binding.titleTextView

    var annotation: PgbsAnnotation? = null
        set(value) {
            // Null is stored but leaves the views showing what the previous annotation set.
            field = value
            value?.let {
                // The type yields a string resource id and a drawable id.
                val (text, icon) = it.type.textAndIconPair
                binding.shapeImageView.setImageResource(icon)
                binding.shapeImageView.backgroundTintList =
                    ColorStateList.valueOf(it.nonNullBorderColor.toColorInt())
                binding.titleTextView.text = context.getString(text)
            }
        }
}
