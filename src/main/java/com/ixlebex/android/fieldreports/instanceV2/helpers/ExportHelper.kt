/*
 * Lets a form instance screen either email the export link or copy it to the clipboard.
 * setFragmentAndMobius must run first, because every other method reads the lateinit fields it
 * fills. Each action shows a progress dialog, then subscribes to the first intent emitted by the
 * export view model and hands that intent to a callback. The callbacks and the error handler all
 * end in unbindExport, which drops the subscription and dispatches WaitingOnExport(null) to the
 * mobius loop.
 */
package com.ixlebex.android.fieldreports.instanceV2.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.domain.exceptions.NoNetworkException
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.instance.ExportViewModelProvider
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.reports.ReportsService
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class ExportHelper @Inject constructor(
    private val projectMode: ProjectMode,
    private val fieldReportAnalytics: FieldReportAnalytics,
    private val reportsService: ReportsService,
    private val projectFlags: ProjectFlags,
) {
    /**
     * Holds the live export subscription; clearing it in unbindExport means a later export never
     * runs alongside an earlier one.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set to the subscription returned by addTo in bindExport, or to null when the fragment has no
     * entity.
     */
    private var exportBinding: Disposable? = null
    private lateinit var templateUid: FormTemplateUid
    private lateinit var instanceUid: FormInstanceUid
    private lateinit var projectUid: ProjectUid
    private lateinit var mobius: FormInstanceMobius
    private lateinit var fragment: FormInstanceFragment

    /**
     * Copies the three uids from the fragment once, so analytics and export requests use the ids
     * of the screen that bound this helper.
     */
    fun setFragmentAndMobius(
        formInstanceFragment: FormInstanceFragment,
        mobius: FormInstanceMobius,
    ) {
        templateUid = formInstanceFragment.templateUid
        instanceUid = formInstanceFragment.instanceUid
        projectUid = formInstanceFragment.projectUid
        fragment = formInstanceFragment
        this.mobius = mobius
    }

    /**
     * Logs the email export and starts the intent only if some activity resolves it.
     */
    fun onBottomSheetExportClicked() {
        fieldReportAnalytics.exportEmail(
            projectUid.uidString,
            templateUid.uidString,
            instanceUid.uidString,
        )
        bindExport {
            val emailIntent = it
            val packageManager: PackageManager = fragment.requireContext().packageManager
            val emailResolve =
                packageManager.queryIntentActivities(
                    emailIntent,
                    0,
                )
            // An empty result from queryIntentActivities means no installed app can take the
            // intent, so a toast replaces the launch.
            if (emailResolve.isNotEmpty()) {
                fragment.requireActivity().startActivity(emailIntent)
            } else {
                Toast.makeText(fragment.context, R.string.no_email_app_found, Toast.LENGTH_LONG)
                    .show()
            }
            // Runs in both branches, so the waiting state is cleared whether or not an email app
            // was found.
            unbindExport()
        }
    }

    fun onBottomSheetCopyClicked() {
        // Uses the same export flow as email, but the received intent goes to copyLink instead of
        // being launched.
        bindExport(::copyLink)
    }

    /**
     * The link is taken from the intent's EXTRA_TEXT, so the clipboard holds the text of the email
     * intent.
     */
    fun copyLink(intent: Intent) {
        val clipboard: ClipboardManager =
            fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("exportUrlLabel", intent.getStringExtra(Intent.EXTRA_TEXT))
        clipboard.setPrimaryClip(clip)
        // Android 13 and later show their own copy confirmation
        if (Build.VERSION.SDK_INT <= 32) {
            Toast.makeText(
                fragment.context,
                R.string.copied_link,
                Toast.LENGTH_LONG,
            ).show()
        }
        // Called after the copy, like the email path, to end the export.
        unbindExport()
    }

    /**
     * Shows the progress dialog, then requests the export link. When fragment.getEntity() is null no
     * request is made and exportBinding becomes null.
     */
    private fun bindExport(onExportLinkReceived: (Intent) -> Unit) {
        // The dialog appears even when getEntity() returns null and no request follows.
        showExportProgressBar()
        exportBinding =
            fragment.getEntity()?.let {
                val viewModel =
                    ViewModelProvider(fragment)[
                        ExportViewModelProvider::class.java,
                    ]
                // The last argument is true only when the project is in BUILD mode and
                // FORMS_REPORT_SERVICE is enabled. For example, a BUILD project with the flag off
                // passes false.
                RxJavaInterop.toV2Observable(
                    viewModel.get(
                        fragment.requireContext(),
                        IxleBexApp.getApp(fragment.requireContext()).cacahueteService,
                        projectUid.uidString,
                        it,
                        reportsService,
                        (
                            projectMode == ProjectMode.BUILD &&
                                projectFlags.isEnabled(
                                    IxleBexProjectFeatureFlag.FORMS_REPORT_SERVICE,
                                )
                        ),
                    ).emailIntent(),
                ).take(1).subscribe(
                    {
                        // take(1) lets only the first emitted intent reach the callback, after
                        // which the stream completes.
                        onExportLinkReceived(it)
                    },
                    {
                        // Network failures get their own message, while other errors get a generic
                        // message and are logged.
                        if (it is NoNetworkException) {
                            Toast.makeText(
                                fragment.context,
                                R.string.network_connection_error,
                                Toast.LENGTH_LONG,
                            ).show()
                        } else {
                            Toast.makeText(
                                fragment.context,
                                R.string.generic_error_message,
                                Toast.LENGTH_LONG,
                            ).show()
                            Timber.e(it)
                        }
                        // Errors also end the export, so the waiting state does not stay set after
                        // a failure.
                        unbindExport()
                    },
                ).addTo(compositeDisposable)
            }
    }

    /**
     * Safe to call when no request was made, because exportBinding may be null and clear() on an
     * empty composite does nothing.
     */
    fun unbindExport() {
        exportBinding?.dispose()
        compositeDisposable.clear()
        mobius.dispatch(FormInstanceMobius.Action.WaitingOnExport(null))
    }

    private fun showExportProgressBar() {
        val isBuild = projectMode == ProjectMode.BUILD
        // Skips showing a second dialog when the parent manager already has a fragment tagged
        // "confirmation_dialog".
        if (fragment.parentFragmentManager.findFragmentByTag("confirmation_dialog") == null) {
            AlertDialogFragment.Builder(fragment.context)
                .setDialogContext(EXPORT_PROGRESS_BAR)
                .setCancelable(false)
                .setView(R.layout.fragment_progress_dialog)
                .setTitle(
                    if (isBuild) {
                        R.string.field_reports_export_progress_title_gg
                    } else {
                        R.string.field_reports_export_progress_title
                    },
                )
                .setNegativeLabel(R.string.cancel)
                .show(fragment.requireActivity(), fragment.childFragmentManager, "confirmation_dialog")
        }
    }

    companion object {
        /**
         * Passed as the dialog context, so dialog callbacks can tell this progress dialog apart
         * from others.
         */
        const val EXPORT_PROGRESS_BAR: String = "export_progress_bar"
    }
}
