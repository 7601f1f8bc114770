/*
 * Hosts a Compose-based model viewer in a fragment that is built through dependency injection.
 * onCreate builds a pin data source and initializes the fragment-scoped viewer view model, but
 * only when that model is not yet valid and the injected context is; failures are logged and
 * reported to the beta banner model. onViewCreated sets the Compose content, starts event
 * collection, checks the document on the IO dispatcher and sends a load action chosen from the
 * navigation arguments unless a loaded render context already exists. Viewer exceptions are
 * forwarded to the injected handler and shown in a dialog until onDestroy detaches the fragment
 * from that handler.
 */
package com.ixlebex.android.elephant.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontFamily
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.ArtifaktFontFamily
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.components.beta.BetaBannerViewCompanion
import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.beta.sendElephantBetaFeedback
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerManager
import com.ixlebex.android.components.elephant.ElephantViewModelFactory
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.elephant.ModelOpener
import com.ixlebex.android.elephant.R
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.elephant.MarkupUpdateViewModel
import com.ixlebex.av2foundation.geometry.Vector3
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.elephant.ElephantException
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.elephant.compose.theme.Typography
import com.ixlebex.elephant.extensions.ElephantExtension
import com.ixlebex.elephant.extensions.NoExtension
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ViewableLoadOptions
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.viewables.PGFPinDataSource
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

/**
 * The key and multibinding add this class, keyed by its class, to the activity-scoped set of
 * fragments, so a fragment factory can build it with these constructor dependencies.
 */
