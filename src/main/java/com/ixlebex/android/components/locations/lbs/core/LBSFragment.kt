/*
 * Hosts a Compose location picker inside a fragment: onCreateView builds a ComposeView whose
 * content creates a NavHostController, restores any navigation state held in the shared
 * SelectedLocationsViewModel and renders LbsScreen, which joins a toolbar, LBSNavigation and an
 * optional QR scanner button. LbsSettings are checked once at construction, so a bad combination
 * fails before any view exists. Events from lbsMobius.eventRelay are observed only between
 * onResume and onPause, and onPause writes the navigation state back to the view model so the next
 * composition resumes there. Barcode results arrive as a navigation result and become navigation
 * plus a selection in lbsMobius.
 */
package com.ixlebex.android.components.locations.lbs.core

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.alloy.compose.widget.fab.AlloyFab
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.facades.LBSRFIFacade
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.locations.lbs.core.compose.LbsToolbar
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.components.locations.scanner.BarcodeScannerResult
import com.ixlebex.android.core.filters.DrillDownFilterFragment
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentOptionalStringListArgument
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Fragment responsible to control the Location Based Service Screens
 *
 * - All the navigation goes through this fragment
 * - The events generated comes from [LBSMobius] and should be produced here and listened by the child fragment
 * - This base class will handle all UI logic that is common between the child fragments and will display
 * toolbars, buttons and custom surface
 */
