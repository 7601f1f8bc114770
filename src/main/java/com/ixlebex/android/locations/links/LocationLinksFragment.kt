/*
 * Shows how many items of each kind (issues, assets, forms, sheets and others) are linked to the
 * selected locations, and opens the matching screen when a row is tapped. The Compose UI renders
 * from LinksMobius's render stream. Data is requested through getLinks in two cases: when the
 * fragment starts with a non-empty shared selection, and when an LBS selection event arrives on
 * the events relay. The relay subscription and the navigation calls share stopDisposables, which
 * is cleared in onStop, so that work only lives between onStart and onStop. The header, the
 * toolbar and the back handling change depending on whether the screen is in a master-detail
 * split.
 */
package com.ixlebex.android.locations.links

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.components.sync.InProjectSyncStarter
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.locations.R
import com.ixlebex.android.locations.analytics.LocationsAnalytics
import com.ixlebex.android.locations.links.LinksMobius.State
import com.ixlebex.android.locations.links.compose.LinkEmptyView
import com.ixlebex.android.locations.links.compose.LinkHeader
import com.ixlebex.android.locations.links.compose.LinkRow
import com.ixlebex.android.locations.links.compose.LinkToolbar
import com.ixlebex.android.locations.navigation.LocationsNavigation
import com.ixlebex.android.locations.navigation.LocationsNavigationViewModel
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.models.location.LocationLink
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(LocationLinksFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class LocationLinksFragment @Inject constructor(
    private val linksMobiusFactory: LinksMobius.Factory,
    private val eventsListener: LocationsLbsEvents,
    private val locationsNavigation: LocationsNavigation,
    private val analytics: ProjectScopedAnalyticsDatasource,
    internal val inProjectSyncStarter: InProjectSyncStarter,
    internal val localFlags: LocalFlags,
    internal val projectContext: ProjectContext
) : Fragment() {

    /**
     * Analytics wrapper for the location tab; here it only records link row clicks.
     */
    private val locationsAnalytics = LocationsAnalytics(
        analytics,
        Component.LOCATION_TAB,
        ToolId.LOCATION_TAB,
    )

    /**
     * Holds the events relay subscription and anything the navigation calls add to it. It is
     * cleared, not disposed, in onStop, so the same container can be reused on the next onStart.
     */
    private val stopDisposables = CompositeDisposable()

    /**
     * Created by the injected factory and scoped to this fragment, so the loaded links are kept
     * across configuration changes.
     */
    internal val linksMobius by viewModels<LinksMobius> { linksMobiusFactory }

    /**
     * Scoped to the ancestor BaseLogDetailsFragment rather than to this fragment, so other
     * fragments under that ancestor can see and react to the navigation requests sent here.
     */
    private val navigationViewModel by viewModels<LocationsNavigationViewModel>(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    /**
     * Shares the list of selected location ids with other fragments under the same ancestor;
     * onStart and the initial render state both read it.
     */
    internal val selectedLocationsViewModel by viewModels<SelectedLocationsViewModel>(
        ownerProducer = { BaseLogDetailsFragment.getAsAncestorFrom(this) }
    )

    /**
     * Read from the arguments under OPEND_FROM_BARCODE, which attachArguments writes; it is passed
     * on when navigating back up.
     */
    private val opendFromBarcode by FragmentBooleanArgument(OPEND_FROM_BARCODE)

    /**
     * Rows that call this are only composed in the Data branch of the render. The method therefore
     * expects currentState to be State.Data when it reads the filter elements passed to the target
     * screen.
     */
    internal fun navigateTo(link: LocationLink) {
        locationsAnalytics.linksItemClicked()

        // A null filterElements list becomes an empty array, so the navigation calls always
        // receive an array.
        val elements = (linksMobius.currentState as LinksMobius.State.Data).filterElements?.toTypedArray() ?: emptyArray()
        val activity = requireActivity()
        // Rfis and any link type not listed here are ignored when tapped, so no navigation
        // happens.
        when (link) {
            is LocationLink.Issues -> locationsNavigation.navigateToIssues(
                activity,
                elements,
                stopDisposables
            )
            is LocationLink.Rfis -> Unit
            is LocationLink.Assets -> locationsNavigation.navigateToAssets(
                activity,
                elements,
                stopDisposables
            )
            is LocationLink.Forms -> locationsNavigation.navigateToForms(
                activity,
                elements,
                stopDisposables
            )
            is LocationLink.Sheets -> locationsNavigation.navigateToSheets(
                activity,
                elements,
                stopDisposables
            )
            else -> Unit
        }
    }

    /**
     * The selection is cleared before navigating up. Otherwise a later onStart, or the initial
     * render state, would still treat those locations as selected and reload their links.
     */
    internal fun navigateBackAndClearSelected() {
        selectedLocationsViewModel?.selectedLocationsIds = emptyList()
        navigationViewModel.onNavigation.accept(
            LocationsNavigationViewModel.NavigateTo.NavigateUpToLocations(opendFromBarcode),
        )
    }

    /**
     * Both a finished multi-location selection and a location found from a barcode trigger a
     * reload; the barcode id is wrapped in a one-item list. Any other selection event is ignored.
     */
    internal fun handleLbsEvents(event: LBSFragment.LbsSelectionEvents) {
        when(event) {
            is LBSFragment.LbsSelectionEvents.OnSelectionFinished -> linksMobius.getLinks(
                event.listOfLocationsIds
            )
            is LBSFragment.LbsSelectionEvents.OnLocationFromBarcode -> linksMobius.getLinks(
                listOf(
                    event.locationsId
                )
            )
            else -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragment = this
        return ComposeView(requireActivity()).apply {
            setContent {
                AlloyTheme {
                    val listState = rememberLazyListState()
                    val selectedIds = selectedLocationsViewModel?.selectedLocationsIds ?: listOf()
                    // The initial value is only shown until the stream first emits. Example: with
                    // two ids selected and no split, the initial state is Loading, so the screen
                    // stays blank while the getLinks call from onStart runs. With nothing
                    // selected, or in split mode, it is Uninitialized, so the "no location
                    // selected" view appears.
                    val dataState = fragment.linksMobius.renderDataStream.subscribeAsState(
                        if (selectedIds.isNotEmpty() && !fragment.isMasterDetailSplit) {
                            State.Loading
                        } else {
                            State.Uninitialized
                        }
                    )
                    when (val state = dataState.value) {
                        is State.Uninitialized -> {
                            LinkEmptyView(
                                titleResId = R.string.no_location_selected_title,
                                imageResId = R.drawable.illustration_sheet_map_pin_grey,
                                textResId = R.string.no_location_selected_text
                            )
                        }
                        is State.Loading -> {
                            // Show nothing
                        }
                        is State.Data -> {
                            val selectedLocationName = state.selectedLocationName
                            val links = state.locationLinks
                            // This is true only when there are links and every count is zero or
                            // below. Counts [0, 0] give the empty view. An empty list gives an
                            // empty LazyColumn instead. Counts [0, 3] show a single row.
                            val showEmptyView = links.isNotEmpty() && links.all { it.count <= 0 }

                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // In split mode the links sit beside the location list, so only a
                                // header is shown. Otherwise a full toolbar provides back
                                // navigation and sync.
                                if (fragment.isMasterDetailSplit) {
                                    LinkHeader(selectedLocationName, this@apply)
                                    AlloyDivider.AlloyHorizontalDivider(
                                        modifier = Modifier.padding(horizontal = 0.dp)
                                    )
                                } else {
                                    LinkToolbar(
                                        locationName = selectedLocationName,
                                        view = this@apply,
                                        projectContext = fragment.projectContext,
                                        navigateBackAndClearSelected = fragment::navigateBackAndClearSelected,
                                        onSyncClicked = fragment.inProjectSyncStarter::sync,
                                        localFlags = fragment.localFlags
                                    )
                                }
                                if (showEmptyView) {
                                    LinkEmptyView(
                                        titleResId = R.string.location_links_empty_text,
                                        imageResId = R.drawable.illustration_sheet_map_pin_grey
                                    )
                                } else {
                                    LazyColumn(state = listState) {
                                        // Rows with a count of zero or below are skipped, along
                                        // with their divider, so dividers appear only under
                                        // visible rows.
                                        items(links) { link ->
                                            if (link.count > 0) {
                                                LinkRow(link) { fragment.navigateTo(link) }
                                                AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.padding(
                                                    horizontal = Dimens.spacingM
                                                ))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The relay events are handled on the main thread, because they call into the view model and
     * the navigation.
     */
    override fun onStart() {
        super.onStart()
        val fragment = this
        eventsListener
            .eventsRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> fragment.handleLbsEvents(event) }
            .addTo(stopDisposables)

        // Reloads the links for any existing selection each time the fragment starts, so returning
        // to this screen refreshes the counts.
        selectedLocationsViewModel?.selectedLocationsIds?.takeIf {
            it.isNotEmpty()
        }?.let {
            linksMobius.getLinks(it)
        }
    }

    override fun onStop() {
        // Ends the relay subscription so that selection events arriving while the fragment is
        // stopped do not trigger loads.
        stopDisposables.clear()
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered only outside split mode. It is tied to this fragment's
        // lifecycle, so while the fragment is started, Back clears the selection and navigates up
        // instead of doing the default back action.
        if (!isMasterDetailSplit) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this
            ) {
                navigateBackAndClearSelected()
            }
        }
    }

    companion object {

        internal const val FILTER_ICON_PLACEHOLDER_STRING = "FILTER_ICON"
        /**
         * Argument key shared by attachArguments and the opendFromBarcode delegate.
         */
        const val OPEND_FROM_BARCODE = "OPEND_FROM_BARCODE"
        val ROW_HEIGHT = 60.dp

        /**
         * Creates the arguments bundle if it is missing and merges the flag into it, so any
         * existing arguments are kept. Returns the same fragment for chaining, and must run before
         * the fragment's state is saved, since arguments cannot be set after that.
         */
        fun LocationLinksFragment.attachArguments(opendFromBarcode: Boolean) =
            this.apply {
                if (arguments == null) {
                    arguments = Bundle()
                }
                requireArguments().putAll(Bundle().apply {
                    putBoolean(OPEND_FROM_BARCODE, opendFromBarcode)
                })
            }
    }
}
