/*
 * Shows a bottom sheet with a full-size sheet image and a button that fetches a share link and
 * hands it to an email app. All inputs come from the arguments bundle and are read lazily under
 * fixed string keys, so newInstance must get a bundle holding the project uid, the sheet uid and
 * the thumbnail fetch args. setupDialog inflates the layout and starts the image load through an
 * Rx subscription kept in disposables. It also wires the email button to a coroutine that shows
 * progress, requests the link, then composes the email or shows an error before dismissing the
 * sheet. onDestroyView clears the image subscription.
 */
package com.ixlebex.android.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.ShareAnalytics
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.databinding.BottomSheetShareFullSizeBinding
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.projectContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber

class ShareFullSizeBuildBottomSheet : PGBottomSheet() {

    /**
     * Holds the thumbnail load subscription so onDestroyView can cancel it. clear, unlike dispose,
     * leaves the container usable if the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved from the component of this sheet's project on first access in setupDialog, so the
     * arguments and context must already be available by then.
     */
    private val analytics : ShareAnalytics by lazy{
        app.getProjectComponent(ProjectUid(projectUid)).analytics.shareAnalytics
    }

    private val projectUid: String by lazy {
        // The two uids the share request needs are read with getStringNotNull, while the names may
        // be absent and only feed the email text.
        requireArguments().getStringNotNull("project_uid_key")
    }

    private val projectName: String? by lazy {
        requireArguments().getString("project_name_key")
    }

    private val sheetUid: String by lazy {
        requireArguments().getStringNotNull("sheet_uid_key")
    }

    private val sheetName: String? by lazy {
        requireArguments().getString("sheet_name_key")
    }

    /**
     * Created once; shown and dismissed around the share request.
     */
    private val progressDialog: ProcessingDialogFragment by lazy {
        ProcessingDialogFragment.newInstance(
            resources.getString(R.string.full_size_sheet_generating)
        )
    }

    private val userName: String? by lazy {
        requireArguments().getString("project_user_key")
    }

    private val collectionName: String? by lazy {
        requireArguments().getString("sheet_collection_key")
    }

    private val versionName: String? by lazy {
        requireArguments().getString("sheet_version_key")
    }

    private val app: IxleBexApp by lazy {
        IxleBexApp.getApp(requireContext())
    }

