package com.evrinex.signaturepad.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evrinex.signaturepad.utils.SvgImageBuilder

/**
 * A pad that a signature is drawn on with a finger. The strokes are kept as SVG path data
 * ([signatureSvg]); [setSignature] shows a stored SVG signature, scaled to the pad by
 * SvgImageBuilder.svgParser.
 */
class SignaturePad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Told when a stroke begins and when one has been drawn. */
    interface OnSignedListener {
        fun onStartSigning()
        fun onSigning()
    }

    /** Every point drawn since the pad was last cleared; null before the first stroke. */
    var points: MutableList<PointF>? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val pathData = StringBuilder()
    private var storedSignature = ""
    private var bitmap: Bitmap? = null
    private var bitmapCanvas: Canvas? = null
    private var listener: OnSignedListener? = null

    fun setOnSignedListener(listener: OnSignedListener?) {
        this.listener = listener
    }

    /** The SVG of the strokes drawn here, or the stored signature when nothing was drawn. */
    val signatureSvg: String
        get() = if (pathData.isEmpty()) storedSignature else
            "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"$width\" height=\"$height\">" +
                "<path fill=\"none\" stroke=\"black\" d=\"${pathData.toString().trim()}\"/></svg>"

    /** Clears what was drawn, so that the stored signature set next stands alone. */
    fun prepareExistingSignature() {
        clearStrokes()
    }

    /** Shows [svg] (an SVG document; empty for none) in place of the pad's content. */
    fun setSignature(svg: String) {
        storedSignature = svg
        clearStrokes()
        drawStoredSignature()
    }

    /** Empties the pad: no strokes, no stored signature. */
    fun clear() {
        storedSignature = ""
        clearStrokes()
    }

    private fun clearStrokes() {
        points = null
        pathData.setLength(0)
        bitmap?.eraseColor(Color.TRANSPARENT)
        invalidate()
    }

    private fun drawStoredSignature() {
        if (storedSignature.isNotEmpty() && width > 0 && height > 0) {
            SvgImageBuilder.svgParser(storedSignature, bitmapCanvas, paint, height, width)
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            val oldBitmap = bitmap
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bitmapCanvas = Canvas(it) }
            if (pathData.isEmpty()) drawStoredSignature()
            else oldBitmap?.let { bitmapCanvas?.drawBitmap(it, 0f, 0f, null) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (pathData.isEmpty() && storedSignature.isNotEmpty()) clear()
                pathData.append("M$x $y ")
                (points ?: mutableListOf<PointF>().also { points = it }).add(PointF(x, y))
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartSigning()
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val last = points?.lastOrNull() ?: return false
                pathData.append("L$x $y ")
                points?.add(PointF(x, y))
                bitmapCanvas?.drawLine(last.x, last.y, x, y, paint)
                invalidate()
                if (event.action == MotionEvent.ACTION_UP) listener?.onSigning()
            }
            else -> return false
        }
        return true
    }
}
