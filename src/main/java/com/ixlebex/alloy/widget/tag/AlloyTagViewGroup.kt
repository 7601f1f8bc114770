/*
 * Chip group that builds AlloyTagView children from TagItem lists and reads them back as TagItems.
 * addTagViews replaces all children and remembers the list it was given, so getRemovedTagViews can
 * report original items whose ids no longer match any child after close icons removed them. The
 * selection mode comes from a style attribute and sets the group's single-selection flag. Child
 * state is not dispatched per view id but kept in the group's own saved state.
 */
package com.ixlebex.alloy.widget.tag

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import com.google.android.material.chip.ChipGroup
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R

class AlloyTagViewGroup
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.alloyTagGroupStyle) :
        ChipGroup(context, attrs, defStyle) {

    // Holds the list passed to the last non-empty addTagViews call, not a copy; its items share
    // their ids with the created views.
    private var originalAlloyTagViews: List<TagItem> = emptyList()

    private var alloySelectionMode = SelectionMode.Multiple
        set(value) {
            field = value
            isSingleSelection = when (value) {
                SelectionMode.Single -> true
                SelectionMode.Multiple -> false
            }
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloyTagViewGroup,
            defStyle, 0
        )
        // The attribute integer indexes SelectionMode.entries, so 0 means Single and 1 means
        // Multiple; the default is the current mode's ordinal.
        alloySelectionMode = SelectionMode.entries[typedArray.getInt(
            R.styleable.AlloyTagViewGroup_alloyTagSelectionMode,
            alloySelectionMode.ordinal
        )]
        typedArray.recycle()
    }

    enum class SelectionMode {
        Single, Multiple
    }

    fun addTagViews(tags: List<TagItem>) {
        // An empty list leaves the existing children and the remembered originals untouched.
        if (tags.isEmpty()) return

        // Ids must be assigned before the views are built and the list is stored, because removal
        // tracking matches by id; this writes into the caller's items.
        generateIdsIfNeeded(tags)
        originalAlloyTagViews = tags
        removeAllViews()

        for (tagItem in tags) {
            val tag = AlloyTagView(context, null, R.attr.alloyTagViewStyle).apply {
                this.id = tagItem.id
                this.text = tagItem.text
                this.isEnabled = tagItem.isEnabled
                this.isChecked = tagItem.isChecked

                if (tagItem.isClosable) {
                    setAlloyCloseIconVisible(tagItem.isClosable)
                    // Close-to-remove is wired only for tags that are enabled at creation.
                    if (this.isEnabled) {
                        this.setOnCloseIconClickListener { removeView(this) }
                    }
                }
            }
            addView(tag)
        }
    }

    fun getTagViews(): List<TagItem> {
        val tags: MutableList<TagItem> = mutableListOf()

        for (it in 0..<childCount) {
            // Every child is assumed to be an AlloyTagView; a child of any other type throws a
            // ClassCastException.
            val tag = getChildAt(it) as AlloyTagView
            tags.add(
                TagItem(tag.text.toString()).apply {
                    this.id = tag.id
                    this.isChecked = tag.isChecked
                    this.isEnabled = tag.isEnabled
                    this.isClosable = tag.isCloseIconVisible
                }
            )
        }

        return tags
    }

    fun getCheckedTagViews(): List<TagItem> {
        val tags = getTagViews()
        return tags.filter { it.isChecked }
    }

    fun getOriginalTagViews(): List<TagItem> {
        return originalAlloyTagViews
    }

    fun getRemovedTagViews(): List<TagItem> {
        val originalTags = originalAlloyTagViews.toList()

        val currentTags = getTagViews()
        val currentTagIds = mutableListOf<Int>()

        for (it in currentTags) {
            currentTagIds.add(it.id)
        }

        // Example: originals with ids 5, 6 and 7 and remaining children 5 and 7 yield only the
        // item with id 6.
        return originalTags.filter { !currentTagIds.contains(it.id) }
    }

    private fun generateIdsIfNeeded(tags: List<TagItem>) {
        for (tag in tags) {
            if (tag.id == -1) {
                tag.id = View.generateViewId()
            }
        }
    }

    fun setOnAlloyTagCheckedListener(listener: (AlloyTagViewGroup, AlloyTagView) -> Unit) {
        setOnCheckedChangeListener { group, checkedId ->
            val tags = mutableListOf<AlloyTagView>()
            for (i in 0..<childCount) {
                tags.add(getChildAt(i) as AlloyTagView)
            }

            // When no child matches, for example when checkedId is View.NO_ID, the listener is not
            // called.
            tags.find { it.id == checkedId }?.let {
                listener(group as AlloyTagViewGroup, it)
            }
        }
    }

    // Children state is saved and restored through ChildSavedState instead of the default dispatch
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = ChildSavedState(superState)
        return ChildSavedState.onSaveChildInstanceState(this, savedState) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only ChildSavedState carries child state; any other Parcelable is handed to the
        // superclass unchanged.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
