/*
 * Builds the photo gallery filter and sort screen around a PhotoGalleryFilterMobius that is shared
 * at the navigation_photo_gallery graph scope. User input goes into the mobius through its update,
 * toggle and dispatch calls. Every emission of renderDataStream flows back to reset the sort
 * buttons, labels, checkboxes and open popups. Child dialogs are wired in three ways: a lifecycle
 * callback registered in onAttach, injected or local event relays, and Rx results. All
 * subscriptions go into one CompositeDisposable that is cleared in onDestroyView, and two filtered
 * copies of the render stream log sort and filter analytics.
 */
package com.ixlebex.android.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.navGraphViewModels
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.PhotoFilterOperator
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.components.sheets.SheetItemViewComponent
import com.ixlebex.android.components.sheets.SheetsPickerDialog
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getText
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.photos.DateType
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.core.photos.PhotoReferencedBy
import com.ixlebex.android.core.photos.toAnalyticsLibGalleryFilterTypes
import com.ixlebex.android.core.photos.toAnalyticsLibPhotoGallerySortType
import com.ixlebex.android.core.photos.toAnalyticsLibReferencerType
import com.ixlebex.android.core.photos.toAnalyticsLibSortOrder
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoGalleryFilterBinding
import com.ixlebex.android.dmodel.dao.FilterSheetViewDao
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.extensions.map
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.model.CheckableItem
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.epoxy.EpoxyPopupWindow
import com.ixlebex.android.filters.DateRangeDropdown
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.android.genericviews.RadioSelectionView
import com.ixlebex.android.photos.ReferencedByController
import com.ixlebex.android.photos.di.PhotoTagsEnabled
import com.ixlebex.android.photos.photogallery.PhotoGalleryFilterMobius
import com.ixlebex.android.photos.tags.PhotoTagsSearchFragment
import com.ixlebex.android.photos.tags.PhotoTagsSearchFragmentEvents
import com.ixlebex.android.views.CheckableImageType
import com.ixlebex.android.views.DateRangePickerDialogFragment
import com.ixlebex.android.views.PhotoImageTypePicker
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.feature.photos.TagMatchingStrategy
import com.ixlebex.pgfoundation.feature.photos.repositories.SortType
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributed to the ActivityScope multibinding of Fragment under its own class key, so instances
 * are built with the injected constructor arguments below.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(PhotoGalleryFilterFragment::class)