abstract class LBSFragment(
    private val lbsMobiusFactory: LBSMobius.FactoryFactory,
    private val locationsConsumerRepository: LocationConsumerRepository,
    internal val lbsEventsListener: LocationsLbsEvents,
    internal val lbsSettings: LbsSettings,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val analyticsComponent: Component,
    private val analyticsToolId: ToolId,
) : DrillDownFilterFragment(), LBSRFIFacade {
    // region Init Section

    private val selectedLocationsViewModel: SelectedLocationsViewModel? by viewModels({ BaseLogDetailsFragment.getAsAncestorFrom(this) })

    /**
     * These keys must match the ones written by attachArguments; a missing argument reads as null
     * and is turned into an empty string or empty list when lbsMobius is built.
     */
    private val consumerEntityId: String? by FragmentOptionalStringArgument("entity_id")
    private val consumerCustomId: String? by FragmentOptionalStringArgument("entity_custom_id")
    private val selectedLocationsIds: List<String>? by FragmentOptionalStringListArgument("selected_locations_ids")

    /**
     * The factory lambda runs only when the view model is first created, so the arguments are read
     * at that moment, not at fragment construction.
     */
    internal val lbsMobius: LBSMobius by viewModels {
       lbsMobiusFactory.create(
            consumerEntityId = consumerEntityId.orEmpty(),
            entityCustomId = consumerCustomId.orEmpty(),
           selectedLocationsIds = selectedLocationsIds ?: emptyList(),
           locationsConsumerRepository = locationsConsumerRepository,
           analytics =  analytics,
           analyticsComponent = analyticsComponent,
           analyticsToolId = analyticsToolId,
           selectedLocationsViewModel = selectedLocationsViewModel,
           lbsType = lbsSettings.lbsType,
        )
    }

    /**
     * Holds only the subscription made in onResume; clear() disposes it but keeps the container
     * usable, so the next onResume can add a fresh one.
     */
    private val pauseDisposables = CompositeDisposable()

    /**
     * Runs inside the constructor, so an invalid LbsSettings makes creating the fragment throw
     * IllegalStateException.
     */
    init {
        validateLbsSettings()
    }

    /**
     * Mutates the shared settings object; LbsScreen starts from a copy, so the toggle shows there
     * only after showQrButton swaps the state to this same instance.
     */
    fun toggleClearButton(enabled: Boolean) {
        lbsSettings.showClearButton = enabled
    }

    // endregion

    // region Lifecycle Section

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // rememberNavController keeps one controller across recompositions; storing it in
                // the field lets onPause, navigateUpToHome and the barcode handler reach it.
                navController = rememberNavController()

                // The result listener is registered only when the scanner is enabled, which
                // validation allows only in single-select mode.
                if (lbsSettings.showQrScannerButton) {
                    handleNavigationResult<BarcodeScannerResult>("location_full_path") {
                        navController?.handleLocationFromBarcode(it.locationFullPath)
                    }
                }

                // Clearing the saved state after restoring it means it is applied once, not on
                // every recomposition.
                selectedLocationsViewModel?.lbsNavigationState?.let { state ->
                    navController?.restoreState(state)
                    selectedLocationsViewModel?.lbsNavigationState = null
                }

                // The interop connection lets Compose scrolling cooperate with View-based
                // scrolling parents around this ComposeView.
                Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
                    LbsScreen(navController!!)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Events are handled on the main thread because handling may navigate and dispatch a back
        // press.
        lbsMobius.eventRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                handleLbsEvents(event)
            }.addTo(pauseDisposables)
    }

    override fun onPause() {
        super.onPause()
        // Saving before clearing subscriptions keeps the current destination for the next
        // onCreateView composition to restore.
        selectedLocationsViewModel?.lbsNavigationState = navController?.saveState()
        pauseDisposables.clear()
    }

    // endregion

    // region Navigation Section
    var navController: NavHostController? = null

    companion object {
        val ROW_HEIGHT = 60.dp
        const val MAX_ALLOWED_SELECTED_LOCATIONS = 10
        const val SHORT_LIST_CUTOFF = 3
        const val SEARCHBAR_ANIMATION_OFFSET = -300
        const val SEARCHBAR_ANIMATION_TIME = 300

        /**
         * Merges into any existing arguments with putAll, so unrelated keys survive while these
         * three are overwritten; for example attachArguments(entityUid = "42") stores "42", an
         * empty custom id and an empty list, and returns the fragment for chaining.
         */
        fun LBSFragment.attachArguments(
            entityUid: String = "",
            entityCustomId: String = "",
            selectedLocationsIds: List<String> = emptyList()
        ): LBSFragment {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                Bundle().also { bundle ->
                    bundle.putString("entity_id", entityUid)
                    // putStringArrayList needs an ArrayList, so the list is copied into one.
                    bundle.putStringArrayList("selected_locations_ids", ArrayList(selectedLocationsIds))
                    bundle.putString("entity_custom_id", entityCustomId)
                }
            )

            return this
        }
    }


    /**
     * popUpTo Home inclusive removes the existing Home entry and everything above it before
     * pushing a new Home, leaving a single Home entry on the stack.
     */
    internal fun navigateUpToHome() {
        navController?.navigate(Navigation.Home.route) {
            popUpTo(Navigation.Home.route) {
                inclusive = true
            }
        }
    }

    /**
     * With closeLbsScreenAfterSelection false the event does nothing; otherwise the inner stack
     * resets to Home first, then the activity's back dispatcher handles the press.
     */
    private fun closeLbsScreen() {
        if (lbsSettings.closeLbsScreenAfterSelection) {
            navigateUpToHome()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Only CloseLbsIfNeeded has an effect here; every other event falls into the empty branch.
     */
    private fun handleLbsEvents(event: LBSMobius.Event) {
        when (event) {
            is LBSMobius.Event.CloseLbsIfNeeded -> {
                closeLbsScreen()
            }
            else -> {}
        }
    }

    /**
     * Drops the saved state so the next composition starts without restoring; a later onPause
     * stores the current state again.
     */
    protected fun clearNavigationState() {
        selectedLocationsViewModel?.lbsNavigationState = null
    }
    // endregion

    // region UI Section
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    internal fun LbsScreen(navController: NavHostController) {
        // The scanner button starts hidden and appears only after LBSNavigation calls
        // showQrButton, which replaces this copy with lbsSettings itself.
        var lbsSettingsState by remember { mutableStateOf(lbsSettings.copy(showQrScannerButton = false)) }
        // Defaults (empty title, main screen) are shown until LBSNavigation reports its first
        // toolbar settings.
        var toolbarSettingsState by remember { mutableStateOf(LbsToolbarSettings()) }

        AlloyTheme {
            // Uses the fragment's own NavController, not the Compose one, to open the scanner; its
            // result comes back through the handleNavigationResult listener.
            val onQrScannerButtonClicked = {
                lbsMobius.scannerOpenedAnalytics()
                findNavController().navigate(R.id.navigation_lbs_scanner)
            }

            Scaffold(
                topBar = {
                    LbsToolbar(
                        mobius = lbsMobius,
                        toolbarSettings = toolbarSettingsState,
                        lbsSettings = lbsSettingsState,
                        onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        navigateUpToHome = this@LBSFragment::navigateUpToHome,
                    )
                }
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // updateToolbar both updates the toolbar state and forwards the new title to
                    // lbsEventsListener as OnNavigationToSubLocation.
                    LBSNavigation(
                        mobius = lbsMobius,
                        navController = navController,
                        lbsSettingsState,
                        updateToolbar = { newToolbarSettings ->
                            toolbarSettingsState = newToolbarSettings
                            lbsEventsListener.onEvent(LbsSelectionEvents.OnNavigationToSubLocation(newToolbarSettings.title))
                        },
                        showQrButton = {
                            lbsSettingsState = lbsSettings
                        }
                    )

                    // Declared after LBSNavigation inside the Box, so the button is drawn above it
                    // at the bottom-end corner.
                    if (lbsSettingsState.showQrScannerButton) {
                        AlloyFab.AlloyFloatActionButton(
                            onClick = onQrScannerButtonClicked,
                            modifier = Modifier.padding(20.dp),
                            icon = painterResource(id = R.drawable.ic_qrcode),
                            text = stringResource(R.string.scan_button),
                        )
                    }
                }
            }
        }
    }

    /**
     * Splits the path twice: the text after the last first-separator is the last segment, and its
     * part before the first second-separator is the id. For an 11-character path whose last
     * segment is 4 characters, dropLast(5) keeps the first 6 characters as the parent path. With
     * no first separator, the last segment is the whole path and the parent path is empty.
     */
    private fun NavHostController.handleLocationFromBarcode(locationFullPath: String) {
        val lastSegment = locationFullPath.split("\u2661").last()
        val locationId = lastSegment.split("\u00b1").first()
        navigateToPath(
            this,
            locationFullPath.dropLast(lastSegment.length + 1)
        )
        // This handler is registered only with the scanner enabled, and validation forbids the
        // scanner with multi-select, so useMultiSelect is false here.
        lbsMobius.setSelectedForUid(
            useMultiSelect = lbsSettings.useMultiSelect,
            fromSelectedSet = false,
            locationUid = locationId
        )
        lbsEventsListener.onEvent(LbsSelectionEvents.OnLocationFromBarcode(locationId))
    }

    // endregion

    // region Settins
    data class LbsSettings(
        val lbsType: LbsType,
        var showClearButton: Boolean = false,
        val useMultiSelect: Boolean,
        val showSelectedItems: Boolean = false,
        val showToolbar: Boolean = true,
        val showQrScannerButton: Boolean = false,
        val openSearchView: Boolean = false,
        val searchViewInSubLocations: Boolean = false,
        val closeLbsScreenAfterSelection: Boolean = false,
    )

    /**
     * Each check throws IllegalStateException with its message when the forbidden combination is
     * present; all of them run during construction through init.
     */
    private fun validateLbsSettings() {
        check(
            !(lbsSettings.useMultiSelect && lbsSettings.showQrScannerButton)
        ) { "LBS - When Multi-select is enabled, LBSFragment cannot support QR button" }

        check(
            !(lbsSettings.useMultiSelect && lbsSettings.closeLbsScreenAfterSelection)
        ) { "LBS - When Multi-select is enabled, LBSFragment cannot support Close LBS screen after selection" }

        /**
         * Together with the FILTER_BY_LOCATIONS check below, showSelectedItems is allowed only for
         * multi-select with ASSIGN_LOCATIONS.
         */
        check(
            !(!lbsSettings.useMultiSelect && lbsSettings.showSelectedItems)
        ) { "LBS - When using Single-select, LBSFragment cannot support Selected items list" }

        check(
            !(lbsSettings.searchViewInSubLocations && !lbsSettings.openSearchView)
        ) { "LBS - SearchView in sublocations only support the open SearchView, please enable 'openSearchView'" }

        check(
            !(lbsSettings.lbsType== LbsType.FILTER_BY_LOCATIONS  && lbsSettings.showSelectedItems)
        ) { "LBS - Does not support selected list in Filter" }
    }

    /**
     * Passed to the lbsMobius factory and checked by validateLbsSettings.
     */
    enum class LbsType {
        FILTER_BY_LOCATIONS,
        ASSIGN_LOCATIONS
    }

    /**
     * Sent up from LBSNavigation through updateToolbar; title is also forwarded to
     * lbsEventsListener.
     */
    data class LbsToolbarSettings(
        val title: String = "",
        val isMainScreen: Boolean = true,
    )

    /**
     * Delivered through lbsEventsListener; this class sends OnLocationFromBarcode and
     * OnNavigationToSubLocation.
     */
    sealed class LbsSelectionEvents {
        data class OnLocationFromBarcode(
            val locationsId: String,
        ) : LbsSelectionEvents()

        data class OnNavigationToSubLocation(
            val subLocationName: String,
        ) : LbsSelectionEvents()

        data class OnSelectionFinished(
            val listOfLocationsIds: List<String>
        ) : LbsSelectionEvents()
    }
    //endregion
}
