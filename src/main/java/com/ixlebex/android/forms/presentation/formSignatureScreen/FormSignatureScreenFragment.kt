/*
 * Hosts a Compose signature editor in a fragment and takes its input from a view model shared
 * across the forms navigation graph, not just from navigation arguments. On view creation it
 * checks that shared argument against the nav args, seeds the screen's own view model with it, and
 * returns a ComposeView. While resumed, it listens to the screen view model's save event and
 * render stream and to the shared view model's completion event. A save hands the result to the
 * shared view model, and that model's done event makes the fragment navigate up. The toolbar save
 * item dispatches the save action and is enabled from the latest editing render data.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

@FragmentKey(FormSignatureScreenFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class FormSignatureScreenFragment @Inject constructor(
    viewModelFactory: FormSignatureScreenViewModel.Factory,
    sharedViewModelFactory: FormsViewModel.Factory
) : Fragment(), MenuProvider {

    private val navArgs by navArgs<FormSignatureScreenFragmentArgs>()
    /**
     * Scoped to this destination's back stack entry, so editing state lasts as long as that entry
     * and not just this view.
     */
    internal val viewModel : FormSignatureScreenViewModel by navGraphViewModels<com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureScreenViewModel>(
        R.id.formSignatureScreenFragment) { viewModelFactory }

    /**
     * Scoped to the navigation_forms_acc graph, so other screens in that graph get the same
     * instance and state.
     */
    private val sharedViewModel : FormsViewModel by navGraphViewModels<FormsViewModel>(R.id.navigation_forms_acc) { sharedViewModelFactory }
    private val compositeDisposable = CompositeDisposable()

    /**
     * Holds the shared argument only when it matches the nav args; when null, no initial values or
     * last-answered field are dispatched.
     */
    private var formSignatureArg : FormSignatureArg? = null
    private var saveMenuItem: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Bound to the view lifecycle at RESUMED, so the menu is added only while resumed and is
        // removed when the view is destroyed.
        val menuHost : MenuHost = requireActivity()
        menuHost.addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        if (sharedViewModel.currentState.formSignatureArg == null) {
            Timber.e("Tried to display a FormSignatureScreenFragment but the shared view model had a null argument")
        }

        formSignatureArg = when (val argument = sharedViewModel.currentState.formSignatureArg) {
            null -> null
            else -> {
                val fieldUid = (argument as? FormSignatureArg.QuestionAnswer)?.formFieldUid
                // A QuestionAnswer argument compares its field uid with navArgs.formFieldUid. Any
                // other argument type has no field uid and compares "", so it matches only when
                // the nav args carry an empty field uid. Both uids must match.
                if (argument.formInstanceUid.uidString != navArgs.formInstanceUid || (fieldUid?.uidString ?: "") != navArgs.formFieldUid) {
                    Timber.e("Tried to display a FormSignatureScreenFragment but the instanceUid / fieldUid from the NavArg did not match the instanceUid / fieldUid in the shared view model")
                    null
                } else {
                    argument
                }
            }
        }

        formSignatureArg?.let { formSignatureArg ->
            viewModel.dispatch(FormSignatureScreenViewModel.Action.SetInitialValues(formSignatureArg))

            // Update the last answered field
            if (formSignatureArg is FormSignatureArg.QuestionAnswer) {
                sharedViewModel.dispatch(FormsViewModel.Action.SetLastAnsweredQuestionFormFieldUid(formSignatureArg.formFieldUid))
            }
        }

        // User name - Validator/Localizer
        val validationOptions = TextFieldValidator.Options(8000)
        val localizer = TextFieldValidatorLocalizerImpl(resources)
        val validator = TextFieldValidator(validationOptions, localizer)

        return ComposeView(inflater.context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the content
            // does not outlive the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AlloyTheme {
                    FormSignatureScreen(viewModel, validator)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Subscribed here and cleared in onPause, so events are handled only while resumed.
        // clear() keeps the container usable for the next onResume, whereas dispose() in onDestroy
        // makes it reject any later additions.
        viewModel.eventRelay
            .ofType<FormSignatureScreenViewModel.Event.SaveAndExit>()
            .subscribe({ event ->
                sharedViewModel.dispatch(FormsViewModel.Action.SetFormSignatureResult(event.result))
            }, {
                Timber.e(it)
            })
            .addTo(compositeDisposable)

        viewModel.renderDataStream
            .ofType<FormSignatureScreenViewModel.RenderData.EditingSignature>()
            .subscribe({
                updateMenuItems(it)
            }, {
                Timber.e(it)
            }).addTo(compositeDisposable)

        sharedViewModel.eventRelay
            .ofType<FormsViewModel.Event.SetFormSignatureResultDone>()
            .subscribe({
                // Leaves only after the shared view model reports the result as set, not directly
                // on the save tap.
                findNavController().navigateUp()
            }, {
                Timber.e(it)
            })
            .addTo(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_signature_screen, menu)
        // The menu can be created after render data has already been emitted, so the current state
        // is applied here as well as from the stream.
        saveMenuItem = menu.findItem(R.id.save)

        (viewModel.currentState as? FormSignatureScreenViewModel.RenderData.EditingSignature)?.let { updateMenuItems(it) }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.save -> {
                viewModel.dispatch(FormSignatureScreenViewModel.Action.SaveAndExit)
                true
            }
            else -> false
        }
    }

    private fun updateMenuItems(renderData : FormSignatureScreenViewModel.RenderData.EditingSignature) {
        // No-op until onCreateMenu has stored the item.
        saveMenuItem?.isEnabled = renderData.saveEnabled
    }
}
