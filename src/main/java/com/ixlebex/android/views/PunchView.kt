/*
 * Image view that shows a PunchDrawable and sizes itself from a PunchViewModel it holds. XML
 * attributes may set the model's color and size at construction. Each setter copies the model with
 * one field changed and passes it to updateData, which stores it, sets square layout params from
 * the size and installs a new drawable. The setters return the view, so calls can be chained.
 */
package com.ixlebex.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.ixlebex.android.R

class PunchView: ImageView {
    private var model = PunchViewModel()

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?):
            this(context, attrs, R.style.PunchView_MatchParent)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, defStyleAttr) {

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER

        // Only attributes that are present override the model, so a missing attribute keeps the
        // model's default, which for size is LARGE.
        context.obtainStyledAttributes(attrs, R.styleable.PunchView).apply {
            if (hasValue(R.styleable.PunchView_punchColor)) {
                model.color = getColor(R.styleable.PunchView_punchColor, ContextCompat.getColor(context, R.color.red_500))
            }

            if (hasValue(R.styleable.PunchView_punchSize)) {
                // The integer maps through intToSize. A value outside 0..3 finds no entry, and the
                // !! then throws a NullPointerException.
                model.size = Size.intToSize[getInt(R.styleable.PunchView_punchSize, 1)]!!
            }

            recycle()
        }
    }

    fun setText(text: String) = apply { updateData(model.copy(text = text)) }
    fun setColor(@ColorInt color: Int) = apply { updateData(model.copy(color = color)) }
    /**
     * An unknown status string throws from Status.getStatus before the model changes.
     */
    fun setStatus(status: String) = apply { setStatus(PunchViewModel.Status.getStatus(status)) }
    fun setStatus(status: PunchViewModel.Status) = apply { updateData(model.copy(status = status)) }

    fun updateData(model: PunchViewModel) {
        this.model = model
        val sizeInPx = getViewSize(model.size)

        // Existing params are changed in place, so a parent-specific params type is kept. Only a
        // view without params gets plain ViewGroup params. MATCH_PARENT (-1) makes both sides fill
        // the parent.
        if (layoutParams != null) {
            layoutParams.height = sizeInPx
            layoutParams.width = sizeInPx
        } else {
            layoutParams = ViewGroup.LayoutParams(sizeInPx, sizeInPx)
        }

        setImageDrawable(
            PunchDrawable(
                resources, model.text, model.color, model.status
            )
        )

        invalidate()
    }

    private fun getViewSize(punchSize: Size) =
        when (punchSize) {
            Size.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
            Size.SMALL -> resources.getDimensionPixelSize(R.dimen.punch_size_small)
            Size.LARGE -> resources.getDimensionPixelSize(R.dimen.punch_size_large)
            Size.LARGEST -> resources.getDimensionPixelSize(R.dimen.punch_size_largest)
        }

    val stampColor: Int
        @ColorInt get() = model.color

    enum class Size {
        MATCH_PARENT,
        SMALL,
        LARGE,
        LARGEST;

        companion object {
            val intToSize: Map<Int, Size> = mapOf(
                0 to MATCH_PARENT,
                1 to SMALL,
                2 to LARGE,
                3 to LARGEST
            )
        }
    }
}
