package com.ixlebex.android.fieldreports.instanceV2

import android.text.InputType
import android.text.format.DateUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.databinding.FragmentFormInstanceBinding
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.extensions.utcMillisToLocalDateTime
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.FormDetailsViewModel
import com.ixlebex.android.fieldreports.instanceV2.controller.formDetail.SetAction
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.pgf.RequiredReference
import com.ixlebex.android.helpers.DateConstants
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.ProjectUid
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class FormInstanceFragment(
    private val networkState: NetworkState,
    private val projectUid: ProjectUid,
    private val referenceAnalytics: ReferenceAnalytics,
    private val pollingCriticalSectionRelay: BehaviorRelay<Boolean>,
    private val formDetailsViewModel: FormDetailsViewModel
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener {

    private var formReferenceData: FormReferenceData? = null
    private var pollingJob: Job? = null
    private var lastSyncedValue: Long? = null

    private var formInstanceBinding: FragmentFormInstanceBinding? = null

    lateinit var mobius: FormInstanceMobius

    override fun showMemberDialog(instanceEntityUid: String, typeUid: String?) {
        mobius.dispatch(Action.ShowMemberFragment(instanceEntityUid, typeUid))
    }

    private var snackbarLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun setRemoveReferenceBottomBar(screenTitle: String, reportNum: String?) {
        // Does nothing when there is no reference data or the reference is not editable.
        formReferenceData?.let { referenceData ->
            if (isEditableReference()) {
                // Starts at 0, so the first laid-out pass with a non-zero height shows the bar.
                // Equal heights leave visibility unchanged.
                var lastHeight = 0
                // Show the bar when the main layout grows, hide it when it shrinks
                snackbarLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    formInstanceBinding?.mainLayout?.let { mainLayout ->
                        if (mainLayout.isLaidOut) {
                            if (lastHeight < mainLayout.height) {
                                formInstanceBinding?.snackbarLayout?.visibility = View.VISIBLE
                            } else if (mainLayout.height < lastHeight) {
                                formInstanceBinding?.snackbarLayout?.visibility = View.GONE
                            }
                            lastHeight = mainLayout.height
                        }
                    }
                }
                formInstanceBinding?.mainLayout?.viewTreeObserver?.let {
                    it.addOnGlobalLayoutListener(snackbarLayoutListener)
                }
                // Removal is offered only when there is no schemaReference. Otherwise the bar has
                // no click action and the remove button is disabled.
                if (referenceData.schemaReference == null) {
                    formInstanceBinding?.snackbarLayout?.setOnClickListener {
                        val deletionDesc = getString(
                            R.string.form_reference_dialog_deletion_desc,
                            screenTitle,
                            reportNum ?: getString(R.string.new_word),
                            referenceData.parentType
                        )
                        showFormReferenceRemovalDialog(deletionDesc, referenceData)
                    }
                }
                formInstanceBinding?.removeReference?.isEnabled =
                    referenceData.schemaReference == null
            }
        }
    }

    private fun showFormReferenceRemovalDialog(
        deletionDesc: String,
        formReferenceData: FormReferenceData
    ) {
        // Logged when the dialog is shown, before the user confirms or cancels.
        referenceAnalytics.remove(
            projectUid.uidString,
            formReferenceData.referenceSource,
            formReferenceData.parentUid,
            ReferenceAnalytics.ReferenceType.FORM
        )
        val deletionOptionFormatted = getString(
            R.string.push_item_field_report_reference_delete_template_gg,
            getString(R.string.push_item_deleting)
        )
        val dialogData = DialogData(
            title = getString(R.string.remove_reference_title_forms),
            description = deletionDesc,
            positiveButtonId = R.string.remove,
            negativeButtonId = R.string.cancel,
            dialogType = DialogType.RemoveFormReference(formReferenceData, deletionOptionFormatted),
            tag = getGenericOperationDescription()
        )
        mobius.dispatch(Action.ShowDialog(dialogData))
    }

    override fun onError(error: Throwable) {
        mobius.dispatch(Action.OnError(error))
    }

    internal fun handleRequiredReferenceData(
        referenceData: RequiredReference.RequiredReferenceDialogData
    ) {
        // Issue takes the "an" article variant and every other type takes "a". Types other than
        // Issue and Photo are named "unknown".
        val title = getString(
            when (referenceData.referenceType) {
                is RequiredReference.RequiredReferenceType.Issue -> R.string.this_response_requires_an_ref
                else -> R.string.this_response_requires_a_ref
            },
            getString(
                when (referenceData.referenceType) {
                    is RequiredReference.RequiredReferenceType.Issue -> R.string.issue_lowercase
                    is RequiredReference.RequiredReferenceType.Photo -> R.string.photo_lowercased
                    else -> R.string.unknown
                }
            )
        )
        mobius.dispatch(
            Action.ShowDialog(
                DialogData(
                    title = title,
                    positiveButtonId = R.string.add_now,
                    negativeButtonId = R.string.later,
                    dialogType = DialogType.RequiredReference(referenceData),
                    tag = "",
                    item = referenceData.elementViewModel
                )
            )
        )
    }

    private fun setPolling(lastFetchedAt: Long, hasSingleDraftAssignee: Boolean, pollingIncrement: Long) {
        // Only one polling loop at a time. A new loop starts only after the previous job has
        // finished or been cancelled, which is why the interval dialog cancels before changing the
        // increment.
        if (pollingJob?.isActive != true) {
            formDetailsViewModel.dispatch(SetAction.SetSyncContainerVisibility(true))
            pollingJob?.start()
            // launchWhenResumed suspends the loop while the fragment is below RESUMED, so no sync
            // or UI update runs in the background. The job is tied to the view lifecycle and ends
            // with it.
            pollingJob = viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // The most recent sync time wins over lastFetchedAt. The offline branch below
                // always falls back to lastFetchedAt.
                setLastSyncedAt(lastSyncedValue ?: lastFetchedAt)
                var isInitialStart = false
                while (isActive) {
                    if (networkState.isConnected()) {
                        formDetailsViewModel.dispatch(SetAction.SetOfflineSyncIconVisibility(false))
                        formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(true))
                        // The relay reads true only while syncInstanceData runs on the IO
                        // dispatcher, so its observers can tell when a sync is in progress.
                        pollingCriticalSectionRelay.accept(true)
                        withContext(Dispatchers.IO) {
                            syncInstanceData(lastFetchedAt, isInitialStart)
                        }
                        pollingCriticalSectionRelay.accept(false)
                        mobius.dispatch(Action.SetLastSyncedValue(System.currentTimeMillis()))
                        formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(false))
                        isInitialStart = false
                        if (hasSingleDraftAssignee) {
                            // With a single draft assignee, one sync is enough. cancel() does not
                            // suspend, so HasPolled below is still dispatched once, and then the
                            // loop exits on isActive.
                            cancel()
                        } else {
                            delay(pollingIncrement)
                        }
                        mobius.dispatch(Action.HasPolled)
                    } else {
                        formDetailsViewModel.dispatch(SetAction.SetOfflineSyncIconVisibility(true))
                        formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(false))
                        setLastSyncedAt(lastFetchedAt)
                        delay(pollingIncrement)
                    }
                }
            }
            // The progress bar is touched only while the binding is still set, so a completion
            // after the view is gone changes nothing.
            pollingJob?.invokeOnCompletion {
                if (formInstanceBinding != null) {
                    formDetailsViewModel.dispatch(SetAction.SetSyncProgressBarVisibility(false))
                }
            }
        }
    }

    private fun setLastSyncedAt(lastFetchedAt: Long) {
        val lastUpdatedDate: LocalDate = lastFetchedAt.utcMillisToLocalDate()
        // A sync from today shows only its time. An older sync shows a medium-style localized
        // date.
        val lastSynced = if (lastSyncedToday(lastUpdatedDate)) {
            val timeSynced = lastFetchedAt.utcMillisToLocalDateTime()
            getString(
                R.string.field_reports_instance_last_synced_today,
                timeSynced.format(DateConstants.AM_PM_FORMATTER)
            )
        } else {
            val formattedDateUpdated =
                DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(lastUpdatedDate)
            getString(
                R.string.field_reports_instance_last_synced_not_today,
                formattedDateUpdated
            )
        }
        formDetailsViewModel.dispatch(SetAction.SetLastSyncedText(lastSynced))
    }

    private fun lastSyncedToday(lastSyncOrUpdated: LocalDate): Boolean {
        val currentDate: LocalDate = System.currentTimeMillis().utcMillisToLocalDate()
        // Both dates come from the same utc-millis conversion, so they are compared on the same
        // calendar. Matching year and day of year means the same day.
        return lastSyncOrUpdated.year == currentDate.year &&
            lastSyncOrUpdated.dayOfYear == currentDate.dayOfYear
    }

    private fun setChangePollingIntervalView() {
        val alertDialogBuilder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(requireActivity())
        val editText = EditText(activity)
        editText.hint = requireContext().getString(R.string.change_polling_interval_hint)
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        alertDialogBuilder.setView(editText)

        alertDialogBuilder.setTitle(R.string.change_polling_interval_title)
        alertDialogBuilder.setMessage(R.string.change_polling_interval_description)
        alertDialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        alertDialogBuilder.setPositiveButton(R.string.confirm) {
                _, _ ->
            val pollingInterval = editText.text.toString().toLongOrNull() ?: return@setPositiveButton
            cancelPolling()
            mobius.dispatch(Action.ChangePollingIncrement(pollingInterval * DateUtils.SECOND_IN_MILLIS))
        }
        alertDialogBuilder.show()
    }

    private fun cancelPolling() {
        pollingJob?.cancel()
    }
}
