/*
 * Fades the toast's text and progress in and out while the bar slides, since AlloyToast passes
 * this view to BaseTransientBottomBar as its content callback. The bar calls animateContentIn when
 * showing and animateContentOut when hiding. The title always animates; subtitle and progress
 * animate only when visible.
 */
package com.ixlebex.alloy.widget.toast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixlebex.android.alloy.R

/**
 *
 * Custom [View] for Alloy's [AlloyToast] to handle all custom animations based on the
 * `BaseTransientBottomBar` lifecycle.
 *
 * Since the [AlloyToast] is performing sliding animation, use this View to execute text fading
 * animation.
 */
class AlloyToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyToastStyle
) : AbsAlloyToast(context, attrs, defStyle) {

    override fun animateContentIn(delay: Int, duration: Int) {
        with(binding.title) {
            // Resetting alpha to 0 first makes the fade start from fully transparent, even if an
            // earlier animation left the title opaque.
            alpha = 0f
            animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
        }

        with(binding.subtitle) {
            // A hidden subtitle is skipped, so its alpha is left as it was.
            if(visibility == View.VISIBLE) {
                alpha = 0f
                animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
                    .start()
            }
        }

        with(binding.progress) {
            if(visibility == View.VISIBLE) {
                alpha = 0f
                animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
                    .start()
            }
        }
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        with(binding.title) {
            // Starting from 1 means an interrupted fade-in jumps to fully opaque before fading
            // out.
            alpha = 1f
            animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
                .start()
        }

        with(binding.subtitle) {
            if(visibility == View.VISIBLE) {
                alpha = 1f
                animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
                    .start()
            }
        }

        with(binding.progress) {
            if(visibility == View.VISIBLE) {
                alpha = 1f
                animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
                    .start()
            }
        }
    }
}
