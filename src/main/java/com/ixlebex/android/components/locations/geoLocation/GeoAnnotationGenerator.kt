/*
 * Draws map pin and cluster icons into two reusable bitmaps and wraps each result as a Google Maps
 * bitmap descriptor. Drawables and paints are loaded once. Each call first clears its canvas, then
 * paints text and drawable layers onto it, so it overwrites the pixels that the previous call of
 * the same kind drew. Both methods share the two text paints; the marker method changes their
 * alpha and sets it back to full before returning.
 */
package com.ixlebex.android.components.locations.geoLocation

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.ixlebex.android.components.R

class GeoAnnotationGenerator(context: Context) {
    private val resources: Resources by lazy {
        context.resources
    }

    private val markerFrame: Drawable by lazy {
        // The message passed to checkNotNull is empty, so a missing drawable fails with an
        // IllegalStateException that has a blank message.
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.map_marker_frame)) { "" }
    }

    private val markerColor: Drawable by lazy {
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.map_marker_color)) { "" }
    }

    private val markerIcon: Drawable by lazy {
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.map_marker_check_icon)) { "" }
    }

    private val clusterBackground: Drawable by lazy {
        checkNotNull(ContextCompat.getDrawable(context, R.drawable.map_cluster_background)) { "" }
    }

    private val clusterBitmap by lazy {
        Bitmap.createBitmap(
            clusterBackground.intrinsicWidth,
            clusterBackground.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }

    /**
     * Creating this canvas during construction forces clusterBitmap, and through it
     * clusterBackground, to load right away.
     */
    private var clusterCanvas = Canvas(clusterBitmap)

    /**
     * Property initializers run top to bottom, so width and height are set before markerCanvas
     * below forces markerBitmap; creating that canvas above these lines would size the bitmap with
     * zero and make createBitmap throw.
     */
    private val width = markerFrame.intrinsicWidth
    private val height = (markerFrame.intrinsicHeight * 1.4).toInt()

    /**
     * Reusable marker bitmap and canvas.
     * The 1.4 multiplier leaves room for the title drawn below the marker frame.
     */
    private val markerBitmap by lazy {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    private val markerCanvas = Canvas(markerBitmap)

    private var markerLeft: Int = 0
    /**
     * Ten percent of the frame width, e.g. 10 px for a 100 px frame, added on each side when the
     * marker is selected.
     */
    private val selectedHorizontalPadding = (markerFrame.intrinsicWidth * .1f).toInt()
    private val markerBottom = markerFrame.intrinsicHeight
    private var markerRight = markerFrame.intrinsicWidth
    private var markerTop: Int = 0

    /**
     * The selected bounds grow upward and sideways while the bottom stays at markerBottom, so the
     * pin's tip does not move: a 100 by 100 frame gives left, top, right, bottom of -10, -20, 110,
     * 100.
     */
    private var markerTopSelected = markerTop - (markerFrame.intrinsicHeight * SELECTED_SCALE_FACTOR).toInt()
    private var markerRightSelected = markerRight + selectedHorizontalPadding
    private var markerLeftSelected = markerLeft - selectedHorizontalPadding

    private val textSizeSp by lazy {
        // Converts 16 sp to pixels, e.g. a scaled density of 2 gives 32 px.
        resources.displayMetrics.scaledDensity * 16f
    }
    /**
     * The gap between the frame and the title is 2.5% of the frame height.
     */
    private val textPadding = markerFrame.intrinsicHeight * .025f

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.WHITE
        textSize = textSizeSp
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Same size and typeface as textPaint but stroked in black, giving the white title a dark
     * outline.
     */
    private val strokePaint = TextPaint().apply {
        isAntiAlias = true
        color = Color.BLACK
        textSize = textSizeSp
        style = Paint.Style.STROKE
        strokeWidth = 4f
        typeface = Typeface.DEFAULT_BOLD
    }

    fun createMarkerFromVector(
        geoMapAnnotation: GeoMapAnnotation,
        showDisplayId: Boolean,
        selected: Boolean = false,
        enabled: Boolean = true
    ): BitmapDescriptor {
        // Drawing transparent with MULTIPLY zeroes every pixel, which clears the previous marker
        // from the shared bitmap.
        markerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)

        // Alpha 50 of 255 fades a disabled marker and its label; enabled ones use full alpha.
        val alpha = if (enabled) 255 else 50
        listOf(textPaint, strokePaint).forEach { paint ->
            paint.alpha = alpha
        }

        if (showDisplayId) {
            // Both layouts wrap the title to the frame width and centre it, so a long title adds
            // lines that extend downward below the frame.
            val staticLayout = StaticLayout
                .Builder
                .obtain(
                    geoMapAnnotation.title,
                    0,
                    geoMapAnnotation.title.length,
                    textPaint,
                    markerFrame.intrinsicWidth
                )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()

            val strokeStaticLayout = StaticLayout
                .Builder
                .obtain(
                    geoMapAnnotation.title,
                    0,
                    geoMapAnnotation.title.length,
                    strokePaint,
                    markerFrame.intrinsicWidth
                )
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()

            markerCanvas.save()
            // Moves the origin just below the frame, e.g. 100 + 2.5 = 102.5 px for a 100 px frame.
            markerCanvas.translate(
                0F,
                markerFrame.intrinsicHeight + textPadding
            )

            // The stroke goes first so the white fill is drawn on top of it, leaving only the
            // black edge visible around the letters.
            strokeStaticLayout.draw(markerCanvas)
            staticLayout.draw(markerCanvas)
            markerCanvas.restore()
        }

        val (left, right, top) = if (selected) {
            Triple(markerLeftSelected, markerRightSelected, markerTopSelected)
        } else {
            Triple(markerLeft, markerRight, markerTop)
        }

        listOf(markerColor, markerFrame, markerColor, markerIcon).forEach { drawable ->
            drawable.alpha = alpha
        }

        // Tints only the colour layer with the annotation's colour resource; the frame and icon
        // keep their own colours.
        with(markerColor) {
            val color by lazy {
                ResourcesCompat.getColor(resources, geoMapAnnotation.colorRes, null)
            }
            setTint(color)
        }

        // All three layers share the same bounds and are drawn frame, colour, icon, so each later
        // layer covers the earlier ones.
        markerFrame.setBounds(left, top, right, markerBottom)
        markerColor.setBounds(left, top, right, markerBottom)
        markerIcon.setBounds(left, top, right, markerBottom)

        markerFrame.draw(markerCanvas)
        markerColor.draw(markerCanvas)
        markerIcon.draw(markerCanvas)

        // The paints are shared with cluster labels, so they return to full alpha.
        listOf(textPaint, strokePaint).forEach { paint ->
            paint.alpha = 255
        }

        return BitmapDescriptorFactory.fromBitmap(markerBitmap)
    }

    fun createClusterIcon(countText: String): BitmapDescriptor {
        // Clears the shared cluster bitmap the same way the marker method clears its bitmap.
        clusterCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY)

        val bitMapWidth = clusterBackground.intrinsicWidth
        val bitMapHeight = clusterBackground.intrinsicHeight

        // The count is centred horizontally across the full background width.
        val staticLayout = StaticLayout
            .Builder
            .obtain(countText, 0, countText.length, textPaint, bitMapWidth)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .build()

        clusterBackground.setBounds(0, 0, bitMapWidth, bitMapHeight)
        clusterBackground.draw(clusterCanvas)

        // The offset is half the background width minus half the text height; an 80 px wide
        // background with a 20 px tall layout puts the top of the text at 30 px.
        val centeredText: Float = (bitMapWidth * .5f) - (staticLayout.height * .5f)
        clusterCanvas.save()
        clusterCanvas.translate(0f, (centeredText))
        staticLayout.draw(clusterCanvas)
        clusterCanvas.restore()

        return BitmapDescriptorFactory.fromBitmap(clusterBitmap)
    }

    companion object {
        const val SELECTED_SCALE_FACTOR = .2f
    }
}