@FragmentKey(clazz = ElephantFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
open class ElephantFragment @Inject constructor(
    private val profilingReportReceiver: ProfilingReportReceiver,
    private val exceptionHandler: ElephantExceptionHandler,
    internal val elephantContext: dagger.Lazy<ElephantContext>,
    internal val viewerAnalytics: ViewerAnalytics,
    private val viewableRepository: ViewableRepository,
    private val annotationAnalytics: V2AnnotationsAnalytics,
    internal val preferences: Preferences,
    private val elephantFeatureFlags: ElephantFeatureFlags,
    private val betaBannerViewModelFactory: BetaBannerViewModel.DoubleFactory,
    private val markupUpdateViewModel: MarkupUpdateViewModel,
    private val issuesViewModelFactory: IssuesViewModel.FactoryFactory,
    private val issueFiltersMobiusFactory: IssueFilterMobius.Factory,
    private val gesturesSplashScreenViewModelFactory: GesturesSplashScreenViewModel.FactoryFactory,
    private val projectContext: ProjectContext,
    private val transformerProvider: dagger.Lazy<FeatureBoundAnnotationTransformerProvider>,
    internal val elephantFeatureDrawerManager: ElephantFeatureDrawerManager
) : Fragment() {

    private val navArgs by navArgs<ElephantFragmentArgs>()

    /**
     * Activity-scoped, so other fragments of the same activity share this instance; the factory
     * lambda runs only when no instance exists yet.
     */
    val issuesViewModel by activityViewModels<IssuesViewModel> {
        issuesViewModelFactory.create(true)
    }

    val issuesFilterMobius by activityViewModels<IssueFilterMobius> {
        issueFiltersMobiusFactory
    }

    /**
     * Its factory reads elephantViewModel, so the first access, in onCreate, also creates the
     * viewer view model.
     */
    val gesturesSplashScreenViewModel by viewModels<GesturesSplashScreenViewModel> {
        gesturesSplashScreenViewModelFactory.create(elephantViewModel.actionReceiver, elephantViewModel.events)
    }

    /**
     * Fragment-scoped and kept across configuration changes, which is why onCreate checks isValid
     * before initializing it again.
     */
    internal val elephantViewModel by viewModels<ElephantViewModel> {
        ElephantViewModelFactory(elephantFeatureFlags, preferences)
    }

    val disposables = CompositeDisposable()

    private val documentCheck = DocumentCheck(viewableRepository, viewerAnalytics)

    /**
     * Passed to the view model in onCreate; onDestroy calls reset, after which reported exceptions
     * are ignored and no longer reach this fragment.
     */
    private val elephantExceptionHandler = DialogElephantExceptionHandler(this)

    private val elephantAnalyticsReceiver = AnalyticsReceiver(viewerAnalytics)

    private val betaBannerViewModel by viewModels<BetaBannerViewModel> {
        betaBannerViewModelFactory.create(
            BetaBannerViewModel.Personality.DesignFilesPersonality(preferences, elephantFeatureFlags),
            ElephantContextValidCheck(this)
        )
    }

    private val betaBannerViewCompanion: BetaBannerViewCompanion by lazy {
        BetaBannerViewCompanion(betaBannerViewModel)
    }

    // Subclasses can override this to supply their own extension
    internal open val elephantExtension: ElephantExtension = NoExtension

    /**
     * Only an empty ComposeView is returned here; its content is set in onViewCreated, and the
     * composeView getter relies on the view being this type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val documentUid = DocumentUid(navArgs.documentUid)
        // Cleared again at the end of onDestroy.
        betaBannerViewModel.setViewerOpened(true)
        gesturesSplashScreenViewModel.init()

        // Skips initialization when the retained view model is already valid, and also when the
        // context is invalid, which leaves the view model uninitialized. The first get() on the
        // lazy context creates it.
        if (!elephantViewModel.isValid() && elephantContext.get().isValid) {
            try {
                val transformerProvider = this.transformerProvider.get()
                // The same pin data source serves as the pin analytics and, through the provider,
                // as the source handed out on request.
                val pinDataSource = PinDataSourceShim(
                    PGFPinDataSource(
                        projectContext, transformerProvider, documentUid, ACCPinAnalytics(documentUid, annotationAnalytics)
                    )
                )

                elephantViewModel.initialize(
                    elephantContext = elephantContext.get(),
                    stateDir = getStateDir(),
                    profilingReportReceiver = profilingReportReceiver,
                    elephantExceptionHandler = elephantExceptionHandler,
                    elephantAnalyticsReceiver = elephantAnalyticsReceiver,
                    pinAnalytics = pinDataSource,
                    createPinDataSource = PinDataSourceProvider(pinDataSource)
                )
            } catch (t: Throwable) {
                Timber.e(t, "Error encountered while initializing elephant")
                betaBannerViewModel.elephantErrorEncountered()
            }
        }

        Timber.i("Elephant view model instance in elephant fragment: $elephantViewModel")

        // The lambda is evaluated on demand, so the drawer manager gets the current model center
        // rather than the value at setup time.
        elephantFeatureDrawerManager.setupWithFragment(this, documentUid) { bbModelCenter }
    }

    override fun onDestroy() {
        // Runs before detaching so any exception raised while the viewable detaches is not shown
        // as a dialog for a fragment that is going away.
        elephantExceptionHandler.reset()
        // With this state, the check in onViewCreated sends a load action again when a view is
        // next created.
        elephantViewModel.internalState = ElephantViewModel.ViewState.NotInitialized
        elephantViewModel.actionReceiver.action(ElephantAction.DetachViewable)
        super.onDestroy()

        betaBannerViewModel.setViewerOpened(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ties disposal of the composition to the fragment's view lifecycle instead of window
        // detachment, so the composition is released when the view is destroyed.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        val componentsProvider = ComponentsProvider(betaBannerViewModel)
        val typography = createTypography(ArtifaktFontFamily)
        composeView.setContent {
            ElephantViewerTheme(
                componentsProvider,
                typography,
                this@ElephantFragment
            ).Content()
        }

        handleEvents()

        // Check the document in the background
        val documentUid = navArgs.documentUid
        // Uses the fragment's scope rather than the view's, so the check keeps running across view
        // recreation until the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            documentCheck.checkDocument(documentUid)
        }

        // KICK OFF THE MODEL LOADING OPERATION, if needed (no need to redo it upon recreation)
        val currentState = elephantViewModel.internalState

        // Example: Initialized with a loaded render context skips loading; Initialized with a null
        // render context gives null != true and loads again, as does any other state.
        if (currentState !is ElephantViewModel.ViewState.Initialized || currentState.renderContext?.isLoaded != true) {
            // The suffix test is case-sensitive, so a path ending in ".PDF" takes the bubble
            // branch.
            if (navArgs.bubblePath.endsWith(".pdf")) {
                elephantViewModel.actionReceiver.action(
                    ElephantAction.LoadPdfCollection(navArgs.bubblePath, navArgs.fileTitle)
                )
            } else {
                elephantViewModel.actionReceiver.action(
                    ElephantAction.LoadBubbleCollection(
                        navArgs.bubblePath,
                        navArgs.dbPath,
                        navArgs.texturePath ?: "",
                        navArgs.fileTitle,
                        when {
                            // When we don't have a viewable guid, we use the default viewable in the bubble
                            navArgs.viewableGuid == null -> ViewableLoadOptions.DefaultViewable
                            // Without a bound entity id, we only open the given viewable
                            navArgs.boundEntityId == null -> {
                                // The non-null assertions restate the null checks of the earlier
                                // branches, because delegated navArgs properties cannot be
                                // smart-cast.
                                ViewableLoadOptions.InitialViewable(
                                    viewableGuid = navArgs.viewableGuid!!
                                )
                            }

                            // When both viewable guid and a bound entity id are provided we deep link to the markup
                            else -> {
                                ViewableLoadOptions.MarkupDeepLink(
                                    viewableGuid = navArgs.viewableGuid!!,
                                    boundEntityUid = navArgs.boundEntityId!!
                                )
                            }
                        }
                    )
                )
            }
        }

        // flowWithLifecycle restarts collection each time the view returns to STARTED, and drop(1)
        // skips the first value of every restart, so only later state changes reopen the model; an
        // activity that is not a ModelOpener ignores them.
        viewLifecycleOwner.lifecycleScope.launch {
            betaBannerViewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .drop(1)
                .collect {
                    (requireActivity() as? ModelOpener)?.reopenModel()
                }
        }
    }

    /**
     * Called from onViewCreated, so each new view starts its own collectors, which are cancelled
     * when that view is destroyed; Dispatchers.Default keeps collection off the main thread.
     */
    private fun handleEvents() {
        // Markup events are collected for the whole view lifetime. Elephant events below are
        // collected only while at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            markupUpdateViewModel.eventFlow.collect(MarkupUpdateCollector(this@ElephantFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            elephantViewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(ElephantEventCollector(this@ElephantFragment))
        }
    }

    /**
     * Pops the navigation back stack and then finishes the host activity as well.
     */
    internal fun closeViewer() {
        findNavController().popBackStack()
        requireActivity().finish()
    }

    private val composeView: ComposeView
        get() = view as ComposeView

    /**
     * Copies each of the eight default styles and swaps in only the font family, keeping their
     * other attributes.
     */
    private fun createTypography(fontFamily: FontFamily): Typography {
        val typography = Typography()
        return Typography(
            h1 = typography.h1.copy(fontFamily = fontFamily),
            h2 = typography.h2.copy(fontFamily = fontFamily),
            h3 = typography.h3.copy(fontFamily = fontFamily),
            largeTitle = typography.largeTitle.copy(fontFamily = fontFamily),
            label = typography.label.copy(fontFamily = fontFamily),
            body = typography.body.copy(fontFamily = fontFamily),
            headline = typography.headline.copy(fontFamily = fontFamily),
            headlineBold = typography.headlineBold.copy(fontFamily = fontFamily)
        )
    }

    private val bbModelCenter: Vector3
        get() = elephantViewModel.withInitializedViewState(Vector3.zero(), BBModelCenterMapper)

    /**
     * Resolves to elephant/state under the app's internal files directory; mkdirs leaves an
     * existing directory alone and its result is ignored.
     */
    private fun getStateDir() =
        File(requireContext().filesDir, "elephant/state").apply {
            mkdirs()
        }

    class DialogElephantExceptionHandler(
        var fragment: ElephantFragment?
    ) : ElephantExceptionHandler {
        fun reset() {
            fragment = null
        }

        /**
         * With a null fragment nothing happens, and the exception is not forwarded to the injected
         * handler either.
         */
        override fun handleException(exception: ElephantException) {
            fragment?.let {
                it.exceptionHandler.handleException(exception)

                // Loads report failures from a background thread: the dialog is built on the main one.
                it.requireActivity().runOnUiThread {
                    AlertDialog.Builder(it.requireContext())
                        .setTitle(R.string.elephant_crash_popup_title)
                        .setMessage(R.string.elephant_crash_popup_text)
                        .setPositiveButton(R.string.elephant_crash_popup_leave_beta) { _, _ ->
                            it.viewerAnalytics.elephantErrorMessageLeaveBeta()

                            val activity = it.requireActivity()
                            // If the activity is not a ModelOpener, the button only closes the
                            // dialog.
                            when (activity) {
                                is ModelOpener -> activity.reopenModel()
                                else -> {}
                            }
                        }
                        .setNeutralButton(R.string.elephant_crash_popup_cancel) { _, _ ->
                            it.viewerAnalytics.elephantErrorMessageCancelled()
                            // Uses the nullable activity, so a detached fragment does not throw
                            // here; the other buttons call requireActivity, which would.
                            it.activity?.finish()
                        }
                        .setNegativeButton(R.string.elephant_crash_popup_send_feedback) { _, _ ->
                            it.viewerAnalytics.elephantErrorMessageSendFeedback()
                            sendElephantBetaFeedback(it.requireActivity())
                        }
                        .show()
                }
            }
        }
    }
}
