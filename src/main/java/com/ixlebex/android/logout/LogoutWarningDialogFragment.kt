/*
 * Asks the user to confirm sign-out and warns when local changes are still pending. onCreate
 * injects dependencies, then counts queued push operations across projects and PushItem records
 * fetched through CrudMapper with an empty SqlQuery. onCreateDialog chooses the syncing or
 * non-syncing title and text from those counts. Pressing sign out calls LogoutManager.logout and
 * shows a progress dialog that cannot be cancelled.
 */
package com.ixlebex.android.logout

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.PushQueueUtils
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager

import javax.inject.Inject

import timber.log.Timber

class LogoutWarningDialogFragment : AppCompatDialogFragment() {
    /**
     * True when any push operation or PushItem record is pending; it is computed once in onCreate,
     * before onCreateDialog reads it.
     */
    private var isSyncing = false

    @Inject
    lateinit var app: IxleBexApp

    @Inject
    lateinit var logoutManager: LogoutManager

    companion object {
        val TAG = LogoutWarningDialogFragment::class.java.simpleName

        fun newInstance() = LogoutWarningDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityContext = requireContext()
        // Injection must run before app is read two lines below.
        IxleBexApp.getApp(activityContext).appComponent.inject(this)

        val pushMapper = CrudMapper(requireActivity(), PushItem.EMPTY)
        val numPushJobs = PushQueueUtils.getAllProjectsOperationsCount(app)

        val numDbJobs = pushMapper.count(SqlQuery())
        // Example: 0 queued operations and 3 records give true, which selects the syncing text and
        // title.
        isSyncing = numPushJobs > 0 || numDbJobs > 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setView(
                ContentWrappingTextView.forAlertDialog(
                    requireContext(),
                    if (isSyncing) R.string.log_out_dialog_text_syncing else R.string.log_out_dialog_text_not_syncing
                )
            )
            .setTitle(getString(if (isSyncing) R.string.log_out_dialog_title_syncing else R.string.log_out_dialog_title_not_syncing))
            .setPositiveButton(getString(R.string.sign_out), null)
            .setNegativeButton(getString(R.string.cancel), null)
            .create()

        // Set behavior for positive button so that dismiss does not automatically get called
        alertDialog.setOnShowListener { dialog ->
            val button = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            // The button view is available only once the dialog is shown; clicking it starts the
            // logout while this dialog stays open.
            button.setOnClickListener { logout() }
        }

        return alertDialog
    }

    /**
     * Starts the full logout through LogoutService, then shows a progress dialog that cannot be
     * cancelled; nothing here dismisses either dialog, and the service opens HomeActivity in a
     * fresh task when it finishes.
     */
    private fun logout() {
        Timber.i("Logging out!")
        logoutManager.logout()
        AlertDialogFragment
            .Builder(requireActivity())
            .setTitle(R.string.logging_out)
            .setView(R.layout.fragment_progress_dialog)
            .setCancelable(false)
            .show(requireActivity(), childFragmentManager, "Signing Out Progress Dialog")
    }
}
