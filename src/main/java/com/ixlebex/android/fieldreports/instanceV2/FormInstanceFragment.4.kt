package com.ixlebex.android.fieldreports.instanceV2

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.R
import com.ixlebex.android.components.issues.IssuesReferencePickerFragment
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.fieldreports.fragments.ExportEvent
import com.ixlebex.android.fieldreports.instanceV2.helpers.ExportHelper
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanyDialogFragment
import com.ixlebex.android.fieldreports.weather.WeatherApiHelper
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.issues.IssuesActivity
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Android recreates fragments through a FragmentFactory, and this class has no no-argument
 * constructor, so it can only be built by a factory that supplies these six dependencies.
 */
class FormInstanceFragment(
    private val projectMode: ProjectMode,
    private val exportHelper: ExportHelper,
    private val projectFlags: ProjectFlags,
    private val fragmentChangeEvents: FragmentChangeEvents,
    private val networkState: NetworkState,
    private val weatherApiHelper: WeatherApiHelper
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener{

    /**
     * Stays null until set, so the issue picker then gets no inherited location.
     */
    private var formInstanceViewModel: FormInstanceViewModel? = null

    /**
     * Must be assigned before an export click arrives, because the syncing dialog is dispatched
     * through it and a lateinit read before assignment throws.
     */
    lateinit var mobius: FormInstanceMobius

    /**
     * Every handler adds its subscription here so they can all be disposed together.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun handleExportClick(events: Relay<Any>) {
        events
            .ofType(FormInstanceMobius.Events.HandleExportClick::class.java)
            .subscribe({
                // Connectivity is checked first, so offline users always get the toast, even when
                // canExport is false.
                if (networkState.isConnected()) {
                    if (it.canExport) {
                        handleExport()
                    } else {
                        mobius.dispatch(FormInstanceMobius.Action.ShowDialog(DialogData(
                            titleString = getString(R.string.form_currently_syncing_export_error_title),
                            messageString = getString(R.string.form_currently_syncing_export_error_message),
                            dialogType = DialogType.NoOp,
                            dialogContext = ""
                        )))
                    }
                }else{
                    Toast.makeText(requireContext(), R.string.network_connection_error, Toast.LENGTH_LONG).show()
                }
            })
            .addTo(compositeDisposable)
    }

    /**
     * distinctUntilChanged lets each export event act once, even though many render frames map to
     * the same event; the same event twice in a row is dropped.
     */
    private fun handleExportUpdates(renderRelay: Observable<out FormInstanceMobius.RenderData>) {
        renderRelay
            .ofType(FormInstanceMobius.RenderData.RenderView::class.java)
            .map { it.toExportEvent() }
            .distinctUntilChanged()
            .subscribe({
                when (it) {
                    ExportEvent.OnBottomSheetExportClicked -> {
                        exportHelper.onBottomSheetExportClicked()
                    }
                    ExportEvent.OnBottomSheetCopyClicked -> {
                        exportHelper.onBottomSheetCopyClicked()
                    }
                    ExportEvent.OnDismiss -> {
                        val dialogFragment = childFragmentManager.findFragmentByTag(DIALOG_TAG) as? AlertDialogFragment
                        // Only the export progress dialog is dismissed; another dialog under the
                        // same tag stays open.
                        if (dialogFragment != null && dialogFragment.dialogContext() == DIALOG_CONTEXT_EXPORT_PROGRESS) dialogFragment.dismiss()
                    }
                    else -> {
                        Timber.d("Unhandled ExportEvent")
                    }
                }
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)

    }

    private fun handleGGAssigneeModal(events: Relay<Any>) {
        events
            .ofType(FormInstanceMobius.Events.ShowGGAssigneeModal::class.java)
            .subscribe({
                val fabContent = it.submitters
                val fieldContent = it.managers
                val assignableRoleUids: List<String>
                val assignableCompanyUids: List<String>
                // With a PDF, roles and companies are not offered, but individual users and users
                // from roles and companies still are.
                if (it.hasPdf) {
                    assignableRoleUids = emptyList()
                    assignableCompanyUids = emptyList()
                } else {
                    // Submitter and manager lists are joined as they are, so a uid present in both
                    // appears twice.
                    assignableRoleUids =
                        fabContent.roles.map { it.uid.uidString } + fieldContent.roles.map { it.uid.uidString }
                    assignableCompanyUids =
                        fabContent.companies.map { it.uid.uidString } + fieldContent.companies.map { it.uid.uidString }
                }
                val assignableUserUids = fabContent.users.map { it.uid } + fieldContent.users.map { it.uid }
                val assignableUserRoleUids =
                    fabContent.usersFromRolesAndCompanies.map { it.userModel.uid.uidString } +
                    fieldContent.usersFromRolesAndCompanies.map { it.userModel.uid.uidString }
                // The dialog is built through the fragment factory rather than a constructor,
                // matching how the fragment manager recreates it.
                val dialog = FormUserRoleCompanyDialogFragment.attachArguments(
                    childFragmentManager.fragmentFactory.instantiate(
                        FormUserRoleCompanyDialogFragment::class.java.classLoader!!,
                        FormUserRoleCompanyDialogFragment::class.java.name
                    ) as FormUserRoleCompanyDialogFragment, assignableUserUids,
                    assignableUserRoleUids,
                    assignableRoleUids,
                    assignableCompanyUids
                )
                dialog.show(childFragmentManager, "child_fragment")
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)
    }

    private fun handleGetDailyAndHourlyWeather(events: Relay<Any>) {
        events
            .ofType(FormInstanceMobius.Events.GetDailyAndHourlyWeather::class.java)
            .subscribe({
                // This fragment is passed as the callback that receives the weather result.
                weatherApiHelper.getDailyAndHourlyWeather(it.projectUid, it.instanceUid, this, it.weatherId, it.isRetry)
            }).addTo(compositeDisposable)
    }

    private fun handleGetUpdatedWeatherId(events: Relay<Any>) {
        events
            .ofType(FormInstanceMobius.Events.GetUpdatedWeatherId::class.java)
            .subscribe({
                weatherApiHelper.getUpdatedWeatherId(it.projectUid, it.templateTypeUid, it.instanceUid, this)
            }).addTo(compositeDisposable)
    }

    private fun handleIssue(events: Relay<Any>) {
        events
            .ofType(FormInstanceMobius.Events.ShowIssueDetailFragment::class.java)
            .subscribe({
                // The form uid is passed only when the entry is editable, so a read-only form
                // opens the issue without a link back to it.
                startActivity(
                    IssuesActivity.getLaunchIntentForIssueDetails(
                        context = requireContext(),
                        projectUid = projectUid.uidString,
                        issueUid = it.issueUid,
                        formInstanceUid = if (it.isEditable) instanceUid.uidString else null,
                        referrerType = ReferenceType.FORM
                        )
                )
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)
    }

    /**
     * A null issue list skips the picker entirely.
     */
    private fun handleIssuePickerFragment(events: Relay<Any>) {
        events.ofType(FormInstanceMobius.Events.ShowIssuePicker::class.java)
            .subscribe({ issuePickerContent ->
                if (issuePickerContent.issueList != null) {
                    // New issues inherit the form's location only in build mode with the feature flag on
                    val locationUid = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ISSUE_LOCATION_INHERITANCE) && projectMode == ProjectMode.BUILD) formInstanceViewModel?.locationModel?.uid?.uidString
                    else null
                    fragmentChangeEvents.onEvent(
                            FragmentChange.FragmentToChange(
                                    IssuesReferencePickerFragment.attachArguments(
                                            childFragmentManager.fragmentFactory.instantiate(
                                                    IssuesReferencePickerFragment::class.java.classLoader!!,
                                                    IssuesReferencePickerFragment::class.java.name
                                            ) as IssuesReferencePickerFragment,
                                            issuePickerContent.issueList.map { it.uid },
                                            referrerType = ReferrerType.FORM,
                                            referrerUid = null,
                                            formTypeUid = issuePickerContent.typeUid,
                                            locationUid = locationUid
                                    )))
                }
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)
    }

}

/**
 * Shared tag used to look up the confirmation dialog among this fragment's child fragments.
 */
private const val DIALOG_TAG ="confirmation_dialog"

private const val DIALOG_CONTEXT_EXPORT_PROGRESS = "export_progress_bar"
