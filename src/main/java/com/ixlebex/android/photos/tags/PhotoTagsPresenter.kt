/*
 * Drives a bottom sheet for choosing and creating photo tags by linking view callbacks to a
 * PhotoTagsMobius view model and a SearchViewModel, then rendering their output back onto the
 * view. Callers must assign viewDependencies before bindView, because the lazily built view models
 * and the creation dialog read it. bindView registers listeners plus touch and back handling, and
 * onStart subscribes to the data, event, dialog and search streams into disposables. Starting a
 * search from an unexpanded sheet is deferred through isExpandingForSearchRelay until the sheet
 * reports STATE_EXPANDED. Results of computeChanges are handed to presenterEvents as OnResult.
 */
package com.ixlebex.android.photos.tags

import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.TagOrigin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.dialogs.TextInputDialogFragment
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.core.search.SearchViewController
import com.ixlebex.android.core.search.SearchViewModel
import com.ixlebex.android.core.util.TouchEventDispatcher
import com.ixlebex.android.domain.BasePresenter
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class PhotoTagsPresenter @Inject constructor(
    private val presenterEvents: PhotoTagsPresenterEvents,
    private val touchEventDispatcher: TouchEventDispatcher,
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val resources: Resources,
    private val searchViewModelFactory: SearchViewModel.Factory,
    private val creationEvents: TextInputDialogFragment.TextInputEvents,
    private val tagsMobiusFactory: PhotoTagsMobius.Factory,
    private val analytics: ProjectAnalyticsFacade
) : BasePresenter<PhotoTagsPresenter.View>() {

    /**
     * Must be assigned before bindView, which throws otherwise; the lazy view models and
     * showTagCreationDialog also read it.
     */
    lateinit var viewDependencies: ViewDependencies

    /**
     * Read once at construction and taken straight from presenterEvents, so it is the stream that
     * OnResult events are handed to.
     */
    val events: Observable<Event> = presenterEvents.events

    // True while the sheet is expanding so that search starts once it is fully expanded.
    private val isExpandingForSearchRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    sealed class Event {
        // Built from PhotoTagsMobius.Event.OnChangesComputed, copying its tags and photoUid
        // unchanged.
        data class OnResult(val tags: Set<PhotoTag>, val photoUid: String?) : Event()
    }

    /**
     * Created on first access and scoped to viewDependencies.viewModelStoreOwner; touching it
     * before viewDependencies is set throws because the property is lateinit.
     */
    private val tagsMobius: PhotoTagsMobius by lazy {
        ViewModelProvider(viewDependencies.viewModelStoreOwner, tagsMobiusFactory)
            .get(PhotoTagsMobius::class.java)
    }

    /**
     * The TAG_SEARCH_VIEW_MODEL key keeps this instance apart from other SearchViewModels held by
     * the same store owner.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(viewDependencies.viewModelStoreOwner, searchViewModelFactory)
            .get(TAG_SEARCH_VIEW_MODEL, SearchViewModel::class.java)
    }

    /**
     * Needs view() on first access, so it is first touched in bindView after super.bindView has
     * attached the view.
     */
    private val searchViewController: SearchViewController by lazy {
        SearchViewController(searchViewModel, view())
    }

    /**
     * Starts disabled and is enabled only while the sheet reports itself visible, so back presses
     * fall through to other callbacks when the sheet is gone.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (!view().isHidden) {
                view().hide()
            }
        }
    }

    interface View : SearchViewController.SearchViewContainer {
        val isExpanded: Boolean
        val isHidden: Boolean
        val bottomSheetBehavior: BottomSheetBehavior<PhotoTagsView>

        fun addSlideOffsetListener(listener: (slideOffset: Float) -> Unit)
        fun addStateListener(listener: (state: Int) -> Unit)
        fun addIsVisibleListener(listener: (isVisible: Boolean) -> Unit)

        fun setOnCloseClickedListener(listener: () -> Unit)
        fun setOnTagClickedListener(listener: (tag: PhotoTag) -> Unit)
        fun setOnSearchClickedListener(listener: (focusInput: Boolean) -> Unit)
        fun setOnTagCreateClickedListener(listener: (query: String?) -> Unit)

        fun setData(
            selectedUserTags: List<PhotoTag>,
            selectedAutoTags: List<PhotoTag>,
            allTags: List<PhotoTag>,
            tagCreation: String? = null,
            showHeaders: Boolean
        )
        fun animateFab(isVisible: Boolean)
        fun animateTopBar(isVisible: Boolean)
        fun peek()
        fun expand()
        fun hide()
        fun isPointInside(touch: Point): Boolean
    }

    /**
     * Instantiated through the fragment manager's fragmentFactory and shown under
     * TAG_CREATION_FRAGMENT; the entered text comes back through creationEvents, handled in
     * onStart.
     */
    private fun showTagCreationDialog() {
        val createArgs = TextInputDialogFragment.Args.createArgs(
            titleResId = R.string.enter_tag_name,
            hintTextResId = R.string.tag_name,
            positiveBtnTextResId = R.string.ok,
            negativeBtnTextResId = R.string.cancel
        )

        with (viewDependencies.fragmentManager.fragmentFactory) {
            instantiate(
                TextInputDialogFragment::class.java.classLoader!!,
                TextInputDialogFragment::class.java.name
            ).apply {
                arguments = createArgs
            } as TextInputDialogFragment
        }.show(viewDependencies.fragmentManager, TAG_CREATION_FRAGMENT)
    }

    /**
     * The relay is created with false, so the fallback only covers a null value read through the
     * Java getter.
     */
    private fun isExpandingForSearch() = isExpandingForSearchRelay.value ?: false

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The check runs before super.bindView, so no listener or handler is registered when the
        // dependencies are missing.
        if (!::viewDependencies.isInitialized) {
            throw IllegalStateException("Initialize viewDependencies before calling bindView.")
        }
        super.bindView(lifecycleOwner, view, savedInstanceState)

        // The handler is tied to the lifecycle and gets the view plus both search-state streams.
        touchEventDispatcher.addHandler(
            lifecycleOwner.lifecycle,
            PhotoTagsPresenterTouchHandler(
                lifecycleOwner.lifecycle,
                view,
                searchViewModel.isSearching,
                isExpandingForSearchRelay
            )
        )

        // Passing lifecycleOwner lets the dispatcher drop the callback when that owner is
        // destroyed.
        onBackPressedDispatcher.addCallback(lifecycleOwner, onBackPressedCallback)

        lifecycleOwner.lifecycle.addObserver(searchViewController)

        // A non-null query creates the tag directly from the search text; a null query opens the
        // text input dialog instead.
        view.setOnTagCreateClickedListener { searchQuery ->
            if (searchQuery != null) {
                tagsMobius.action(PhotoTagsMobius.Action.CreateTag(searchQuery))
            } else {
                showTagCreationDialog()
            }
        }

        view.addIsVisibleListener { isVisible ->
            onBackPressedCallback.isEnabled = isVisible
        }

        view.addIsVisibleListener { isVisible ->
            view.animateFab(isVisible)
        }

        // STATE_DRAGGING, STATE_HIDDEN, STATE_HALF_EXPANDED and STATE_COLLAPSED end any search and
        // clear the pending flag. STATE_SETTLING ends search but keeps the flag, so an expand
        // started for search can finish. For example, a search tap without focus sets the flag and
        // expands; the sheet passes through STATE_SETTLING with the flag kept, then STATE_EXPANDED
        // turns searching on and resets the flag.
        view.addStateListener { newState ->
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING,
                BottomSheetBehavior.STATE_HIDDEN,
                BottomSheetBehavior.STATE_HALF_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    searchViewController.setIsSearching(false)
                    isExpandingForSearchRelay.accept(false)
                }
                BottomSheetBehavior.STATE_SETTLING -> {
                    searchViewController.setIsSearching(false)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    if (isExpandingForSearch()) {
                        searchViewController.setIsSearching(true)
                        isExpandingForSearchRelay.accept(false)
                    }
                }
            }
        }

        view.setOnCloseClickedListener {
            hide()
        }

        // With forceInputFocus, search starts at once; otherwise the sheet is expanded first and
        // the state listener starts search on STATE_EXPANDED.
        view.setOnSearchClickedListener { forceInputFocus ->
            if (forceInputFocus) {
                searchViewController.setIsSearching(true)
            } else {
                isExpandingForSearchRelay.accept(true)
                view.expand()
            }
        }

        view.setOnTagClickedListener { tag ->
            tagsMobius.action(PhotoTagsMobius.Action.ToggleTag(tag))
        }
    }

    override fun onStart() {
        val view = view()

        // Syncs the FAB with the current visibility at start.
        view.animateFab(!view.isHidden)
        // The top bar is shown only while not searching.
        searchViewModel.isSearching.subscribe { searching ->
            view().animateTopBar(!searching)
        }.addTo(disposables)

        // Headers are shown only while not searching.
        tagsMobius.renderDataStream.subscribe { data ->
            view().setData(
                data.selectedUserTags,
                data.selectedAutoTags,
                data.unselectedTags,
                data.tagCreation,
                !data.isSearching
            )
        }.addTo(disposables)

        tagsMobius.eventRelay.subscribe { event ->
            when (event) {
                is PhotoTagsMobius.Event.OnTagCreationResult -> {
                    when (val result = event.tagCreationResult) {
                        is PhotoTagsMobius.TagCreationResult.Success -> {
                            // onSuccess is the callback given to CreateTag, for example the dialog
                            // dismissal from the OnInputAccepted branch; direct creation from the
                            // search query passes none.
                            result.onSuccess?.invoke()
                            searchViewController.setIsSearching(false)
                        }

                        is PhotoTagsMobius.TagCreationResult.Failure -> {
                            // On failure, the error text goes back to the dialog through
                            // creationEvents, and the dialog stays open because no onSuccess runs.
                            creationEvents.onEvent(
                                TextInputDialogFragment.Event.Input.Error(
                                    when (result.reason) {
                                        is PhotoTagsMobius.TagCreationResult.Failure.Reason.AlreadyExists -> {
                                            resources.getString(
                                                R.string.tag_with_that_name_already_exists
                                            )
                                        }
                                        PhotoTagsMobius.TagCreationResult.Failure.Reason.EmptyNameNotAllowed -> {
                                            resources.getString(R.string.tag_name_must_not_be_empty)
                                        }
                                        is PhotoTagsMobius.TagCreationResult.Failure.Reason.NameTooLong -> {
                                            // The tag_name_too_long string is formatted with the
                                            // rejected name's current length.
                                            resources.getString(
                                                R.string.tag_name_too_long,
                                                result.reason.currentLength
                                            )
                                        }
                                    }
                                )
                            )
                        }
                    }
                }
                is PhotoTagsMobius.Event.OnChangesComputed -> {
                    // Forwards the result of computeChanges to whoever observes events.
                    presenterEvents.onEvent(
                        PhotoTagsPresenter.Event.OnResult(
                            event.tags,
                            event.photoUid
                        )
                    )
                }
            }
        }.addTo(disposables)

        // Filtering to Output skips the Input.Error events that this presenter itself sends on the
        // same creationEvents stream.
        creationEvents.events.ofType(TextInputDialogFragment.Event.Output::class.java)
            .subscribe { event ->
                when (event) {
                    is TextInputDialogFragment.Event.Output.OnCancelled -> {
                        event.dialog.dismiss()
                    }
                    is TextInputDialogFragment.Event.Output.OnInputAccepted -> {
                        // The dialog is dismissed only from the success callback, so a rejected
                        // name leaves it open with its error shown.
                        tagsMobius.action(
                            PhotoTagsMobius.Action.CreateTag(event.text) {
                                event.dialog.dismiss()
                            }
                        )
                    }
                }
            }
            .addTo(disposables)

        // distinctUntilChanged skips a repeat emission of an unchanged query, so the same
        // SetSearchQuery is not sent twice in a row.
        searchViewModel.searchQuery
            .distinctUntilChanged()
            .subscribe { searchText ->
                tagsMobius.action(PhotoTagsMobius.Action.SetSearchQuery(searchText.toString()))
            }.addTo(disposables)
    }

    fun hide() = view().hide()

    /**
     * Works as a toggle: the analytics event is logged on every call, but only a hidden sheet is
     * initialised and peeked; a visible one is hidden instead.
     */
    fun show(
        photoUid: String? = null,
        tagOrigin: TagOrigin,
        preSelectedTags: Set<PhotoTag> = setOf(),
        autoSaveChanges: Boolean = false
    ) {
        analytics.logAnalyticsEvent(AnalyticsEvents.PhotoTagView(tagOrigin))
        val view = view()
        if (view.isHidden) {
            // Init receives the photo, the preselected tags and the auto-save flag before the
            // sheet becomes visible.
            tagsMobius.action(PhotoTagsMobius.Action.Init(photoUid, preSelectedTags, autoSaveChanges))
            view.peek()
        } else {
            view.hide()
        }
    }

    /**
     * Has no direct result; the answer arrives later as OnChangesComputed and is forwarded as
     * Event.OnResult.
     */
    fun computeChanges() {
        tagsMobius.action(PhotoTagsMobius.Action.ComputeChanges)
    }

    /**
     * Supplies the fragment manager for the creation dialog and the store owner that scopes both
     * view models.
     */
    class ViewDependencies(
        val fragmentManager: FragmentManager,
        val viewModelStoreOwner: ViewModelStoreOwner
    )

    companion object {
        /**
         * ViewModelProvider key for the tag search view model.
         */
        const val TAG_SEARCH_VIEW_MODEL = "TAG_SEARCH_VIEW_MODEL"
        /**
         * Fragment manager tag under which the creation dialog is shown.
         */
        const val TAG_CREATION_FRAGMENT = "TAG_CREATION_FRAGMENT"
    }
}
