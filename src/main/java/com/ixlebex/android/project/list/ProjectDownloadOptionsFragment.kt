/*
 * Shows a dialog in which the user chooses which parts of a project to download: sheets, files,
 * photos, references and asset indexing. It serves both a first download and editing the options
 * of a project that is already downloaded. The fragment reads the project uid, mode and downloaded
 * flag from its arguments and builds a mobius view model from them. Each emission of the model's
 * render stream rebuilds a Compose body inside a Material alert dialog, and taps on rows go back
 * to the model as actions. The positive button reads the model's current state, logs analytics and
 * hands the options off, while the model's event relay can request that asset indexing start.
 */
package com.ixlebex.android.project.list

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.alloy.compose.widget.section.AlloySection
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.assets.indexing.IndexAssetsWorker
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import javax.inject.Inject

/**
 * Registered in a fragment map keyed by this class within the user scope, so instances come from
 * injection with these constructor dependencies and not from a no-argument constructor.
 */
@FragmentKey(ProjectDownloadOptionsFragment::class)
@ContributesMultibinding(UserScope::class, boundType = Fragment::class)
class ProjectDownloadOptionsFragment @Inject constructor(
    private val downloadOptionsEvents: DownloadOptionsEvents,
    private val context: PGFoundationContext,
    private val analytics: AnalyticsFacade,
    internal val userFlags: UserFlags,
    private val preferences: Preferences,
    private val mobiusFactory: ProjectDownloadOptionsMobius.FactoryFactory
) : AppCompatDialogFragment() {

    /**
     * Holds the render and event subscriptions made in onCreateDialog so that onDestroy can end
     * them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read from the arguments bundle under ARG_PROJECT_UID, which attachArguments writes.
     */
    private val projectUid: String by FragmentStringArgument(ARG_PROJECT_UID)

    /**
     * The mode is stored as its enum ordinal and decoded by indexing values(), so writer and
     * reader rely on the same constant order. If the key is absent, getInt returns 0, which is the
     * first constant. requireArguments throws when no bundle was attached.
     */
    private val projectMode: ProjectMode by lazy {
        ProjectMode.values()[
            requireArguments().getInt(ARG_PROJECT_MODE)
        ]
    }

    /**
     * Selects between the edit flow (true) and the first-download flow (false) for analytics,
     * button text and the positive action.
     */
    private val isProjectDownloaded: Boolean by FragmentBooleanArgument(
        ARG_IS_PROJECT_DOWNLOADED
    )

    /**
     * Scoped to this fragment, so the factory lambda runs only when no model exists yet. The
     * downloaded flag and uid from first creation are therefore kept across configuration changes.
     */
    internal val mobius: ProjectDownloadOptionsMobius by viewModels {
        mobiusFactory.create(
            isProjectDownloaded,
            ProjectUid(projectUid)
        )
    }

    /**
     * Null when there is no parent fragment or the parent doesn't implement ProjectDownloader. The
     * ?. calls in the positive button then do nothing.
     */
    private val projectDownloader: ProjectDownloadDialogFragment.ProjectDownloader? by lazy {
        (parentFragment as? ProjectDownloadDialogFragment.ProjectDownloader)
    }

    /**
     * Acts on one-off events from the mobius model, and only RunAssetsIndexWorker does anything
     * here; every other event type falls through. Any exception from starting the worker is logged
     * and not rethrown. That includes the IllegalStateException that requireContext throws once
     * the fragment is detached.
     */
    internal fun processEvents(event: DownloadOptionsEvent) {
        if (event is DownloadOptionsEvent.RunAssetsIndexWorker) {
            try {
                // Kick off the index assets worker
                IndexAssetsWorker.startWorker(event.projectUid, requireContext().applicationContext)
            } catch (ex: Exception) {
                Timber.e(ex, "Error starting IndexAssetsWorker")
            }
        }
    }

    /**
     * Logs a view event first, choosing the edit-flow or first-download event from
     * isProjectDownloaded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (isProjectDownloaded) {
            analytics.project.editDownloadOptionsView(projectUid)
        } else if (isProjectDownloaded.not()) {
            analytics.project.downloadOptionsView(projectUid)
        }

        // One ComposeView serves as the dialog body for its whole life; setupDownloadOptions
        // replaces its content on each render.
        val contentView = ComposeView(requireContext())

        // Every render emission calls setContent again, so the body is always built from the
        // newest render data and never patched in place.
        mobius.renderDataStream
            .subscribe { renderData -> setupDownloadOptions(contentView, renderData) }
            .addTo(disposables)

        // The error callback logs stream failures, so they don't surface as an unhandled error.
        mobius.eventRelay.subscribe(
                { event -> processEvents(event) },
                { error -> Timber.e(error) }
        ).addTo(disposables)

        // The button label differs between the edit flow and the first download, and the title is
        // the same for both.
        val positiveButtonText =
            if (isProjectDownloaded) {
                getString(R.string.project_list_download_options_positive_downloaded)
            } else {
                getString(R.string.project_list_download_options_positive)
            }

        // Both flows take the options from mobius.currentState at tap time, not from the last
        // render data. In test run mode the parent's ProjectDownloader is called directly;
        // otherwise an OnConfirmed event carrying uid, mode and options goes to
        // downloadOptionsEvents. The edit flow calls saveDownloadOptions, while a first download
        // calls downloadProject.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(contentView)
            .setTitle(getString(R.string.project_list_download_options_title))
            .setPositiveButton(positiveButtonText) { _, _ ->
                if (isProjectDownloaded) {
                    // Edit-flow analytics records only the options chosen.
                    analytics.project.editDownloadOptionsApply(
                        projectUid,
                        mobius.currentState.downloadOptions
                    )
                    if (IxleBexApp.getApp(requireContext()).appComponent.appRunMode.isTest()) {
                        projectDownloader?.saveDownloadOptions(
                            projectUid,
                            mobius.currentState.downloadOptions
                        )
                    } else {
                        downloadOptionsEvents.onEvent(
                            DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed(
                                projectUid,
                                projectMode,
                                mobius.currentState.downloadOptions
                            )
                        )
                    }
                } else if (isProjectDownloaded.not()) {
                    // First-download analytics passes the default options alongside the chosen
                    // ones.
                    analytics.project.downloadOptionsDownload(
                        projectUid,
                        mobius.currentState.downloadOptions,
                        mobius.currentState.defaultOptions
                    )
                    if (IxleBexApp.getApp(requireContext()).appComponent.appRunMode.isTest()) {
                        projectDownloader?.downloadProject(
                            projectUid,
                            mobius.currentState.downloadOptions
                        )
                    } else {
                        downloadOptionsEvents.onEvent(
                            DownloadOptionsEvents.DownloadOptionEvent.OnConfirmed(
                                projectUid,
                                projectMode,
                                mobius.currentState.downloadOptions
                            )
                        )
                    }
                }
            }
            .setNegativeButton(getString(R.string.project_list_download_options_negative)) { _, _ ->
                if (isProjectDownloaded) {
                    // Cancel only logs analytics; nothing is sent to downloadOptionsEvents or the
                    // parent downloader.
                    analytics.project.editDownloadOptionsCancel(projectUid)
                } else if (isProjectDownloaded.not()) {
                    analytics.project.downloadOptionsCancel(projectUid)
                }
            }
            .create()

        // Sets the window to full width and content height. This comes after create(), once the
        // dialog exists; if window is null the call is skipped.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        return dialog
    }

    /**
     * Clearing the composite drops the render and event subscriptions, so no callbacks reach this
     * fragment after it is destroyed.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Builds the dialog body from one render snapshot. Sheets, files and photos need both their
     * visible and editable flags; references need only referencesVisible, and asset options need
     * assetsOptions.assetsOptionsVisible. A tap only sends an action to the model, and the check
     * marks move only when the model emits new render data, which rebuilds this content.
     */
    private fun setupDownloadOptions(
        contentView: ComposeView,
        renderData: DownloadOptionsRenderData
    ) {
        contentView.setContent {
            AlloyTheme {
                val scrollState = rememberScrollState()

                // The column scrolls vertically so that a long list of sections still fits within
                // the dialog's height.
                Column(
                    modifier = Modifier
                        .padding(top = Dimens.spacingM)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // An intro line sits above every section, followed by a full-width dark
                    // divider.
                    AlloyText.AlloyTextView(
                        text = (getString(R.string.project_list_download_options_banner_body)),
                        modifier = Modifier
                            .padding(horizontal = Dimens.spacingM)
                            .padding(bottom = Dimens.spacingS),
                        style = AlloyTextStyle.bodyBold,
                        color = AlloyTextColor.primary
                    )

                    AlloyDivider.AlloyHorizontalDivider(color = AlloyDividerColor.DARK)

                    // Three sheet rows: all, current and none. Each check mark comes straight from
                    // its own renderData flag, so this code doesn't enforce that only one row is
                    // checked.
                    if (renderData.sheetsVisible && renderData.sheetsEditable) {
                        DownloadOptionHeader(
                            title = getString(R.string.project_list_download_options_sheets_header),
                            subtitle = getString(R.string.project_list_download_options_sheets_header_description)
                        )
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_sheets_all_sheets),
                            subtitle = getString(R.string.project_list_download_options_sheets_all_sheets_description),
                            isChecked = renderData.sheetsAllChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapSheetsAll) }
                        )
                        // Inset dividers separate rows within a section; the divider after the
                        // header is the header's own background edge.
                        AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = Dimens.spacingM), AlloyDividerColor.DARK)
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_sheets_current_sheets),
                            subtitle = getString(R.string.project_list_download_options_sheets_current_sheets_description),
                            isChecked = renderData.sheetsCurrentChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapSheetsCurrent) }
                        )
                        AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = Dimens.spacingM), AlloyDividerColor.DARK)
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_sheets_no_sheets),
                            subtitle = getString(R.string.project_list_download_options_sheets_no_sheets_description),
                            isChecked = renderData.sheetsNoneChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapSheetsNone) }
                        )
                    }
                    // Two file rows, all and none, each checked by its own renderData flag.
                    if (renderData.filesVisible && renderData.filesEditable) {
                        DownloadOptionHeader(
                            title = getString(R.string.project_list_download_options_files_header),
                            subtitle = getString(R.string.project_list_download_options_files_header_description)
                        )
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_files_all_files),
                            subtitle = getString(R.string.project_list_download_options_files_all_files_description),
                            isChecked = renderData.filesAllChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapFilesAll) }
                        )
                        AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = Dimens.spacingM), AlloyDividerColor.DARK)
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_files_no_files),
                            subtitle = getString(R.string.project_list_download_options_files_no_files_description),
                            isChecked = renderData.filesNoneChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapFilesNone) }
                        )
                    }
                    // Photo rows are checked by comparing photosScope with the scope each row
                    // stands for. At most one row is checked at a time. If the feature flag is off
                    // while photosScope is a day-based scope, no photo row shows a check.
                    if (renderData.photosVisible && renderData.photosEditable) {
                        DownloadOptionHeader(
                            title = getString(R.string.project_list_download_options_photos_header),
                            subtitle = getString(R.string.project_list_download_options_photos_header_description)
                        )
                        // Tapping sends TapPhotos with the scope for this row; the other photo
                        // rows use the same action with their own scope.
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_photos_all_photos),
                            subtitle = getString(R.string.project_list_download_options_photos_all_photos_description),
                            isChecked = (renderData.photosScope == PhotoOptionsScope.ALL),
                            onClick = { mobius.action(DownloadOptionsAction.TapPhotos(PhotoOptionsScope.ALL)) }
                        )
                        AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = Dimens.spacingM), AlloyDividerColor.DARK)
                        // With the flag on, one row is added for each PhotoOptionsScope whose days
                        // is non-null, in enum declaration order. The days value is passed as the
                        // format argument of both strings. For example, a scope with days 30 would
                        // give the recent-photos title and description formatted with 30.
                        if (userFlags.isEnabled(IxleBexUserFeatureFlag.PHOTO_TIME_BASED_DOWNLOAD_OPTIONS)) {
                            PhotoOptionsScope.values()
                                .filter { scope -> scope.days != null }
                                .forEach { scope ->
                                    DownloadOption(
                                        title = getString(
                                            R.string.project_list_download_options_photos_recent_photos,
                                            scope.days
                                        ),
                                        subtitle = getString(
                                            R.string.project_list_download_options_photos_recent_photos_description,
                                            scope.days
                                        ),
                                        isChecked = (renderData.photosScope == scope),
                                        onClick = {
                                            mobius.action(
                                                DownloadOptionsAction.TapPhotos(
                                                    scope
                                                )
                                            )
                                        }
                                    )
                                    // A divider follows every day-based row, so the NONE row below
                                    // is separated from the last one.
                                    AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = Dimens.spacingM), AlloyDividerColor.DARK)
                                }
                        }
                        // The NONE row is always shown in the photo section, whether or not the
                        // flag is on.
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_photos_no_photos),
                            subtitle = getString(R.string.project_list_download_options_photos_no_photos_description),
                            isChecked = (renderData.photosScope == PhotoOptionsScope.NONE),
                            onClick = { mobius.action(DownloadOptionsAction.TapPhotos(PhotoOptionsScope.NONE)) }
                        )
                    }
                    // Three reference toggles (documents, photos and snapshots) under a large
                    // section header. Only referencesVisible gates them, and each is checked by
                    // its own flag.
                    if (renderData.referencesVisible) {
                        AlloySection.AlloySectionHeaderLarge(
                            getString(R.string.project_list_download_options_references_header)
                        )
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_references_documents),
                            subtitle = getString(R.string.project_list_download_options_references_documents_description),
                            isChecked = renderData.documentsReferenceChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapDocumentsReference) }
                        )
                        AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = Dimens.spacingM), AlloyDividerColor.DARK)
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_references_photos),
                            subtitle = getString(R.string.project_list_download_options_references_photos_description),
                            isChecked = renderData.photosReferenceChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapPhotosReference) }
                        )
                        AlloyDivider.AlloyHorizontalDivider(Modifier.padding(horizontal = Dimens.spacingM), AlloyDividerColor.DARK)

                        DownloadOption(
                            title = getString(R.string.project_list_download_options_references_snapshots),
                            subtitle = getString(R.string.project_list_download_options_references_snapshots_description),
                            isChecked = renderData.snapshotsReferenceChecked,
                            onClick = { mobius.action(DownloadOptionsAction.TapSnapshotsReference) }
                        )
                    }

                    // The two asset rows reflect one boolean and its negation, so exactly one of
                    // them is checked. Both actions carry the project uid wrapped as ProjectUid.
                    if (renderData.assetsOptions.assetsOptionsVisible) {
                        DownloadOptionHeader(
                            title = getString(R.string.project_list_download_options_assets_header),
                            subtitle = getString(R.string.project_list_download_options_assets_header_description)
                        )
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_assets_standard_title),
                            subtitle = getString(R.string.project_list_download_options_assets_standard_desc),
                            isChecked = renderData.assetsOptions.indexAssetsAfterDownload.not(),
                            onClick = { mobius.action(DownloadOptionsAction.TapStandardAssetsData(ProjectUid(projectUid))) }
                        )
                        DownloadOption(
                            title = getString(R.string.project_list_download_options_assets_index_option),
                            subtitle = getString(R.string.project_list_download_options_assets_index_option_description),
                            isChecked = renderData.assetsOptions.indexAssetsAfterDownload,
                            onClick = { mobius.action(DownloadOptionsAction.TapAssetsIndexing(ProjectUid(projectUid))) }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The class simple name, public for callers that need a tag for this fragment.
         */
        val TAG: String = ProjectDownloadOptionsFragment::class.java.simpleName
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        private const val ARG_PROJECT_MODE = "ARG_PROJECT_MODE"
        private const val ARG_IS_PROJECT_DOWNLOADED = "ARG_IS_PROJECT_DOWNLOADED"

        /**
         * Writes the three arguments into the fragment's bundle, creating a bundle if there is
         * none. putAll keeps entries under other keys and overwrites these three. It returns the
         * same fragment for chaining and must run before the fragment reads its arguments.
         */
        fun ProjectDownloadOptionsFragment.attachArguments(
            projectUid: String,
            projectMode: ProjectMode,
            isProjectDownloaded: Boolean
        ): ProjectDownloadOptionsFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_PROJECT_UID, projectUid)
                    // Stored as an ordinal; projectMode decodes it by position in values().
                    putInt(ARG_PROJECT_MODE, projectMode.ordinal)
                    putBoolean(ARG_IS_PROJECT_DOWNLOADED, isProjectDownloaded)
                }
            )
            return this
        }
    }
}

