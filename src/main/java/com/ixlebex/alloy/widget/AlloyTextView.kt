/*
 * Reads text size, text color and compound-drawable tint from XML attributes at construction and
 * applies them through the same public setters callers use later. Size is applied as a text
 * appearance style, color as a color state list from a resource, and drawable tint as a tint list
 * on the compound drawables. Each attribute is stored as an enum ordinal, so the XML enum values
 * must match the order of the Kotlin constants.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ixlebex.android.alloy.R

open class AlloyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyTextBody
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTextView, 0, 0).run {
            // The attribute integer indexes entries directly, so XML value 0 must be H1, 5 must be
            // Body, and so on; adding or reordering constants shifts every mapping.
            val size = TextSize.entries[this.getInt(
                R.styleable.AlloyTextView_alloySize,
                TextSize.Body.ordinal
            )]
            val color = TextColor.entries[this.getInt(
                R.styleable.AlloyTextView_alloyColor,
                TextColor.Primary.ordinal
            )]
            val drawableColor = AlloyImageView.Tint.entries[this.getInt(
                R.styleable.AlloyTextView_alloyDrawableColor,
                AlloyImageView.Tint.GRAY.ordinal
            )]

            val matchDrawableColor =
                getBoolean(R.styleable.AlloyTextView_alloyMatchDrawableColor, false)

            // Size is applied before color because setTextAppearance may set a text color from its
            // style, which would override the color if applied afterwards.
            setAlloyTextSize(size)
            setTextColorByResId(
                if (matchDrawableColor) {
                    // With matching on, the text takes the drawable tint's color; a tint with no
                    // resource falls back to the Primary text color.
                    drawableColor.tintResource ?: TextColor.Primary.colorResId
                } else {
                    color.colorResId
                }
            )
            setAlloyDrawableColor(drawableColor)

            // All reads happen before recycle, since the TypedArray is returned for reuse.
            recycle()
        }
    }

    fun setAlloyTextColor(textColor: TextColor) {
        setTextColorByResId(textColor.colorResId)
    }

    private fun setTextColorByResId(@ColorRes colorResId: Int) {
        setTextColor(
            AppCompatResources.getColorStateList(
                context, colorResId
            )
        )
    }

    fun setAlloyTextSize(textSize: TextSize) {
        // The style can also carry weight and color, so calling this after setAlloyTextColor may
        // replace that color.
        setTextAppearance(textSize.style)
    }

    fun setAlloyDrawableColor(drawableColor: AlloyImageView.Tint) {
        // A tint with no resource passes null, which clears any compound-drawable tint.
        TextViewCompat.setCompoundDrawableTintList(
            this, drawableColor.tintResource?.let {
                ContextCompat.getColorStateList(context, it)
            }
        )
    }

    enum class TextColor(
        @ColorRes val colorResId: Int
    ) {
        Primary(R.color.text_color_primary),
        Secondary(R.color.text_color_secondary),
        Contrast(R.color.text_color_contrast),
        Alert(R.color.text_color_alert),
        Interactive(R.color.text_color_interactive)

    }

    enum class TextSize(
        @StyleRes val style: Int
    ) {
        H1(R.style.AlloyText_H1),
        H2(R.style.AlloyText_H2),
        HeadlineBold(R.style.AlloyText_HeadlineBold),
        Headline(R.style.AlloyText_Headline),
        BodyBold(R.style.AlloyText_BodyBold),
        Body(R.style.AlloyText_Body),
        Caption(R.style.AlloyText_Caption)
    }
}
