package com.ixlebex.android.fieldreports.instanceV2

import androidx.fragment.app.Fragment
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.features.snapshots.SnapshotDetailActivity
import com.ixlebex.android.features.snapshots.SnapshotReferencePickerFragment
import com.ixlebex.android.fieldreports.comments.central.CentralCommentFragment
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeDialogFragment
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2
import com.ixlebex.android.fieldreports.signature.SignatureFormSignOffFragment
import com.ixlebex.android.fieldreports.signature.SignatureFragment
import com.ixlebex.android.fieldreports.signature.SignaturePgfValueData
import com.ixlebex.android.fieldreports.signature.attachArguments
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Takes constructor arguments, so the activity must create and restore this fragment through a
 * FragmentFactory that supplies them. The default factory needs a no-argument constructor.
 */
class FormInstanceFragment(
    private val fragmentChangeEvents: FragmentChangeEvents,
    private val pgfViewModelV2: PgfViewModelV2,
) : Fragment(), FormInstanceView, OnModelBuildFinishedListener {

    /**
     * Holds every relay subscription made by the handlers below, so clearing or disposing it stops
     * all of them together.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun Relay<Any>.handleShowComments() {
        val showCommentsRelay =
            ofType(FormInstanceMobius.Events.ShowComments::class.java)

        showCommentsRelay.subscribe {
            val fragment =
                if (it.isPdf) {
                    // PDF instances use the comment thread, and all other instances use the
                    // central comments screen keyed by the instance uid.
                    handleCommentThread()
                } else {
                    // Child fragments are built through the fragment factory so that they get the
                    // same construction path as on recreation. The class loader of an app class is
                    // never null here.
                    CentralCommentFragment.attachArguments(
                        childFragmentManager.fragmentFactory.instantiate(
                            CentralCommentFragment::class.java.classLoader!!,
                            CentralCommentFragment::class.java.name
                        ) as CentralCommentFragment,
                        instanceUid.uidString
                    )
                }
            // The fixed tag lets the receiver of this change identify the comments screen. The
            // other screens below are pushed without a tag.
            fragmentChangeEvents.onEvent(
                FragmentChange.FragmentToChange(
                    fragmentToChange = fragment,
                    fragmentTag = "comments_tag"
                )
            )
        }.addTo(compositeDisposable)
    }

    private fun Relay<Any>.handleShowReassignmentFragmentThenReassignSection() {
        val reassignmentRelay = ofType(
            FormInstanceMobius.Events.ShowFormSectionReassignment::class.java
        )
        reassignmentRelay
            .subscribe(
                {
                    val editors = it.editors
                    val managers = it.managers
                    // Editor and manager lists are simply concatenated, so a role, company or user
                    // in both groups appears twice.
                    val formGroupRoleUids =
                        (editors.roles + managers.roles).map { roleModel -> roleModel.uid.uidString }

                    val formGroupCompanyUids =
                        (editors.companies + managers.companies).map { companyModel -> companyModel.uid.uidString }

                    // Direct users pass their uid unchanged, while users reached through roles or
                    // companies pass the string form of their model uid.
                    val userUids =
                        (editors.users + managers.users).map { user -> user.uid }
                    val userUidsFromRolesAndCompanies =
                        (editors.usersFromRolesAndCompanies + managers.usersFromRolesAndCompanies)
                            .map { user -> user.userModel.uid.uidString }

                    // The assignee picker is shown as a dialog on the child fragment manager
                    // instead of being routed through fragmentChangeEvents.
                    SectionAssigneeDialogFragment.attachArguments(
                        childFragmentManager.fragmentFactory.instantiate(
                            SectionAssigneeDialogFragment::class.java.classLoader!!,
                            SectionAssigneeDialogFragment::class.java.name
                        ) as SectionAssigneeDialogFragment,
                        it.sectionNumber,
                        it.formSectionUid,
                        it.formSectionAssigneeId,
                        userUids,
                        userUidsFromRolesAndCompanies,
                        formGroupRoleUids,
                        formGroupCompanyUids
                    ).show(childFragmentManager, "child_fragment")
                },
                Timber.Forest::e
            ).addTo(compositeDisposable)
    }

    private fun Relay<Any>.handleSignAndSubmitFragment() {
        val signAndSubmitRelay = ofType(
            FormInstanceMobius.Events.ShowSignatureFragmentThenSubmit::class.java
        )

        signAndSubmitRelay
            .subscribe(
                {
                    val potentialUsernameToDisplay = it.potentialNameToDisplay
                    val formOpIdentifier = it.formOpIdentifier
                    val fragment =
                        (childFragmentManager.fragmentFactory.instantiate(
                            SignatureFormSignOffFragment::class.java.classLoader!!,
                            SignatureFormSignOffFragment::class.java.name
                        ) as SignatureFormSignOffFragment).attachArguments(
                            instanceUid.uidString,
                            potentialUsernameToDisplay,
                            formOpIdentifier
                        )
                    fragmentChangeEvents.onEvent(
                        FragmentChange.FragmentToChange(fragmentToChange = fragment)
                    )
                },
                Timber.Forest::e
            )
            .addTo(compositeDisposable)
    }

    private fun Relay<Any>.handleSignatureFragment() {
        val signatureRelay = ofType(FormInstanceMobius.Events.ShowSignatureFragment::class.java)

        signatureRelay
            .subscribe(
                {
                    // Nothing signed yet: prefill with the suggested name
                    val nameToDisplay = if (it.signatureSvg.isEmpty() && it.signatureName.isEmpty()) {
                        it.potentialNameToDisplay
                    } else {
                        it.signatureName
                    }
                    val signatureValuesRow = it.signatureValueRow
                    val signatureFragment =
                        (childFragmentManager.fragmentFactory.instantiate(
                            SignatureFragment::class.java.classLoader!!,
                            SignatureFragment::class.java.name
                        ) as SignatureFragment).attachArguments(
                            signatureNameToDisplay = nameToDisplay,
                            signatureSvg = it.signatureSvg,
                            updatedBy = it.signatureUpdatedBy,
                            pgfData = SignaturePgfValueData(
                                pgfVersion = pgfViewModelV2.version,
                                formUid = signatureValuesRow.formUid(),
                                pgfValueUid = signatureValuesRow.uid(),
                                instanceUid = instanceUid.uidString,
                                schemaUid = signatureValuesRow.schemaUid(),
                                schemaAlias = signatureValuesRow.schemaAlias(),
                                projectUid = projectUid.uidString
                            ),
                            operationDescription = it.operationDescription
                        )
                    fragmentChangeEvents.onEvent(
                        FragmentChange.FragmentToChange(fragmentToChange = signatureFragment)
                    )
                },
                Timber.Forest::e
            )
            .addTo(compositeDisposable)
    }

    private fun Relay<Any>.handleSnapshot() {
        val snapshotRelay = ofType(FormInstanceMobius.Events.ShowSnapshot::class.java)

        snapshotRelay.subscribe(
            {
                // Snapshots open in a separate activity. If the fragment is no longer attached,
                // requireActivity throws, and Timber logs the error.
                SnapshotDetailActivity.startActivity(
                    requireActivity(),
                    projectUid.uidString,
                    it.snapshotUid,
                    it.isEditable,
                    instanceUidString = instanceUidString,
                    templateUidString = templateUidString
                )
            },
            Timber.Forest::e
        ).addTo(compositeDisposable)
    }

    private fun Relay<Any>.handleSnapshotPickerFragment() {
        val snapshotPickerRelay = ofType(FormInstanceMobius.Events.ShowSnapshotPicker::class.java)

        snapshotPickerRelay
            .subscribe(
                {
                    // A null reference info or list shows no picker at all. An empty list still
                    // shows one with an empty selection set.
                    val snapshotReferenceList = it.snapshotReferenceInfo?.referenceList
                    val snapshotPicker = snapshotReferenceList?.let {
                        SnapshotReferencePickerFragment.newInstance(
                            projectUid.uidString,
                            snapshotReferenceList
                                .map { snapshot -> snapshot.uid }
                                .toHashSet()
                        )
                    }
                    snapshotPicker?.let {
                        // The picker's events are bound before it is shown, and snapshot is the
                        // reference type passed to analytics.
                        bindGridPickerEvents(it, ReferenceAnalytics.ReferenceType.SNAPSHOT)
                        snapshotPicker.show(childFragmentManager, "child_fragment")
                    }
                },
                Timber.Forest::e
            )
            .addTo(compositeDisposable)
    }

}
