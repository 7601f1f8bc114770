/*
 * An app bar with a toolbar that inflates its own layout into itself and exposes the toolbar's
 * title alignment, title and subtitle as plain properties. Built from XML, it reads styled
 * attributes for alignment, title, subtitle, scrolling and search, then hands the same attribute
 * array to the search mixin before recycling it. It meets the mixin's contract by returning itself
 * as the view group and by holding the query listener that the mixin's watchers read.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import com.ixlebex.alloy.utils.getStringFromValueOrRef
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyAppBarBinding

class AppBarWithToolbar : AlloyAppBar, SearchInflater {

    /**
     * A property initializer runs before the constructor body, so the toolbar already exists when
     * the attributes below are applied.
     */
    private val binding: AlloyAppBarBinding =
        AlloyAppBarBinding.inflate(LayoutInflater.from(context), this)

    override val viewGroup: AlloyAppBar
        get() = this

    /**
     * The search watchers read this on every event, so a listener set after inflation still
     * receives callbacks.
     */
    override var queryTextListener: SearchInflater.QueryTextListener? = null

    protected override val toolbar: AlloyToolbarInternal
        get() = binding.toolbar

    var toolbarTitleAlignment: AlloyToolbar.TitleAlignment
        get() = binding.toolbar.titleAlignment
        set(value) {
            binding.toolbar.titleAlignment = value
        }

    var toolbarTitle: String
        get() = "${binding.toolbar.title}"
        set(value) {
            binding.toolbar.title = value
        }

    var toolbarSubtitle: String
        get() = binding.toolbar.subtitle.toString()
        set(value) {
            binding.toolbar.subtitle = value
        }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = R.attr.alloyAppBar
    ) : super(context, attrs, defStyleAttr) {
        // A view built in code passes no attrs, so nothing is read and the toolbar keeps its own
        // defaults.
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                attrs, R.styleable.AppBarWithToolbar, 0, 0)

            try {
                // The alignment is stored as an enum ordinal with START as the default, so 1
                // selects the second declared constant.
                val index = array.getInt(R.styleable.AppBarWithToolbar_alloyToolbarTitleAlignment,
                    AlloyToolbar.TitleAlignment.START.ordinal)

                toolbarTitleAlignment = AlloyToolbar.TitleAlignment::class.java.enumConstants[index]

                // title
                array.getStringFromValueOrRef(resources,
                    R.styleable.AppBarWithToolbar_alloyToolbarTitle)?.let {
                    toolbarTitle = it
                }

                // subtitle
                toolbarSubtitle =
                    (array.getStringFromValueOrRef(resources,
                    R.styleable.AppBarWithToolbar_alloyToolbarSubtitle)).orEmpty()

                enableScrollBehavior =
                    array.getBoolean(R.styleable.AppBarWithToolbar_alloyEnableScroll, false)

                // This must run before the finally block, because the mixin reads the same array
                // and it cannot be used after recycling.
                bindSearchFromAttrs(array)
            } finally {
                // Recycling sits in finally so the array is returned even when an attribute read
                // throws.
                array.recycle()
            }
        }
    }
}