    /**
     * NONE skips locking because the binding is used only from setupDialog and its click listener,
     * which run on the main thread.
     */
    private val binding: BottomSheetShareFullSizeBinding by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetShareFullSizeBinding.inflate(layoutInflater)
    }


    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Logged every time the dialog is set up, before any user action.
        analytics.logExportFullSizeSheet()

        val root = binding.getRoot()
        setContentView(dialog, root)

        binding.email.setOnClickListener {
            // Disabled before launching so repeated taps cannot start a second request. It is
            // never re-enabled because the sheet dismisses itself afterwards.
            binding.email.isEnabled = false
            lifecycleScope.launch {
                // Shown before the suspending call so progress is visible while the link is
                // generated.
                progressDialog.show(
                    requireFragmentManager(),
                    ProcessingDialogFragment.TAG
                )
                try {
                    // shareSheet suspends until the link for this sheet is returned, and any
                    // failure lands in the catch below.
                    val link = app.pgFoundationContext
                        .projectContext(ProjectUid(projectUid))
                        .apiRequests
                        .sheetShareApi
                        .shareSheet(SheetUid(sheetUid))
                    // Dismissed before the email activity is started.
                    progressDialog.dismiss()
                    composeEmail(link, requireActivity());
                } catch (t: Throwable) {
                    // Cancelled only while this sheet is destroyed with its stopped activity, whose
                    // fragment manager takes no more transactions.
                    if (t is CancellationException) throw t
                    progressDialog.dismiss()
                    Timber.e(t, "Error sharing full PDF sheet")
                    val maintenanceModeHelper = app.maintenanceModeHelper
                    // The 403 check comes first, so a forbidden answer shows the permission
                    // message even in maintenance mode. Otherwise maintenance mode shows its own
                    // dialog, and any other failure is reported as a network error.
                    if ((t is Request.NetworkError.HTTPError) && t.statusCode == HttpStatusCode.Forbidden) {
                        showErrorDialog(R.string.full_sheet_report_err_403)
                    } else if (maintenanceModeHelper.isMaintenanceMode()) {
                        val fragmentManager = fragmentManager
                        MaintenanceModeDialog.showIfNotAlreadyShowing(
                            maintenanceModeHelper,
                            fragmentManager
                        )
                    } else {
                        showErrorDialog(R.string.full_sheet_report_err_network)
                    }
                }
                // The bottom sheet closes whether sharing succeeded or failed.
                dismiss()
            }
        }


        val resourceFetcher = ResourceFetcher(requireContext())
        // The fetch args are required, so a missing parcelable throws from the !! while the dialog
        // is set up.
        val fetchOptions = requireArguments().getParcelable<ResourceFetcher.Args>(
            "sheet_thumb_resource_fetcher_args_key")!!

        // On success the file is set on the image. A failure is only logged, and the email button
        // keeps working.
        resourceFetcher.getFile(fetchOptions)
            .subscribe({ file: File? ->
                binding.fullSizeImage.setFile(file)
            }, { e: Throwable ->
                Timber.e(e, "Error loading full-size sheet thumbnail")
            })
            .addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending thumbnail load so its callback does not touch a view that is gone.
        disposables.clear()
    }

    /**
     * Builds a titled alert whose message resource is parsed as HTML. The OK button has no
     * listener and just closes the alert.
     */
    private fun showErrorDialog(@StringRes resource: Int) {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.full_sheet_report_err_title)
            .setView(
                ContentWrappingTextView.forAlertDialog(
                    requireActivity(),
                    Utils.fromHtml(getString(resource))
                )
            )
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun composeEmail(link: String, activity: Activity) {
        // One test picks both subject and body, so the two always use the same variant. For
        // example, a collection name of " " is blank, so both use the templates without a
        // collection.
        val hasCollection = !collectionName.isNullOrBlank()
        val subject = if (hasCollection) {
            // Argument order must match the placeholders of each resource. The collection variant
            // adds collectionName at the end.
            activity.getString(
                R.string.share_fullsize_sheet_email_subject_acs_collection,
                projectName, userName, sheetName, versionName, collectionName
            )
        } else {
            activity.getString(
                R.string.share_fullsize_sheet_email_subject_acs,
                projectName, userName, sheetName, versionName
            )
        }
        val body = if (hasCollection) {
                // The body template uses some values twice, so collectionName, sheetName and
                // versionName repeat in the order the resource expects.
                activity.getString(
                    R.string.share_fullsize_sheet_body_acs_collection,
                    userName,
                    sheetName,
                    versionName,
                    collectionName,
                    link,
                    projectName,
                    collectionName,
                    sheetName,
                    versionName
                )
            } else {
                activity.getString(
                    R.string.share_fullsize_sheet_body_acs,
                    userName,
                    sheetName,
                    versionName,
                    link,
                    projectName,
                    sheetName,
                    versionName
                )
            };
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "application/image"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        // With no flags this checks whether any activity handles the send intent. Starting it with
        // none available would throw ActivityNotFoundException, so a toast is shown instead.
        val resInfos = activity.packageManager.queryIntentActivities(emailIntent, 0)
        if (resInfos.isNotEmpty()) {
            activity.startActivity(emailIntent)
        } else {
            Toast.makeText(activity, R.string.no_email_app_found, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Simple class name, usable as the tag when showing this sheet.
         */
        val TAG = ShareFullSizeBuildBottomSheet::class.java.simpleName

        /**
         * args is stored unchanged. A null bundle makes requireArguments throw at the first lazy
         * read in setupDialog.
         */
        fun newInstance(args: Bundle?): ShareFullSizeBuildBottomSheet {
            val fragment = ShareFullSizeBuildBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
