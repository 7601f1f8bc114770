/*
 * Hosts an issue reference picker in a master-detail layout. The master pane is a log picker
 * fragment that receives this fragment's navigation arguments, and the filter pane is an issue
 * filter fragment built by the child fragment factory. When the layout is not split, it finds a
 * bottom-sheet drawer and keeps a selection counter view placed against that sheet as it slides.
 * The counter's view id arrives through an OnCounterReady event from the injected picker event
 * stream. Back presses go to the base class first, and the activity handles them only if the base
 * class does not.
 */
package com.ixlebex.android.components.issues

import android.os.Bundle
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.components.R
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.issues.filter.fragments.IssueBaseFilterFragment
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.issues.filter.viewmodels.IssueReferenceNavigationViewModel
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.filters.BaseFiltersFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fragments.masterdetail.MasterDetailV2Fragment
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(IssuesReferencePickerFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class IssuesReferencePickerFragment @Inject constructor(
    private val issueFilterMobiusFactory: IssueFilterMobius.Factory,
    private val locationFilterEvents: NestedElementsPickerEvents
) : BaseLogDetailsFragment(MasterDetailV2Fragment.MasterDetailNavigator.Type.SingleMasterSingleDetail) {

    /**
     * Holds subscriptions tied to the view's lifetime. It is cleared rather than disposed in
     * onDestroyView, so it can take new subscriptions if the view is created again.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Stays null in split mode or when the layout has no drawer view.
     */
    private var filtersBottomSheet: View? = null
    /**
     * Stays null until an OnCounterReady event names the counter view, so updateSelectionCounter
     * does nothing before then.
     */
    private var selectionCounterLayout: View? = null

    /**
     * Uses the activity as the owner, so the instance outlives this fragment and is shared with
     * any fragment that requests it from the same activity.
     */
    override val navigationViewModel: IssueReferenceNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override val isSplitResourceId = R.bool.split_issues

    /**
     * The getter builds a new filter fragment on every access instead of caching one.
     */
    override val filtersFragmentProvider: FiltersFragmentProvider =
        object : FiltersFragmentProvider {
            override val filtersFragment: BaseFiltersFragment get() =
                childFragmentManager.fragmentFactory.instantiate(
                    IssueBaseFilterFragment::class.java.classLoader!!,
                    IssueBaseFilterFragment::class.java.name
                ) as IssueBaseFilterFragment
        }

    private val navArgs: IssuesReferencePickerFragmentArgs by navArgs()

    /**
     * Copies this fragment's nav args into the new master fragment's arguments, overwriting any
     * keys it already holds with the same names.
     */
    override fun getMasterLogFragment(resIsSplit: Int): Fragment {
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            IssueReferenceLogPickerFragment::class.java.classLoader!!,
            IssueReferenceLogPickerFragment::class.java.name
        ) as IssueReferenceLogPickerFragment
        // requireArguments would throw on a null bundle, so an empty one is created first.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        fragment.requireArguments().putAll(
            Bundle().apply {
                putAll(navArgs.toBundle())
            }
        )
        return fragment
    }

    override fun onResume() {
        super.onResume()

        // Sets the activity's shared toolbar on every resume, which restores the title after
        // another screen has changed it.
        requireActivity().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar).run {
            title = requireContext().getString(R.string.issues)
            titleAlignment = AlloyToolbar.TitleAlignment.START
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // recreating the view never stacks duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = ::onBackPressedReceived
        )

        setupFilter()
    }

    private fun setupFilter() {
        // In split mode there is no drawer to track, so no bottom-sheet callback or counter
        // subscription is set up.
        if (isMasterDetailSplit) {
            return
        }
        // findViewById may return null, in which case nothing below runs and the counter is never
        // positioned.
        filtersBottomSheet =
            requireView().findViewById<View>(R.id.drawer)?.also { bottomSheet ->
                BottomSheetBehavior.from(bottomSheet).addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        // Runs on every slide step, so the counter follows the sheet continuously.
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            updateSelectionCounter(bottomSheet)
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {}
                    }
                )
                // Each OnCounterReady event points the counter at a new view id, and stream errors
                // are only logged.
                locationFilterEvents.events
                    .ofType<NestedElementsPicker.NestedElementsSelectionEvents.OnCounterReady>()
                    .subscribe(
                        {
                            findNewSelectionCounter(it.counterLayout)
                        },
                        Timber::e
                    ).addTo(viewDisposables)
            }
    }

    /**
     * Shows this fragment in the given container and adds it to the back stack.
     */
    fun show(
        containerViewId: Int,
        manager: FragmentManager,
        tag: String = TAG
    ) = manager.beginTransaction()
        .replace(containerViewId, this, tag)
        .addToBackStack(tag)
        .commit()

    /**
     * Positioning waits for the next global layout because the counter's height is zero until it
     * has been measured. The listener removes itself, so it runs once per event.
     */
    private fun findNewSelectionCounter(@IdRes newCounter: Int) {
        selectionCounterLayout = view?.findViewById<View>(newCounter)?.apply {
            this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    this@apply.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    filtersBottomSheet?.run { updateSelectionCounter(this) }
                }
            })
        }
    }

    private fun updateSelectionCounter(scrollingView: View) {
        selectionCounterLayout?.run {
            // The counter's y is the sheet height minus its top minus the counter height. For
            // example, a height of 1000, a top of 400 and a counter of 80 give y = 520.
            y = (scrollingView.height - scrollingView.top - height).toFloat()
        }
    }

    private fun onBackPressedReceived(backCallback: OnBackPressedCallback) {
        // The base onBackPressed returns whether it consumed the press. Removing the callback
        // before calling the activity stops the press from coming back to this callback in a loop.
        if (onBackPressed().not()) {
            backCallback.remove()
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Clears before super so subscriptions stop while the view still exists.
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val SCHEMA_UID = "schemaUid"
        private const val PREVIOUSLY_SELECTED_UIDS_STRING_CONCAT = "previouslySelectedUidsConcat"
        private const val REFERRER_TYPE = "referrerType"

        val TAG = IssuesReferencePickerFragment::class.java.simpleName

        /**
         * Merges navigation values into any existing arguments and returns the same fragment so
         * calls can be chained.
         */
        fun IssuesReferencePickerFragment.attachArguments(
            previouslySelectedUids: List<String>,
            referrerType: ReferrerType = ReferrerType.UNDEFINED,
            schemaUid: String? = null,
            typeUid: String? = null,
            locationUid: String? = null
        ) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                Bundle().apply {
                    putAll(
                        getNavigationBundle(
                            previouslySelectedUids,
                            referrerType,
                            schemaUid,
                            typeUid,
                            locationUid
                        )
                    )
                }
            )
        }

        /**
         * The list is joined with joinToString's default ", " separator, so ["a","b"] becomes "a,
         * b" and an empty list becomes an empty string. Null uids are stored as null entries
         * rather than left out.
         */
        fun getNavigationBundle(
            previouslySelectedUids: List<String>,
            referrerType: ReferrerType = ReferrerType.UNDEFINED,
            schemaUid: String? = null,
            typeUid: String? = null,
            locationUid: String? = null
        ) = Bundle().apply {
            putString(
                PREVIOUSLY_SELECTED_UIDS_STRING_CONCAT,
                previouslySelectedUids.joinToString { it }
            )
            // The referrer type is stored as a Serializable, so readers must fetch it with the
            // same key and cast it back.
            putSerializable(
                REFERRER_TYPE,
                referrerType
            )
            putString(
                SCHEMA_UID,
                schemaUid
            )
            // The type and location keys are inline literals, unlike the constants above, so
            // readers must match these exact strings.
            putString(
                "typeUid",
                typeUid
            )
            putString(
                "locationUid",
                locationUid
            )
        }
    }
}