/**
 * One tappable option row, with the title and subtitle stacked on the left and a check mark over
 * the right end when checked. clickable is applied before padding, so the tap area includes the
 * padding around the text.
 */
@Composable
private fun DownloadOption(
    title: String,
    subtitle: String,
    isChecked: Boolean,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(Dimens.spacingM),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AlloyText.AlloyTextView(
                    text = title,
                    style = AlloyTextStyle.headLineBold,
                    color = AlloyTextColor.primary
                )
                // The end padding on the subtitle leaves a spacingM gap on the right, where the
                // check mark is drawn.
                AlloyText.AlloyTextView(
                    text = subtitle,
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.secondary,
                    modifier = Modifier.padding(end = Dimens.spacingM)
                )
            }
        }

        // The check mark is aligned inside the Box at CenterEnd, so it overlays the full-width Row
        // rather than taking space in it. It is centred vertically against the row's full height.
        if (isChecked) {
            AlloyImage.AlloyImageView(
                imageResId = R.drawable.ic_checkmark,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * A section header: a full-width tinted band with a bold title and a body subtitle. It has no
 * click handler.
 */
@Composable
private fun DownloadOptionHeader(
    title: String,
    subtitle: String
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AlloyTheme.colors.tertiary_07_050),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Top padding sits on the title and a smaller bottom padding on the subtitle,
                // which together frame the text inside the tinted band.
                AlloyText.AlloyTextView(
                    text = title,
                    style = AlloyTextStyle.headLineBold,
                    color = AlloyTextColor.primary,
                    modifier = Modifier
                        .padding(horizontal = Dimens.spacingM)
                        .padding(top = Dimens.spacingM)
                )
                AlloyText.AlloyTextView(
                    text = subtitle,
                    modifier = Modifier
                        .padding(horizontal = Dimens.spacingM)
                        .padding(bottom = Dimens.spacingXS),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.primary
                )
            }
        }
    }
}
