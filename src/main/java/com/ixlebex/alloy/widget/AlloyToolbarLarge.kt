/*
 * Shows a toolbar whose title, subtitle and count are separate text views from an inflated merge
 * layout, while menu, navigation icon and their listeners go to an inner toolbar view. The
 * standard Toolbar title, subtitle, menu and navigation overrides here never call super, so
 * callers reach these child views instead of the base view's own. The subtitle view hides itself
 * when it is empty, and the count view shows only on request.
 */
package com.ixlebex.alloy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHost
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.ixlebex.alloy.utils.makeGone
import com.ixlebex.alloy.utils.makeVisible
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyToolbarLargeMergeBinding

class AlloyToolbarLarge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyToolbarLarge
) : AlloyToolbarInternal(context, attrs, defStyle) {

    /**
     * The merge binding adds its children straight to this view, and every override below reads
     * them, so this must be inflated during construction.
     */
    private val binding: AlloyToolbarLargeMergeBinding = AlloyToolbarLargeMergeBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Exposes the inner toolbar, so menu providers added here land in the same menu that
     * inflateMenu and getMenu use.
     */
    val menuHost: MenuHost
        get() = binding.menuToolbar

    fun setTitle(title: String?) {
        binding.largeToolbarTitle.text = title
    }

    /**
     * A null or empty subtitle sets the view to gone, so it takes no space in the layout.
     */
    override fun setSubtitle(subtitle: CharSequence?) {
        binding.largeToolbarSubtitle.run {
            text = subtitle
            isVisible = !subtitle.isNullOrEmpty()
        }
    }
    /**
     * The resource is resolved first, and an unknown id makes getString throw; as in the other
     * overload, an empty string hides the view.
     */
    override fun setSubtitle(resId: Int) {
        val text = context.getString(resId)

        binding.largeToolbarSubtitle.run {
            this.text = text
            isVisible = text.isNotEmpty()
        }
    }

    /**
     * A count of 5 shows "(5)". When showCount is false the view is gone and its old text stays.
     */
    @SuppressLint("SetTextI18n")
    fun setCount(count: Int, showCount: Boolean) {
        if (showCount) {
            binding.largeToolbarTitleCount.text = "($count)"
            binding.largeToolbarTitleCount.makeVisible()
        } else {
            binding.largeToolbarTitleCount.makeGone()
        }
    }

    override fun setTitle(title: CharSequence?) {
        binding.largeToolbarTitle.text = title
    }

    override fun inflateMenu(resId: Int) {
        binding.menuToolbar.inflateMenu(resId)
    }

    override fun getMenu(): Menu = binding.menuToolbar.menu

    override fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
        binding.menuToolbar.setOnMenuItemClickListener(listener)
    }

    override fun setNavigationIcon(resId: Int) {
        binding.menuToolbar.setNavigationIcon(resId)
    }

    override fun setNavigationIcon(icon: Drawable?) {
        binding.menuToolbar.navigationIcon = icon
    }

    override fun getNavigationIcon(): Drawable? = binding.menuToolbar.navigationIcon

    override fun setNavigationOnClickListener(listener: View.OnClickListener?) {
        binding.menuToolbar.setNavigationOnClickListener(listener)
    }

    /**
     * An empty title is returned as null, so callers can't tell an empty title from an unset one.
     */
    override fun getTitle(): CharSequence? = binding.largeToolbarTitle.text.ifEmpty { null }

    /**
     * The toolbar scrolls off only down to its collapsed minimum height, comes back on any
     * downward scroll, and snaps to fully shown or hidden when a scroll stops.
     */
    override fun getDefaultScrollFlags(): Int =
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
}
