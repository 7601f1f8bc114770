package com.ixlebex.android.camera.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.camera.core.Camera
import com.ixlebex.android.camera.databinding.ZoomBarThumbBinding
import java.util.Locale

/**
 * Slider for the camera zoom. The bar runs from 0 to 100 and maps onto the camera's linear zoom
 * (0 to 1). The thumb shows the current zoom ratio, for example "2.0x". The panel that holds the
 * bar is shown while the user zooms or taps the preview, and hidden again after PANEL_HIDE_DELAY_MS
 * without use.
 */
class ZoomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var camera: Camera? = null
    private var panel: LinearLayout? = null
    private val thumbBinding = ZoomBarThumbBinding.inflate(LayoutInflater.from(context))
    private val hidePanel = Runnable { panel?.visibility = View.GONE }

    init {
        max = MAX_PROGRESS
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only the user's own moves are sent to the camera; updateThumb also moves the bar.
                if (fromUser) {
                    camera?.cameraControl?.setLinearZoom(progress / MAX_PROGRESS.toFloat())
                    showPanel()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                showPanel()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                showPanel()
            }
        })
    }

    /**
     * Ties the bar to the camera (null while no camera is bound) and to the panel it sits in.
     */
    fun bind(camera: Camera?, panel: LinearLayout) {
        this.panel = panel
        bindCamera(camera)
    }

    /**
     * Replaces the camera, for example after the use cases were bound again.
     */
    fun bindCamera(camera: Camera?) {
        this.camera = camera
    }

    /**
     * Moves the bar to the camera's current zoom and redraws the ratio on the thumb. With animate
     * the bar slides there; without it, it jumps. Does nothing before a zoom state is known.
     */
    fun updateThumb(animate: Boolean = true) {
        val zoomState = camera?.cameraInfo?.zoomState?.value ?: return
        val newProgress = (zoomState.linearZoom * MAX_PROGRESS).toInt()
        setProgress(newProgress, animate)
        thumbBinding.progress.text = String.format(Locale.getDefault(), "%.1fx", zoomState.zoomRatio)
        thumb = renderThumb()
    }

    /**
     * Shows the panel and restarts the countdown that hides it.
     */
    fun showPanel() {
        val panel = panel ?: return
        panel.visibility = View.VISIBLE
        removeCallbacks(hidePanel)
        postDelayed(hidePanel, PANEL_HIDE_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hidePanel)
        super.onDetachedFromWindow()
    }

    private fun renderThumb(): BitmapDrawable {
        val thumbView = thumbBinding.root
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        thumbView.measure(unspecified, unspecified)
        thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            thumbView.measuredWidth.coerceAtLeast(1),
            thumbView.measuredHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        thumbView.draw(Canvas(bitmap))
        return BitmapDrawable(resources, bitmap)
    }

    private companion object {
        const val MAX_PROGRESS = 100
        const val PANEL_HIDE_DELAY_MS = 3000L
    }
}
