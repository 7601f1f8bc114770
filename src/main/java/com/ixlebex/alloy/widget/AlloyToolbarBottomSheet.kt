/*
 * Bottom-sheet header toolbar that inflates its own layout with a title and left and right button
 * rows, exposing the buttons and left icon for text and listeners. Scroll flags are zero, so it
 * stays fixed inside an AppBarLayout. The overrides for menu inflation, navigation icon and menu
 * item clicks do nothing, so those Toolbar features are ignored.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyToolbarSheetMergeBinding

class AlloyToolbarBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyToolbarBottomSheet
) : AlloyToolbarInternal(context, attrs, defStyle) {
    private val binding = AlloyToolbarSheetMergeBinding.inflate(LayoutInflater.from(context), this)

    val leftButton: AlloyButtonRow
        get() = binding.buttonLeft
    val rightButton: AlloyButtonRow
        get() = binding.buttonRight

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setLeftText(text: String?) {
        binding.buttonLeft.text = text
    }

    val leftButtonIcon: AlloyImageView
        get() = binding.buttonLeftIcon

    fun setRightText(text: String?) {
        binding.buttonRight.text = text
    }

    /**
     * Returns the layout title's text, which is empty but never null when unset.
     */
    override fun getTitle(): CharSequence {
        return binding.title.text
    }

    override fun getDefaultScrollFlags(): Int {
        return 0
    }

    override fun inflateMenu(resId: Int) {
        // Menus are not supported on this toolbar; intentionally a no-op
    }

    override fun setNavigationIcon(resId: Int) {
        // Intentionally a no-op
    }

    override fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener?) {
        // Intentionally a no-op
    }
}