class PhotoGalleryFilterFragment @Inject constructor(
        private val currentUserId: UserUid,
        private val projectUid: ProjectUid,
        private val filterSheetViewDao: FilterSheetViewDao,
        private val photoGalleryFilterMobiusFactory: PhotoGalleryFilterMobius.Factory,
        private val photoTagsSearchEvents: PhotoTagsSearchFragmentEvents,
        private val analytics: ProjectAnalyticsFacade,
        @UiScheduler private val uiScheduler: Scheduler,
        private val projectMode: ProjectMode,
        private val projectFlags: ProjectFlags,
        private val locationRepository: GGLocationRepository,
        private val locationPickerEvent: NestedElementsPickerEvents,
        @PhotoTagsEnabled private val arePhotoTagsEnabled: Boolean
) : Fragment(R.layout.fragment_photo_gallery_filter) {

    companion object {
        const val TAG_DATE_RANGE = "TAG_DATE_RANGE"
        const val TAG_SHEET_PICKER = "TAG_USER_OR_GROUP_PICKER"
        const val TAG_USER_OR_GROUP_PICKER = "TAG_USER_OR_GROUP_PICKER"
        const val ARG_SHEET_UID = "ARG_SHEET_UID"

        /**
         * Creates the arguments bundle if it is missing, then merges in a new bundle. A null uid
         * merges an empty bundle, so any ARG_SHEET_UID already present stays as it was. It returns
         * this so it can be chained after instantiation.
         */
        fun PhotoGalleryFilterFragment.attachArguments(uid: SheetUid?): PhotoGalleryFilterFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply {
                if (uid != null) {
                    putString(ARG_SHEET_UID, uid.uidString)
                }
            })
            return this
        }
    }

    private val binding by viewBinding(FragmentPhotoGalleryFilterBinding::bind)
    /**
     * Read on first access. It is null when ARG_SHEET_UID is absent, and requireArguments throws
     * if the fragment has no arguments bundle at all.
     */
    private val sheetUid: SheetUid? by lazy { requireArguments().getString(ARG_SHEET_UID)?.let { SheetUid(it) } }

    /**
     * Scoped to the navigation_photo_gallery back stack entry, so fragments in that graph asking
     * for this type get the same instance. The state outlives this fragment's view.
     */
    internal val photoGalleryFilterMobius by navGraphViewModels<PhotoGalleryFilterMobius>(R.id.navigation_photo_gallery) {
        photoGalleryFilterMobiusFactory
    }

    /**
     * Cleared, not disposed, in onDestroyView, so the same container accepts new subscriptions
     * when the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only these three image types are offered in the picker, in this order, whatever other
     * PhotoImageType values exist.
     */
    private val SUPPORTED_IMAGE_TYPES = listOf(PhotoImageType.NORMAL, PhotoImageType.PHOTOSPHERE, PhotoImageType.VIDEO)

    /**
     * Kept so the next click on the referenced-by field can dismiss the previous window before
     * opening a new one.
     */
    private var epoxyPopupWindow: EpoxyPopupWindow? = null
    /**
     * Kept after it is shown so the render stream can refresh its check marks while it is open. It
     * stays null until the image type field is first clicked.
     */
    private var imageTypePickerPopup: PhotoImageTypePicker? = null
    /**
     * Assigned in onViewCreated before renderDataStream is subscribed, so selectSortType never
     * sees it uninitialised.
     */
    private lateinit var sortButtons: List<RadioSelectionView>
    /**
     * One relay per fragment instance. The attach callback hands it to every SheetsPickerDialog,
     * including restored ones, and onViewCreated subscribes to it.
     */
    private val sheetsPickerDialogEvents = SheetsPickerDialogEvents()

    /**
     * The !! throws if no SheetItemViewComponent is found for this project. The view model is
     * shared across the graph and passed into each SheetsPickerDialog.
     */
    private val currentSheetSetViewModel: CurrentSheetSetViewModel by navGraphViewModels(R.id.navigation_photo_gallery) {
        getComponent(SheetItemViewComponent::class.java, projectUid)!!.currentSheetSetViewModelFactory
    }

    /**
     * Preselects the given range as a pair of UTC millis, or opens empty when dateRange is null.
     * The picker is shown in childFragmentManager so the callback from onAttach sees it, and only
     * the TAG_DATE_RANGE tag writes the result back to the mobius.
     */
    internal fun showCustomDateRangeDialog(tag: String, dateRange: LocalDateRange?) {
        val builder = AlloyDatePicker.Builder.dateRangePicker()
        (if (dateRange != null) builder.setSelection(Pair(dateRange.from.toUtcMillis(), dateRange.to.toUtcMillis())) else builder)
                .build()
                .show(childFragmentManager, tag)
    }

    override fun onAttach(context: Context) {
        // Registered in onAttach, before any child is attached, so dialogs the system restores
        // after recreation also get their listeners and dependencies again. The false flag limits
        // the callback to direct children of this fragment.
        childFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                        super.onFragmentAttached(fm, f, context)
                        when (f) {
                            is DateRangePickerDialogFragment -> f.listener = PhotoGalleryDateRangeListener(this@PhotoGalleryFilterFragment)
                            is AlloyDatePicker<*> -> {
                                // Assumes every AlloyDatePicker child was built as a date range
                                // picker whose selection is a Pair of nullable millis, as
                                // showCustomDateRangeDialog does.
                                @Suppress("UNCHECKED_CAST")
                                (f as AlloyDatePicker<Pair<Long?, Long?>>).addOnPositiveButtonClickListener {
                                    val fromMillis: Long? = it.first
                                    val tillMillis: Long? = it.second
                                    // A selection with either end missing is ignored and leaves
                                    // the current date filter unchanged.
                                    if (fromMillis != null && tillMillis != null) {
                                        // Converts back from UTC millis with utcMillisToLocalDate,
                                        // the inverse of the toUtcMillis used for preselection,
                                        // and marks the range as Custom.
                                        val filterDateRange = FilterDateRange(
                                                selection = DateRangeSelection.Custom,
                                                dateRange = LocalDateRange(
                                                        fromMillis.utcMillisToLocalDate(),
                                                        tillMillis.utcMillisToLocalDate()))
                                        // Date pickers shown under any other tag are attached but
                                        // never update the filter.
                                        when (f.tag) {
                                            TAG_DATE_RANGE ->
                                                photoGalleryFilterMobius.updateDateRange(filterDateRange)
                                        }
                                    }
                                }
                            }
                            is SheetsPickerDialog -> {
                                // Injected on every attach instead of through arguments, so a
                                // restored sheet picker reaches the current shared view model and
                                // this fragment's relay.
                                f.currentSheetSetViewModel = currentSheetSetViewModel
                                f.sheetsPickerDialogEvents = sheetsPickerDialogEvents
                            }
                        }
                    }
                },
                false)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only on a fresh creation. After recreation the graph-scoped mobius already holds the
        // sheet, and refetching would put the argument's sheet back over one the user picked
        // since.
        if (savedInstanceState == null) {
            sheetUid?.let {
                filterSheetViewDao.fetchBySheetUid(it.uidString)
                        .observeOn(uiScheduler)
                        .subscribe { sheet -> photoGalleryFilterMobius.updateSheet(sheet.map(FilterSheetItemMapper).orElse(null)) }
                        .addTo(disposables)
            }
        }

        // The order of this list is the order shown in the date dropdown, with Custom last.
        val preDefinedDateRangeSelections =
                listOf(DateRangeSelection.Past(DateRangeSelection.MONTH),
                        DateRangeSelection.Past(DateRangeSelection.TWO_WEEKS),
                        DateRangeSelection.Past(DateRangeSelection.WEEK),
                        DateRangeSelection.Today, DateRangeSelection.Custom)


        with(binding) {
            radioAddedOn.setOnClickListener {
                photoGalleryFilterMobius.updateDateType(DateType.ADDED_ON)
            }

            radioTakenOn.setOnClickListener {
                photoGalleryFilterMobius.updateDateType(DateType.TAKEN_ON)
            }

            // A new dropdown is built on every click, anchored to the clicked view.
            photoFilterDate.setClickListener { anchorView ->
                dateRangePopup(
                        anchorView, preDefinedDateRangeSelections,
                        ClearDateRangeAction(this@PhotoGalleryFilterFragment),
                        DateRangeSelectionHandler(this@PhotoGalleryFilterFragment))
            }

            // A new picker replaces the stored one on every click, and its checks come from the
            // state at that moment.
            photoFilterImageType.setClickListener { anchorView ->
                imageTypePickerPopup = PhotoImageTypePicker(requireContext(),
                        ToggleImageTypeAction(this@PhotoGalleryFilterFragment))

                imageTypePickerPopup!!.setData(
                        SUPPORTED_IMAGE_TYPES.toCheckableImageType((photoGalleryFilterMobius.currentState.filters.imageTypes))
                )

                imageTypePickerPopup!!.showAsDropDown(anchorView, resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset), resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
            }

            // Hidden unless the SVN_LOCATIONS project flag is enabled, although the click listener
            // is set either way.
            location.isVisible = projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_LOCATIONS)
            location.setClickListener {
                showLocationPickerDialog()
            }

            photoFilterTags.isVisible = arePhotoTagsEnabled
            photoFilterTags.setClickListener {
                // The current tags go into the search fragment's arguments so it opens with them.
                val tags = photoGalleryFilterMobius.currentState.filters.tagsFilter.tags
                // Created through the child fragment manager's fragmentFactory rather than a
                // constructor call, the same path used when the dialog is restored.
                val tagsSearchFragment = childFragmentManager.fragmentFactory.instantiate(
                        PhotoTagsSearchFragment::class.java.classLoader!!,
                        PhotoTagsSearchFragment::class.java.name) as PhotoTagsSearchFragment
                with(PhotoTagsSearchFragment) { tagsSearchFragment.attachArguments(tags) }
                        .show(childFragmentManager, "tag search")
            }
            // Tapping the container toggles the matching strategy in the mobius, and the checkbox
            // follows from the render stream.
            photoFilterTagMatchingStrategyContainer.isVisible = arePhotoTagsEnabled
            photoFilterTagMatchingStrategyContainer.setOnClickListener {
                photoGalleryFilterMobius.toggleTagMatchingStrategy()
            }
            // The events object is injected, not owned by this fragment. Only OnTagsSelected
            // replaces the tag names, and other event types are ignored.
            photoTagsSearchEvents.events.subscribe {
                when (it) {
                    is PhotoTagsSearchFragment.Event.OnTagsSelected -> photoGalleryFilterMobius.updatePhotoTagNames(it.tags)
                    else -> Unit
                }
            }.addTo(disposables)

            // One controller per view. A row click toggles that single value and the clear action
            // resets the whole referenced-by set.
            val referencedByController = ReferencedByController(
                    requireContext(),
                    onItemClickedListener = { photoGalleryFilterMobius.toggleReferencedBy(it) },
                    clearListener = { photoGalleryFilterMobius.resetReferencedBy() })

            // The referenced-by filter is shown only in BUILD project mode.
            photoFilterReferencedBy.isVisible = projectMode == ProjectMode.BUILD

            photoFilterReferencedBy.setClickListener {
                // Dismissing first keeps at most one referenced-by window open.
                epoxyPopupWindow?.dismiss()

                epoxyPopupWindow = EpoxyPopupWindow(requireContext(), referencedByController)

                // Lists every PhotoReferencedBy value, each checked when the current filter
                // contains it. For example, a filter holding one value gives one checked item and
                // all others unchecked.
                val checkableReferencedBy = PhotoReferencedBy.values().toSet().toCheckableReferencedBy(
                        photoGalleryFilterMobius.currentState.filters.referencedBy)

                referencedByController.setData(checkableReferencedBy)

                epoxyPopupWindow?.showAsDropDown(it,
                        resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                        resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
            }

            // The current creators' uids are passed as default members so the dialog opens with
            // them selected.
            photoFilterCreatedBy.setClickListener { ddView ->
                val checkedUserModels = photoGalleryFilterMobius.currentState.filters.createdByUserModels.map {
                    it.uid
                }

                newSearchableUserOrGroupDialog(checkedUserModels)
                        .apply { show(this@PhotoGalleryFilterFragment.childFragmentManager, TAG_USER_OR_GROUP_PICKER) }
                        .resultUserModel()
                        .firstElement()
                        .map { PhotoGalleryFilterMobius.Action.SetCreatedByUsers(users = it) }
                        .subscribe { photoGalleryFilterMobius.dispatch(it) }
                        .addTo(disposables)
            }

            // The sheet filter is shown only in IXLEBEX project mode.
            photoFilterSheet.isVisible = projectMode == ProjectMode.IXLEBEX
            photoFilterSheet.setClickListener {
                // The dialog's events arrive through sheetsPickerDialogEvents, which the attach
                // callback sets, not through this call.
                SheetsPickerDialog.newInstance(projectUid.uidString, R.string.clear_filter)
                        .show(childFragmentManager, TAG_USER_OR_GROUP_PICKER)
            }


            // Each sort button carries its SortType as the view tag
            sortButtons = mutableListOf<RadioSelectionView>().apply {
                // Only three SortType values have buttons. With any other value selectSortType
                // leaves all three unchecked.
                for (sortType in SortType.values()) {
                    when (sortType) {
                        SortType.TAKEN_ON_DATE -> add(photoSortByTakenOnDate.apply { tag = sortType })
                        SortType.ADDED_ON_DATE -> add(photoSortByAddedOnDate.apply { tag = sortType })
                        SortType.TITLE -> add(photoSortByTitle.apply { tag = sortType })
                        else -> Unit
                    }
                }

                forEach { rsv ->
                    rsv.setClickListener {
                        // The tag set above is read back as the SortType this button stands for.
                        photoGalleryFilterMobius.updateSortType(rsv.tag as SortType)
                    }
                }
            }

            photoSortOrderAscending.setClickListener { photoGalleryFilterMobius.updateSortOrder(true) }
            photoSortOrderDescending.setClickListener { photoGalleryFilterMobius.updateSortOrder(false) }

            // Each emission rewrites every control from the full state, so the screen always
            // mirrors the mobius state rather than the last click.
            photoGalleryFilterMobius.renderDataStream.subscribe {
                selectSortType(it.sortType)
                selectSortOrder(isAscending = it.isAscending)

                (it.filters).let { photoListFilters ->
                    photoFilterDate.setText(photoListFilters.dateRange.getText(resources))
                    // An empty image type set gives an empty string here, while location,
                    // referenced-by and created-by pass null when empty.
                    photoFilterImageType.setText(photoListFilters.imageTypes.joinToString(transform = PhotoImageTypeLabel(this@PhotoGalleryFilterFragment)))

                    // No ids gives null. One id gives the formatted parent path of that location
                    // using ">", or null if the repository has none. Three ids give "3 " followed
                    // by the locations string.
                    location.setText(if (photoListFilters.locationIds.isEmpty()) null else when (photoListFilters.locationIds.size) {
                        1 -> locationRepository.ggGraphForUid(photoListFilters.locationIds.first(), ">").maybe()?.formattedParent()
                        else -> "${photoListFilters.locationIds.size} ${getString(R.string.locations)}"
                    })

                    // Refreshes the image type picker if it was ever opened. Otherwise the call
                    // does nothing.
                    imageTypePickerPopup?.setData(SUPPORTED_IMAGE_TYPES.toCheckableImageType(photoListFilters.imageTypes))

                    // Keeps the controller in step with the state even while its window is closed,
                    // so reopening shows current checks.
                    referencedByController.setData(PhotoReferencedBy.values().toSet().toCheckableReferencedBy(it.filters.referencedBy))

                    photoFilterReferencedBy.setText(
                            if (photoListFilters.referencedBy.isEmpty()) null else photoListFilters.referencedBy.joinToString(transform = PhotoReferencedByLabel(this@PhotoGalleryFilterFragment))
                    )
                    // No users gives null and one user gives that user's display name. User models
                    // that are neither Build nor IxleBex users show an empty string. Two or more
                    // users show the count through num_of_users_selected.
                    photoFilterCreatedBy.setText(when {
                        photoListFilters.createdByUserModels.isEmpty() -> null
                        photoListFilters.createdByUserModels.size == 1 -> {
                            when (val user = photoListFilters.createdByUserModels.first()) {
                                is UserModel.Build.User -> user.toDisplayString(resources, "")
                                is UserModel.IxleBex.User -> user.toDisplayString(resources, "")
                                else -> ""
                            }
                        }
                        else -> resources.getString(R.string.num_of_users_selected, photoListFilters.createdByUserModels.size)
                    })
                    // Tag names are joined with the default ", " separator, and no tags gives an
                    // empty string.
                    photoFilterTags.setText(photoListFilters.tagsFilter.tags.joinToString { it.tagName })
                    // Checked means AND and unchecked means OR. The when covers both strategies,
                    // so adding one will not compile until it is handled here.
                    photoFilterTagMatchingStrategyCheckbox.isChecked = when (photoListFilters.tagsFilter.matchingStrategy) {
                        TagMatchingStrategy.AND -> true
                        TagMatchingStrategy.OR -> false
                    }
                    // A null sheet clears the field.
                    photoFilterSheet.setText((photoListFilters.sheet)?.title)
                }

                // The date type chooses both the date field's hint and which of the two radio
                // buttons is checked.
                when (it.dateType) {
                    DateType.TAKEN_ON -> {
                        binding.photoFilterDate.setHint(resources.getString(R.string.taken_on_date_sort_option))
                        binding.radioTakenOn.isChecked = true
                    }
                    DateType.ADDED_ON -> {
                        binding.photoFilterDate.setHint(resources.getString(R.string.added_on_date_sort_option))
                        binding.radioAddedOn.isChecked = true
                    }
                }

            }.addTo(disposables)

            // A picked sheet replaces the filter. The negative button, labelled with clear_filter
            // when the picker is opened here, clears it, and other events are ignored.
            sheetsPickerDialogEvents.events.subscribe {
                when (it) {
                    is SheetsPickerDialogEvents.Event.SheetPicked -> photoGalleryFilterMobius.updateSheet(it.sheet)
                    SheetsPickerDialogEvents.Event.NegativeButtonClicked -> photoGalleryFilterMobius.updateSheet(null)
                    else -> Unit
                }
            }.addTo(disposables)

            bindToLocationEvents()

            setupAnalytics()
        }
    }

    private fun setupAnalytics() {
        // Both analytics streams subscribe again each time the view is created, so each one's
        // skip(1) applies anew per view.
        setupPhotoGalleryFilterEvent()
        setupPhotoGallerySortEvent()
    }

    private fun setupPhotoGallerySortEvent() {
        // The comparator returns true for the same sort type and order, so those emissions are
        // dropped. skip(1) then drops the first value that passes. For example, TITLE ascending to
        // TITLE ascending with new filters logs nothing, while a change to TITLE descending logs
        // one event.
        photoGalleryFilterMobius.renderDataStream.distinctUntilChanged { o1, o2 -> shouldSkipSort(o1, o2) }
                .skip(1)
                .subscribe { photoListQueryArgs ->
                    analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoGallerySort(
                                    sortCriteria = photoListQueryArgs.toAnalyticsLibPhotoGallerySortType(),
                                    sortOrder = photoListQueryArgs.toAnalyticsLibSortOrder(),
                                    filters = photoListQueryArgs.toAnalyticsLibGalleryFilterTypes()))
                }.addTo(disposables)
    }

    private fun setupPhotoGalleryFilterEvent() {
        // Same pattern keyed on the filters only, so a sort-only change logs no filter event and a
        // filter-only change logs no sort event.
        photoGalleryFilterMobius.renderDataStream.distinctUntilChanged { o1, o2 -> shouldSkipFilter(o1, o2) }
                .skip(1)
                .subscribe { photoListQueryArgs ->
                    analytics.logAnalyticsEvent(
                            AnalyticsEvents.PhotoGalleryFilter(
                                    sortCriteria = photoListQueryArgs.toAnalyticsLibPhotoGallerySortType(),
                                    sortOrder = photoListQueryArgs.toAnalyticsLibSortOrder(),
                                    filters = photoListQueryArgs.toAnalyticsLibGalleryFilterTypes(),
                                    tagCount = photoListQueryArgs.filters.tagsFilter.tags.size,
                                    tags = photoListQueryArgs.filters.tagsFilter.tags.map { it.tagName }.toList(),
                                    tagOperator = when (photoListQueryArgs.filters.tagsFilter.matchingStrategy) {
                                        TagMatchingStrategy.AND -> PhotoFilterOperator.AND
                                        TagMatchingStrategy.OR -> PhotoFilterOperator.OR
                                    },
                                    referenceCriteria = photoListQueryArgs.filters.referencedBy.map { it.toAnalyticsLibReferencerType() })
                    )
                }.addTo(disposables)
    }

    /**
     * Sort analytics are logged only when the sort field or order changes.
     */
    private fun shouldSkipSort(o1: PhotoListQueryArgs, o2: PhotoListQueryArgs): Boolean =
            o1.sortType == o2.sortType && o1.isAscending == o2.isAscending

    /**
     * Filter analytics are logged only when the filters change.
     */
    private fun shouldSkipFilter(o1: PhotoListQueryArgs, o2: PhotoListQueryArgs): Boolean =
            o1.filters == o2.filters

    private fun bindToLocationEvents() {
        // Clearing empties the location filter. A multiple selection replaces it with the selected
        // ids, and a single selection with a null element or id is ignored. Counter and initial
        // events change nothing.
        locationPickerEvent.eventsRelay.subscribe {
            when (it) {
                NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished -> {
                    photoGalleryFilterMobius.updateLocations(emptySet())
                }
                is NestedElementsPicker.NestedElementsSelectionEvents.OnMultipleSelectionFinished -> {
                    // The !! throws if any selected element has no id. For example, elements with
                    // ids a and b become a set of two GGLocationUid values.
                    val locations = it.selectedElements.map { GGLocationUid(it.id!!) }.toSet()
                    photoGalleryFilterMobius.updateLocations(locations)
                }
                is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished -> {
                    it.nestedElement?.id?.let {
                        photoGalleryFilterMobius.updateLocations(setOf(GGLocationUid(it)))
                    }
                }
                is NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady -> {
                    // Do Nothing
                }
                NestedElementsPicker.NestedElementsSelectionEvents.Initial -> {
                }
            }
        }.addTo(disposables)
    }

    /**
     * Keeps the receiver's order and marks each item checked when checkedReferencedBy contains it.
     * Checked values missing from the receiver are dropped.
     */
    private fun Collection<PhotoReferencedBy>.toCheckableReferencedBy(
            checkedReferencedBy: Collection<PhotoReferencedBy>): Collection<CheckableItem<PhotoReferencedBy>> =
            map { CheckableItem(checkedReferencedBy.contains(it), it) }

    /**
     * Same mapping for image types. A checked type outside the receiver, such as one not in
     * SUPPORTED_IMAGE_TYPES, is not shown.
     */
    private fun Collection<PhotoImageType>.toCheckableImageType(
            checkedImageTypes: Collection<PhotoImageType>): Collection<CheckableImageType> =
            map { CheckableImageType(checkedImageTypes.contains(it), it) }

    private fun dateRangePopup(
            view: View,
            selections: List<DateRangeSelection>,
            clearFilterListener: () -> Unit,
            dateRangeSelectionListener: (DateRangeSelection) -> Unit) {
        // The dropdown's offsets match those of the other popups on this screen.
        DateRangeDropdown(requireContext(), selections,
                clearFilterListener = clearFilterListener,
                selectionListener = dateRangeSelectionListener)
                .showAsDropDown(view,
                        resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                        resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
    }

    override fun onDestroyView() {
        // Clearing before super ends every render, event and analytics subscription while the
        // binding is still reachable.
        disposables.clear()
        super.onDestroyView()
    }

    private fun selectSortType(sortType: SortType) {
        sortButtons.forEach {
            // Exactly one button ends up checked when sortType has a button, and none otherwise.
            it.setChecked(it.tag as SortType == sortType)
        }
    }

    private fun selectSortOrder(isAscending: Boolean) {
        // The two order buttons are always set as opposites.
        binding.photoSortOrderAscending.setChecked(isAscending)
        binding.photoSortOrderDescending.setChecked(!isAscending)
    }

    private fun showLocationPickerDialog() {
        val dialog = childFragmentManager.fragmentFactory.instantiate(
                LocationsPickerDialog::class.java.classLoader!!,
                LocationsPickerDialog::class.java.name) as LocationsPickerDialog
        with(NestedElementsPicker) {
            // Multi-select with a clear button, preselecting the current location ids so reopening
            // shows the existing filter. The results come back through locationPickerEvent.
            dialog.attachArguments(
                    isSingleSelection = false,
                    showClearButton = true,
                    selectedElements = *photoGalleryFilterMobius.currentState.filters.locationIds.map {
                        NestedElement(it.uidString)
                    }.toTypedArray())
        }
        dialog.show(childFragmentManager, LocationsPickerDialog.TAG)
    }

    private fun newSearchableUserOrGroupDialog(selectedUsers: Collection<String>): SearchableUserDialogFragment {
        // The PHOTOS_REMOVED_USERS flag decides whether removed users can be picked as creators.
        val isLoadInvalidUsers = projectFlags.isEnabled(IxleBexProjectFeatureFlag.PHOTOS_REMOVED_USERS)
        val fragment = childFragmentManager.fragmentFactory.instantiate(
                SearchableUserDialogFragment::class.java.classLoader!!,
                SearchableUserDialogFragment::class.java.name) as SearchableUserDialogFragment
        return with(SearchableUserDialogFragment) {
            // The current user is pinned to the top. Only individual users can be picked, in multi
            // mode, because groups, roles and companies are excluded.
            fragment.attachArguments(
                    title = R.string.created_by,
                    negativeLabel = R.string.cancel,
                    positiveLabel = R.string.done,
                    defaultMembers = ArrayList(selectedUsers),
                    pinnedToTopUserId = currentUserId.uidString,
                    currentUserid = currentUserId.uidString,
                    clickMode = FilterableUserModelAdapter.ClickModes.MULTI,
                    includeGroups = false,
                    includeRoles = false,
                    includeCompanies = false,
                    includeRemovedUsers = isLoadInvalidUsers)
        }
    }
}
