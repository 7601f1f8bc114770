/*
 * Screen that lets the user pick a preset or type a custom value, driven by a
 * FormFieldPresetSelectorMobius built from the fragment arguments. User input (search query, row
 * taps, entry edits and the clear menu item) is dispatched as actions, while render states and
 * events come back on Rx streams and are applied to the Epoxy list, the empty state and the
 * fragment result. Subscriptions live in compositeDisposable from onResume until a Paused or
 * Finished render clears them, so they are rebuilt on each resume. A chosen value goes back to the
 * caller through setFragmentResult under REQUEST_KEY.
 */
package com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFormFieldItemSelectorBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Stores the schema uid and preset data in the arguments bundle. It creates the bundle when there
 * is none and otherwise merges into the existing one.
 */
fun FormFieldPresetSelectorFragment.attachArguments(
    formFieldSchemaUid: String,
    formFieldPresetSelectorData: FormFieldPresetSelectorData
) : FormFieldPresetSelectorFragment = apply {
    if (arguments == null) {
        arguments = Bundle()
    }
    requireArguments().putAll(
        Bundle().apply {
            putString("form_field_schema_uid", formFieldSchemaUid)
            putParcelable("preset_data", formFieldPresetSelectorData)
        }
    )
}

class FormFieldPresetSelectorFragment @Inject constructor(
    private val mobiusFactory: FormFieldPresetSelectorMobius.Factory,
) : Fragment(R.layout.fragment_form_field_item_selector), MenuProvider, FormFieldPresetSelectionListener {
    /**
     * Created on first use, so the arguments must be attached before any lifecycle callback
     * touches it.
     */
    private val mobius by lazy {
        mobiusFactory.create(
            formFieldPresetSelectorData.presetMap,
            formFieldPresetSelectorData.initialSelectedKeyOrValue,
            this
        )
    }

    private val binding by viewBinding(FragmentFormFieldItemSelectorBinding::bind)
    /**
     * Passes this fragment as the listener, so row callbacks arrive at presetOnClicked and
     * userEntryTextChanged.
     */
    private val epoxyController = FormFieldPresetSelectorEpoxyController(this)

    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var clearMenuItem: MenuItem? = null

    private val formFieldPresetSelectorData: FormFieldPresetSelectorData by FragmentParcelableArgument(Args.PRESET_DATA)
    private val formFieldSchemaUid: String by FragmentStringArgument(Args.FORM_FIELD_SCHEMA_UID)

    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is bound to the view lifecycle and shown only while the fragment is resumed.
        val host: MenuHost = requireActivity()
        host.addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        requireActivity().setTitle(formFieldPresetSelectorData.title)

        binding.emptyStateView.titleText = formFieldPresetSelectorData.emptyTitleText
        binding.emptyStateView.descriptionText = formFieldPresetSelectorData.emptyDescriptionText
        // The empty state's button resets the search query.
        binding.emptyStateView.buttonClickListener = { clearSearch() }

        binding.selectionList.setController(epoxyController)
    }

    override fun onResume() {
        super.onResume()

        // Events are subscribed before OnResume is dispatched, and render states right after it.
        // Both are dropped again on Paused, so each resume recreates them without duplicates.
        handleMobiusEvents()
        mobius.dispatch(FormFieldPresetSelectorMobius.Action.OnResume)
        handleMobiusObservations()
    }

    override fun onPause() {
        super.onPause()

        mobius.dispatch(FormFieldPresetSelectorMobius.Action.OnPause)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_field_item_selector, menu)

        searchMenuItem = menu.findItem(R.id.search_item)
        clearMenuItem = menu.findItem(R.id.clear_button)
        // The maximum width lets the expanded search view take the full available width.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.setMaxWidth(Integer.MAX_VALUE)
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)

        searchView?.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit to SearchView's default handling; filtering is
                // driven by every text change instead.
                override fun onQueryTextSubmit(query: String) = false

                override fun onQueryTextChange(query: String): Boolean {
                    mobius.dispatch(FormFieldPresetSelectorMobius.Action.UpdateQuery(query))
                    return true
                }
            })
            setQueryHint(getString(R.string.menu_search))
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.clear_button -> {
                // The mobius does the clearing; the fragment only reports the tap.
                mobius.dispatch(FormFieldPresetSelectorMobius.Action.PresetCleared)
                true
            }

            else -> false
        }
    }

    private fun handleMobiusObservations() {
        // Each render subtype gets its own subscription filtered with ofType, and stream errors
        // are logged through Timber.
        with(Timber.Forest) {
            mobius.renderDataStream
                .ofType(FormFieldPresetSelectorMobius.RenderData.NotInitialized::class.java)
                .subscribe(
                    { handleMobiusNotInitialized(it) },
                    { e(it) }
                ).addTo(compositeDisposable)

            mobius.renderDataStream
                .ofType(FormFieldPresetSelectorMobius.RenderData.Empty::class.java)
                .subscribe(
                    { handleMobiusEmpty(it) },
                    { e(it) }
                ).addTo(compositeDisposable)

            mobius.renderDataStream
                .ofType(FormFieldPresetSelectorMobius.RenderData.Loaded::class.java)
                .subscribe(
                    { handleMobiusLoaded(it) },
                    { e(it) }
                ).addTo(compositeDisposable)

            mobius.renderDataStream
                .ofType(FormFieldPresetSelectorMobius.RenderData.Paused::class.java)
                .subscribe(
                    { handleMobiusPaused(it) },
                    { e(it) }
                ).addTo(compositeDisposable)

            mobius.renderDataStream
                .ofType(FormFieldPresetSelectorMobius.RenderData.Finished::class.java)
                .subscribe(
                    { handleMobiusFinished(it) },
                    { e(it) }
                ).addTo(compositeDisposable)
        }
    }

    private fun handleMobiusEvents() {
        mobius.eventRelay.subscribe { event ->
            when (event) {
                is FormFieldPresetSelectorMobius.Events.SaveFragmentResult -> handleMobiusSaveFragmentResultEvent(event)
            }
        }.addTo(compositeDisposable)
    }

    private fun handleMobiusEmpty(value: FormFieldPresetSelectorMobius.RenderData.Empty) {
        hideKeyboard()
        updateEmptyVisibility(true)
    }

    private fun handleMobiusLoaded(value: FormFieldPresetSelectorMobius.RenderData.Loaded) {
        updateEmptyVisibility(false)

        // Maps the validation result to error text: EXISTS uses the configured message, RESERVED
        // uses a string resource, and anything else shows no error. Without user entry data the
        // entry section is left out.
        val userEntryData = formFieldPresetSelectorData.userEntryData?.run {
            val errorText = when (value.userEntryValidationResult) {
                UserEntryValidationResult.EXISTS -> existsErrorText
                UserEntryValidationResult.RESERVED -> getString(R.string.field_reports_preset_selector_reserved_error)
                else -> null
            }

            FormFieldPresetSelectoryUserEntryEpoxyData(
                headerText,
                formFieldPresetSelectorData.title,
                errorText,
                hintText,
                value.userEnteredValue
            )
        }

        epoxyController.setData(
            FormFieldPresetSelectorEpoxyData(
                value.displayMap,
                value.selectedKey,
                formFieldPresetSelectorData.listHeaderText,
                userEntryData,
            )
        )
    }

    private fun handleMobiusSaveFragmentResultEvent(value: FormFieldPresetSelectorMobius.Events.SaveFragmentResult) {
        // Publishes the selection under REQUEST_KEY, then dispatches SaveFragmentResultDone to
        // report that the result has been set.
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                Args.SELECTION_DATA to FormFieldPresetSelectionData(
                    formFieldSchemaUid,
                    value.selectedKeyOrValue
                )
            )
        )

        mobius.dispatch(FormFieldPresetSelectorMobius.Action.SaveFragmentResultDone)
    }

    private fun handleMobiusNotInitialized(value: FormFieldPresetSelectorMobius.RenderData.NotInitialized) {
        // noop
    }

    private fun handleMobiusFinished(value: FormFieldPresetSelectorMobius.RenderData.Finished) {
        // Subscriptions are dropped first, so no further render or event is handled while the
        // screen closes. Then the keyboard is hidden and a back press closes the screen.
        compositeDisposable.clear()

        hideKeyboard()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun handleMobiusPaused(value: FormFieldPresetSelectorMobius.RenderData.Paused) {
        // Dropping subscriptions here pairs with onResume subscribing again.
        compositeDisposable.clear()
    }

    private fun clearSearch() {
        searchView?.setQuery("", false)
        searchView?.clearFocus()
    }

    private fun updateSearch(visible: Boolean) {
        // This is null before the menu exists, which falls through to the noop branch. Hiding also
        // clears and collapses the search, while showing only reveals the item.
        val currentState = searchMenuItem?.isVisible
        when {
            currentState == true && !visible -> {
                searchMenuItem?.isVisible = false
                clearSearch()
                searchMenuItem?.collapseActionView()
            }

            currentState == false && visible -> searchMenuItem?.isVisible = true
            else -> {
                /* noop */
            }
        }
    }

    private fun updateEmptyVisibility(visible: Boolean) {
        when {
            // Views change only when the current state differs from the requested one. The list is
            // made invisible rather than gone, so it keeps its space in the layout.
            visible && binding.emptyStateView.isGone -> {
                binding.emptyStateView.isVisible = true
                binding.selectionList.isInvisible = true
            }

            !visible && binding.emptyStateView.isVisible -> {
                binding.emptyStateView.isVisible = false
                binding.selectionList.isVisible = true
            }
        }
    }

    override fun presetOnClicked(key: String, value: String) {
        mobius.dispatch(FormFieldPresetSelectorMobius.Action.PresetSelected(key, value))
    }

    override fun userEntryTextChanged(text: String) {
        // Each edit in the entry row is forwarded as it happens.
        mobius.dispatch(FormFieldPresetSelectorMobius.Action.UserEntryUpdated(text))
    }

    /**
     * Argument and result keys. FORM_FIELD_SCHEMA_UID and PRESET_DATA must equal the literals
     * written by attachArguments for the argument delegates to find them.
     */
    object Args {
        const val FORM_FIELD_SCHEMA_UID = "form_field_schema_uid"
        const val PRESET_DATA = "preset_data"
        const val SELECTION_DATA = "selection_data"
    }

    companion object {
        const val REQUEST_KEY = "form_field_preset_selector_request_key"
    }
}
