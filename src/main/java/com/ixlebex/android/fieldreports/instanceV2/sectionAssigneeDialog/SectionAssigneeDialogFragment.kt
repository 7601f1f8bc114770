/*
 * Lets the user choose a new assignee for one numbered form section: they search a list, pick an
 * entry and confirm the choice. The arguments stored by attachArguments are read back through
 * delegated properties and passed to a Mobius loop, which is built lazily on first use. The list
 * controller, the search box and the confirmation modal all dispatch actions into that loop. While
 * resumed, the fragment subscribes to the loop's render data and events and to the confirmation
 * dialog's buttons, and it clears all of these subscriptions on pause.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.FragmentStringListArgument
import com.ixlebex.android.databinding.FragmentDialogFormUserRoleCompanyBinding
import com.ixlebex.android.fieldreports.instanceV2.helpers.ConfirmationDetails
import com.ixlebex.android.fieldreports.instanceV2.helpers.ReassignSectionDetails
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.FormSectionUid
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class SectionAssigneeDialogFragment @Inject constructor(
    mobiusFactory: SectionAssigneeMobius.Factory
) : SearchDialogFragment() {

    private val sectionNumber by FragmentIntArgument(SECTION_NUMBER)
    private val sectionUidString by FragmentStringArgument(SECTION_UID)
    private val assignedToUidString by FragmentOptionalStringArgument(SECTION_ASSIGNED_TO)
    private val pguserUids by FragmentStringListArgument(PG_USER_UIDS)
    private val gguserUids by FragmentStringListArgument(GG_USER_UIDS)
    private val roleUids by FragmentStringListArgument(ROLE_UIDS)
    private val companyUids by FragmentStringListArgument(COMPANY_UIDS)

    /**
     * Each access wraps the stored argument string in a new FormSectionUid.
     */
    private val formSectionUid: FormSectionUid
        get() = FormSectionUid(sectionUidString)

    /**
     * Lazy, so the arguments are read only when the loop is first used, which must come after
     * attachArguments has filled them in. A single loop then serves selections, search queries and
     * every subscription for this fragment instance.
     */
    private val mobius by lazy {
        mobiusFactory.create(
            this,
            sectionNumber,
            formSectionUid,
            assignedToUidString,
            pguserUids,
            gguserUids,
            roleUids,
            companyUids
        )
    }

    /**
     * The callback reaches the loop only when an assignee is selected, so building the controller
     * at construction does not create the loop or read the arguments early.
     */
    private val controller =
        SectionAssigneeController { mobius.dispatch(SectionAssigneeMobius.Action.SelectAssignee(it, sectionNumber, formSectionUid)) }

    /**
     * Uses no locking, so the first access has to happen on a single thread; buildDialog is where
     * it first happens.
     */
    private val binding: FragmentDialogFormUserRoleCompanyBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentDialogFormUserRoleCompanyBinding.inflate(layoutInflater)
    }

    private val pauseDisposable = CompositeDisposable()

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        // The positive slot carries the cancel label and has no listener, so pressing it only
        // closes the dialog.
        builder.setView(binding.root).setPositiveButton(R.string.cancel, null)
        // The section number is formatted into the title as text, so section 3 is passed as "3".
        title.text = resources.getString(R.string.form_section_reassign_with_number_title, sectionNumber.toString())

        binding.apply {
            assgineeRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
            assgineeRecyclerView.setController(controller)
        }

        // Tapping outside the dialog does not dismiss it; only the button or a Dismiss event
        // closes it.
        return builder.create().apply { setCanceledOnTouchOutside(false) }
    }

    override fun onSearchQueryChanged(query: String) {
        // An empty query is sent as null: "" becomes null, while "ab" stays "ab".
        mobius.dispatch(SectionAssigneeMobius.Action.SearchQuery(query.takeIf { it.isNotEmpty() }))
    }

    override fun onResume() {
        super.onResume()

        // Every subscription made here goes into pauseDisposable and is cleared in onPause. The
        // controller therefore gets no data while the fragment is paused and is subscribed again
        // on each resume.
        mobius.renderDataStream
            .map { it.sectionAssigneeControllerData }
            .subscribe(
                { controller.setData(it) },
                Timber::e
            )
            .addTo(pauseDisposable)

        mobius.eventRelay
            .ofType(SectionAssigneeMobius.Event.Dismiss::class.java)
            .subscribe({ dismiss() }, Timber::e)
            .addTo(pauseDisposable)

        mobius.eventRelay
            .ofType(SectionAssigneeMobius.Event.ShowConfirmationModal::class.java)
            .subscribe({ showConfirmationModal(it.confirmationDetails) }, Timber::e)
            .addTo(pauseDisposable)

        // The confirmation buttons are also bound again on each resume, into the same disposable.
        bindAlertDialog()
    }

    override fun onPause() {
        super.onPause()
        // clear() rather than dispose() keeps the composite usable for the next onResume.
        pauseDisposable.clear()
    }

    private fun showConfirmationModal(confirmationDetails: ConfirmationDetails) {
        with(
            AlertDialogFragment.Builder(context)
                .setDialogContext(confirmationDetails.type)
                .setPositiveLabel(confirmationDetails.positiveLabelResource)
                .setNegativeLabel(confirmationDetails.negativeLabelResource)
        ) {
            // ReassignSectionDetails builds its title text from resources; any other details type
            // supplies a title resource id.
            if (confirmationDetails is ReassignSectionDetails) {
                setTitle(confirmationDetails.getTitleStringByResource(resources))
            } else {
                setTitle(confirmationDetails.titleResource)
            }

            confirmationDetails.getMessage(resources).apply {
                // An empty message is skipped, so the modal then shows only its title and buttons.
                if (isNotEmpty()) {
                    setMessage(this)
                }
            }

            (confirmationDetails.parcelable?.let { setParcelableExtra("DIALOG_CONFIRMATION_PARCELABLE", it) } ?: this)
                .show(requireActivity(), childFragmentManager, CONFIRMATION_DIALOG)
        }
    }

    private fun bindAlertDialog() {
        // The view model is looked up by activity and the same tag, so button presses from
        // showConfirmationModal arrive here. Only the "REVIEW_SECTION_REASSIGNMENT" type is acted
        // on, and any other type is ignored.
        with(AlertDialogFragment.viewModel(activity, CONFIRMATION_DIALOG)) {
            onPositive().subscribe({ dialogType ->
                if (dialogType == "REVIEW_SECTION_REASSIGNMENT") {
                    mobius.dispatch(SectionAssigneeMobius.Action.ConfirmSectionReassignment)
                }
            }, Timber::e).addTo(pauseDisposable)
            onNegative().subscribe({ dialogType ->
                if (dialogType == "REVIEW_SECTION_REASSIGNMENT") {
                    mobius.dispatch(SectionAssigneeMobius.Action.CancelSectionReassignment)
                }
            }, Timber::e).addTo(pauseDisposable)
        }
    }

    companion object {
        private const val CONFIRMATION_DIALOG = "confirmation_dialog"

        private const val SECTION_NUMBER = "section_number"
        private const val SECTION_UID = "section_uid"
        private const val SECTION_ASSIGNED_TO = "section_assigned_to"
        private const val PG_USER_UIDS = "pg_user_uids"
        private const val GG_USER_UIDS = "gg_user_uids"
        private const val ROLE_UIDS = "role_uids"
        private const val COMPANY_UIDS = "company_uids"

        fun SectionAssigneeDialogFragment.attachArguments(
            sectionNumber: Int,
            formSectionUid: FormSectionUid,
            formSectionAssigneeId: String?,
            pguserUids: List<String>,
            gguserUids: List<String>,
            roleUids: List<String>,
            companyUids: List<String>
        ) = apply {
            // A missing bundle is created first. putAll then keeps any arguments stored under
            // other keys and overwrites these seven keys.
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putInt(SECTION_NUMBER, sectionNumber)
                    putString(SECTION_UID, formSectionUid.uidString)
                    // A null assignee is stored as null and read back by the optional string
                    // argument.
                    putString(SECTION_ASSIGNED_TO, formSectionAssigneeId)
                    // Each list is copied into an ArrayList because putStringArrayList takes an
                    // ArrayList.
                    putStringArrayList(PG_USER_UIDS, ArrayList(pguserUids))
                    putStringArrayList(GG_USER_UIDS, ArrayList(gguserUids))
                    putStringArrayList(ROLE_UIDS, ArrayList(roleUids))
                    putStringArrayList(COMPANY_UIDS, ArrayList(companyUids))
                }
            )
        }
    }
}
