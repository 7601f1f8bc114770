/*
 * Hosts the table row editor screen and drives it through a TableRowEditorMobius loop created
 * lazily from the parcelled TableRowEditorData. Lifecycle callbacks, the delete menu item, preset
 * selector results and items from the loop's selector relay all become Actions dispatched to the
 * loop. In each onResume the fragment subscribes to the loop's events and render data: DataLoaded
 * feeds the Epoxy controller, events open the preset selector or post the edited row to the
 * activity's fragment manager under REQUEST_KEY, and Paused or Finished clear every subscription
 * so the next resume starts fresh.
 */
package com.ixlebex.android.fieldreports.pgfV2.tableRowEditor

import android.os.Bundle
import android.os.Build
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFormPgfTableRowEditBinding
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.fieldreports.PgfRepository
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectionData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorData
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.FormFieldPresetSelectorFragment
import com.ixlebex.android.fieldreports.pgfV2.formFieldPresetSelector.attachArguments
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Merges the data into any existing arguments instead of replacing the bundle, so other keys
 * survive while an earlier value under "data" is overwritten; the key must match Args.DATA, which
 * the fragment reads its data from.
 */
fun TableRowEditorFragment.attachArguments(data: TableRowEditorData): TableRowEditorFragment {
    if (arguments == null) {
        arguments = Bundle()
    }
    val args = Bundle().apply {
        putParcelable("data", data)
    }
    requireArguments().putAll(args)
    return this
}

/**
 * This fragment powers the PGF Table Row Editor feature.
 */
