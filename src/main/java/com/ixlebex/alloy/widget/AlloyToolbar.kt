/*
 * Toolbar that inflates its own merge layout holding a title, a subtitle and a view stub for an
 * accessory, and routes Toolbar's title and subtitle methods to those views. Title alignment comes
 * from XML as an enum ordinal and is applied to both text views by changing their layout gravity.
 * An accessory is inflated into the stub by layout resource and fetched later by id. The default
 * scroll flags let the bar scroll off, reappear on any upward scroll and snap fully shown or
 * hidden.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloyToolbarMergeBinding

class AlloyToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyToolbar
) : AlloyToolbarInternal(context, attrs, defStyle) {
    /**
     * Property initializers and init blocks run in source order, so the binding must stay above
     * the init block whose alignment setter uses it.
     */
    private val binding = AlloyToolbarMergeBinding.inflate(LayoutInflater.from(context), this)

    enum class TitleAlignment {
        START,
        CENTER
    }

    var titleAlignment = TitleAlignment.START
        set(value) {
            field = value
            setTitleAlignmentInternal(value)
            setSubTitleAlignmentInternal(value)
        }

    init {
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.AlloyToolbar, 0, 0).run {
                try {
                    // Without attrs the setter never runs, so both views keep the gravity from the
                    // layout.
                    titleAlignment =
                        TitleAlignment.entries[getInt(
                            R.styleable.AlloyToolbar_titleAlignment, titleAlignment.ordinal
                        )]
                } finally {
                    recycle()
                }
            }
        }
    }
    fun setTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    override fun setTitle(title: CharSequence?) {
        binding.toolbarTitle.text = title
    }

    fun <T: View> getAccessory(): T? {
        // T is not reified, so as? T only checks for View; a wrong T shows up as a
        // ClassCastException where the caller uses the result.
        return binding.root.findViewById<View>(R.id.decorator_view_stub) as? T
    }

    fun inflateAccesory(layout: Int) {
        with(binding.decoratorViewStub) {
            layoutResource = layout
            // A ViewStub can be inflated only once; a second call throws because the stub has left
            // its parent.
            inflate()
        }
    }

    override fun setSubtitle(resId: Int) {
        with(binding.toolbarSubtitle) {
            context.getString(resId).let {
                text = it
                // An empty resource string hides the subtitle instead of leaving a blank line.
                isVisible = it.isNotEmpty()
            }
        }
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        with(binding.toolbarSubtitle) {
            text = subtitle
            // Both null and empty hide the view.
            isVisible = subtitle?.isNotEmpty() ?: false
        }
    }

    override fun getTitle(): CharSequence? {
        // Empty text is reported as null, so an unset title and setTitle("") both return null.
        return binding.toolbarTitle.text.ifEmpty {
            null
        }
    }

    /**
     * Unlike getTitle, this returns empty text rather than null when nothing is set.
     */
    override fun getSubtitle(): CharSequence {
        return binding.toolbarSubtitle.text
    }

    private fun setTitleAlignmentInternal(alignment: TitleAlignment): Unit = with(binding.toolbarTitle) {
        // The cast requires the title's parent in the merge layout to be a LinearLayoutCompat;
        // reassigning the params triggers a new layout.
        val params = this.layoutParams as LinearLayoutCompat.LayoutParams
        params.gravity = when(alignment) {
            TitleAlignment.CENTER -> Gravity.CENTER
            TitleAlignment.START -> Gravity.START
        }
        this.layoutParams = params
    }

    private fun setSubTitleAlignmentInternal(alignment: TitleAlignment): Unit = with(binding.toolbarSubtitle) {
        val params = this.layoutParams as LinearLayoutCompat.LayoutParams
        params.gravity = when(alignment) {
            TitleAlignment.CENTER -> Gravity.CENTER
            TitleAlignment.START -> Gravity.START
        }
        this.layoutParams = params
    }

    override fun getDefaultScrollFlags(): Int {
        return AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
    }
}
