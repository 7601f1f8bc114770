/*
 * Shows a Compose screen where the user picks a preset value for a form field or types their own,
 * and returns the choice through a view model shared across the forms navigation graph. On view
 * creation it reads its argument from the shared state and keeps it only if its source id matches
 * the navigation argument. It then seeds the screen's own view model with the presets and current
 * selection, and builds a validator for typed entries. While resumed it turns each save event from
 * the screen view model into a result action on the shared view model. The action bar holds a
 * search box that sends query changes to the screen view model, and a clear item that resets the
 * selection and the typed entry.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.pgfoundation.feature.forms.wirevalues.PgfDefaultAnswers
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * Contributed as a Fragment multibinding in the activity scope under its own class key, so the
 * view model factories arrive through constructor injection.
 */
@FragmentKey(FormFieldPresetSelectorFragmentAcc::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class FormFieldPresetSelectorFragmentAcc @Inject constructor(
    viewModelFactory: FormFieldPresetSelectorViewModel.Factory,
    sharedViewModelFactory: FormsViewModel.Factory,
) : Fragment(), MenuProvider {

    private val navArgs: FormFieldPresetSelectorFragmentAccArgs by navArgs()

    /**
     * Scoped to the whole forms graph, so it outlives this fragment and carries the argument in
     * and the result back out.
     */
    private val sharedViewModel: FormsViewModel by navGraphViewModels(R.id.navigation_forms_acc) {
        sharedViewModelFactory
    }

    /**
     * Scoped to this destination's own back stack entry, so presets, query and selection survive
     * configuration changes while the destination stays on the back stack.
     */
    internal val viewModel: FormFieldPresetSelectorViewModel by navGraphViewModels(R.id.formFieldPresetSelectorFragmentAcc) {
        viewModelFactory
    }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays null when the shared state has no argument or its source id does not match the
     * navigation argument; the screen then renders nothing and results fall back to
     * PresetSelectorSourceId.Unknown.
     */
    private var formFieldPresetSelectorArg: FormFieldPresetSelectorArg? = null

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var clearMenuItem: MenuItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (sharedViewModel.currentState.formFieldPresetSelectorArg == null) {
            Timber.e("Tried to display a FormFieldPresetSelectorFragment but the shared view model had a null argument")
        }

        // Compares the string form of the shared argument's source id with the nav arg; on a
        // mismatch, such as a stale argument left by another field, takeIf yields null.
        formFieldPresetSelectorArg = sharedViewModel.currentState.formFieldPresetSelectorArg?.takeIf {
            (it.sourceId.toString() == navArgs.sourceId).also { matches ->
                if (!matches) {
                    Timber.e("Tried to display a FormFieldPresetSelectorFragment but the fieldUid from the NavArg did not match the fieldUid in the shared view model")
                }
            }
        }
        // Runs only for an accepted argument and records this field's uid as the last answered one
        // in shared state.
        formFieldPresetSelectorArg?.let {
            sharedViewModel.dispatch(
                FormsViewModel.Action.SetLastAnsweredQuestionFormFieldUid(it.sourceId.formFieldUid)
            )
        }

        val reservedAnswers = PgfDefaultAnswers.reservedList
        val presetValues = formFieldPresetSelectorArg?.presets ?: emptyList()
        val localizer = PresetSelectorUserEntryValidatorLocalizer(
            resources = requireContext().resources,
            label = formFieldPresetSelectorArg?.label,
            labelResId = formFieldPresetSelectorArg?.labelIResId
        )
        // Checks typed entries against the reserved default answers and the presets, with messages
        // built from the field's label.
        val validator = PresetSelectorUserEntryValidator(reservedAnswers, presetValues, localizer)

        // Dispatched on every onCreateView, so a recreated view re-seeds the screen view model
        // from the argument's presets and selection.
        viewModel.dispatch(
            FormFieldPresetSelectorViewModel.Action.SetInitialValues(
                presets = formFieldPresetSelectorArg?.presets ?: emptyList(),
                valueProvider = formFieldPresetSelectorArg?.valueProvider,
                selectedKeyOrValue = formFieldPresetSelectorArg?.selectedKeyOrValue
            )
        )
        return ComposeView(inflater.context).apply {
            // Dispose when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A null argument leaves the composition empty instead of showing a screen without
                // data.
                formFieldPresetSelectorArg?.let { arg ->
                    AlloyTheme {
                        FormFieldPresetSelectorScreen(
                            viewModel = viewModel,
                            valueProvider = arg.valueProvider,
                            label = arg.label,
                            labelResId = arg.labelIResId,
                            isTableCell = arg.sourceId is PresetSelectorSourceId.TableRow,
                            presetSelectorUserEntryValidator = validator,
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the menu to the view lifecycle and shows it only while the fragment is at least
        // resumed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // The title comes from the label resource first, then the plain label, then the default
        // selector title.
        val titleString = formFieldPresetSelectorArg?.labelIResId?.let {
            getString(it)
        } ?: formFieldPresetSelectorArg?.label ?: getString(R.string.acc_form_preset_selector_title)
        (requireActivity() as AppCompatActivity).supportActionBar?.title = titleString
    }

    override fun onResume() {
        super.onResume()
        // The subscription exists only between onResume and onPause; each save event becomes a
        // result that pairs the selected key and typed value with the argument's source id, label
        // and notes.
        viewModel.eventRelay
            .ofType(FormFieldPresetSelectorViewModel.Event.SaveSelectedKeyAndValue::class.java)
            .subscribe(
                {
                    sharedViewModel.dispatch(
                        FormsViewModel.Action.SetFormFieldPresetSelectorResult(
                            FormFieldPresetSelectorResult(
                                sourceId = formFieldPresetSelectorArg?.sourceId
                                    ?: PresetSelectorSourceId.Unknown,
                                selectedKey = it.key,
                                userEnteredValue = it.userEnteredValue,
                                label = formFieldPresetSelectorArg?.label,
                                notes = formFieldPresetSelectorArg?.notes
                            )
                        )
                    )
                },
                { error ->
                    Timber.e(error)
                }
            ).addTo(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // clear() keeps the container usable for the next onResume, while dispose() in onDestroy
        // ends it for good.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_field_item_selector, menu)
        searchMenuItem = menu.findItem(R.id.search_item)
        clearMenuItem = menu.findItem(R.id.clear_button)
        searchView = searchMenuItem?.actionView as SearchView
        // An unlimited max width lets the expanded search box fill the action bar.
        searchView?.maxWidth = Int.MAX_VALUE
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // The listener is set again on each prepare, and every text change, including an empty
        // one, is sent as the new query.
        searchView?.let { sv ->
            sv.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    viewModel.dispatch(
                        FormFieldPresetSelectorViewModel.Action.SetQuery(newText)
                    )
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit to the SearchView's default handling, since
                    // filtering already follows each text change.
                    return false
                }
            })
            sv.queryHint = getString(R.string.menu_search)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The clear item resets both the selected preset and the typed entry; other items return
        // false so other menu providers can handle them.
        if (menuItem.itemId == R.id.clear_button) {
            // Clear the selected preset
            viewModel.dispatch(FormFieldPresetSelectorViewModel.Action.SetPresetSelected(null))
            // Clear the user entry
            viewModel.dispatch(FormFieldPresetSelectorViewModel.Action.SetUserEntryValue(null))
            return true
        }
        return false
    }

}