class TableRowEditorFragment @Inject constructor(
    private val mobiusFactory: TableRowEditorMobius.Factory,
    private val fragmentChangeEvents: FragmentChangeEvents,
    private val pgfRepository: PgfRepository
) : Fragment(R.layout.fragment_form_pgf_table_row_edit), MenuProvider {

    private var deleteMenuItem: MenuItem? = null

    /**
     * Built on first access, which needs the arguments already attached and the fragment attached
     * to a context for resources; the first real use is in onResume.
     */
    private val mobius: TableRowEditorMobius by lazy {
        mobiusFactory.create(tableRowEditorData, resources, this)
    }

    private val binding by viewBinding(FragmentFormPgfTableRowEditBinding::bind)

    private val epoxyController = TableRowEditorEpoxyController()

    private val tableRowEditorData: TableRowEditorData by FragmentParcelableArgument(Args.DATA)

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Listen for results from the FormFieldPresetSelectorFragment
        setFragmentResultListener("form_field_preset_selector_request_key") { _, bundle ->
            val selectionData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "selection_data",
                    FormFieldPresetSelectionData::class.java
                )
            } else {
                bundle.getParcelable<FormFieldPresetSelectionData>("selection_data")
            }

            selectionData?.run {
                if (!selectedKeyOrValue.isNullOrEmpty()) {
                    mobius.dispatch(
                        TableRowEditorMobius.Action.SetPresetSelectionValue(
                            formFieldSchemaUid,
                            selectedKeyOrValue
                        )
                    )
                } else {
                    mobius.dispatch(
                        TableRowEditorMobius.Action.SetPresetSelectionValue(
                            formFieldSchemaUid,
                            null
                        )
                    )
                }
            }
        }

        // Falls back to the default string when the row data carries no title.
        requireActivity().title = tableRowEditorData.title
            ?: getString(R.string.pgf_default_table_row_editor_title)

        (requireActivity() as MenuHost).addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        binding.pgfRowEditList.setController(epoxyController)
    }

    override fun onResume() {
        super.onResume()
        // The event subscription is made before OnResume is dispatched, so it already exists when
        // the loop handles that action; the render data subscriptions follow.
        handleMobiusEvents()
        mobius.dispatch(TableRowEditorMobius.Action.OnResume)
        handleMobiusObservations()
    }

    override fun onPause() {
        super.onPause()
        // The Paused render data that follows clears the subscriptions made in onResume, so
        // resuming again does not stack duplicate subscribers.
        mobius.dispatch(TableRowEditorMobius.Action.OnPause)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_table_row_edit, menu)
        this.deleteMenuItem = menu.findItem(R.id.deleteButton)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.deleteButton -> {
                mobius.dispatch(TableRowEditorMobius.Action.DeleteRow)
                true
            }
            else -> false
        }
    }

    private fun handleMobiusEvents() {
        mobius.eventRelay.subscribe { mobiusEvent ->
            when (mobiusEvent) {
                is TableRowEditorMobius.Events.DisplayPresetSelector -> {
                    handleMobiusDisplayPresetSelectorEvent(
                        mobiusEvent.formFieldSchemaUid,
                        mobiusEvent.data
                    )
                }

                is TableRowEditorMobius.Events.SaveFragmentResult -> {
                    handleMobiusSaveFragmentResultEvent(
                        mobiusEvent.pgfValuesRow,
                        mobiusEvent.projectUid,
                        mobiusEvent.allFieldsEmpty
                    )
                }

                is TableRowEditorMobius.Events.FormFieldItemSelectorRelayInitialized -> {
                    // Forward FormField items selected through the relay to the mobius loop
                    // so that values for FormFields that have a Preset can be set.
                    handleMobiusFormFieldItemSelectorRelayInitialized(mobiusEvent.formFieldItemSelectorRelay)
                }
            }
        }.addTo(compositeDisposable)
    }

    private fun handleMobiusObservations() {
        mobius.renderDataStream.ofType(TableRowEditorMobius.RenderData.DataLoaded::class.java)
            .subscribe(
                { handleMobiusDataLoaded(it) },
                { Timber.e(it) }
            ).addTo(compositeDisposable)

        mobius.renderDataStream.ofType(TableRowEditorMobius.RenderData.Paused::class.java)
            .subscribe(
                { handleMobiusPaused(it) },
                { Timber.e(it) }
            ).addTo(compositeDisposable)

        mobius.renderDataStream.ofType(TableRowEditorMobius.RenderData.Finished::class.java)
            .subscribe(
                { handleMobiusFinished(it) },
                { Timber.e(it) }
            ).addTo(compositeDisposable)
    }

    private fun handleMobiusDisplayPresetSelectorEvent(
        formFieldSchemaUid: String,
        data: FormFieldPresetSelectorData
    ) {
        // Instantiating through the child manager's fragment factory lets the factory construct
        // the selector; the chosen value is read back by the fragment result listener registered
        // in onViewCreated.
        fragmentChangeEvents.onEvent(
            FragmentChange.FragmentToChange(
                (childFragmentManager.fragmentFactory.instantiate(
                    FormFieldPresetSelectorFragment::class.java.classLoader!!,
                    FormFieldPresetSelectorFragment::class.java.name
                ) as FormFieldPresetSelectorFragment).attachArguments(formFieldSchemaUid, data)
            )
        )
    }

    private fun handleMobiusDataLoaded(rd: TableRowEditorMobius.RenderData.DataLoaded) {
        epoxyController.setData(rd.viewModel)
    }

    private fun handleMobiusPaused(rd: TableRowEditorMobius.RenderData.Paused) {
        // clear disposes the subscriptions but leaves the composite usable for the next onResume,
        // whereas dispose would make later additions dispose at once.
        compositeDisposable.clear()
    }

    private fun handleMobiusFinished(rd: TableRowEditorMobius.RenderData.Finished) {
        hideKeyboard()
        compositeDisposable.clear()

        // The loop decides whether finishing also leaves the screen; when goBack is false the
        // screen stays but receives no further updates until resumed again.
        if (rd.goBack) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun handleMobiusFormFieldItemSelectorRelayInitialized(
        formFieldItemSelectorRelay: PublishRelay<Pair<String, FormFieldPresetSelectorData>>
    ) {
        // Items are moved to the main thread before dispatching, and distinctUntilChanged drops an
        // emission equal to the previous pair, so a repeated identical selection dispatches only
        // once until a different pair arrives; this subscription is cleared along with the others.
        formFieldItemSelectorRelay.observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged().subscribe({ (schemaUid, formFieldPresetSelectorData) ->
                mobius.dispatch(
                    TableRowEditorMobius.Action.PresetSelectionPressed(
                        schemaUid,
                        formFieldPresetSelectorData
                    )
                )
            }, { Timber.e(it) }).addTo(compositeDisposable)
    }

    private fun handleMobiusSaveFragmentResultEvent(
        pgfValuesRow: PgfValuesRow,
        projectUid: ProjectUid,
        shouldRemove: Boolean
    ) {
        // The result goes to the activity's fragment manager, so only a listener registered there
        // under REQUEST_KEY receives it. The deleted flag is set when the row is already deleted
        // or all fields are empty: a row not yet deleted whose fields are all empty gives false ||
        // true, so it is reported as deleted.
        requireActivity().supportFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(
            Args.PGF_VALUES_ROW_DATA to PgfValuesRowData(
                pgfValuesRow.valuesRowJson().toValuesRowData(), projectUid.uidString,
                pgfValuesRow.formUid(), pgfValuesRow.schemaUid(),
                pgfValuesRow.schemaAlias(), pgfValuesRow.isModified(),
                pgfValuesRow.isDeleted() || shouldRemove
            )
        ))

        // Tells the loop the result has been posted, after setFragmentResult has run.
        mobius.dispatch(TableRowEditorMobius.Action.SaveFragmentResultDone)
    }

    companion object {
        const val REQUEST_KEY = "table_row_editor_request_key"
    }

    object Args {
        const val DATA = "data"
        const val PGF_VALUES_ROW_DATA = "pgf_values_row_data"
    }
}
