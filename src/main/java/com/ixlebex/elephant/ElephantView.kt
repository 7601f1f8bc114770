/*
 * Inflates a layout containing a Vulkan surface view and adds a platform Magnifier over it.
 * Assigning renderContext hands it to the surface view and copies a solid background color into
 * it. Later setBackgroundColor calls are mirrored into that context. Magnifier positions are
 * multiplied by the display density before use.
 */
package com.ixlebex.elephant

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Magnifier
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.android.elephant.R
import com.ixlebex.elephant.uistate.measure.MagnifierState

class ElephantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This lookup is lazy, and its first use is in init, after inflation; reading it before the
     * layout is inflated would find no view.
     */
    private val surfaceView: VulkanSurfaceView by lazy {
        findViewById(R.id.surfaceView)
    }

    /**
     * The offset is 55, scaled by density where it is used: at density 2, the magnifier is drawn
     * 110 pixels above the point it magnifies.
     */
    private val fingerOffset = 22.0f * 2.5f
    private val magnifier: Magnifier?

    init {
        View.inflate(context, R.layout.view_elephant, this)
        magnifier = when {
            // Magnifier exists from API 28, and Magnifier.Builder from API 29, so API 28 gets the
            // default offset and zoom.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> null
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ->
                Magnifier(surfaceView)
            else ->
                Magnifier.Builder(surfaceView)
                    .setDefaultSourceToMagnifierOffset(0, -(fingerOffset * resources.displayMetrics.density).toInt())
                    .setInitialZoom(1.5F)
                    .build()
        }
    }

    /**
     * Does nothing without a magnifier. For example, Visible(100, 40) at density 3 shows at (300,
     * 120) pixels, and states other than Visible and NotVisible are ignored.
     */
    fun showMagnifier(magnifierState: MagnifierState) {
        if (magnifier != null) {
            if (magnifierState == MagnifierState.NotVisible) {
                magnifier.dismiss()
            } else if (magnifierState is MagnifierState.Visible) {
                val density = resources.displayMetrics.density
                magnifier.show(magnifierState.x * density, magnifierState.y * density)
            }
        }
    }

    fun showDebugInfo() {
        findViewById<TextView>(R.id.version).text = "\uD83D\uDC18 1.15.2"
    }

    var renderContext: RenderContext? = null
        set(value) {
            field = value

            // Assigning null only clears the field, so the surface view keeps its previous
            // context.
            value?.let {
                surfaceView.renderContext = value
                (background as? ColorDrawable)?.let {
                    value.setBackgroundColor(it.color)
                }
            }
        }

    /**
     * Before any context is set, the renderContext setter later picks this color up from the
     * ColorDrawable background.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        renderContext?.setBackgroundColor(color)
    }
}
