/*
 * Shows a search dialog listing assignees built from four UID lists, and sends picks and search
 * text to a Mobius loop. Callers attach the lists with attachArguments before the dialog is shown.
 * The delegated properties read them back and pass them to the loop, which is created on first
 * use. While the fragment is resumed, the controller renders each selectableGroup the loop emits,
 * and a Dismiss event from the loop closes the dialog.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import android.app.Dialog
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.core.util.FragmentStringListArgument
import com.ixlebex.android.databinding.FragmentDialogFormUserRoleCompanyBinding
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanyMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog.FormUserRoleCompanyMobius.Event
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import kotlin.LazyThreadSafetyMode
import timber.log.Timber
import javax.inject.Inject

class FormUserRoleCompanyDialogFragment @Inject constructor(mobiusFactory: FormUserRoleCompanyMobius.Factory) : SearchDialogFragment() {

    /**
     * Each list is read from the fragment arguments under the key that attachArguments wrote.
     */
    private val pguserUids by FragmentStringListArgument(PG_USER_UIDS)
    private val gguserUids by FragmentStringListArgument(GG_USER_UIDS)
    private val roleUids by FragmentStringListArgument(ROLE_UIDS)
    private val companyUids by FragmentStringListArgument(COMPANY_UIDS)
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentDialogFormUserRoleCompanyBinding.inflate(layoutInflater) }

    /**
     * Created on first access, so the arguments must already be attached when a search, click or
     * onResume first touches it.
     */
    private val mobius by lazy {
        mobiusFactory.create(
            this,
            pguserUids,
            gguserUids,
            roleUids,
            companyUids
        )
    }

    private val controller = FormUserRoleCompanyController {
        mobius.dispatch(Action.SelectAssignee(it))
    }

    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        builder.setView(binding.root)
        // A null listener still lets the button close the dialog, with no extra action.
        builder.setPositiveButton(R.string.done, null)
        title.setText(R.string.assign_form)
        binding.assgineeRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.assgineeRecyclerView.setController(controller)

        return builder.create().apply {
            // Stops the dialog from closing when the user taps outside it, so only the button or a
            // Dismiss event ends it.
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * An empty query is sent as null, so clearing the search field sends no text filter.
     */
    override fun onSearchQueryChanged(query: String) = mobius.dispatch(Action.SearchQuery(query.takeIf { it.isNotEmpty() }))

    private val pauseDisposable = CompositeDisposable()
    override fun onResume() {
        super.onResume()

        // Subscriptions live only while resumed, so the list stops updating when the fragment is
        // paused.
        mobius.renderDataStream
            .map { it.selectableGroup }
            .subscribe(controller::setData, Timber::e)
            .addTo(pauseDisposable)

        mobius.eventRelay.ofType<Event.Dismiss>()
                .subscribe({ this.dismiss() }, Timber::e)
            .addTo(pauseDisposable)
    }

    override fun onPause() {
        super.onPause()
        // clear() rather than dispose() keeps the container usable, so onResume can add new
        // subscriptions to it.
        pauseDisposable.clear()
    }

    companion object {
        private const val PG_USER_UIDS = "pg_user_uids"
        private const val GG_USER_UIDS = "gg_user_uids"
        private const val ROLE_UIDS = "role_uids"
        private const val COMPANY_UIDS = "company_uids"

        fun FormUserRoleCompanyDialogFragment.attachArguments(
            pguserUids: List<String>,
            gguserUids: List<String>,
            roleUids: List<String>,
            companyUids: List<String>
        ): FormUserRoleCompanyDialogFragment {

            // Creates a bundle only when none exists, so putAll below merges into any arguments
            // already set.
            if (this.arguments == null) {
                this.arguments = Bundle()
            }
            this.requireArguments().apply {
                val roleUidBundle = Bundle().apply {
                    // The lists are wrapped in ArrayList because putStringArrayList takes that
                    // type.
                    putStringArrayList(PG_USER_UIDS, ArrayList(pguserUids))
                    putStringArrayList(GG_USER_UIDS , ArrayList(gguserUids))
                    putStringArrayList(ROLE_UIDS , ArrayList(roleUids))
                    putStringArrayList(COMPANY_UIDS , ArrayList(companyUids))
                }
                putAll(roleUidBundle)
            }
            return this
        }
    }
}
