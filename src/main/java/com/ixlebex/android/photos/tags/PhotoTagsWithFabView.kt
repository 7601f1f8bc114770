/*
 * Adapts a tag-list bottom sheet and an extended floating action button to the presenter's view
 * contract and to the search view container. Every sheet state change goes through one
 * BottomSheetBehavior looked up from photoTagsView. Each add*Listener call registers its own
 * callback, so repeated calls add listeners rather than replace them. Click listeners from the
 * presenter are handed on to photoTagsView or the fab. The expand, peek and hide methods set the
 * behavior state that isHidden and isExpanded read back.
 */
package com.ixlebex.android.photos.tags

import android.content.Context
import android.graphics.Point
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.ixlebex.android.R
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.genericviews.extensions.isPointInsideViewBounds

class PhotoTagsWithFabView(
    private val context: Context,
    private val photoTagsView: PhotoTagsView,
    private val fab: ExtendedFloatingActionButton
) : PhotoTagsPresenter.View, SearchViewController.SearchViewContainer {

    override val searchView: SearchView = SearchView(context).apply {
        queryHint = context.getString(R.string.search_tags)
        id = R.id.searchView
    }

    /**
     * BottomSheetBehavior.from needs photoTagsView to carry a BottomSheetBehavior in its
     * CoordinatorLayout layout params; otherwise it throws IllegalArgumentException while this
     * object is being constructed.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<PhotoTagsView> = BottomSheetBehavior.from<PhotoTagsView>(photoTagsView)

    /**
     * The context is cast to AppCompatActivity, so building this view with any other kind of
     * Context makes this call throw ClassCastException.
     */
    override fun startSupportActionMode(searchQueryActionModeCallback: SearchQueryActionModeCallback) {
        (context as AppCompatActivity).startSupportActionMode(searchQueryActionModeCallback)
    }

    override fun setData(
        selectedUserTags: List<PhotoTag>,
        selectedAutoTags: List<PhotoTag>,
        unselectedTags: List<PhotoTag>,
        tagCreation: String?,
        showHeaders: Boolean
    ) {
        // All three lists and the creation text are passed through unchanged; ordering and header
        // display are left to photoTagsView.
        photoTagsView.setData(
            selectedUserTags,
            selectedAutoTags,
            unselectedTags,
            tagCreation,
            showHeaders
        )
    }

    override fun addIsVisibleListener(listener: (Boolean) -> Unit) {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Every state except hidden counts as visible, including dragging and settling, so
                // one gesture can report true several times in a row.
                listener(newState != BottomSheetBehavior.STATE_HIDDEN)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    override fun addStateListener(listener: (Int) -> Unit) {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                listener(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    override fun addSlideOffsetListener(listener: (Float) -> Unit) {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

            // Only slide offsets are forwarded; this callback ignores state changes entirely.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                listener(slideOffset)
            }
        })
    }

    /**
     * Showing scales both axes to 1 over 200 ms, and hiding scales them to 0 over 100 ms.
     */
    override fun animateFab(isVisible: Boolean) {
        fab.animate()
            .scaleY(if (isVisible) 1f else 0f)
            .scaleX(if (isVisible) 1f else 0f)
            .setDuration(if (isVisible) 200L else 100L)
            .withStartAction {
                // Visibility is switched on before the grow starts so that it can be seen. On
                // hiding, the fab is set to GONE only at the end, so the shrink is visible before
                // the fab stops taking layout space and clicks.
                if (isVisible) fab.visibility = View.VISIBLE
            }
            .withEndAction {
                if (!isVisible) fab.visibility = View.GONE
            }
            .start()
    }

    override fun animateTopBar(isVisible: Boolean) {
        photoTagsView.animateTopBarVisibility = isVisible
    }

    override fun setOnTagCreateClickedListener(listener: (String?) -> Unit) {
        fab.setOnClickListener {
            // The fab always reports creation with null text, while the sheet's own create action
            // passes on the string that photoTagsView supplies.
            listener(null)
        }
        photoTagsView.onCreateTagClickedListener = {
            listener(it)
        }
    }

    override fun setOnCloseClickedListener(listener: () -> Unit) {
        photoTagsView.onCloseClickedListener = listener
    }

    override fun setOnSearchClickedListener(listener: (Boolean) -> Unit) {
        // isExpanded is read at click time, so the listener learns whether the sheet was expanded
        // when search was tapped.
        photoTagsView.onSearchClickedListener = {
            listener(isExpanded)
        }
    }

    override fun setOnTagClickedListener(listener: (PhotoTag) -> Unit) {
        photoTagsView.onTagClickedListener = listener
    }

    override fun expand() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun peek() {
        // Peeking uses the collapsed state, which leaves the sheet showing at its peek height
        // instead of hiding it.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override val isHidden: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN

    override val isExpanded: Boolean
        get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * The hit test uses the sheet's bounds only; the fab is not included.
     */
    override fun isPointInside(point: Point): Boolean = photoTagsView.isPointInsideViewBounds(point)
}
