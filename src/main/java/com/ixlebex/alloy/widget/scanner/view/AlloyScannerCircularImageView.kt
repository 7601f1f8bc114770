/*
 * Image view that paints a translucent filled circle behind its image content.
 */
package com.ixlebex.alloy.widget.scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.VisibleForTesting
import com.ixlebex.alloy.widget.AlloyImageView

class AlloyScannerCircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AlloyImageView(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // parseColor reads an eight-digit value as alpha followed by RGB, so the circle is partly
        // transparent.
        color = Color.parseColor("#99C4C4C4")
    }

    override fun onDraw(canvas: Canvas) {
        // The radius and centre come from the width alone, so on a view wider than tall the circle
        // extends past the top and bottom. It is drawn before super.onDraw so the image is layered
        // over it.
        canvas.drawCircle(width / 2.0f, height / 2.0f, width / 2.0f, paint)
        super.onDraw(canvas)
    }

    /**
     * DEFAULT_COLOR repeats the literal passed to the paint; changing one does not change the
     * other.
     */
    private companion object {

        /**
         * The hex value is the color and opacity of the displayed circle.
         */
        @VisibleForTesting
        const val DEFAULT_COLOR = "#99C4C4C4"
    }
}
