/*
 * Shows a dialog where the user chooses which parts of a project to download, or edits the choices
 * for a project already downloaded, drawn in Compose from the render stream of a Mobius view
 * model. The arguments set by attachArguments (project uid, mode ordinal and downloaded flag) are
 * read lazily and feed the view model factory. Taps on options become DownloadOptionsAction values
 * sent to the view model, and its event relay can start the asset indexing worker. On confirm, the
 * click logs analytics and hands the current options either to a parent ProjectDownloader in test
 * run mode or to DownloadOptionsEvents. It also stores the background sync choice when that flag
 * is on, then dismisses.
 */
package com.ixlebex.android.project.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.download.compose.DownloadOptionsPageViews
import com.ixlebex.android.project.download.compose.DownloadOptionsViews
import com.ixlebex.android.project.list.DownloadOptionsAction
import com.ixlebex.android.project.list.DownloadOptionsEvent
import com.ixlebex.android.project.list.DownloadOptionsEvents
import com.ixlebex.android.project.list.ProjectDownloadDialogFragment
import com.ixlebex.android.project.list.ProjectDownloadOptionsMobius
import com.ixlebex.assets.indexing.IndexAssetsWorker
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncToggleState
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Registers the class in the user-scoped Fragment multibinding under its own key, which is how the
 * injected constructor receives its dependencies instead of a no-argument constructor.
 */
