/*
 * A dialog where the user sets the text and layout options of a photo report, then either previews
 * it as a PDF or has it emailed. Each option writes to PhotoReportPreferences as soon as it
 * changes, so the choices carry over to later reports without a save step. A tap on either button
 * checks the connection, builds the request from the two text fields and the navigation args, logs
 * analytics, and sends the request to one of two repositories chosen by isForgeReport. The result
 * is observed on the main thread. setInFlight locks both buttons until the request ends, and
 * onExported sets the flag that onCancel reads. Subscriptions and the binding are both dropped in
 * onDestroyView.
 */
package com.ixlebex.android.photos

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.evrinex.analyticslib.AnalyticsEvents
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.PhotoGalleryAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.documents.IPdfOpener
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.toDisplayResId
import com.ixlebex.android.coreMappers.toCoreArgs
import com.ixlebex.android.databinding.FragmentDialogPhotoReportCustomizationBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory
import com.ixlebex.android.io.json.report.ReportResponseJson
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.PhotoReportPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.views.CheckableTextView
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.reports.ReportPageSize
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Lets the user set up a photo report of a gallery selection or of a sheet's photo markups
 * (PhotoReportArgs): title, description and the layout options kept in PhotoReportPreferences.
 * Preview waits for the report and opens its PDF; email only requests it, the server sends it to
 * the current user.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(PhotoReportCustomizationFragment::class)
class PhotoReportCustomizationFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val preferences: Preferences,
    private val photoReportPreferences: PhotoReportPreferences,
    private val analytics: ProjectAnalyticsFacade,
    private val photoGalleryAnalytics: PhotoGalleryAnalytics,
    private val networkState: NetworkState,
    private val photoReportRepository: PhotoReportRepository,
    private val ggPhotoReportRepository: GGPhotoReportRepository,
    private val pdfOpener: IPdfOpener,
    private val projectFlags: ProjectFlags
) : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that span
     * returns early (setInFlight) or falls back to empty text (buildRequest).
     */
    private var binding: FragmentDialogPhotoReportCustomizationBinding? = null

    /**
     * Read on first use, after the arguments are attached; requireArguments throws if none were
     * set, so the fragment must come from navigation or withAttachedArguments.
     */
    private val reportArgs: PhotoReportArgs by lazy {
        PhotoReportCustomizationFragmentArgs.fromBundle(requireArguments()).photoReportArgs
    }

    /**
     * Holds the report subscriptions; clearing it in onDestroyView stops a late response from
     * reaching requireContext or the released binding.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set once a report was requested, so closing the dialog afterwards is not counted as a
     * cancelled export.
     */
    private var isExported = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentDialogPhotoReportCustomizationBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was just set in onCreateView; the local copy lets the click lambdas below
        // use it without null checks.
        val binding = binding ?: return

        // Each toggle starts from the stored value and writes the new value back on every click.
        bindOption(binding.photoReportIncludeTitle, photoReportPreferences.includeTitle) {
            photoReportPreferences.includeTitle = it
        }
        bindOption(binding.photoReportIncludeAddedOn, photoReportPreferences.includeAddedOn) {
            photoReportPreferences.includeAddedOn = it
        }
        bindOption(binding.photoReportIncludeAddedBy, photoReportPreferences.includeAddedBy) {
            photoReportPreferences.includeAddedBy = it
        }
        bindOption(binding.photoReportIncludeLocation, photoReportPreferences.includeLocation) {
            photoReportPreferences.includeLocation = it
        }

        // The menu titles double as the values: tapping "3" parses back to 3, which is both stored
        // and shown.
        binding.photoReportNumOfItems.setText(photoReportPreferences.numOfItemsPerRow.toString())
        binding.photoReportNumOfItems.setClickListener { anchor ->
            PopupMenu(requireContext(), anchor).apply {
                // ITEMS_PER_ROW_OPTIONS is 1..4, so every title in this menu parses as an Int in
                // the listener.
                ITEMS_PER_ROW_OPTIONS.forEach { menu.add(it.toString()) }
                setOnMenuItemClickListener { item ->
                    val numOfItems = item.title.toString().toInt()
                    photoReportPreferences.numOfItemsPerRow = numOfItems
                    binding.photoReportNumOfItems.setText(numOfItems.toString())
                    true
                }
            }.show()
        }

        binding.photoReportPageSize.setTextResId(photoReportPreferences.pageSize.toDisplayResId())
        binding.photoReportPageSize.setClickListener { anchor ->
            PopupMenu(requireContext(), anchor).apply {
                // Each item's id is the entry's index (the second page size gets id 1), so the
                // listener maps it back with entries[item.itemId]. This relies on the same entries
                // order in both places.
                ReportPageSize.entries.forEachIndexed { index, pageSize ->
                    menu.add(0, index, index, pageSize.toDisplayResId())
                }
                setOnMenuItemClickListener { item ->
                    val pageSize = ReportPageSize.entries[item.itemId]
                    photoReportPreferences.pageSize = pageSize
                    binding.photoReportPageSize.setTextResId(pageSize.toDisplayResId())
                    true
                }
            }.show()
        }

        // Both progress bars start hidden; setInFlight shows one of them only while its request
        // runs.
        binding.photoReportPreviewProgress.visibility = View.GONE
        binding.photoReportEmailProgress.visibility = View.GONE
        binding.photoReportPreview.setOnClickListener { preview() }
        binding.photoReportEmail.setOnClickListener { email() }
    }

    /**
     * Sets the initial checked state, then each click flips it and passes the new value to store.
     */
    private fun bindOption(view: CheckableTextView, isChecked: Boolean, store: (Boolean) -> Unit) {
        view.isChecked = isChecked
        view.clickListener = {
            view.isChecked = !view.isChecked
            store(view.isChecked)
        }
    }

    /**
     * Reads the typed title and description at click time, and an empty field gives "". The
     * request subtype follows the args subtype.
     */
    private fun buildRequest(): PhotoReportRequest {
        val title = binding?.photoReportTitle?.edit?.text?.toString().orEmpty()
        val description = binding?.photoReportDescription?.edit?.text?.toString().orEmpty()
        return when (val args = reportArgs) {
            is PhotoReportArgs.Gallery -> PhotoReportRequest.Gallery(args, title, description)
            is PhotoReportArgs.Sheet -> PhotoReportRequest.Sheet(args, title, description)
        }
    }

    /**
     * Forge reports (BUILD projects with svn_build_reports) take gallery selections only; every
     * other request goes to the photo report service.
     */
    private fun isForgeReport(request: PhotoReportRequest) =
        projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.PHOTO_REPORTS_FORGE) &&
            request is PhotoReportRequest.Gallery

    private fun preview() {
        // Returns before the request is built or any analytics are logged, so an offline tap
        // leaves no event.
        if (!checkConnection()) return
        val request = buildRequest()
        // Logged before sending, so the preview event counts attempts, including ones that later
        // fail.
        logPreview()
        // Both services answer with the report's uid and download url.
        val report: Single<Pair<String, String?>> = if (isForgeReport(request)) {
            // The Forge response gives the id and url directly.
            ggPhotoReportRepository.requestPhotoReport(request).map { it.response.id to it.response.url }
        } else {
            photoReportRepository.previewReport(request).map { response ->
                val json = response.reportResponseJson
                // Prefers s3url, then the reportUrls entry under REPORT_URL_KEY; if neither is
                // present the url is null and is handled below.
                json.uid to (json.s3url ?: json.reportUrls?.get(ReportResponseJson.REPORT_URL_KEY))
            }
        }
        // Both buttons are locked before subscribing, so a second tap cannot start another request
        // while this one runs.
        setInFlight(isPreview = true, inFlight = true)
        // Results come back on the main thread because both handlers touch views and the context.
        report
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (reportUid, url) ->
                setInFlight(isPreview = true, inFlight = false)
                // A report without a url cannot be opened, so it is shown as an error. Because
                // onExported is skipped, a later cancel still counts as a cancelled export.
                if (url == null) {
                    showError(IllegalStateException("Photo report $reportUid has no url"))
                    return@subscribe
                }
                // The flag is set before the PDF opens, so cancelling the dialog after a preview
                // does not log a cancel.
                onExported()
                pdfOpener.showPdf(
                    requireContext(),
                    ResourceFetcherArgsFactory.createPhotoReportArgs(resources, projectUid, reportUid, url).toCoreArgs(),
                    request.title,
                    projectUid.uidString,
                    projectMode,
                    null,
                    null,
                    null,
                    null
                )
            }, { error ->
                setInFlight(isPreview = true, inFlight = false)
                showError(error)
            })
            .addTo(disposables)
    }

    private fun email() {
        // Same offline guard as preview: no request and no analytics.
        if (!checkConnection()) return
        val request = buildRequest()
        logEmail()
        // Both repositories are mapped to the photo count, but the success handler ignores it.
        // Only completion matters here.
        val report: Single<Int> = if (isForgeReport(request)) {
            ggPhotoReportRepository.requestPhotoReport(request).map { it.numOfPhotos }
        } else {
            photoReportRepository.requestPhotoReport(request).map { it.numOfPhotos }
        }
        setInFlight(isPreview = false, inFlight = true)
        report
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setInFlight(isPreview = false, inFlight = false)
                // dismiss() closes the dialog without going through onCancel, so no cancel event
                // follows an emailed report.
                onExported()
                dismiss()
            }, { error ->
                setInFlight(isPreview = false, inFlight = false)
                // On failure the buttons are unlocked and the dialog stays open, so the user can
                // retry.
                showError(error)
            })
            .addTo(disposables)
    }

    /**
     * The sheet event also carries the number of annotations in the args.
     */
    private fun logPreview() {
        analytics.logAnalyticsEvent(
            when (val args = reportArgs) {
                is PhotoReportArgs.Gallery -> AnalyticsEvents.PhotoGalleryReportPreview(args.getPhotoCount())
                is PhotoReportArgs.Sheet -> AnalyticsEvents.PhotoSheetReportPreview(args.getPhotoCount(), args.annotations.size)
            }
        )
    }

    private fun logEmail() {
        // The gallery event also carries the filter types that were applied to the selection.
        analytics.logAnalyticsEvent(
            when (val args = reportArgs) {
                is PhotoReportArgs.Gallery -> AnalyticsEvents.PhotoGalleryReportNew(args.getPhotoCount(), null, args.appliedFilterTypes)
                is PhotoReportArgs.Sheet -> AnalyticsEvents.PhotoSheetReportNew(args.getPhotoCount(), args.annotations.size, null)
            }
        )
    }

    /**
     * Runs once per successful request, so a preview followed by an email logs two successes.
     */
    private fun onExported() {
        isExported = true
        photoGalleryAnalytics.exportPhotoReportSuccess()
    }

    private fun checkConnection(): Boolean {
        // Connectivity is read once, at the moment of the click.
        val isConnected = networkState.isConnected()
        if (!isConnected) {
            Toast.makeText(requireContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
        }
        return isConnected
    }

    private fun showError(error: Throwable) {
        // The full error goes to the log, while the user sees only the generic error text.
        Timber.e(error)
        Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show()
    }

    /**
     * While a request runs its button gives way to its progress bar and neither button takes
     * another click.
     */
    private fun setInFlight(isPreview: Boolean, inFlight: Boolean) {
        // After onDestroyView the binding is null and the call changes nothing.
        val binding = binding ?: return
        val progress = if (isPreview) binding.photoReportPreviewProgress else binding.photoReportEmailProgress
        val button = if (isPreview) binding.photoReportPreview else binding.photoReportEmail
        progress.visibility = if (inFlight) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the layout around it does not
        // shift.
        button.visibility = if (inFlight) View.INVISIBLE else View.VISIBLE
        // Both buttons are locked, not just the one tapped, so a preview in flight also blocks
        // email.
        binding.photoReportPreview.isEnabled = !inFlight
        binding.photoReportEmail.isEnabled = !inFlight
    }

    override fun onCancel(dialog: DialogInterface) {
        // onCancel runs on back press or an outside touch, but not on dismiss().
        super.onCancel(dialog)
        // With no successful request so far, closing the dialog counts as a cancelled export.
        if (!isExported) {
            photoGalleryAnalytics.exportPhotoReportCancel()
        }
    }

    override fun onDestroyView() {
        // Disposed before the binding is released, so no pending result can reach a null binding.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    companion object {
        val TAG: String = PhotoReportCustomizationFragment::class.java.simpleName

        /**
         * The values offered in the items-per-row menu.
         */
        private val ITEMS_PER_ROW_OPTIONS = 1..4

        /**
         * For hosts outside the Dagger fragment factory: the dependencies come from the app's
         * components for the project.
         */
        fun newInstance(projectUid: String, app: IxleBexApp): PhotoReportCustomizationFragment {
            // Project-scoped dependencies come from this project's component and app-wide ones
            // from appComponent.
            val projectComponent = app.getProjectComponent(projectUid)
            return PhotoReportCustomizationFragment(
                projectComponent.projectUid,
                projectComponent.projectMode,
                app.appComponent.preferences,
                app.appComponent.photoReportPreferences(),
                projectComponent.analytics,
                projectComponent.analytics.photoGalleryAnalytics,
                app.appComponent.networkState,
                projectComponent.photoReportRepository,
                projectComponent.ggPhotoReportRepository,
                projectComponent.pdfOpener,
                projectComponent.projectFlags
            )
        }

        /**
         * Uses the navigation argument key, so the fragment reads its args the same way whether
         * it was navigated to or shown directly.
         */
        fun PhotoReportCustomizationFragment.withAttachedArguments(
            photoReportArgs: PhotoReportArgs
        ): PhotoReportCustomizationFragment = apply {
            // Merges into any existing arguments instead of replacing them. Other keys survive,
            // and an earlier photoReportArgs entry is overwritten.
            arguments = (arguments ?: Bundle()).apply {
                putAll(PhotoReportCustomizationFragmentArgs(photoReportArgs).toBundle())
            }
        }
    }
}
