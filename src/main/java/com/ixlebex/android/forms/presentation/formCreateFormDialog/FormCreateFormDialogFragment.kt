/*
 * Shows a Material alert dialog whose only content is a Compose view drawing FormCreateFormDialog
 * for the template named in the navigation arguments, and moves on to the form instance screen
 * when the view model asks for it. The view model is tied to the createFormDialogFragment nav
 * graph entry, and its factory is given the template uid first. Navigation events are listened to
 * only between onResume and onPause, because the subscription is cleared when the fragment pauses.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.FormTemplateUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(FormCreateFormDialogFragment::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class,
)
class FormCreateFormDialogFragment @Inject constructor(
    viewModelFactory: FormCreateFormViewModel.Factory,
) :
    DialogFragment() {

    private val compositeDisposable = CompositeDisposable()
    private val args by navArgs<FormCreateFormDialogFragmentArgs>()
    /**
     * Lazy, because navArgs reads the fragment's arguments only on first access, which must come
     * after the arguments are attached; the raw string is wrapped once in FormTemplateUid and
     * reused by the Compose content.
     */
    private val templateUid by lazy { FormTemplateUid(args.templateUid) }
    private val templateName by lazy { args.templateName }

    // Scoped to the dialog's nav graph entry; the factory is initialised with the template before use.
    private val viewModel by navGraphViewModels<FormCreateFormViewModel>(R.id.createFormDialogFragment) {
        viewModelFactory.init(FormTemplateUid(args.templateUid))
        viewModelFactory
    }

    /**
     * The Compose content closes over the lazy args and the view model, so they are first resolved
     * when the composition runs, not here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext()).apply {
            setView(ComposeView(layoutInflater.context).apply {
                setContent {
                    AlloyTheme(darkTheme = false) {
                        FormCreateFormDialog(
                            templateName = templateName,
                            viewModel = viewModel,
                            onDismiss = { dialog?.dismiss() },
                            templateUid = templateUid
                        )
                    }
                }
            })
        }.create().also { dialog ->
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()

        // ofType passes on only NavToFormInstanceScreen events, and the instance uid is sent as
        // its plain string; any stream error is logged with Timber instead of crashing.
        viewModel.eventRelay
            .ofType(FormCreateFormViewModel.Event.NavToFormInstanceScreen::class.java)
            .subscribe(
                {
                    findNavController().navigate(
                        FormCreateFormDialogFragmentDirections
                            .actionFormCreateFormDialogFragmentToFormInstanceScreenFragment(
                                it.formInstanceUid.uidString
                            )
                    )
                },
                Timber::e
            ).addTo(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the current subscriptions but leaves the container usable, so the next
        // onResume can add a new subscription; dispose would make later additions be disposed at
        // once.
        compositeDisposable.clear()
    }
}
