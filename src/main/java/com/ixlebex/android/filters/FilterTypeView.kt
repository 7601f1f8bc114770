/*
 * A filter row that inflates a fixed layout into itself and shows an icon, title, subtitle,
 * separator and chevron, plus optional value views inflated from stubs picked by XML attributes.
 * Its public properties write straight through to child views, which are looked up by id on each
 * access. The constructor inflates the layout first and only then reads attributes, since every
 * setter needs those children. Child view states are saved inside this view's own saved state
 * through ChildSavedState, not by id in the shared container, so rows with the same child ids keep
 * separate entries.
 */
package com.ixlebex.android.filters

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.genericviews.R

abstract class FilterTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.filterView
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each getter calls findViewById on every access and returns null until the layout is inflated
     * in init, so none of these may be touched earlier.
     */
    private val icon get() = findViewById<AlloyImageView>(R.id.icon)
    private val title get() = findViewById<AlloyTextView>(R.id.title)
    private val separator get() = findViewById<View>(R.id.separator)
    private val chevron get() = findViewById<AlloyImageView>(R.id.chevron)
    private val viewStub get() = findViewById<ViewStub>(R.id.viewStub)
    private val viewStubFullWidth get() = findViewById<ViewStub>(R.id.viewStubFullWidth)

    /**
     * Zero means no icon, and the setter then hides the icon view; the value is kept so
     * onAttachedToWindow can apply it again.
     */
    var iconRes: Int = 0
        set(value) {
            field = value
            icon.setImageResource(value)
            icon.isVisible = value != 0
        }

    /**
     * Null leaves the current tint and visibility as they are; a string that Color.parseColor
     * cannot read throws IllegalArgumentException before the field's effects reach the view.
     */
    var iconColorString: String? = null
        set(value) {
            field = value
            val parsedColor = value?.run {
                Color.parseColor(this)
            }
            parsedColor?.let {
                icon.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                // The icon is made visible even when iconRes is 0, so a tint alone can show an
                // empty icon view.
                icon.visibility = View.VISIBLE
            }
        }

    /**
     * Not backed by a field: reading returns whatever the title view currently holds.
     */
    var filterTitle: CharSequence?
        get() = title.text
        set(value) {
            title.text = value
        }

    private val subTitle get() = findViewById<AlloyTextView>(R.id.sub_title)

    var filterSubTitle: CharSequence?
        get() = subTitle.text
        set(value) {
            subTitle.text = value
        }

    var isSeparatorVisible: Boolean
        get() = separator.isVisible
        set(value) {
            separator.isVisible = value
        }

    /**
     * Null resets both title and chevron to enabled, while true or false sets both to that value;
     * the icon and subtitle are never changed.
     */
    var isAppearanceEnabled: Boolean? = null
        set(value) {
            field = value
            value?.let {
                title.isEnabled = it
                chevron.isEnabled = it
            } ?: run {
                title.isEnabled = true
                chevron.isEnabled = true
            }
        }

    init {
        // attachToRoot is true, so the layout's views become direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_filter_root, this, true)

        // Now read all the attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterTypeView, defStyleAttr, 0)
        try {
            // Going through the setter means a missing iconSrc hides the icon.
            iconRes = typedArray.getResourceId(R.styleable.FilterTypeView_iconSrc, 0)
            filterTitle = typedArray.getText(
                R.styleable.FilterTypeView_text
            )
            chevron.isVisible = typedArray.getBoolean(R.styleable.FilterTypeView_showChevron, true)
            title.maxLines = typedArray.getInt(R.styleable.FilterTypeView_maxTitleLines, 1)

            // A resource id of 0 means the attribute is absent, so takeIf skips inflation; inflate
            // replaces the stub in the hierarchy, so it can run only once.
            typedArray.getResourceId(R.styleable.FilterTypeView_valueViewLayout, 0).takeIf {
                it != 0
            }?.also { resId ->
                viewStub.layoutResource = resId
                viewStub.inflate()
            }

            // This check is independent of the one above, so setting both attributes inflates both
            // value views.
            typedArray.getResourceId(R.styleable.FilterTypeView_valueViewLayoutFullWidth, 0).takeIf {
                it != 0
            }?.also { resId ->
                viewStubFullWidth.layoutResource = resId
                viewStubFullWidth.inflate()
                // If inflating a fullWidth value view, hide the title and chevron.
                title.isVisible = false
                chevron.isVisible = false
            }
        } finally {
            // Recycling in finally returns the typed array even when an inflation above throws.
            typedArray.recycle()
        }
    }

    // Re-apply the icon resource once attached
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only the drawable and visibility are restored here; any colour filter from
        // iconColorString is left as it is.
        icon.setImageResource(iconRes)
        icon.isVisible = iconRes != 0
    }

    /**
     * Only freezes this view's own state; child states are saved through [ChildSavedState].
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    /**
     * Only thaws this view's own state; child states are restored through [ChildSavedState].
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    // Child view states are saved inside a ChildSavedState.
    override fun onSaveInstanceState(): Parcelable? {
        val child = super.onSaveInstanceState()
        // The cast requires the helper to return the ChildSavedState it was given or another one
        // of that type.
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(child)) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is handed to super unchanged, and no child state is restored.
        if (state !is ChildSavedState) {
            // Fallback on super
            super.onRestoreInstanceState(state)
            return
        }
        // The parent's own state is restored before the children's.
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }

    fun hideChevron() {
        chevron.isVisible = false
    }
}
