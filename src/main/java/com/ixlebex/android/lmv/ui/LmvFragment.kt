/*
 * Hosts a web-based model viewer as a child LmvWebFragment and wires it to several Mobius view
 * models and three presenters. onCreate starts a local server when a project id is given and
 * points the viewer endpoint at it. onViewCreated then sets up adapters, clicks and Mobius
 * subscriptions before loadModel creates the web fragment, registers listeners on its controllers,
 * binds the presenters and adds it under its class-name tag. Render states from lmvMobius drive
 * the visibility of the overlay views, while events are translated into calls on the viewer or the
 * presenters. Every Rx subscription goes into one CompositeDisposable, which is cleared in
 * onDestroyView.
 */
package com.ixlebex.android.lmv.ui

import android.content.res.Configuration
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrinex.lmv.bridge.LmvWebFragment
import com.evrinex.lmv.bridge.control.ErrorHandler
import com.evrinex.lmv.bridge.control.LevelsController
import com.evrinex.lmv.bridge.model.JsCmd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.ixlebex.android.components.beta.BetaBannerViewCompanion
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.components.placeMe.PlaceMeAvailability
import com.ixlebex.android.components.placeMe.PlaceMeMobius
import com.ixlebex.android.components.placeMe.SheetId
import com.ixlebex.android.components.placeMe.Action as PlaceMeAction
import com.ixlebex.android.components.placeMe.Event as PlaceMeEvent
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentLongArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.documents.model.getFileExtension
import com.ixlebex.android.domain.extensions.changesFrom
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.extensions.dpToPx
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.Action
import com.ixlebex.android.lmv.Event
import com.ixlebex.android.lmv.LmvMobius
import com.ixlebex.android.lmv.R
import com.ixlebex.android.lmv.State
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius
import com.ixlebex.android.lmv.databinding.FragmentLmvBinding
import com.ixlebex.android.lmv.listener.LmvDropMeListener
import com.ixlebex.android.lmv.listener.LmvErrorListener
import com.ixlebex.android.lmv.listener.LmvFirstPersonListener
import com.ixlebex.android.lmv.listener.LmvInteractionsListener
import com.ixlebex.android.lmv.listener.LmvMeasureListener
import com.ixlebex.android.lmv.listener.LmvModelTreeListener
import com.ixlebex.android.lmv.listener.LmvProgressListener
import com.ixlebex.android.lmv.listener.LmvSelectionListener
import com.ixlebex.android.lmv.listener.LmvSheetListener
import com.ixlebex.android.lmv.server.OtgLocalServer
import com.ixlebex.android.lmv.ui.contextualmenu.ModelPartContextualMenu
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarPresenter
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerPresenter
import com.ixlebex.android.lmv.util.GyroscopeHandler
import com.ixlebex.pgfoundation.BubbleViewableUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

/**
 * JSON field names that match those in the sheet-selection and camera-change payloads handled in
 * registerLmvListeners.
 */
private const val JSON_KEY_GUID = "guid"
private const val JSON_KEY_ISHIDDEN = "isHidden"
private const val JSON_KEY_NAME = "name"
private const val JSON_KEY_ROLE = "role"
private const val JSON_KEY_MIN = "min"
private const val JSON_KEY_MAX = "max"
private const val JSON_KEY_X = "x"
private const val JSON_KEY_Y = "y"
/**
 * Server region names; loadModel chooses among the same three strings.
 */
private const val LMV_ENV_LOCAL = "D3SLocalUS"
private const val LMV_ENV_STAGING = "AutodeskStaging2"
private const val LMV_ENV_PROD = "AutodeskProduction2"
private const val LMV_API = "streamingV2"

/**
 * Constructor-injected and contributed, keyed by its own class, to the activity-scoped Fragment
 * multibinding, so a fragment factory can build it with all dependencies. The Fragment(R.layout)
 * constructor inflates fragment_lmv.
 */
