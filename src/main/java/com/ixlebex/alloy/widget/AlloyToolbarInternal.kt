package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout

/**
 * Base of the Alloy toolbars that AlloyAppBar hosts. Each toolbar says how it scrolls with the
 * content through getDefaultScrollFlags; the app bar switches that on and off.
 */
abstract class AlloyToolbarInternal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Toolbar(context, attrs, defStyle) {

    /** AppBarLayout scroll flags used while scroll behaviour is on. */
    abstract fun getDefaultScrollFlags(): Int

    /** Applies getDefaultScrollFlags; does nothing until the toolbar sits in an AppBarLayout. */
    fun enableScrollBehavior() {
        setScrollFlags(getDefaultScrollFlags())
    }

    /** Pins the toolbar: it no longer scrolls with the content. */
    fun disableScrollBehavior() {
        setScrollFlags(0)
    }

    private fun setScrollFlags(flags: Int) {
        val params = layoutParams as? AppBarLayout.LayoutParams ?: return
        params.scrollFlags = flags
        layoutParams = params
    }
}
