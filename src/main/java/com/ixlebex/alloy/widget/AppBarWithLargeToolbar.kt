/*
 * Builds an app bar around a large toolbar, passing title, subtitle, count, navigation icon and
 * menu settings on to it, and reads their starting values from XML. Each property setter stores
 * the value and pushes it to the toolbar at once, so the XML reading in init and later code calls
 * share one path. Search comes through SearchInflater, which gets this view and this toolbar and
 * is fed the styled attributes at the end of init.
 */
package com.ixlebex.alloy.widget

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHost
import com.ixlebex.alloy.utils.getStringFromValueOrRef
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyAppBarLargeBinding

class AppBarWithLargeToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyAppBarLarge
) : AlloyAppBar(context, attrs, defStyle), SearchInflater {

    /**
     * This runs before the binding exists, so it may only touch this view itself; it loads the
     * state list animator that drives the bar's elevation.
     */
    init {
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            R.animator.alloy_always_elevated_appbar
        )
    }

    override val viewGroup: AlloyAppBar = this

    override var queryTextListener: SearchInflater.QueryTextListener? = null

    private val binding: AlloyAppBarLargeBinding =
        AlloyAppBarLargeBinding.inflate(LayoutInflater.from(context), this, true)

    override val toolbar: AlloyToolbarInternal
        get() = binding.toolbarLarge

    val menuHost: MenuHost
        get() = binding.toolbarLarge.menuHost

    var toolbarTitle: String = ""
        set(value) {
            field = value
            binding.toolbarLarge.setTitle(value)
        }

    var toolbarSubtitle: String = ""
        set(value) {
            field = value
            binding.toolbarLarge.setSubtitle(value)
        }

    val menu: Menu get() = binding.toolbarLarge.menu

    /**
     * displayCount and showCountText each call setCount with the other's current value, so they
     * can be set in either order and end in the same state.
     */
    var displayCount: Int = 0
        set(value) {
            field = value
            binding.toolbarLarge.setCount(value, showCountText)
        }

    var showCountText: Boolean = false
        set(value) {
            field = value
            binding.toolbarLarge.setCount(displayCount, value)
        }

    /**
     * 0 means no icon: the toolbar's icon is cleared instead of being given an invalid resource
     * id.
     */
    var navigationIcon: Int = 0
        set(value) {
            field = value
            if (value == 0) {
                binding.toolbarLarge.navigationIcon = null
            } else {
                binding.toolbarLarge.setNavigationIcon(value)
            }
        }

    /**
     * This block must stay below the binding and property declarations. Kotlin runs initializers
     * in order, so the setters here need the binding inflated, and a property initializer placed
     * later would overwrite values read from XML.
     */
    init {
        if (attrs != null) {
            // Both arrays use the same default attribute and style, so a theme's large app bar
            // style feeds both the shared toolbar attributes and the large-toolbar ones.
            val toolbarAttrs = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AppBarWithToolbar,
                R.attr.alloyAppBarLarge,
                R.style.Alloy_AppBar_Large
            )
            val largeToolbarAttrs = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AppBarWithLargeToolbar,
                R.attr.alloyAppBarLarge,
                R.style.Alloy_AppBar_Large
            )
            try {
                // The title is set only when the attribute resolves, so otherwise it keeps its
                // empty default. The subtitle is always set, and a missing one becomes empty,
                // which hides the subtitle view.
                toolbarAttrs.getStringFromValueOrRef(
                    resources, R.styleable.AppBarWithToolbar_alloyToolbarTitle
                )?.let { toolbarTitle = it }

                toolbarSubtitle = toolbarAttrs.getStringFromValueOrRef(
                    resources, R.styleable.AppBarWithToolbar_alloyToolbarSubtitle
                ).orEmpty()

                enableScrollBehavior = (
                    toolbarAttrs.getBoolean(
                        R.styleable.AppBarWithToolbar_alloyEnableScroll, false
                    )
                )

                showCountText = largeToolbarAttrs.getBoolean(
                    R.styleable.AppBarWithLargeToolbar_alloyShowCountText, false
                )
                displayCount =
                    largeToolbarAttrs.getInt(R.styleable.AppBarWithLargeToolbar_alloyToolbarCount, 0)

                // A missing attribute yields 0, which the navigationIcon setter treats as no icon.
                navigationIcon =
                    largeToolbarAttrs.getResourceId(R.styleable.AppBarWithLargeToolbar_alloyNavigationIcon, 0)

                // Search setup reads the shared toolbar attributes, so it must run before they are
                // recycled below.
                bindSearchFromAttrs(toolbarAttrs)
            } finally {
                // Both arrays are recycled in finally, even when reading an attribute throws.
                toolbarAttrs.recycle()
                largeToolbarAttrs.recycle()
            }
        }
    }

    /**
     * The lambda is wrapped in a click listener that ignores the clicked view.
     */
    fun setNavigationIconClickListener(onClick: () -> Unit) {
        binding.toolbarLarge.setNavigationOnClickListener { onClick() }
    }

    public fun inflateMenu(menuRes: Int) {
        binding.toolbarLarge.inflateMenu(menuRes)
    }

    public fun setMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener) {
        binding.toolbarLarge.setOnMenuItemClickListener(listener)
    }
}
