package com.ixlebex.android.lmv.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

object UIUtil {

    fun fadeIn(context: Context?, viewToShow: View) {
        // Skipped when already visible, so an already visible view does not replay the fade.
        if (viewToShow.visibility != View.VISIBLE) {
            viewToShow.startAnimation(AnimationUtils.loadAnimation(context, com.ixlebex.android.lmv.R.anim.fade_in_medium))
            viewToShow.visibility = View.VISIBLE
        }
    }

    fun fadeOut(context: Context?, vararg viewsToHide: View) {
        viewsToHide.forEach {
            // Only visible views are animated. GONE also removes the view from layout.
            if (it.visibility == View.VISIBLE) {
                it.startAnimation(AnimationUtils.loadAnimation(context, com.ixlebex.android.lmv.R.anim.fade_out_medium))
                it.visibility = View.GONE
            }
        }
    }

    /**
     * System resources need no Context and give the whole display's metrics in pixels.
     */
    val screenWidthInPixels get() = Resources.getSystem().displayMetrics.widthPixels
    fun getScreenHeightInPixels() = Resources.getSystem().displayMetrics.heightPixels


    /**
     * Standard way to show a snackbar in the app that automatically sets the necessary styles
     * @param baseView base view the snackbar will be positioned against
     * @param textResId string resource of text that will populate the snackbar
     * @param duration duration specifying how long the snackbar should appear
     */
    fun showSnackbar(baseView: View, @StringRes textResId: Int, duration: Int): Snackbar {
        val snackbar = Snackbar.make(baseView, textResId, duration)
        // The safe call leaves the snackbar usable if the text view cannot be found.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 2 // set max lines to 2
        snackbar.show()
        return snackbar
    }
}
