package com.ixlebex.android.features.issues.log.export

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.controllers.markupphoto.ObservableData
import com.ixlebex.android.helpers.TaskExportHelper
import com.ixlebex.android.helpers.TaskExportHelper.ReportType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Export dialog for the tasks of the task log (TaskListFragment opens it with the stamp uids of
 * the current export result). Written because TaskListFragment calls it and no class of this name,
 * nor another task export dialog, is in this tree; the export itself is TaskLogExportViewModel's.
 * There is no layout for it here, so the dialog asks only for the report name (prefilled with
 * "Issues export <project name>") and the report type, with plain views. The dialog stays open
 * while the report is generated and closes on success (showing the server message) or failure.
 */
class TaskLogExportDialogFragment : DialogFragment() {

    companion object {
        val TAG: String = TaskLogExportDialogFragment::class.java.simpleName
        private const val ARG_TASK_UIDS = "task_uids"
        private const val ARG_PROJECT_UID = "project_uid"

        fun newInstance(taskUids: ArrayList<String>, projectUid: String) =
            TaskLogExportDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_TASK_UIDS, taskUids)
                    putString(ARG_PROJECT_UID, projectUid)
                }
            }
    }

    private val projectUid: String by lazy { requireArguments().getString(ARG_PROJECT_UID)!! }
    private val taskUids: List<String> by lazy {
        requireArguments().getStringArrayList(ARG_TASK_UIDS).orEmpty()
    }

    private val viewModel: TaskLogExportViewModel by lazy {
        val app = IxleBexApp.getApp(requireContext())
        val projectComponent = app.getProjectComponent(projectUid)
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TaskLogExportViewModel(
                projectUid,
                projectComponent.analytics.issues,
                projectComponent.projectRepository,
                TaskExportHelper(app.cacahueteService),
                taskUids
            ) as T
        }
        ViewModelProvider(this, factory).get(TaskLogExportViewModel::class.java)
    }

    private val disposables = CompositeDisposable()
    private var reportType = ReportType.PDF

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val nameInput = EditText(requireContext())
        val types = ReportType.values()
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(nameInput)
            .setSingleChoiceItems(types.map { it.name }.toTypedArray(), types.indexOf(reportType)) { _, which ->
                reportType = types[which]
                viewModel.setReportType(reportType)
            }
            .setPositiveButton(R.string.send, null)
            .setNegativeButton(R.string.cancel, null)
            .create()

        // The name is prefilled once the project name is known; a name typed before that is kept.
        viewModel.state()
            .firstElement()
            .subscribe { state ->
                if (nameInput.text.isNullOrEmpty()) {
                    nameInput.setText(getString(R.string.issues_export_title, state.projectName))
                }
            }
            .addTo(disposables)

        // The positive button is replaced after show, so a click starts the export without
        // closing the dialog.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { button ->
                button.isEnabled = false
                viewModel.initiateReportGeneration(nameInput.text.toString(), reportType)
            }
        }

        viewModel.state()
            .subscribe { state ->
                val exportData = state.taskExportData
                when (exportData.state) {
                    ObservableData.State.SUCCESS -> {
                        exportData.data?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
                        dismissAllowingStateLoss()
                    }
                    ObservableData.State.ERROR -> {
                        Toast.makeText(
                            requireContext(),
                            exportData.error?.localizedMessage ?: "",
                            Toast.LENGTH_LONG
                        ).show()
                        dismissAllowingStateLoss()
                    }
                    else -> Unit
                }
            }
            .addTo(disposables)

        return dialog
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