@FragmentKey(LmvFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class LmvFragment @Inject constructor(
    private val viewModelFactoryLmv: LmvMobius.Factory,
    private val viewModelFactoryViewerDrawer: ViewerDrawerMobius.Factory,
    private val viewModelFactoryProperties: BIMPropertiesMobius.Factory,
    private val viewModelFactoryToolbar: LmvToolbarMobius.Factory,
    private val viewModelFactoryPlaceMe: PlaceMeMobius.Factory,
    private val environment: RegionEnvironment,
    private val preferences: Preferences,
    private val applicationHelper: ApplicationHelper,
    private val objectRepository: ProjectObjectRepository,
    private val binaryResourceDownloader: BinaryResourceDownloader,
    internal val projectFlags: ProjectFlags,
    private val lmvPresenterFactory: LmvPresenter.Factory,
    private val lmvToolbarPresenterFactory: LmvToolbarPresenter.Factory,
    private val viewerDrawerPresenterFactory: ViewerDrawerPresenter.Factory,
    private val logoutManager: LogoutManager,
    private val gyroscopeHandler: GyroscopeHandler,
    private val elephantFeatureFlags: ElephantFeatureFlags,
    private val betaBannerViewModelFactory: BetaBannerViewModel.DoubleFactory,
    internal val viewerAnalytics: ViewerAnalytics,
    private val fileSystem: FileSystem,
) : Fragment(R.layout.fragment_lmv) {

    /**
     * True while a touch that started outside the contextual menu has not yet reached ACTION_UP.
     * While it is true, hideModelPartContextualMenu calls hide() instead of dismiss().
     */
    private var isTouchingPopupBackground = false

    /**
     * Each view model is created lazily on first access by its injected factory and is scoped to
     * this fragment's ViewModelStore.
     */
    val lmvMobius: LmvMobius by viewModels { viewModelFactoryLmv }
    val viewerDrawerMobius: ViewerDrawerMobius by viewModels { viewModelFactoryViewerDrawer }
    val bimPropertiesMobius: BIMPropertiesMobius by viewModels { viewModelFactoryProperties }
    val lmvToolbarMobius: LmvToolbarMobius by viewModels { viewModelFactoryToolbar }
    val placeMeMobius: PlaceMeMobius by viewModels { viewModelFactoryPlaceMe }

    /**
     * Built with the design-files personality from preferences and feature flags; the trailing
     * lambda always answers true.
     */
    private val betaBannerViewModel: BetaBannerViewModel by viewModels {
        betaBannerViewModelFactory.create(
            BetaBannerViewModel.Personality.DesignFilesPersonality(
                preferences,
                elephantFeatureFlags
            )
        ) { true }
    }

    /**
     * Created on first use and shares the fragment's betaBannerViewModel, so the banner UI and the
     * state collector in addBetaBanner observe the same instance.
     */
    private val betaBannerViewCompanion by lazy {
        BetaBannerViewCompanion(betaBannerViewModel)
    }

    private val binding by viewBinding(FragmentLmvBinding::bind)

    /**
     * Assigned in loadModel. Event handlers that read this field directly need loadModel to have
     * run, or Kotlin throws UninitializedPropertyAccessException; other paths look the fragment up
     * with getLmvFragment() instead.
     */
    private lateinit var lmvFragment: LmvWebFragment
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Holds every subscription made here, including adapter clicks, viewer listeners and the
     * contextual menu. clear() in onDestroyView disposes them but keeps the container usable for
     * later additions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read lazily from the arguments that attachArguments writes. projectUid and isLmvOffline are
     * handled as nullable in onCreate and loadModel.
     */
    private val projectUid by FragmentStringArgument(ARG_PROJECT_UID)
    private val documentUid by FragmentStringArgument(ARG_DOCUMENT_UID)
    private val documentTitle by FragmentStringArgument(ARG_DOCUMENT_TITLE)
    private val backButtonTitle by FragmentStringArgument(ARG_BACK_BUTTON_TITLE)
    private val isLmvOffline by FragmentBooleanArgument(ARG_IS_LMV_OFFLINE)
    private val urn by FragmentStringArgument(ARG_URN)
    private val guid by FragmentStringArgument(ARG_GUID)
    private val lineage by FragmentStringArgument(ARG_LINEAGE)
    private val clearCache by FragmentBooleanArgument(ARG_CLEAR_CACHE)
    private val offlineDir by FragmentStringArgument(ARG_OFFLINE_DIR)
    /**
     * Falls back to 0L when the argument is missing; it is passed on as the element to preselect
     * after the tree is created.
     */
    internal val preSelectedElementId by FragmentLongArgument(ARG_PRE_SELECTED_ELEMENT_ID, 0L)

    /**
     * The menu currently shown, or null before the first one. Each show creates a new instance,
     * which replaces the reference.
     */
    private var modelPartContextMenu: ModelPartContextualMenu? = null

    /**
     * Created on first access from onViewCreated. Icon taps are forwarded to lmvMobius, and the
     * subscription is added to disposables.
     */
    private val hiddenObjectsAdapter: HiddenIsolatedObjectsAdapter by lazy {
        HiddenIsolatedObjectsAdapter(requireContext()).apply {
            onIconClick.subscribe {
                lmvMobius.hiddenObjectIconClicked(it)
            }
                .addTo(disposables)
        }
    }

    /**
     * Same wiring as the hidden adapter, but taps go to isolatedObjectIconClicked.
     */
    private val isolatedObjectsAdapter: HiddenIsolatedObjectsAdapter by lazy {
        HiddenIsolatedObjectsAdapter(requireContext()).apply {
            onIconClick.subscribe {
                lmvMobius.isolatedObjectIconClicked(it)
            }.addTo(disposables)
        }
    }

    /**
     * Created in the bind* methods during loadModel. Each loadModel call replaces them with new
     * instances.
     */
    lateinit var lmvPresenter: LmvPresenter
    private lateinit var viewerDrawerPresenter: ViewerDrawerPresenter
    private lateinit var lmvToolbarPresenter: LmvToolbarPresenter

    /**
     * Set only when onCreate manages to start the server; onDestroyView checks isInitialized
     * before stopping it.
     */
    internal lateinit var otgLocalServer: OtgLocalServer

    /**
     * Writes all viewer arguments into the bundle and returns this fragment through apply, so it
     * can be chained after construction. It must be called before the argument delegates are read.
     */
    fun attachArguments(
        projectUid: String,
        documentUid: String,
        documentTitle: String,
        backButtonTitle: String,
        isLmvOffline: Boolean,
        urn: String,
        guid: String,
        lineage: String,
        clearCache: Boolean,
        offlineDir: String,
        preselectedElementId: Long = 0L
    ) = apply {
        // Creates a bundle only when none exists, so keys already present stay and the keys below
        // are overwritten.
        if (arguments == null) {
            arguments = Bundle()
        }

        with(requireArguments()) {
            putString(ARG_PROJECT_UID, projectUid)
            putString(ARG_DOCUMENT_UID, documentUid)
            putString(ARG_DOCUMENT_TITLE, documentTitle)
            putString(ARG_BACK_BUTTON_TITLE, backButtonTitle)
            putBoolean(ARG_IS_LMV_OFFLINE, isLmvOffline)
            putString(ARG_URN, urn)
            putString(ARG_GUID, guid)
            putString(ARG_LINEAGE, lineage)
            putBoolean(ARG_CLEAR_CACHE, clearCache)
            putString(ARG_OFFLINE_DIR, offlineDir)
            putLong(ARG_PRE_SELECTED_ELEMENT_ID, preselectedElementId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The local server starts only when a project uid argument exists. Otherwise
        // otgLocalServer stays uninitialised and the endpoint is not changed.
        projectUid?.let {
            try {
                val projectObjectService = objectRepository.viewableRepository
                val resourceDownloader = binaryResourceDownloader
                // The access key handed to the server is the absolute path of a local file
                // obtained from FileSystem.
                val accessKey = fileSystem.getLocalFile("/bim360-viewer").absolutePath
                // Uses the app's internal files directory when FileSystem has no base path.
                val cacheDir = fileSystem.getBasePath()?.absolutePath
                    ?: requireContext().filesDir.absolutePath
                val assetManager = requireContext().assets

                // The server binds to any free port, so the endpoint can only be built after
                // creation.
                val server = OtgLocalServer.createWithAnyOpenPort(
                    projectObjectService,
                    resourceDownloader,
                    accessKey,
                    cacheDir,
                    assetManager
                )
                server.start()
                LmvWebFragment.changeEndpoint("http://localhost:" + server.port + "/index.html")
                otgLocalServer = server
            } catch (ex: OtgLocalServer.UnableToStartException) {
                Timber.e(ex, "Unable to start local server, exiting")
                Toast.makeText(requireContext(), R.string.error_opening_server, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * null hides the label and clears its text; otherwise the resource string is shown.
     */
    private fun handleErrorMessage(errorMessage: Int?) {
        binding.errorMessage.visibility = if (errorMessage != null) View.VISIBLE else View.GONE
        binding.errorMessage.text = errorMessage?.let { getString(it) } ?: ""
    }

    private fun handleShowMinimapButtonVisibility(isVisible: Boolean) {
        binding.showMinimapButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun handleToolbar(isGeometryLoaded: Boolean) {
        binding.lmvToolbar.visibility = if (isGeometryLoaded) View.VISIBLE else View.GONE
    }

    private fun setSettingsButtonVisibility(isShown: Boolean) {
        binding.header.settingsButton.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Both overlay lists use vertical linear layouts and the lazily created adapters.
            hiddenObjectsContainer.objectsRecycler.layoutManager =
                LinearLayoutManager(requireContext())
            hiddenObjectsContainer.objectsRecycler.adapter = hiddenObjectsAdapter

            isolatedObjectsContainer.objectsRecycler.layoutManager =
                LinearLayoutManager(requireContext())
            isolatedObjectsContainer.objectsRecycler.adapter = isolatedObjectsAdapter
            header.backButton.text = backButtonTitle
            placeMeContainer.setMobius(placeMeMobius)
        }

        // The title is shown both in the drawer and in the header.
        documentTitle.let {
            binding.viewerDrawerContainer.viewerDrawer.setDocumentTitle(it)
            binding.header.fileName.text = it
        }

        // Order matters. The clicks and Mobius subscriptions exist before loadModel creates the
        // viewer and presenters, and addBetaBanner comes last because it calls
        // viewerDrawerPresenter, which loadModel initialises.
        addBackPressedListener()
        listenToButtonClicks()
        subscribeToMobius()
        loadModel()
        showOrHideToolbarButtons()
        addBetaBanner()
    }

    private fun showMissingMarkupsDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.no_markups_title)
        builder.setMessage(R.string.no_markups_warning)
        // Stores the document's file extension, which makes shouldShowNoVisibleMarkupsWarning
        // suppress the markups check for that file type (see onSheetSelected).
        builder.setPositiveButton(R.string.markups_banner_dismiss_caps) { dialogInterface, _ ->
            preferences.setNoMarkupsWarningFileType(getFileExtension(documentTitle))
            dialogInterface.dismiss()
        }
        // Only closes the dialog and stores nothing, so the warning can appear again.
        builder.setNeutralButton(R.string.markups_banner_close_caps) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.create().show()
    }

    private fun addBetaBanner() {
        val composeView: ComposeView = binding.betaBanner

        // The composition is disposed with the view tree's lifecycle, not the fragment's.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent { betaBannerViewCompanion.BetaBanner() }

        // The initial visibility comes from the preference. It is then re-read on each banner
        // state emission while the view lifecycle is at least STARTED, the default of
        // flowWithLifecycle.
        viewerDrawerPresenter.setBetaBannerVisibility(preferences.isBetaViewerToggleChecked)

        viewLifecycleOwner.lifecycleScope.launch {
            betaBannerViewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect {
                    viewerDrawerPresenter.setBetaBannerVisibility(preferences.isBetaViewerToggleChecked)
                }
        }
    }

    private fun handleHiddenAndIsolatedObject(
        hiddenObjects: List<HiddenObjectMenuItem>,
        isolatedObjects: List<IsolatedObjectMenuItem>
    ) {
        // In portrait, when an object is in both lists, the isolated container stretches across
        // the parent: width 0 means match-constraints, and endToEnd is the parent. For example,
        // hidden [5] with isolated [5] in portrait goes full width; in landscape it keeps the
        // fixed dimen width with no end constraint.
        val isTheSameObject = isTheSameObjectHiddenAndIsolated(hiddenObjects, isolatedObjects)
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        val targetLayout = binding.isolatedObjectsContainer.root
        val layoutParams = targetLayout.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.width = if (isPortrait && isTheSameObject) {
            0
        } else {
            resources.getDimension(R.dimen.hidden_isolated_objects_menu_width).toInt()
        }

        layoutParams.endToEnd = if (isPortrait && isTheSameObject) {
            ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            View.NO_ID
        }

        // Reassigning layoutParams is what applies the changed width and constraint to the view.
        targetLayout.layoutParams = layoutParams
    }

    override fun onDestroy() {
        super.onDestroy()
        JsCmd.getInstance()
        // Removes the web fragment synchronously if it can still be found by its tag.
        getLmvFragment()?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
    }

    private fun listenToButtonClicks() {
        with(binding) {
            hiddenObjectsTextContainer.setOnClickListener {
                lmvMobius.hiddenItemsTextClicked()
            }
            isolatedObjectsTextContainer.setOnClickListener {
                lmvMobius.isolatedItemsTextClicked()
            }

            // All three show-all controls route to the same presenter call.
            hiddenObjectsContainer.showAllText.setOnClickListener {
                lmvPresenter.showAllClicked()
            }

            isolatedObjectsContainer.showAllText.setOnClickListener {
                lmvPresenter.showAllClicked()
            }

            showMinimapButton.setOnClickListener {
                lmvMobius.showMinimapClicked()
            }

            header.backButton.setOnClickListener { lmvMobius.closeButtonClicked() }

            showAllButton.setOnClickListener { lmvPresenter.showAllClicked() }
        }
    }

    private fun subscribeToMobius() {
        // Each render state re-renders the whole overlay UI through renderState.
        lmvMobius.renderDataStream.subscribe { state ->
            renderState(state)
        }.addTo(disposables)

        lmvMobius.eventRelay.subscribe { event ->
            when (event) {
                is Event.ShowObject -> showObject(event.objectId)
                is Event.HideObject -> hideObject(event.objectId)
                is Event.IsolateObject -> {
                    // Isolation is applied in the web viewer and also reported to the drawer so
                    // both stay in step.
                    isolateObject(event.objectId)
                    viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.IsolateObject(event.objectId))
                }
                is Event.UnisolateObject -> lmvPresenter.unIsolateObject(event.objectId)
                is Event.ShowAllObjects -> {
                    // Shows everything in the viewer and clears the drawer's object list together.
                    lmvPresenter.showAllObjects()
                    viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.ClearAllObjects)
                }
                is Event.SetMinimapEnabled -> {
                    // Events flagged fromCallback are not forwarded to the presenter; only the
                    // others change the minimap.
                    if (!event.fromCallback) {
                        lmvPresenter.setMinimapEnabled(event.enable)
                    }
                }
                is Event.FocusObject -> lmvPresenter.focusObject(event.objectId)
                is Event.ReloadModel -> reloadModel()
                is Event.SoftLogout -> softLogout()
                is Event.CloseViewer -> closeViewer()
                is Event.SetFirstPersonEnabled -> lmvPresenter.setFirstPersonEnabled(event.enable)
                is Event.SetJoystickPosition -> lmvPresenter.setJoystickPosition()
                is Event.ShowObjectProperties -> {
                    viewerDrawerPresenter.showObjectProperties(event.annotation)
                }
                is Event.SelectObject -> {
                    // Selects exactly one object through the lmvFragment field, which must already
                    // be set by loadModel.
                    lmvFragment.selectionFunctionality.selectObjects(longArrayOf(event.objectId), false)
                }
                is Event.ShowContextualMenu -> {
                    setContextualMenuVisibility(
                        show = true,
                        selectedModelPartId = event.selectedModelPartId,
                        x = event.x,
                        y = event.y
                    )
                }
                is Event.DismissContextualMenu -> {
                    setContextualMenuVisibility(false)
                }
                is Event.FetchDefaultMeasureUnit -> {
                    // Only requests the units. The answer arrives through
                    // LmvMeasureListener.unitsReceived in registerLmvListeners and is saved under
                    // documentUid.
                    getLmvFragment()?.measureTool?.getUnits()
                }
                is Event.ShowMissingMarkupsDialog -> showMissingMarkupsDialog()
            }
        }.addTo(disposables)

        // The place-me state's active flag is passed to the viewer to enable or disable selection;
        // nothing happens if the web fragment cannot be found.
        placeMeMobius.renderDataStream
            .changesFrom { it.active }
            .subscribe { disableSelection ->
                getLmvFragment()?.selectionFunctionality?.disableSelection(disableSelection)
            }
            .addTo(disposables)

        placeMeMobius.eventRelay
            .subscribe { event ->
                when (event) {
                    is PlaceMeEvent.PreparePlaceMe -> {
                        // Passes the file-version URN as base64 and the viewable guid as a string.
                        lmvFragment.dropMeTool.prepareDropMe(
                            event.id.fileVersionUrn.asBase64,
                            event.id.viewableGuid.uidString,
                            // meters per inch
                            0.0254
                        )
                    }
                    is PlaceMeEvent.PlaceMe -> {
                        // Screen coordinates are widened to Double for the viewer call.
                        lmvFragment.dropMeTool.teleport(event.x.toDouble(), event.y.toDouble())
                    }
                    is PlaceMeEvent.ShowError -> {
                        Toast.makeText(
                            requireContext(),
                            R.string.place_me_error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> Unit
                }
            }
            .addTo(disposables)
    }

    private fun loadModel() {
        // This is a static WebView setting, so it turns off content debugging for every WebView in
        // the process.
        WebView.setWebContentsDebuggingEnabled(false)
        // Two extension flags are always set, while deferred consolidation is added only when the
        // project flag is on.
        val offlineExtensions = JsonObject().apply {
            addProperty("fixMarkupsPositionByOriginalRes", true)
            addProperty("enableSwipe", true)
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.ACC_VIEWER_USE_DEFERRED_CONSOLIDATION)) {
                addProperty("useDeferredConsolidation", true)
            }
        }
        // A missing offline argument counts as offline.
        val offline = isLmvOffline ?: true

        // Not offline gives "D3SLocalUS" whatever the environment; offline with PROD gives
        // "AutodeskProduction2"; offline with any other environment gives "AutodeskStaging2".
        val serverRegion = when {
            !offline -> "D3SLocalUS"
            environment.forgeAPIEnvironment == ForgeAPIEnvironment.PROD -> "AutodeskProduction2"
            else -> "AutodeskStaging2"
        }

        // The auth token is read from preferences on every call, so a reload uses the current
        // token.
        lmvFragment = LmvWebFragment.newInstance(
            urn,
            null,
            preferences.authToken,
            lineage,
            serverRegion,
            null,
            clearCache,
            offline,
            offlineDir,
            null,
            false,
            null,
            "en",
            "streamingV2",
            false,
            true,
            "userId",
            1,
            1,
            1,
            offlineExtensions,
            null,
            null,
            "light-theme",
            "acc",
            isTablet(),
            false
        )

        // Listeners are attached before the fragment is committed below.
        registerLmvListeners(lmvFragment)

        viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.SetIsTablet(isTablet()))

        lmvToolbarMobius.dispatch(
            LmvToolbarMobius.Action.SetFileExtension(
                getFileExtension(documentTitle)
            )
        )

        // Each call builds new presenters, and the drawer presenter must exist before
        // addBetaBanner runs.
        bindLmvPresenter(lmvFragment)
        bindViewerDrawerPresenter(lmvFragment)
        bindToolbarPresenter(lmvFragment)

        lmvPresenter.loadModel(
            ownerUid = documentUid,
            ownerTitle = documentTitle,
            guid = guid,
            preselectElementId = preSelectedElementId
        )

        // Removes the new instance synchronously before the replace below adds it to
        // lmv_container.
        childFragmentManager
            .beginTransaction()
            .remove(lmvFragment)
            .commitNow()

        // The tag is the simple class name that getLmvFragment() searches for. commit() is
        // asynchronous, so lookups can return null until the transaction runs, and methods that
        // depend on the lookup then return early.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.lmv_container, lmvFragment, lmvFragment::class.simpleName)
            .commit()
    }

    private fun bindLmvPresenter(lmvWebFragment: LmvWebFragment) {
        lmvPresenter = lmvPresenterFactory.create(
            binding,
            lmvMobius,
            viewerDrawerMobius,
            lmvToolbarMobius
        )
        // Bound to viewLifecycleOwner, so the binding follows the view's lifecycle rather than the
        // fragment's.
        lmvPresenter.bindView(viewLifecycleOwner, lmvWebFragment)
    }

    private fun bindViewerDrawerPresenter(lmvWebFragment: LmvWebFragment) {
        viewerDrawerPresenter = viewerDrawerPresenterFactory.create(
            binding,
            lmvMobius,
            lmvToolbarMobius,
            viewerDrawerMobius,
            bimPropertiesMobius,
            projectFlags,
            documentUid,
            betaBannerViewModel,
            preferences,
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        )
        viewerDrawerPresenter.bindView(viewLifecycleOwner, lmvWebFragment)
    }

    private fun bindToolbarPresenter(lmvWebFragment: LmvWebFragment) {
        lmvToolbarPresenter = lmvToolbarPresenterFactory.create(
            binding,
            lmvMobius,
            lmvToolbarMobius,
            viewerDrawerMobius,
            gyroscopeHandler,
            preferences,
            documentUid
        )
        lmvToolbarPresenter.bindView(viewLifecycleOwner, lmvWebFragment)
    }

    private fun showOrHideToolbarButtons() {
        // The gyro button is visible only when LMV_GYROSCOPE is enabled for the project.
        lmvToolbarMobius.dispatch(
            LmvToolbarMobius.Action.SetGyroButtonVisibility(
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_GYROSCOPE)
            )
        )
    }

    private fun showObject(objectId: Long) {
        // The lookup is by tag, so show, hide and isolate do nothing when the web fragment is not
        // found.
        getLmvFragment()?.visibilityFunctionality?.setObjectsVisibility(
            longArrayOf(objectId),
            true
        )
    }

    private fun hideObject(objectId: Long) {
        getLmvFragment()?.visibilityFunctionality?.setObjectsVisibility(
            longArrayOf(objectId),
            false
        )
    }

    private fun isolateObject(objectId: Long) {
        getLmvFragment()?.isolationFunctionality?.isolate(longArrayOf(objectId), false)
    }

    private fun registerLmvListeners(lmvFragment: LmvWebFragment) {
        // Each viewer controller gets a listener whose Rx streams feed the Mobius models and
        // presenters. All subscriptions go into disposables.
        val progressController = lmvFragment.progressController
        val progressListener = LmvProgressListener().apply {
            // Only true values count, so a false emission never marks rendering finished.
            renderingFinished
                .filter { it }
                .subscribe {
                    lmvMobius.renderingFinished()
                }.addTo(disposables)

            // Once the object tree exists, the preselected element can be handled.
            treeCreated
                .filter { it }
                .subscribe {
                    lmvMobius.action(Action.HandlePreselectedElement)
                }
                .addTo(disposables)

            extensionLoaded
                .subscribe {
                    lmvMobius.extensionLoaded(it, projectFlags)
                }.addTo(disposables)

            geometryLoaded.subscribe {
                // Page dimensions are requested only while place-me is still LOADING; the answer
                // comes back through gotPageDimensions as SetSheetSize.
                if (placeMeMobius.currentState.availability == PlaceMeAvailability.LOADING) {
                    lmvFragment.dropMeTool.getPageDimensions()
                }
                lmvMobius.geometryLoaded()
            }.addTo(disposables)
        }
        progressController.register(progressListener)

        val interactionsController = lmvFragment.interactionsController
        val interactionsListener = LmvInteractionsListener().apply {
            onSingleTap.subscribe { (x, y) ->
                lmvMobius.screenTapped(x, y)
            }.addTo(disposables)
            onCameraChanged.subscribe {
                // The presenter is told about every camera change, even when the payload is null.
                lmvPresenter.cameraChanged()
                it?.let {
                    val minimapJsonObject = it.getJSONObject("min")
                    val maxMinimapJsonObject = it.getJSONObject("max")
                    val density = lmvFragment.resources.displayMetrics.density
                    // The minimap corners are scaled by screen density. For example, density 2.0
                    // with min (10, 20) and max (110, 220) gives RectF(20, 40, 220, 440).
                    val rect = RectF(
                        (minimapJsonObject.getDouble("x")).toFloat() * density,
                        minimapJsonObject.getDouble("y").toFloat() * density,
                        maxMinimapJsonObject.getDouble("x").toFloat() * density,
                        maxMinimapJsonObject.getDouble("y").toFloat() * density
                    )
                    placeMeMobius.action(PlaceMeAction.SetSheetPosition(rect))
                }
            }.addTo(disposables)
        }
        interactionsController.register(interactionsListener)

        val selectionFunctionality = lmvFragment.selectionFunctionality
        val selectionListener = LmvSelectionListener().apply {
            selectionChanged
                .subscribe {
                    lmvPresenter.modelPartSelected(it)
                }.addTo(disposables)
        }
        selectionFunctionality.register(selectionListener)

        val errorHandler = lmvFragment.errorHandler
        val errorListener = LmvErrorListener().apply {
            onError.subscribe {
                // Each error is checked with the web fragment's current auth token.
                handleError(it, lmvFragment.authToken)
            }.addTo(disposables)
        }
        errorHandler.register(errorListener)

        val sheetsController = lmvFragment.sheetsController
        val sheetsListener = LmvSheetListener().apply {
            onSheetsReady
                .subscribe {
                    // Sheets reach the drawer only when LMV_VIEWER_DRAWER is enabled.
                    if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_VIEWER_DRAWER)) {
                        viewerDrawerPresenter.onSheetsReady(it)
                    }
                }
                .addTo(disposables)

            onSheetSelected
                .subscribe {
                    // A hidden sheet is ignored completely: no presenter call and no place-me
                    // update.
                    if (it?.getBoolean("isHidden") == true) {
                        return@subscribe
                    }
                    val selectedGuid = it?.getString("guid")
                    val role = it?.getString("role")
                    val selectedName = it?.getString("name")

                    // The third argument is true only when the role is exactly "3d".
                    lmvPresenter.sheetSelected(selectedGuid, selectedName, role == "3d")
                    selectedGuid?.let { guid ->
                        if (preferences.shouldShowNoVisibleMarkupsWarning(getFileExtension(documentTitle))) {
                            lmvPresenter.checkForMissingMarkups(documentUid, guid)
                        }
                    }

                    // Only a 2d sheet with a guid is offered to place-me; any other selection
                    // clears it with four nulls. For example, role "3d" leads to SelectSheet(null,
                    // null, null, null).
                    if (selectedGuid != null && role == "2d") {
                        val fileExtension = getFileExtension(documentTitle)
                        placeMeMobius.action(
                            PlaceMeAction.SelectSheet(
                                URN(urn),
                                BubbleViewableUid(selectedGuid),
                                fileExtension,
                                fileExtension
                            )
                        )
                    } else {
                        placeMeMobius.action(PlaceMeAction.SelectSheet(null, null, null, null))
                    }
                }
                .addTo(disposables)

            onSheetLoadFailed
                .subscribe { lmvMobius.sheetLoadFailed() }
                .addTo(disposables)
        }
        sheetsController.register(sheetsListener)

        val levelsController = lmvFragment.levelsController
        // Levels reach the drawer only when LMV_VIEWER_DRAWER is enabled.
        val levelsListener = LevelsController.LevelsListener {
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_VIEWER_DRAWER)) {
                viewerDrawerPresenter.onLevelsReady(it)
            }
        }
        levelsController.register(levelsListener)

        val measureTool = lmvFragment.measureTool
        val measureToolListener = LmvMeasureListener().apply {
            measurementChanged.subscribe { lmvToolbarPresenter.measurementChanged() }.addTo(disposables)

            // Default units are stored under documentUid.
            unitsReceived.subscribe { unitsJson ->
                viewerDrawerMobius.dispatch(
                    ViewerDrawerMobius.Action.SaveDefaultMeasureUnits(
                        documentUid = documentUid,
                        unitsString = unitsJson
                    )
                )
            }.addTo(disposables)
        }
        measureTool.register(measureToolListener)

        val firstPersonTool = lmvFragment.firstPersonTool
        val firstPersonToolListener = LmvFirstPersonListener().apply {
            minimapVisibilityChanged.subscribe { visible ->
                lmvPresenter.minimapVisibilityChanged(visible)
            }.addTo(disposables)

            // Only a switch to large mode acts, and it closes the drawer's bottom sheet.
            minimapLargeModeChanged.filter { isLarge ->
                isLarge
            }.subscribe { viewerDrawerMobius.dispatch(ViewerDrawerMobius.Action.CloseBottomSheet) }.addTo(disposables)

            levelChanged.subscribe { baseLevelText ->
                lmvPresenter.levelChanged(baseLevelText)
            }.addTo(disposables)
        }
        firstPersonTool.register(firstPersonToolListener)

        val dropMeTool = lmvFragment.dropMeTool
        val dropMeToolListener = LmvDropMeListener().apply {
            gotPageDimensions.subscribe {
                placeMeMobius.action(PlaceMeAction.SetSheetSize(it))
            }.addTo(disposables)

            // The grounded flag reports whether the sheet was prepared.
            dropMePrepared.subscribe { (documentUrn, viewableGuid, grounded) ->
                placeMeMobius.action(
                    PlaceMeAction.PlaceMePrepared(
                        id = SheetId(
                            fileVersionUrn = URN(documentUrn),
                            viewableGuid = BubbleViewableUid(viewableGuid)
                        ),
                        isPrepared = grounded
                    )
                )
            }.addTo(disposables)
        }
        dropMeTool.register(dropMeToolListener)

        // The model tree controller is only touched when the model browser drawer is enabled.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_MODEL_BROWSER_IN_DRAWER)) {
            val modelTreeController = lmvFragment.modelTreeController
            val modelTreeControllerListener = LmvModelTreeListener().apply {
                instanceTreeChanged.subscribe { objects ->
                    viewerDrawerPresenter.onModelTreeReady(objects)
                }.addTo(disposables)

                // When the object tree is created, the full instance tree is requested; it arrives
                // through instanceTreeChanged and goes to onModelTreeReady.
                objectTreeCreated.subscribe { lmvFragment.modelTreeController.getInstanceTree(true) }.addTo(
                    disposables
                )
            }
            modelTreeController.register(modelTreeControllerListener)
        }
    }

    private fun handleLoaderVisibility(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun handleHiddenAndIsolatedTexts(
        hiddenObjectsCount: Int,
        isolatedObjectsCount: Int
    ) {
        // The counts are formatted into plural-free resource strings.
        binding.hiddenObjectsText.text =
            getString(R.string.objects_hidden, hiddenObjectsCount)
        binding.isolatedObjectsText.text =
            getString(R.string.objects_isolated, isolatedObjectsCount)
    }

    private fun handleShowAllButton(visible: Boolean) {
        if (visible) {
            binding.showAllButton.visibility = View.VISIBLE
        } else {
            binding.showAllButton.visibility = View.GONE
        }
    }

    /**
     * Showing the hidden list always hides the isolated one; hiding it leaves the isolated list
     * untouched.
     */
    private fun handleShowHiddenObjectsView(visible: Boolean) {
        if (visible) {
            binding.isolatedObjectsContainer.root.visibility = View.GONE
            binding.hiddenObjectsContainer.root.visibility = View.VISIBLE
        } else {
            binding.hiddenObjectsContainer.root.visibility = View.GONE
        }
    }

    private fun renderState(state: State) {
        handleLoaderVisibility(state.isLoaderShown)
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.LMV_MODEL_BROWSER_IN_DRAWER)) {
            // New model browser drawer is enabled, no hidden or isolated objects here.
            handleHiddenAndIsolatedTexts(0, 0)
            handleShowAllButton(state.isShowAllButtonShown)
            handleShowHiddenObjectsView(false)
            handleShowIsolatedObjectsView(false)
            handleHiddenIsolatedItemsVisibility(emptyList(), emptyList())
            handleHiddenObjectsContainer(emptyList())
            handleIsolatedObjectsContainer(emptyList())
        } else {
            // Only flagged items are counted, while the lists show every item. For example, three
            // hidden entries of which two have isHidden give the text count 2 and a list of three.
            val hiddenObjectsCount = state.hiddenObjects.filter { it.isHidden }.size
            val isolatedObjectsCount = state.isolatedObjects.filter { it.isIsolated }.size

            handleHiddenAndIsolatedTexts(hiddenObjectsCount, isolatedObjectsCount)
            handleShowAllButton(false)
            // List visibility is set first, and the explicit view flags after it win. If both
            // flags are true, the isolated view is applied last, so it stays visible and the
            // hidden one is gone.
            handleHiddenIsolatedItemsVisibility(state.hiddenObjects, state.isolatedObjects)
            handleHiddenObjectsContainer(state.hiddenObjects)
            handleIsolatedObjectsContainer(state.isolatedObjects)
            handleShowHiddenObjectsView(state.isHiddenObjectsViewShown)
            handleShowIsolatedObjectsView(state.isIsolatedObjectsViewShown)
        }

        // These apply in both drawer modes.
        handleShowMinimapButtonVisibility(state.isMinimapButtonShown)
        handleErrorMessage(state.errorMessage)
        handleToolbar(state.isGeometryLoaded)
        setSettingsButtonVisibility(isShown = state.isSettingsButtonShown)
    }

    private fun handleShowIsolatedObjectsView(visible: Boolean) {
        if (visible) {
            binding.hiddenObjectsContainer.root.visibility = View.GONE
            binding.isolatedObjectsContainer.root.visibility = View.VISIBLE
        } else {
            binding.isolatedObjectsContainer.root.visibility = View.GONE
        }
    }

    /**
     * Sets the contextual menu's visibility
     * @param show True for showing menu, False for hiding the menu
     * @param x - X coordinate for the menu's position on screen
     * @param y - Y coordinate for the menu's position on screen
     */
    private fun setContextualMenuVisibility(
        show: Boolean,
        selectedModelPartId: Long = -1L,
        x: Int = 0,
        y: Int = 0
    ) {
        // Coordinates are converted from dp to pixels, and y is also moved down by the header
        // height.
        val dpX = resources.dpToPx(x)
        val dpY = resources.dpToPx(y) +
            resources.getDimension(R.dimen.lmv_header_height).toInt()

        // A show request at the position already on screen is ignored, so the menu is not rebuilt.
        if (show && isContextualMenuShown() &&
            modelPartContextMenu?.x == dpX &&
            modelPartContextMenu?.y == dpY) {
            return
        }
        // Any existing menu is hidden first, both before a new show and on a hide request.
        hideModelPartContextualMenu()
        if (show) {
            // A menu is built only with a real part id and no -1 coordinate. The default id of -1
            // means a hide-only call never creates one.
            if (selectedModelPartId != -1L && x != -1 && y != -1) {

                modelPartContextMenu = ModelPartContextualMenu(
                    binding.popupContainer,
                    lmvPresenter,
                    projectFlags
                ).also {
                    it.onTouchOutside
                        .subscribe {
                            // Every touch outside the menu is re-dispatched to the activity so the
                            // viewer underneath still receives it, and the flag stays true until
                            // ACTION_UP.
                            isTouchingPopupBackground = it.action != MotionEvent.ACTION_UP
                            requireActivity().dispatchTouchEvent(it)
                        }.addTo(disposables)
                    it.showAsDropDown(binding.popupContainer, dpX, dpY)
                }
            }
        } else {
            hideModelPartContextualMenu()
        }
    }

    private fun handleHiddenIsolatedItemsVisibility(
        hiddenObjects: List<HiddenObjectMenuItem>,
        isolatedObjects: List<IsolatedObjectMenuItem>
    ) {
        if (hiddenObjects.isEmpty()) {
            binding.hiddenObjectsTextContainer.visibility = View.GONE
            binding.hiddenObjectsContainer.root.visibility = View.GONE
        } else {
            // The hidden label shows when some object is in both lists or nothing is isolated. For
            // example, hidden [1] with isolated [2] hides it, and hidden [1] with isolated [1]
            // shows it.
            val showHiddenTextContainer = isTheSameObjectHiddenAndIsolated(hiddenObjects, isolatedObjects) ||
                isolatedObjects.isEmpty()

            binding.hiddenObjectsTextContainer.visibility = if (showHiddenTextContainer) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        if (isolatedObjects.isEmpty()) {
            binding.isolatedObjectsTextContainer.visibility = View.GONE
            binding.isolatedObjectsContainer.root.visibility = View.GONE
        } else {
            // A non-empty isolated list also adjusts the isolated container's width for the
            // overlap case.
            handleHiddenAndIsolatedObject(hiddenObjects, isolatedObjects)
            binding.isolatedObjectsTextContainer.visibility = View.VISIBLE
        }
    }

    private fun isTheSameObjectHiddenAndIsolated(
        hiddenObjects: List<HiddenObjectMenuItem>,
        isolatedObjects: List<IsolatedObjectMenuItem>
    ): Boolean {
        // Without hidden objects there can be no overlap. Otherwise the ids of every pair are
        // compared.
        if (hiddenObjects.isEmpty()) return false

        return isolatedObjects.any { isolatedItem -> hiddenObjects.any { it.id == isolatedItem.id } }
    }

    private fun handleHiddenObjectsContainer(hiddenObjects: List<HiddenObjectMenuItem>) {
        // The adapters update only while the web fragment can be found by tag.
        if (getLmvFragment() == null) return
        hiddenObjectsAdapter.setData(hiddenObjects)
    }

    private fun handleIsolatedObjectsContainer(isolatedObjects: List<IsolatedObjectMenuItem>) {
        if (getLmvFragment() == null) return
        isolatedObjectsAdapter.setData(isolatedObjects)
    }

    private fun closeViewer() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    private fun hideModelPartContextualMenu() {
        // During an ongoing outside touch the menu is hidden rather than dismissed.
        if (isTouchingPopupBackground) modelPartContextMenu?.hide() else modelPartContextMenu?.dismiss()
    }

    private fun softLogout() {
        // Soft logout happens only in the foreground; otherwise the event has no effect.
        if (applicationHelper.isApplicationInForeground()) {
            logoutManager.softLogout()
        }
    }

    private fun isContextualMenuShown() = modelPartContextMenu?.isShowing == true

    private fun reloadModel() {
        // Removes the current web fragment synchronously, then loadModel builds a new one with new
        // presenters and listeners.
        getLmvFragment()?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commitNow()
        }

        loadModel()
        lmvPresenter.loadModel(
            ownerUid = documentUid,
            ownerTitle = documentTitle,
            guid = guid,
            preselectElementId = preSelectedElementId
        )
    }

    /**
     * Uses the same tag that loadModel gives in replace; returns null when the fragment is absent.
     */
    private fun getLmvFragment(): LmvWebFragment? =
        childFragmentManager.findFragmentByTag(LmvWebFragment::class.simpleName) as LmvWebFragment?

    private fun handleError(error: Pair<*, *>, token: String) {
        try {
            // The code is the first character after the first colon. For example, "Error:3
            // timeout" gives "3" and then 3. Without a colon the whole string is used, and an
            // empty remainder makes substring throw, which is caught.
            val codeString = (error.first as? String)?.substringAfter(":")?.substring(0, 1)
            codeString?.let {
                val code = ErrorHandler.ErrorCodes.fromInt(it.toInt())
                // Only NETWORK_UNHANDLED_RESPONSE_CODE leads to action, and it passes the token to
                // lmvMobius.
                when (code) {
                    ErrorHandler.ErrorCodes.NETWORK_UNHANDLED_RESPONSE_CODE -> lmvMobius.onUnhandledResponseCode(token)
                    // NOOP
                    else -> {}
                }
            }
        } catch (exception: Exception) {
            // Error messages without a parsable code are ignored.
        }
    }

    /**
     * Read from a boolean resource, so it follows the current configuration's resource qualifiers.
     */
    private fun isTablet() = resources.getBoolean(R.bool.isViewerDrawerOnTop)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only lmvPresenter learns of orientation changes.
        lmvPresenter.orientationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    private fun addBackPressedListener() {
        // The callback is enabled from the start, and every back press goes to the presenter.
        // Registration with viewLifecycleOwner removes it when the view is destroyed.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lmvPresenter.onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the Mobius model is told, every subscription is cleared; the server is stopped
        // only if onCreate started one.
        lmvMobius.activityDestroyed()
        disposables.clear()
        if (::otgLocalServer.isInitialized) {
            otgLocalServer.stop()
        }
    }

    /**
     * Bundle keys shared by attachArguments and the argument delegates.
     */
    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_DOCUMENT_UID = "ARG_DOCUMENT_UID"
        private const val ARG_DOCUMENT_TITLE = "ARG_DOCUMENT_TITLE"
        private const val ARG_BACK_BUTTON_TITLE = "ARG_BACK_BUTTON_TITLE"
        private const val ARG_IS_LMV_OFFLINE = "ARG_IS_LMV_OFFLINE"
        private const val ARG_URN = "ARG_URN"
        private const val ARG_GUID = "ARG_GUID"
        private const val ARG_LINEAGE = "ARG_LINEAGE"
        private const val ARG_CLEAR_CACHE = "ARG_CLEAR_CACHE"
        private const val ARG_OFFLINE_DIR = "ARG_OFFLINE_DIR"
        private const val ARG_PRE_SELECTED_ELEMENT_ID = "ARG_PRE_SELECTED_ELEMENT_ID"
    }
}
