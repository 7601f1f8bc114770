/*
 * Shows a searchable Material dialog, with Compose content, where the user picks a user, role or
 * company as the assignee of a form or of one form section. Navigation arguments seed a
 * dialog-scoped view model, and the search box forwards each query to it as a Search action. While
 * the fragment is resumed, it listens to the view model's events. It passes selections to a forms
 * view model shared across the forms graph and closes on Dismiss events.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(clazz = FormUserRoleCompanyDialogFragmentAcc::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class FormUserRoleCompanyDialogFragmentAcc @Inject constructor(
    viewModelFactory: FormUserRoleCompanyDialogViewModel.Factory,
    sharedViewModelFactory: FormsViewModel.Factory,
) : SearchDialogFragment() {

    private val navArgs: FormUserRoleCompanyDialogFragmentAccArgs by navArgs()
    /**
     * Holds the subscriptions made in onResume. It is cleared in onPause so it can be refilled on
     * the next resume, and disposed only in onDestroy.
     */
    private val pauseDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Optional arguments are wrapped only when present and otherwise passed as null.
     * FormAssigneeType.valueOf throws if the assignee type string matches no constant.
     */
    private val viewModel: FormUserRoleCompanyDialogViewModel by navGraphViewModels(R.id.formUserRoleCompanyDialogFragmentAcc) {
        viewModelFactory.apply {
            init(
                userUids = navArgs.userUids.toList(),
                roleUids = navArgs.roleUids.toList(),
                companyUids = navArgs.companyUids.toList(),
                selectedAssigneeUid = navArgs.assigneeOxygenUid?.let {
                    OxygenUid(it)
                },
                selectedAssigneeType = navArgs.assigneeType?.let {
                    FormAssigneeType.valueOf(it)
                },
                formSectionUid = navArgs.formSectionUid?.let {
                    FormSectionUid(it)
                },
                formSectionNumber = navArgs.formSectionNumber,
            )
        }
    }

    /**
     * Scoped to the forms navigation graph, so selections reach the same FormsViewModel instance
     * that the graph's other screens use.
     */
    private val sharedViewModel: FormsViewModel by navGraphViewModels(R.id.navigation_forms_acc) {
        sharedViewModelFactory
    }

    @SuppressLint("VisibleForTests")
    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        val userRoleCompanyView = ComposeView(layoutInflater.context)
        userRoleCompanyView.setContent {
            AlloyTheme {
                FormUserRoleCompanyDialogScreen(viewModel)
            }
        }
        builder.setView(userRoleCompanyView)
        // The numbered section title needs both a section uid and a positive number. For example,
        // a section uid with number 0 falls back to the generic assign-form title.
        title.text =
            if (navArgs.formSectionUid != null && navArgs.formSectionNumber > 0) {
                getString(
                    R.string.acc_form_section_reassign_with_number_title,
                    navArgs.formSectionNumber
                )
            } else {
                getString(R.string.acc_form_assign_form)
            }
        // sets text for positive button
        builder.setPositiveButton(R.string.done, null)
        // The Done button has a null listener, so it only closes the dialog. Disabling
        // outside-touch cancel stops a stray tap from discarding the dialog.
        return builder.create().also { alertDialog ->
            alertDialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onSearchQueryChanged(query: String) {
        viewModel.dispatch(FormUserRoleCompanyDialogViewModel.Action.Search(query = query))
    }

    override fun onResume() {
        super.onResume()

        viewModel.eventRelay
            .ofType(FormUserRoleCompanyDialogViewModel.Event.UserRoleCompanySelected::class.java)
            .subscribe({ event ->
                if (event.formSectionUid != null && event.formSectionNumber != null) {
                    sharedViewModel.dispatch(
                        FormsViewModel.Action.FormSectionAssigneeUserRoleCompanySelected(
                            assignee = event.assignee,
                            sectionUid = event.formSectionUid,
                            sectionNumber = event.formSectionNumber,
                        )
                    )
                } else {
                    sharedViewModel.dispatch(
                        FormsViewModel.Action.FormAssigneeUserRoleCompanySelected(
                            assignee = event.assignee,
                        )
                    )
                }
            }, Timber::e)
            .addTo(pauseDisposable)

        viewModel.eventRelay
            .ofType(FormUserRoleCompanyDialogViewModel.Event.Dismiss::class.java)
            .subscribe({
                dismiss()
            }, Timber::e)
            .addTo(pauseDisposable)
    }

    override fun onPause() {
        super.onPause()
        // Events emitted while the fragment is paused are not delivered to these handlers.
        pauseDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        pauseDisposable.dispose()
    }
}
