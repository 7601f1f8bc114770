/*
 * A vertical panel that shows an annotation's detail rows, title, icon, select-all button and
 * action toolbar inside a sheet driven by LandscapeFriendlyBottomSheetBehavior, shown either from
 * the bottom or from the end side. The behavior is looked up only when the view is attached to a
 * window, so show, hide and isShowing do nothing, or return false, until then. The behavior's
 * state callback updates the chevron and feeds onDismiss, which emits true when the sheet becomes
 * hidden and false when it leaves that state. Callers fill the content through setItems, setTitle,
 * setIcon and setSelectAllVisibility, and listen on selectAllClicked and onLinkClicked.
 */
package com.ixlebex.android.annotationdetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.android.R
import com.ixlebex.android.behaviors.LandscapeFriendlyBottomSheetBehavior
import com.ixlebex.android.components.interfaces.Linkable
import com.ixlebex.android.databinding.AnnotationDetailBottomSheetContentBinding
import com.ixlebex.android.listitem.ListItem
import com.ixlebex.android.views.popup.AnnotationPopupToolbar

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class AnnotationDetailBottomSheetView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) :
        super(context, attrs, attributeSetId)

    /**
     * Assigned in onAttachedToWindow; reading it before the first attach throws, which is why
     * public methods check canAccessBottomSheetBehavior first.
     */
    private lateinit var bottomSheetBehavior: LandscapeFriendlyBottomSheetBehavior<View>
    private val recyclerAdapter: AnnotationDetailAdapter = AnnotationDetailAdapter()
    /**
     * A BehaviorSubject keeps the latest value, so a late subscriber to onDismiss still receives
     * the current hidden or shown state.
     */
    private val dismissSubject = BehaviorSubject.create<Boolean>()
    /**
     * A PublishSubject only delivers clicks to observers subscribed at the time of the click.
     */
    private val selectAllPublisher = PublishSubject.create<View>()
    val selectAllClicked: Observable<View> = selectAllPublisher
    /**
     * Keeps the last posted state change so a newer show or hide can cancel one still pending;
     * show followed by hide before the next frame ends hidden, with no expanded step.
     */
    private var showOrHideRunnable: Runnable? = null
    /**
     * Every non-hidden callback sends false, so without this filter a drag followed by settling to
     * expanded would emit false twice.
     */
    val onDismiss: Observable<Boolean> = dismissSubject.distinctUntilChanged()
    val onLinkClicked: Observable<Linkable> get() = recyclerAdapter.linkClickObservable

    private val binding =
        AnnotationDetailBottomSheetContentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Read from resources, so it can differ by configuration; it picks the background, a zero peek
     * height, a hidden chevron and hiding instead of collapsing on header taps.
     */
    private var isOnEndSide = resources.getBoolean(R.bool.isAnnotationDetailSheetOnEndSide)

    val actionsToolbar: AnnotationPopupToolbar get() = binding.popupToolbar

    init {
        orientation = VERTICAL

        setBackgroundResource(
            if (isOnEndSide) R.drawable.landscape_friendly_bottom_sheet_background_landscape else
                R.drawable.landscape_friendly_bottom_sheet_background
        )

        // A clickable view consumes touches, so taps on empty parts of the sheet do not reach
        // views behind it.
        isClickable = true
        isFocusable = true

        binding.annotationDetailBottomSheetRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.annotationDetailBottomSheetRecyclerView.adapter = recyclerAdapter

        binding.selectAll.setOnClickListener { selectAllPublisher.onNext(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a reattached view gets its behavior configured again and starts
        // hidden.
        bottomSheetBehavior = LandscapeFriendlyBottomSheetBehavior.from(this)
        bottomSheetBehavior.setShouldShowFromSide(isOnEndSide)
        setupBottomSheetBehavior()
    }

    private fun setupBottomSheetBehavior() {
        bottomSheetBehavior.apply {
            isHideable = true
            // With a peek height of 0 the collapsed state shows nothing on the side variant; the
            // bottom variant keeps the title-height header visible when collapsed.
            peekHeight = if (isOnEndSide) 0 else
                resources.getDimensionPixelSize(R.dimen.annotation_detail_title_height)
            state = BottomSheetBehavior.STATE_HIDDEN
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, newState: Int) {
                    // Chevron points down only when expanded, and up in every other state,
                    // including dragging and settling.
                    binding.chevron.setImageResource(
                        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED)
                            R.drawable.ic_chevron_down
                        else R.drawable.ic_chevron_up
                    )

                    binding.chevron.visibility = if (isOnEndSide) View.GONE else View.VISIBLE

                    // Hidden maps to true and every other state to false, so with
                    // distinctUntilChanged onDismiss reports only transitions into and out of
                    // hidden.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismissSubject.onNext(true)
                    } else {
                        dismissSubject.onNext(false)
                    }
                }

                override fun onSlide(view: View, slideOffset: Float) {

                }
            })
        }

        // A collapsed sheet expands on tap; any other state closes it, to collapsed at the bottom
        // or to hidden on the side, where collapsing would show nothing.
        binding.annotationHeader.setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheetBehavior.state =
                    if (isOnEndSide) BottomSheetBehavior.STATE_HIDDEN else
                        BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    fun setItems(detailItems: List<ListItem>) {
        recyclerAdapter.setItems(detailItems)
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setIcon(drawable: Drawable) {
        binding.icon.setImageDrawable(drawable)
    }

    fun setSelectAllVisibility(isVisible: Boolean) {
        binding.selectAll.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun show() {
        // Calls made before attachment are dropped silently rather than queued.
        if (!canAccessBottomSheetBehavior()) return

        // The chevron changes at once, before the posted state change takes effect.
        binding.chevron.setImageResource(R.drawable.ic_chevron_down)
        showOrHideRunnable?.let { removeCallbacks(it) }
        showOrHideRunnable = Runnable { bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
        // The state is set on the next animation frame rather than immediately.
        ViewCompat.postOnAnimation(this, showOrHideRunnable!!)
    }

    fun hide() {
        if (!canAccessBottomSheetBehavior()) return

        binding.chevron.setImageResource(R.drawable.ic_chevron_up)
        showOrHideRunnable?.let { removeCallbacks(it) }
        showOrHideRunnable = Runnable { bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
        ViewCompat.postOnAnimation(this, showOrHideRunnable!!)
    }

    fun isShowing(): Boolean {
        if (!canAccessBottomSheetBehavior()) return false

        // Collapsed, dragging and settling all count as showing; only hidden does not.
        return bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
    }


    /**
     * The behavior is only set up in [onAttachedToWindow], so it can be used once this view is
     * attached to a window.
     */
    private fun canAccessBottomSheetBehavior(): Boolean = isAttachedToWindow
}
