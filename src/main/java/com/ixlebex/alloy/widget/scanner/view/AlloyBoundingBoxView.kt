package com.ixlebex.alloy.widget.scanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.common.InputImage
import com.ixlebex.alloy.utils.getColorCompat
import com.ixlebex.alloy.widget.scanner.animation.AlloyBarcodeRemovedAnimator
import com.ixlebex.alloy.widget.scanner.animation.AlloyBoundingBoxDetectingAnimator
import com.ixlebex.alloy.widget.scanner.animation.Animation
import com.ixlebex.alloy.widget.scanner.animation.AnimationCallback
import com.ixlebex.android.alloy.R
import kotlin.math.max
import kotlin.math.min

/**
 * Bounding box view. Draws the scanner viewport with a detecting ripple and the bounding box of a detected barcode.
 */
class AlloyBoundingBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AlloyBoundingBoxBaseView(context, attrs, defStyle), AnimationCallback {

    /**
     * The mapping values below are only set by contains(), so draw results depend on its last
     * call.
     */
    private var isImageFlipped = false
    private var canDrawBarcode = false

    private var imageWidth = 0f
    private var imageHeight = 0f
    private var scaleFactor = 1f
    private var postScaleHeightOffset = 0f
    private var postScaleWidthOffset = 0f

    private val detectingAnimator: Animation by lazy {
        AlloyBoundingBoxDetectingAnimator(this)
    }
    private val removingAnimator: Animation by lazy {
        AlloyBarcodeRemovedAnimator(this)
    }
    private val ripplePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.white_alpha_60)
        }
    private val rippleStrokeWidth =
        context.resources.getDimensionPixelOffset(R.dimen.spacing_xxs)
    private val rippleAlpha = ripplePaint.alpha


    private val insideBoundingBoxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = rippleStrokeWidth.toFloat()
    }

    private val outsideBoundingBoxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = rippleStrokeWidth.toFloat()
    }

    private var boundingBoxPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = rippleStrokeWidth.toFloat()
        }

    private val boxRect: RectF
        get() = rectangleViewPort

    /**
     * Taken from the initial paint. Each frame scales this value, so the inside and outside paints
     * both get this base alpha rather than their own.
     */
    private var boundingBoxAlpha = boundingBoxPaint.alpha

    private val boundingBoxRect = RectF()

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AlloyBoundingBoxView, 0, 0
        )
        val boundingBoxColor = attributes.getInt(
            R.styleable.AlloyBoundingBoxView_alloyBoundingBoxColor, AlloyBoundingBoxColor.WHITE.ordinal
        )
        // An attribute value outside the enum's index range throws here.
        ripplePaint.color =
            context.getColorCompat(AlloyBoundingBoxColor.values()[boundingBoxColor].color)
        attributes.recycle()
    }

    override fun onAnimationStarts(key: String) {
        // No op
    }

    override fun onAnimating() {
        postInvalidate()
    }

    override fun onAnimationEnds(key: String) {
        // Only the removing animation's end empties the rect, and this key must match the one that
        // animator reports.
        if (key == "BARCODE_REMOVED_KEY") {
            boundingBoxRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawShrinkAnimation(canvas)

        if (canDrawBarcode) {
            drawBarcodeBoundingBox(canvas)
        }
    }

    private fun createScaleFactorX(boundingSize: Float) = width / boundingSize

    private fun createScaleFactorY(boundingSize: Float) = height / boundingSize

    /**
     * The view is relatively wider than the image, so the scaled image overflows vertically and
     * half of the overflow is cut from the top. For a 1000x1500 view and a 1080x1920 image: scale
     * is about 0.926 and the offset is (1777.8 - 1500) / 2, about 138.9.
     */
    private fun createOffsetY(imageRatio: Float) = (width / imageRatio - height) / 2

    private fun createOffsetX(imageRatio: Float) = (height * imageRatio - width) / 2

    private fun translateY(y: Float) = scale(y) - postScaleHeightOffset

    /**
     * Mirroring happens after scaling, so a flipped left can end up greater than right.
     * createBoundingBox reorders the two.
     */
    private fun translateX(x: Float) =
        if (isImageFlipped) width - (scale(x) - postScaleWidthOffset)
        else scale(x) - postScaleWidthOffset

    private fun scale(imagePixel: Float) = imagePixel * scaleFactor

    private fun createBoundingBox(boundingBox: RectF): RectF {
        val rect = RectF()
        rect.set(boundingBox)
        val left = translateX(rect.left)
        val right = translateX(rect.right)
        rect.left = min(left, right)
        rect.right = max(left, right)
        rect.top = translateY(rect.top)
        rect.bottom = translateY(rect.bottom)

        // Each side's padding reads the rect as already widened: a 100px-wide box gains 5px on the
        // left, then 5.25px on the right.
        rect.left -= addPadding(rect.width())
        rect.right += addPadding(rect.width())
        rect.top -= addPadding(rect.height())
        rect.bottom += addPadding(rect.height())
        return rect
    }

    private fun onDrawShrinkAnimation(canvas: Canvas) {
        // Alpha is recomputed from the original value on every frame, so repeated draws do not
        // compound the fade.
        ripplePaint.alpha = (rippleAlpha * detectingAnimator.animatedValue).toInt()
        ripplePaint.strokeWidth = rippleStrokeWidth.toFloat()
        canvas.drawRoundRect(
            boxRect,
            boxCornerRadius,
            boxCornerRadius,
            ripplePaint
        )
    }

    private fun drawBarcodeBoundingBox(canvas: Canvas) {
        boundingBoxPaint.alpha = (boundingBoxAlpha * removingAnimator.animatedValue).toInt()
        boundingBoxPaint.strokeWidth = rippleStrokeWidth.toFloat()
        canvas.drawRoundRect(
            boundingBoxRect,
            boxCornerRadius,
            boxCornerRadius,
            boundingBoxPaint
        )
    }

    /**
     * Flips the x position of the mask if the image is mirrored.
     *
     * @param isFlipped boolean for if the image is flipped
     */
    fun setImageFlipped(isFlipped: Boolean) {
        isImageFlipped = isFlipped
        postInvalidate()
    }

    fun setRippleColor(color: AlloyBoundingBoxColor) {
        ripplePaint.color = context.getColorCompat(color.color)
        postInvalidate()
    }

    fun canDrawBarcodeBoundingBox(value: Boolean) {
        canDrawBarcode = value
        postInvalidate()
    }

    fun setInsideBarcodeBoundingBoxColor(@ColorRes colorRes: Int) {
        insideBoundingBoxPaint.color = context.getColorCompat(colorRes)
        postInvalidate()
    }

    fun setOutsideBarcodeBoundingBoxColor(@ColorRes colorRes: Int) {
        outsideBoundingBoxPaint.color = context.getColorCompat(colorRes)
        postInvalidate()
    }

    /**
     * In portrait mode the image's width and height are swapped to match the displayed
     * orientation. Each branch sets one offset and resets the other to zero.
     * With a zero view size the ratios are not finite.
     */
    private fun calculatePostProcessingValues(image: InputImage, isPortraitMode: Boolean) {
        if (isPortraitMode) {
            imageWidth = image.height.toFloat()
            imageHeight = image.width.toFloat()
        } else {
            imageWidth = image.width.toFloat()
            imageHeight = image.height.toFloat()
        }

        val viewAspectRatio = (width.toFloat() / height)
        val imageAspectRatio = imageWidth / imageHeight

        if (viewAspectRatio > imageAspectRatio) {
            scaleFactor = createScaleFactorX(imageWidth)
            postScaleHeightOffset = createOffsetY(imageAspectRatio)
            postScaleWidthOffset = 0f
        } else {
            scaleFactor = createScaleFactorY(imageHeight)
            postScaleWidthOffset = createOffsetX(imageAspectRatio)
            postScaleHeightOffset = 0f
        }
    }

    /**
     * Evaluates whether the bounding box given is in the [AlloyBoundingBoxView] or not. This will update the mask to a color
     * depending on what it is in.
     *
     * This will update the detected bounding box to accommodate for size differences between the [image] and
     * the [AlloyBoundingBoxView].
     *
     * @param boundingBox the bounding box from the object detector
     *
     * @return true if the bounding box is in the view, false if it is out of scope.
     */
    fun contains(image: InputImage, boundingBox: RectF, isPortraitMode: Boolean): Boolean {
        calculatePostProcessingValues(image, isPortraitMode)
        val updateBoundingBox = createBoundingBox(boundingBox)
        // Both rects are in view coordinates, and the padded box must lie entirely inside the
        // viewport to count.
        val contains: Boolean = boxRect.contains(updateBoundingBox)
        // This swaps the paint reference, and the next draw overwrites that paint's alpha.
        boundingBoxPaint =
            if (contains) insideBoundingBoxPaint else outsideBoundingBoxPaint
        boundingBoxRect.set(updateBoundingBox)
        return contains
    }

    fun startAnimation() {
        detectingAnimator.start()
    }

    fun cancelAnimation() {
        detectingAnimator.cancel()
        removingAnimator.cancel()
    }

    /**
     * Removes the bounding box from the view.
     *
     * @param animate determines if an exit animation should play as the barcode box goes away.
     */
    fun clearBoundingBox(animate: Boolean) {
        // The animated path leaves the rect in place until onAnimationEnds empties it.
        if (animate) {
            removingAnimator.start()
        } else {
            boundingBoxRect.setEmpty()
        }
    }

    /**
     * Padding is 5% of the given size per side.
     */
    private fun addPadding(imageSize: Float) = imageSize * PADDING_PERCENTAGE

    companion object {
        private const val PADDING_PERCENTAGE = .05f
    }
}