@FragmentKey(ProjectDownloadOptionsFragmentV2::class)
@ContributesMultibinding(
    scope = UserScope::class,
    boundType = Fragment::class
)
class ProjectDownloadOptionsFragmentV2 @Inject constructor(
    private val downloadOptionsEvents: DownloadOptionsEvents,
    private val pgFoundationContext: PGFoundationContext,
    private val analytics: AnalyticsFacade,
    private val preferences: Preferences,
    private val mobiusFactory: ProjectDownloadOptionsMobius.FactoryFactory,
    private val userFlags: UserFlags,
) : DialogFragment() {

    /**
     * Holds the event relay subscription made in onCreateView and is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)
    /**
     * The mode travels as an enum ordinal, so ordinal 1 maps back to values()[1]. Reordering
     * ProjectMode constants changes what stored arguments mean. A missing key reads as 0, the
     * first constant.
     */
    private val projectMode: ProjectMode by lazy {
        ProjectMode.values()[requireArguments().getInt(ARG_PROJECT_MODE)]
    }

    private val isProjectDownloaded: Boolean by FragmentBooleanArgument(
        ARG_IS_PROJECT_DOWNLOADED
    )

    /**
     * The factory lambda runs only when the view model is first created for this fragment, so the
     * arguments must already be attached at that point. Later accesses, including after
     * configuration changes, reuse the same instance.
     */
    internal val mobius by viewModels<ProjectDownloadOptionsMobius> {
        mobiusFactory.create(
            isProjectDownloaded = isProjectDownloaded,
            projectUid = ProjectUid(projectUid)
        )
    }

    /**
     * Null when there is no parent fragment or the parent does not implement ProjectDownloader.
     * The test-mode calls below then do nothing because of the safe call.
     */
    private val projectDownloader: ProjectDownloadDialogFragment.ProjectDownloader? by lazy {
        parentFragment as? ProjectDownloadDialogFragment.ProjectDownloader
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Layouts without a dialog width show the options full screen
        val dialogWidth = resources.getDimensionPixelSize(R.dimen.download_options_width)
        if (dialogWidth == 0) {
            // setStyle has to run before the dialog is created, which is why this check sits in
            // onCreate rather than in onCreateView.
            setStyle(STYLE_NORMAL, R.style.Location_Dialog_FullScreen)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Logged on every view creation, so a recreated view logs the view event again.
        analytics.project.downloadOptionsV2View(projectUid)

        // Stream errors are logged rather than rethrown. Each event goes to processEvents.
        mobius.eventRelay.subscribe(
            { processEvents(it) },
            { Timber.e(it) }
        ).addTo(disposables)

        val view = ComposeView(requireContext())

        view.setContent {
            // The initial value is mapped from the current state, so the first composition has a
            // full view state before the stream emits.
            val viewState by mobius.renderDataStream.subscribeAsState(mobius.stateMapper(mobius.currentState))
            // remember has no keys, so this is computed once from the first view state. Later
            // changes to backgroundSyncState do not reset it, and the click handlers read this
            // local value. A null backgroundSyncState starts the switch unchecked, because null is
            // not equal to ON.
            val backgroundSyncSwitchChecked = remember  {
                mutableStateOf(viewState.backgroundSyncState?.toggleState == BackgroundSyncToggleState.ON)
            }
            DownloadOptionsPageViews.DownloadOptionScreenNavigation(
                state = viewState,
                backgroundSyncChecked = backgroundSyncSwitchChecked.value,
                onDownloadClick = {
                    when  {
                        // The two branches together cover both values of the flag. Downloaded
                        // projects take the edit path, whose analytics compare against
                        // storedOptions. New downloads compare against defaultOptions.
                        isProjectDownloaded -> {
                            analytics.project.downloadOptionsV2EditApply(
                                projectUid = projectUid,
                                downloadOptions = mobius.currentState.downloadOptions,
                                storedOptions = mobius.currentState.storedOptions,
                                isBackgroundSyncEnabled = backgroundSyncSwitchChecked.value,
                                state = viewState
                            )
                            // In test run mode the options go straight to the parent
                            // ProjectDownloader. Otherwise an OnConfirmed event carries the uid,
                            // mode and current options to DownloadOptionsEvents.
                            val isTestApp = IxleBexApp.getApp(requireContext()).appComponent.appRunMode.isTest()
                            if (isTestApp) {
                                projectDownloader?.saveDownloadOptions(
                                    projectUid = projectUid,
                                    binaryDownloadOptions = mobius.currentState.downloadOptions
                                )
                            } else {
                                downloadOptionsEvents.onEvent(
                                    DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed(
                                        projectUid = projectUid,
                                        projectMode = projectMode,
                                        downloadOptions = mobius.currentState.downloadOptions
                                    )
                                )
                            }
                            // The sync preference is written only behind this user flag. The
                            // toggle value is still sent to analytics when the flag is off.
                            if (userFlags.isEnabled(IxleBexUserFeatureFlag.BACKGROUND_SYNC)) {
                                pgFoundationContext.globalContext.backgroundSyncUtils.setBackgroundSyncPreference(
                                    projectId = ProjectUid(projectUid),
                                    isEnabled = backgroundSyncSwitchChecked.value
                                )
                            }
                        }
                        !isProjectDownloaded -> {
                            // Records the first download with the chosen options, the defaults
                            // they started from and the sync toggle.
                            analytics.project.downloadOptionsV2Download(
                                projectUid = projectUid,
                                downloadOptions = mobius.currentState.downloadOptions,
                                defaultOptions = mobius.currentState.defaultOptions,
                                isBackgroundSyncEnabled = backgroundSyncSwitchChecked.value,
                                state = viewState
                            )
                            val isTestApp = IxleBexApp.getApp(requireContext()).appComponent.appRunMode.isTest()
                            if (isTestApp) {
                                // In test run mode only the uid is passed. The chosen options are
                                // not handed to the parent here.
                                projectDownloader?.downloadProject(projectUid)
                            } else {
                                // Sends the same OnConfirmed event as the edit branch. The two
                                // branches differ only in analytics and in the test-mode call.
                                downloadOptionsEvents.onEvent(
                                    DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed(
                                        projectUid = projectUid,
                                        projectMode = projectMode,
                                        downloadOptions = mobius.currentState.downloadOptions
                                    )
                                )
                            }
                            // Same flag-gated preference write as the edit branch, using the
                            // toggle value at the moment of the click.
                            if (userFlags.isEnabled(IxleBexUserFeatureFlag.BACKGROUND_SYNC)) {
                                pgFoundationContext.globalContext.backgroundSyncUtils.setBackgroundSyncPreference(
                                    projectId = ProjectUid(projectUid),
                                    isEnabled = backgroundSyncSwitchChecked.value
                                )
                            }
                        }
                    }
                    dismiss()
                },
                onToggleSelected = {
                    backgroundSyncSwitchChecked.value = !backgroundSyncSwitchChecked.value
                    mobius.action(
                        DownloadOptionsAction.ToggleBackgroundSyncEnabled(
                            enabled = backgroundSyncSwitchChecked.value
                        )
                    )
                },
                onBackPress = {
                    dismiss()
                },
                onDownloadPageSelected = { page ->
                    analytics.project.downloadOptionsV2EditView(
                        projectUid = projectUid,
                        toolType = page.analyticsValue()
                    )
                },
                onOptionSelected = { result ->
                    handleOptionResult(result)
                }
            )
        }

        // The ComposeView is the fragment's entire content. The dialog wraps it, full screen when
        // the style above was applied.
        return view
    }

    /**
     * Only SelectionOptionResult is acted on here. The selection itself is translated in
     * handleSelectionOptionResult.
     */
    private fun handleOptionResult(
        result: DownloadOptionsViews.BaseOptionResult
    ) {
        when (result) {
            is DownloadOptionsViews.BaseOptionResult.SelectionOptionResult -> {
                handleSelectionOptionResult(result)
            }
        }
    }

    private fun handleSelectionOptionResult(
        selectionOption: DownloadOptionsViews.BaseOptionResult.SelectionOptionResult
    ) {
        // Maps each selectable option to one view model action. For the six photo options, the
        // scope sent comes from the option's type rather than from the entry itself. The type must
        // be Photos, or IllegalArgumentException is thrown from inside the click callback.
        when (val option = selectionOption.option) {
            DownloadOptionsViews.SelectionOptionText.PHOTOS_ALL -> {
                when (option.type) {
                    is DownloadOptionsViews.SelectionOptionTextType.Photos -> {
                        mobius.action(DownloadOptionsAction.TapPhotos(option.type.scope))
                    }
                    else -> throw IllegalArgumentException("Argument is wrong, should be photo argument")
                }
            }
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_7_DAYS -> {
                when (option.type) {
                    is DownloadOptionsViews.SelectionOptionTextType.Photos -> {
                        mobius.action(DownloadOptionsAction.TapPhotos(option.type.scope))
                    }
                    else -> throw IllegalArgumentException("Argument is wrong, should be photo argument")
                }
            }
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_14_DAYS -> {
                when (option.type) {
                    is DownloadOptionsViews.SelectionOptionTextType.Photos -> {
                        mobius.action(DownloadOptionsAction.TapPhotos(option.type.scope))
                    }
                    else -> throw IllegalArgumentException("Argument is wrong, should be photo argument")
                }
            }
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_30_DAYS -> {
                when (option.type) {
                    is DownloadOptionsViews.SelectionOptionTextType.Photos -> {
                        mobius.action(DownloadOptionsAction.TapPhotos(option.type.scope))
                    }
                    else -> throw IllegalArgumentException("Argument is wrong, should be photo argument")
                }
            }
            DownloadOptionsViews.SelectionOptionText.PHOTOS_LAST_60_DAYS -> {
                when (option.type) {
                    is DownloadOptionsViews.SelectionOptionTextType.Photos -> {
                        mobius.action(DownloadOptionsAction.TapPhotos(option.type.scope))
                    }
                    else -> throw IllegalArgumentException("Argument is wrong, should be photo argument")
                }
            }
            DownloadOptionsViews.SelectionOptionText.PHOTOS_NONE -> {
                when (option.type) {
                    is DownloadOptionsViews.SelectionOptionTextType.Photos -> {
                        mobius.action(DownloadOptionsAction.TapPhotos(option.type.scope))
                    }
                    else -> throw IllegalArgumentException("Argument is wrong, should be photo argument")
                }
            }
            // Sheet and file options map to fixed actions with no arguments.
            DownloadOptionsViews.SelectionOptionText.SHEETS_ALL_SHEETS -> mobius.action(DownloadOptionsAction.TapSheetsAll)
            DownloadOptionsViews.SelectionOptionText.SHEETS_CURRENT_SHEETS -> mobius.action(DownloadOptionsAction.TapSheetsCurrent)
            DownloadOptionsViews.SelectionOptionText.SHEETS_NONE -> mobius.action(DownloadOptionsAction.TapSheetsNone)
            DownloadOptionsViews.SelectionOptionText.FILES_ALL -> mobius.action(DownloadOptionsAction.TapFilesAll)
            DownloadOptionsViews.SelectionOptionText.FILES_NONE -> mobius.action(DownloadOptionsAction.TapFilesNone)
            // Both asset options pass the project uid. Choosing indexed assets is what can lead
            // the view model to emit RunAssetsIndexWorker, handled in processEvents.
            DownloadOptionsViews.SelectionOptionText.ASSETS_STANDARD -> mobius.action(DownloadOptionsAction.TapStandardAssetsData(ProjectUid(projectUid)))
            DownloadOptionsViews.SelectionOptionText.ASSETS_INDEXED -> mobius.action(DownloadOptionsAction.TapAssetsIndexing(ProjectUid(projectUid)))
            DownloadOptionsViews.SelectionOptionText.SUBMITTAL_ATTACHMENTS_FINAL_RESPONSE -> mobius.action(
                DownloadOptionsAction.TapSubmittalAttachmentsFinalResponse
            )
            DownloadOptionsViews.SelectionOptionText.SUBMITTAL_ATTACHMENTS_NONE -> mobius.action(DownloadOptionsAction.TapSubmittalAttachmentsNone)
            // Select-all is a single action. The four reference types below use toggle actions, so
            // tapping the same row twice flips it back.
            DownloadOptionsViews.SelectionOptionText.ATTACHMENTS_REFERENCES_SELECT_ALL -> mobius.action(DownloadOptionsAction.TapAttachmentsReferencesSelectAll)
            DownloadOptionsViews.SelectionOptionText.ATTACHMENTS_REFERENCES_ISSUES -> mobius.action(
                DownloadOptionsAction.ToggleAttachmentsReferencesIssues
            )
            DownloadOptionsViews.SelectionOptionText.ATTACHMENTS_REFERENCES_FORMS -> mobius.action(
                DownloadOptionsAction.ToggleAttachmentsReferencesForms
            )
            DownloadOptionsViews.SelectionOptionText.ATTACHMENTS_REFERENCES_RFIS -> mobius.action(
                DownloadOptionsAction.ToggleAttachmentsReferencesRfis
            )
            DownloadOptionsViews.SelectionOptionText.ATTACHMENTS_REFERENCES_SUBMITTALS -> mobius.action(
                DownloadOptionsAction.ToggleAttachmentsReferencesSubmittals
            )
        }
    }

    /**
     * clear disposes the relay subscription but leaves the container reusable, unlike dispose.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Only RunAssetsIndexWorker is handled. The application context is passed so the worker does
     * not hold this fragment's context. requireContext sits inside the try, so a detached fragment
     * is logged like any other start failure instead of crashing.
     */
    private fun processEvents(event: DownloadOptionsEvent) {
        when (event) {
            is DownloadOptionsEvent.RunAssetsIndexWorker -> {
                try {
                    IndexAssetsWorker.startWorker(
                        projectUid = event.projectUid,
                        context = requireContext().applicationContext
                    )
                } catch (e: Exception) {
                    Timber.e(e, "Error starting IndexAssetsWorker")
                }

            }
        }
    }

    companion object {
        /**
         * Fully qualified class name, used as the tag when showing the dialog.
         */
        val TAG: String = ProjectDownloadOptionsFragmentV2::class.qualifiedName.toString()

        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_PROJECT_MODE = "ARG_PROJECT_MODE"
        private const val ARG_IS_PROJECT_DOWNLOADED = "ARG_IS_PROJECT_DOWNLOADED"

        /**
         * Extension declared in the companion, so callers need the companion in scope to call it
         * on a new instance. It returns the same fragment for chaining. Call it before the
         * fragment reads its arguments or creates its view model.
         */
        fun ProjectDownloadOptionsFragmentV2.attachArguments(
            projectUid: String,
            projectMode: ProjectMode,
            isProjectDownloaded: Boolean,
        ): ProjectDownloadOptionsFragmentV2 {
            // A bundle is created only when none exists. putAll then merges into it, so unrelated
            // keys already present are kept and these three keys are overwritten.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_PROJECT_UID, projectUid)
                    // Stored as the ordinal, and read back through ProjectMode.values() in
                    // projectMode.
                    putInt(ARG_PROJECT_MODE, projectMode.ordinal)
                    putBoolean(ARG_IS_PROJECT_DOWNLOADED, isProjectDownloaded)
                }
            )

            return this
        }
    }
}
