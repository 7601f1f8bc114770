/*
 * A side or bottom drawer for the viewer that draws each ViewerDrawerMobius.State it is given and
 * reports user input back as observables. renderState swaps between the drawer list adapter and
 * the object-properties adapter, sets the header buttons and title, and rebuilds the search
 * subscription each time it is called. Phones drive visibility through a
 * LandscapeFriendlyBottomSheetBehavior that is created in onAttachedToWindow. Tablets resize the
 * view and toggle the parent's visibility instead. Clicks, search edits and attachment reach
 * callers through PublishRelays exposed as plain Observables. show, hide and isShowing do nothing
 * until the view is attached.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.behaviors.LandscapeFriendlyBottomSheetBehavior
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.extensions.isVisible
import com.ixlebex.android.extensions.scrollToPositionIfNotCompletelyVisible
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.bim.BIMListItem
import com.ixlebex.android.lmv.bim.BIMPropertiesAdapter
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius
import com.ixlebex.android.lmv.databinding.ContentViewerDrawerBinding
import com.ixlebex.android.lmv.util.UIUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class ViewerDrawer : ConstraintLayout {
    /**
     * Passed to the drawer adapter and read again by resetSelectedMeasureUnit for per-document
     * measure units.
     */
    internal val preferences: Preferences = Preferences.getInstance(context)

    /**
     * Although lazy, this is created during construction, because drawerActionObservable reads it
     * in its initializer.
     */
    private val drawerAdapter: ViewerDrawerAdapter by lazy { ViewerDrawerAdapter(preferences) }
    private val objectPropertiesAdapter: BIMPropertiesAdapter by lazy { BIMPropertiesAdapter() }
    /**
     * Assigned only in onAttachedToWindow on non-tablet layouts, so any access on a tablet or
     * before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: LandscapeFriendlyBottomSheetBehavior<View>
    /**
     * Inflates the drawer content with this layout as the parent, so the bound views become
     * children of the drawer.
     */
    private val binding = ContentViewerDrawerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The live search-text subscription; subscribeToSearchEvents disposes it and replaces it on
     * every render.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Kept so that setupSearch can remove the previous watcher before adding a new one; otherwise
     * watchers would pile up with each render.
     */
    private var searchTextWatcher: TextWatcher? = null
    /**
     * The pending show or hide request; each new request removes it first, so only the latest one
     * runs on the next frame.
     */
    private var showOrHideRunnable: Runnable? = null
    private var documentTitle: String? = null
    val drawerActionObservable: Observable<ViewerDrawerMobius.Action> = drawerAdapter.drawerActionObservable
    /**
     * These relays only ever carry true, so subscribers react to the event itself rather than to
     * its value.
     */
    private val _cancelClicked = PublishRelay.create<Boolean>()
    private val _backClicked = PublishRelay.create<Boolean>()
    private val _closeClicked = PublishRelay.create<Boolean>()
    private val _doneClicked = PublishRelay.create<Boolean>()
    private val _attachedToWindow = PublishRelay.create<Boolean>()
    private val _searchEventRelay = PublishRelay.create<SearchEvent>()
    private val disposables = CompositeDisposable()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, attributeSetId: Int) : super(
        context,
        attrs,
        attributeSetId
    )

    /**
     * A clickable view consumes the touches it receives, so taps on empty parts of the drawer do
     * not fall through to the viewer behind it.
     */
    init {
        isClickable = true
        isFocusable = true
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = drawerAdapter
        binding.backText.setOnClickListener {
            _backClicked.accept(true)
        }

        // Cancel and Done emit their own event first and then a back event, so anything subscribed
        // to backClicked also leaves the current screen.
        binding.cancelText.setOnClickListener {
            _cancelClicked.accept(true)
            _backClicked.accept(true)
        }

        binding.doneText.setOnClickListener {
            _doneClicked.accept(true)
            _backClicked.accept(true)
        }

        // Temporary listener; subscribeToSearchEvents replaces it with one that also emits a
        // CANCELLED search event.
        binding.clearButton.setOnClickListener { binding.searchView.setText("") }

        binding.closeButton.setOnClickListener {
            _closeClicked.accept(true)
        }

        // Tablets resize by dragging the whole view, so the drag handle used by the bottom sheet
        // is hidden.
        if (isTablet()) {
            initializeOnTouchListener()
            binding.dragUp.visibility = View.GONE
        }
    }

    fun renderState(state: ViewerDrawerMobius.State) {
        // Clears the search text on every render. The old subscription is disposed later in this
        // same call, so the debounced event from this clearing is dropped before it fires.
        setupSearch()
        binding.searchView.visibility = if (state.drawerState.isSearchable) View.VISIBLE else View.GONE
        binding.clearButton.visibility = if (state.drawerState.isSearchable) View.VISIBLE else View.GONE
        // Object properties use their own adapter, and every other state shares drawerAdapter,
        // whose items are replaced below.
        binding.recycler.adapter =
            if (state.drawerState is ViewerDrawerMobius.DrawerState.ObjectProperties) objectPropertiesAdapter else drawerAdapter

        drawerAdapter.selectedViewpointIdx = state.selectedViewpointIdx
        drawerAdapter.selectedLevelIdx = state.selectedLevelIdx
        drawerAdapter.selectedViewGuid = state.currentSheetGuid
        when (state.drawerState) {
            is ViewerDrawerMobius.DrawerState.Initial -> {
                drawerAdapter.setItems(state.itemsToDisplay())
                setHeaderButtonVibitilities(
                    backTextVisibility = false,
                    cancelTextVisibility = false,
                    doneTextVisibility = false,
                    closeButtonVisibility = true
                )
                // Deferred until after the recycler's pending layout. The type is tested again
                // inside the lambda so that isFirstAppearance can be read, and the drawer only
                // pops up on the first appearance.
                binding.recycler.post {
                    if (state.drawerState is ViewerDrawerMobius.DrawerState.Initial && state.drawerState.isFirstAppearance) {
                        show()
                    }
                }
            }
            is ViewerDrawerMobius.DrawerState.Settings -> {
                drawerAdapter.setItems(state.itemsToDisplay())
                setHeaderButtonVibitilities(
                    backTextVisibility = false,
                    cancelTextVisibility = true,
                    doneTextVisibility = true,
                    closeButtonVisibility = false
                )
                // Settings always opens fully expanded.
                post {
                    show(true)
                }
            }
            is ViewerDrawerMobius.DrawerState.ObjectProperties -> {
                // A null objectProperties counts as not first level, which shows the Back button
                // and suppresses the auto-expand below.
                val isFirstLevel =
                    state.objectProperties?.isFirstLevel ?: false
                setHeaderButtonVibitilities(
                    backTextVisibility = !isFirstLevel,
                    cancelTextVisibility = false,
                    doneTextVisibility = false,
                    closeButtonVisibility = true
                )
                post {
                    // Expands only when the properties first appear at the top level, so drilling
                    // into nested levels leaves the sheet where the user put it.
                    if (state.drawerState is ViewerDrawerMobius.DrawerState.ObjectProperties && state.drawerState.isFirstAppearance && isFirstLevel) {
                        show(true)
                    }
                }
            }

            is ViewerDrawerMobius.DrawerState.Closed -> {
                hideKeyboard()
                hide()
            }
            is ViewerDrawerMobius.DrawerState.ModelBrowser -> {
                // The callback restores currentScrollPosition once the new items are set, so
                // returning to a browser level keeps its place.
                drawerAdapter.setItems(state.itemsToDisplay()) { this.scrollToPosition(state.currentScrollPosition) }
                setHeaderButtonVibitilities(
                    backTextVisibility = true,
                    cancelTextVisibility = false,
                    doneTextVisibility = false,
                    closeButtonVisibility = true
                )
            }
            else -> {
                drawerAdapter.setItems(state.itemsToDisplay())
                // Back appears only when there is a screen to go back to. A state whose previous
                // state is Closed was opened directly and shows only Close.
                setHeaderButtonVibitilities(
                    backTextVisibility = state.drawerState.prevState() != ViewerDrawerMobius.DrawerState.Closed,
                    cancelTextVisibility = false,
                    doneTextVisibility = false,
                    closeButtonVisibility = true
                )
            }
        }
        // Title rules: object properties prefer the object's own headerTitle over the state's
        // title resource. The model browser shows its root label, or the node name with the
        // other-category string as a fallback. A null root node leaves the text null.
        binding.headerTitle.apply {
            if (state.drawerState is ViewerDrawerMobius.DrawerState.ObjectProperties) {
                val defaultTitle = this.context.getString(state.drawerState.titleResId)
                val headerTitle = state.objectProperties?.headerTitle
                text = headerTitle.ifNullOrEmpty(defaultTitle)
                visibility = View.VISIBLE
            } else if (state.drawerState is ViewerDrawerMobius.DrawerState.ModelBrowser) {
                text = state.viewLists.modelBrowserRootNode?.let { rootNode ->
                    if (rootNode.isRootNode()) {
                        this.context.getString(R.string.model_browser)
                    } else {
                        rootNode.name.ifNullOrEmpty(this.context.getString(R.string.properties_category_other))
                    }
                }
                visibility = View.VISIBLE
            } else if (state.drawerState.titleResId != 0){
                text = this.context.getString(state.drawerState.titleResId)
                visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the header's space when a state has no title
                // resource (titleResId 0).
                visibility = View.INVISIBLE
            }
        }

        // The state is captured by the new subscription, so every search event carries the
        // drawerState of the latest render.
        subscribeToSearchEvents(state)
    }

    val objectPropertiesActionObservable: Observable<BIMPropertiesMobius.BIMPropertyAction> get() =
        objectPropertiesAdapter.bimEventsObservable
    val cancelClicked: Observable<Boolean> get() = _cancelClicked
    val backClicked: Observable<Boolean> get() = _backClicked
    val closeClicked: Observable<Boolean> get() = _closeClicked
    val doneClicked: Observable<Boolean> get() = _doneClicked
    val attachedToWindow: Observable<Boolean> get() = _attachedToWindow
    val searchEventObservable: Observable<SearchEvent> get() = _searchEventRelay

    /**
     * Only tablets size by height; a phone sheet keeps the height set by setupBottomSheetBehavior
     * and show.
     */
    private fun resetDimensions() {
        if (isTablet()) {
            layoutParams = layoutParams.apply { height = getDesiredTabletHeight() }
        }
    }

    /**
     * Touch Y and drawer height recorded at ACTION_DOWN; move events measure the drag against
     * them.
     */
    private var lastTouchY = 0f
    private var currentHeight = 0

    // Lets the drawer be resized on tablets by dragging; a fast downward drag expands it fully.
    private fun initializeOnTouchListener() {
        setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchY = event.y
                    currentHeight = height
                }
                MotionEvent.ACTION_MOVE -> {
                    var layoutHeight: Int = getDesiredTabletHeight()
                    // Resizes only when the finger is below the drawer's current bottom or at
                    // least at the desired tablet height, both measured in the drawer's own
                    // coordinates.
                    if (event.y > height || event.y >= layoutHeight) {
                        layoutParams = layoutParams.apply {
                            layoutHeight =
                                if (abs(event.y - lastTouchY) > resources.getDimension(R.dimen.viewer_drawer_tablet_drag_threshold)) {
                                    if (((event.y - lastTouchY)) > 0f) {
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    } else {
                                        layoutHeight
                                    }
                                } else {
                                    currentHeight + (event.y - lastTouchY).toInt()
                                }
                            this.height = layoutHeight
                        }
                    }
                }
            }
            // Consumes every touch that reaches this view, so the view's own onTouchEvent never
            // runs for it.
            true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isTablet()) {
            // The behavior is read from this view's layout params. shouldShowFromSide follows the
            // same end-side resource that setupBottomSheetBehavior uses.
            bottomSheetBehavior = LandscapeFriendlyBottomSheetBehavior.from<View>(this).apply {
                shouldShowFromSide = isOnEndSide()
            }
            setupBottomSheetBehavior()
        }
        // Emitted after the bottom sheet is ready, so subscribers can safely call show or hide in
        // response.
        _attachedToWindow.accept(true)
    }

    /**
     * The sheet starts hidden and hideable. On the end side, a peek height of 0 means the
     * collapsed state shows nothing extra.
     */
    private fun setupBottomSheetBehavior() {
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        bottomSheetBehavior.isHideable = true
        if (isOnEndSide()) bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun setDocumentTitle(title: String) {
        documentTitle = title
    }

    /**
     * Requests before attachment are ignored rather than queued. The work runs on the next
     * animation frame, when the parent sizes are known.
     */
    fun show(forceExpanedState: Boolean = false) {
        if (!canAccessBottomSheetBehavior()) {
            return
        }
        showOrHideRunnable?.let { removeCallbacks(it) }
        val runnable = Runnable {
            (parent as View).let {
                if (!isTablet()) {
                    // On phones the parent is sized to the grandparent height minus the top
                    // margin, leaving a strip of viewer above the sheet. forceExpanedState chooses
                    // expanded over collapsed.
                    it.layoutParams = it.layoutParams.apply {
                        height =
                            (it.parent as View).height - it.resources.getDimension(R.dimen.viewer_drawer_bottom_sheet_top_margin)
                                .toInt()
                    }

                    bottomSheetBehavior.state = if (forceExpanedState) {
                        BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        BottomSheetBehavior.STATE_COLLAPSED
                    }
                } else {
                    it.layoutParams = it.layoutParams.apply {
                        height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    }
                    // The parent's layout params must be ConstraintLayout.LayoutParams for this
                    // cast. Its width becomes 33% of the constraint area in landscape and 50% in
                    // portrait.
                    it.layoutParams = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                        matchConstraintPercentWidth = getDesiredTabletWidthRadio()
                    }
                }

                // From here on, x and layoutParams belong to the drawer itself, not the parent.
                if (!isTablet()) {
                    if (isLandscape()) {
                        // In landscape on a phone, the drawer covers the right half of the screen.
                        // For example, a 2000 px screen with a 32 px end margin gives x = 1000 and
                        // width = 968.
                        x = UIUtil.screenWidthInPixels / 2f
                        layoutParams = layoutParams.apply {
                            this.width = (UIUtil.screenWidthInPixels / 2) - resources
                                .getDimension(R.dimen.viewer_drawer_landscape_end_margin)
                                .toInt()
                            this.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    } else {
                        x = 0f
                        layoutParams = layoutParams.apply {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                        }

                    }
                } else {
                    // Posted again so that the height is read from the parent after the parent's
                    // new layout params have been applied.
                    post {
                        layoutParams = layoutParams.apply {
                            this.height = getDesiredTabletHeight(forceExpanedState)
                        }
                    }
                }
                (parent as View).visibility = View.VISIBLE
            }
        }
        ViewCompat.postOnAnimation(this, runnable)
        showOrHideRunnable = runnable
    }

    private fun setHeaderButtonVibitilities(
        backTextVisibility: Boolean,
        cancelTextVisibility: Boolean,
        doneTextVisibility: Boolean,
        closeButtonVisibility: Boolean
    ) {
        binding.backText.visibility = if (backTextVisibility) View.VISIBLE else View.GONE
        binding.cancelText.visibility = if (cancelTextVisibility) View.VISIBLE else View.GONE
        binding.doneText.visibility = if (doneTextVisibility) View.VISIBLE else View.GONE
        binding.closeButton.visibility = if (closeButtonVisibility) View.VISIBLE else View.GONE
    }

    fun hide() {
        if (!canAccessBottomSheetBehavior()) {
            return
        }
        showOrHideRunnable?.let { removeCallbacks(it) }
        val runnable = Runnable {
            // Phones animate the sheet out; tablets simply make the parent GONE.
            if (!isTablet()) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                (parent as View).visibility = View.GONE
            }
        }
        ViewCompat.postOnAnimation(this, runnable)
        showOrHideRunnable = runnable
    }

    /**
     * On phones a collapsed sheet still counts as showing; only STATE_HIDDEN does not.
     */
    val isShowing
        get() = if (!canAccessBottomSheetBehavior()) {
            false
        } else if (!isTablet()) {
            bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN
        } else {
            (parent as View).isVisible()
        }

    private fun setupSearch() {
        binding.searchView.setText("")
        searchTextWatcher?.let { binding.searchView.removeTextChangedListener(it) }
        // The clear button follows the text: hidden when the text is empty, shown otherwise.
        searchTextWatcher = binding.searchView.addTextChangedListener {
            binding.clearButton.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (!isTablet()) {
            // Focusing the search field on a phone expands the sheet and turns the leading icon
            // into a back arrow. Losing focus restores the magnifying glass.
            // setOnFocusChangeListener replaces the listener set by any previous render.
            binding.searchView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.searchView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_arrow_left_lmv, 0, 0, 0
                    )
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    binding.searchView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_magnifying_glass, 0, 0, 0
                    )
                }
            }
        }
    }

    private fun subscribeToSearchEvents(state: ViewerDrawerMobius.State) {
        searchDisposable?.let {
            it.dispose()
            disposables.remove(it)
        }
        // skipInitialValue ignores the text emitted on subscribe. debounce keeps only the last
        // edit in a 400 ms pause and delivers it off the main thread, so observeOn returns it to
        // the main thread before the adapter is touched.
        searchDisposable = binding.searchView.textChangeEvents()
            .skipInitialValue()
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchEvent ->
                drawerAdapter.filter.filter(searchEvent.text.toString())
                // Each event describes only that last edit, where count new characters replaced
                // before old ones. A pure insertion emits STARTED and a pure deletion emits
                // CANCELLED. A replacement such as a paste over a selection emits neither.
                when {
                    searchEvent.count > 0 && searchEvent.before == 0 ->
                        _searchEventRelay.accept(
                            SearchEvent(
                                state.drawerState,
                                SearchEventType.STARTED
                            )
                        )
                    searchEvent.count == 0 && searchEvent.before > 0 ->
                        _searchEventRelay.accept(
                            SearchEvent(
                                state.drawerState,
                                SearchEventType.CANCELLED
                            )
                        )
                }

                if ((state.drawerState is ViewerDrawerMobius.DrawerState.Items2D || state.drawerState is ViewerDrawerMobius.DrawerState.Items3D) &&
                    searchEvent.count > 0 &&
                    searchEvent.text.isEmpty()
                ) {
                    _searchEventRelay.accept(
                        SearchEvent(
                            state.drawerState,
                            SearchEventType.NO_RESULTS
                        )
                    )
                }
            }.addTo(disposables)

        // Clearing emits CANCELLED right away instead of waiting for the debounced text event.
        binding.clearButton.setOnClickListener {
            binding.searchView.setText("")
            _searchEventRelay.accept(SearchEvent(state.drawerState, SearchEventType.CANCELLED))
        }
    }

    /**
     * The bottom-sheet behavior and the parent's size are only available once the view is
     * attached.
     */
    private fun canAccessBottomSheetBehavior() = isAttachedToWindow

    private fun isOnEndSide() = resources.getBoolean(R.bool.isViewerDrawerOnEndSide)

    /**
     * Heights come from the parent. For example, a parent of 1200 gives 1200 when forced, 600 in
     * landscape and 400 in portrait.
     */
    private fun getDesiredTabletHeight(forceFullHeight: Boolean = false) = when {
        forceFullHeight -> (parent as View).height
        isLandscape() -> (parent as View).height / 2
        else -> (parent as View).height / 3
    }

    private fun getDesiredTabletWidthRadio() = when {
        isLandscape() -> 0.33f
        else -> 0.5f
    }

    private fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The tablet layout is chosen by the isViewerDrawerOnTop boolean resource, not by the screen
     * size directly.
     */
    fun isTablet() = resources.getBoolean(R.bool.isViewerDrawerOnTop)

    /**
     * Replaces any earlier callback. On phones this is usable only after attachment, and on
     * tablets it always throws, because bottomSheetBehavior is never assigned.
     */
    fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        bottomSheetBehavior.setBottomSheetCallback(callback)
    }

    /**
     * Restores the tablet height first, then shows again after the recycler's next layout, using
     * the expanded state the caller had before rotating.
     */
    fun changeOrientation(isExpandedState: Boolean) {
        resetDimensions()
        binding.recycler.post { show(isExpandedState) }
    }

    /**
     * A null list is ignored, so the previous properties stay on screen.
     */
    fun setObjectPropertiesItems(itemList: List<BIMListItem>?) {
        itemList?.run {
            objectPropertiesAdapter.submitList(this)
        }
    }

    fun scrollToPosition(position: Int) {
        binding.recycler.scrollToPositionIfNotCompletelyVisible(position)
    }

    /**
     * Reloads the unit string saved for this document so the drawer's measure-unit row reflects
     * the current setting.
     */
    fun resetSelectedMeasureUnit(documentUid: String) {
        drawerAdapter.selectedMeasureUnitString = preferences.getLmvMeasureUnits(documentUid)
    }
}
