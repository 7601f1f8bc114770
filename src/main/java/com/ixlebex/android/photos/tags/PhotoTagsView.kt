package com.ixlebex.android.photos.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ixlebex.android.R
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.databinding.ViewPhotoTagsBinding
import com.ixlebex.android.epoxy.models.KeepScrollPositionModel_
import com.ixlebex.android.epoxy.models.SelectableTextModel
import com.ixlebex.android.epoxy.models.SelectableTextModel_
import com.ixlebex.android.photos.photogallery.HeaderModel_

class PhotoTagsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view, so the layout's root becomes its child.
     */
    private val binding: ViewPhotoTagsBinding =
        ViewPhotoTagsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The start state of this MotionLayout shows the top bar and the end state hides it.
     */
    private val motionLayout: MotionLayout = binding.root
    /**
     * Callback for user clicking a tag
     */
    var onTagClickedListener: ((PhotoTag) -> Unit)? = null

    /**
     * Callback for user clicking to create a new tag
     */
    var onCreateTagClickedListener: ((String) -> Unit)? = null

    /**
     * Callback for user clicking close button to exit tags view
     */
    var onCloseClickedListener: (() -> Unit)? = null
        set(value) {
            // The setter only wires the button to the lambda passed in. Passing null still leaves
            // a click listener, which then does nothing.
            binding.closeBtn.setOnClickListener {
                value?.invoke()
            }
        }

    /**
     * Callback for user clicking on the search button
     */
    var onSearchClickedListener: (() -> Unit)? = null
        set(value) {
            binding.searchBtn.setOnClickListener {
                value?.invoke()
            }
        }

    /**
     * Property for controlling visibility of the top bar, bound to motionlayout transition states
     */
    var animateTopBarVisibility = true
        set(isVisible) {
            // Plays the MotionLayout transition rather than toggling visibility directly, so every
            // change animates.
            field = isVisible
            if (isVisible) {
                motionLayout.transitionToStart()
            } else {
                motionLayout.transitionToEnd()
            }
        }

    /**
     * Sets tags to be displayed
     *
     * @param selectedUserTags Tags that the user has already applied
     * @param selectedAutoTags Selected tags that were applied automatically
     * @param unselectedTags Existing tags that have not been selected
     * @param tagCreation a tag that the user can choose to create
     * @param showHeaders whether section headers are shown
     */
    fun setData(
        selectedUserTags: List<PhotoTag>,
        selectedAutoTags: List<PhotoTag>,
        unselectedTags: List<PhotoTag>,
        tagCreation: String?,
        showHeaders: Boolean
    ) {
        // Null or blank creation text alone does not keep the list visible.
        val allTagsEmpty =
            selectedUserTags.isEmpty() && selectedAutoTags.isEmpty() && unselectedTags.isEmpty() &&
                tagCreation.isNullOrBlank()

        binding.emptyState.isVisible = allTagsEmpty
        binding.tagsList.isGone = allTagsEmpty

        binding.tagsList.withModels {
            // This is always added first, with a fixed id, so it stays the same item across every
            // rebuild.
            add(KeepScrollPositionModel_().id(/* id = */ 0L))
            if (showHeaders && selectedUserTags.isNotEmpty()) {
                // Each header's id is its string resource id, so the id stays stable between
                // rebuilds.
                add(HeaderModel_(context.getString(R.string.selected_tags)).id(R.string.selected_tags))
            }
            // The listener's current value is passed in here. Assigning onTagClickedListener later
            // only affects rows after the next setData.
            selectedUserTags.forEach { tag ->
                toSelectableText(R.string.selected_tags, tag, onTagClickedListener)
            }
            if (showHeaders && selectedAutoTags.isNotEmpty()) {
                add(HeaderModel_(context.getString(R.string.auto_tags)).id(R.string.auto_tags))
            }
            selectedAutoTags.forEach { tag ->
                toSelectableText(R.string.selected_tags, tag, onTagClickedListener)
            }
            if (showHeaders && unselectedTags.isNotEmpty()) {
                add(HeaderModel_(context.getString(R.string.all_tags)).id(R.string.all_tags))
            }
            unselectedTags.forEach { tag ->
                toSelectableText(R.string.all_tags, tag, onTagClickedListener)
            }
            if (tagCreation != null) {
                val copy = resources.getString(R.string.create_tag, tagCreation)
                // Unlike the tag rows, this row reads onCreateTagClickedListener when clicked, so
                // a later assignment takes effect without a rebuild.
                add(
                    SelectableTextModel_(copy, AlloyTextView.TextColor.Alert)
                        .clickListener { onCreateTagClickedListener?.invoke(tagCreation) }
                        .icon(SelectableTextModel.Icon(R.drawable.ic_plus))
                        .id(R.string.create_tag)
                )
            }
        }
    }
}
