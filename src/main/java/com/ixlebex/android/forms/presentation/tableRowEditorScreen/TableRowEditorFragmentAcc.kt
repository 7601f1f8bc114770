/*
 * Hosts a Compose editor for one form table row and connects it to two view models: a row-level
 * model scoped to this screen's navigation graph and a forms-wide model shared across the forms
 * graph. When the view is created, it records the originating form field in the shared model and
 * adds a delete action to the activity menu. From onResume to onPause it reacts to render streams:
 * it leaves the screen when the row model finishes, sets the toolbar title, opens the preset
 * selector on request and applies table-row preset choices as cell edits. Subscriptions are
 * cleared on pause and disposed on destroy.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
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
import com.ixlebex.android.forms.ext.getLocalizedText
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorResult
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

/**
 * Contributed to the activity-scope Fragment multibinding under its own class key, so the two view
 * model factories arrive through constructor injection.
 */
@FragmentKey(TableRowEditorFragmentAcc::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class TableRowEditorFragmentAcc @Inject constructor(
    viewModelFactory: TableRowEditorViewModel.Factory,
    sharedViewModelFactory: FormsViewModel.Factory
) : Fragment(), MenuProvider {

    private val navArgs by navArgs<TableRowEditorFragmentAccArgs>()
    /**
     * The factory producer runs only when a model must be built for this graph, so the uids from
     * the navigation arguments and the formatted operation name are passed to init before the
     * factory is handed over.
     */
    private val viewModel by navGraphViewModels<TableRowEditorViewModel>(
        navGraphId = R.id.tableRowEditorFragmentAcc,
        factoryProducer = {
            val opName = getString(
                R.string.forms_op_form_table_row_delete,
                navArgs.formIdentifier
            )

            viewModelFactory.init(
                FormInstanceUid(navArgs.formInstanceUid),
                FormTemplateUid(navArgs.formTemplateUid),
                FormTableRowUid(navArgs.formTableRowUid),
                FormLayoutUid(navArgs.formLayoutUid),
                FormLayoutSectionItemUid(navArgs.formLayoutSectionItemUid),
                opName
            )

            viewModelFactory
        }
    )

    /**
     * Scoped to the wider forms graph, so the same instance and its event relay are visible to
     * other destinations in that graph.
     */
    private val sharedViewModel by navGraphViewModels<FormsViewModel>(
        navGraphId = R.id.navigation_forms_acc,
        factoryProducer = {
            sharedViewModelFactory
        }
    )

    /**
     * Assigned when the menu is inflated and null before then.
     */
    private var deleteMenuItem: MenuItem? = null

    /**
     * Holds every subscription made in onResume; clearing it keeps it usable for the next resume,
     * while disposing it ends it for good.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(inflater.context).apply {
            // Ties the composition to the fragment's view lifecycle, so it is torn down with the
            // view rather than when the view detaches from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AlloyTheme {
                    TableRowEditorScreen(
                        viewModel,
                        sharedViewModel,
                        navArgs.formIdentifier
                    )
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tells the shared model which form field led to this editor.
        sharedViewModel.dispatch(
            FormsViewModel.Action.SetLastAnsweredQuestionFormFieldUid(
                FormFieldUid(navArgs.formFieldUid)
            )
        )

        // Passing the view lifecycle and RESUMED means the menu is shown only while resumed and is
        // removed automatically afterwards.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()

        // Subscribing here, not in onViewCreated, pairs each subscription with the clear in
        // onPause, so returning from another screen subscribes afresh.
        val renderDataStream = viewModel.renderDataStream

        renderDataStream.handleFinished()
        renderDataStream.handleSectionLabel()

        // The shared model signals that the preset selector arguments are ready, and the source id
        // travels to the selector as a string argument.
        sharedViewModel.eventRelay
            .ofType<FormsViewModel.Event.SetFormFieldPresetSelectorArgDone>()
            .subscribe({
                val directions = TableRowEditorFragmentAccDirections
                    .actionTableRowEditorFragmentAccToFormFieldPresetSelectorFragmentAcc(
                        it.presetSelectorSourceId.toString()
                    )

                findNavController().navigate(directions)
            }, Timber::e)
            .addTo(compositeDisposable)

        sharedViewModel.renderDataStream.handlePresetSelectionResult()
    }

    override fun onPause() {
        super.onPause()
        // clear, not dispose, so the same container accepts new subscriptions on the next
        // onResume.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Any Finished render state closes the editor by popping the back stack.
     */
    private fun Observable<out TableRowEditorViewModel.RenderData>.handleFinished() {
        ofType<TableRowEditorViewModel.RenderData.Finished>().subscribe(
            {
                findNavController().popBackStack()
            },
            Timber::e
        ).addTo(compositeDisposable)
    }

    private fun Observable<out TableRowEditorViewModel.RenderData>.handleSectionLabel() {
        // take(1) means only the first DataLoaded after each subscription sets the title; a null
        // label leaves the title null.
        ofType<TableRowEditorViewModel.RenderData.DataLoaded>()
            .take(1)
            .subscribe(
                {
                    val label = it.labelLocalizable?.getLocalizedText(resources)

                    (requireActivity() as AppCompatActivity).supportActionBar
                        ?.title = label
                },
                Timber::e
            ).addTo(compositeDisposable)
    }

    private fun Observable<out FormsViewModel.RenderData>.handlePresetSelectionResult() {
        // flatMap turns render data without a preset result into an empty stream, so only actual
        // results pass; distinctUntilChanged then drops repeated equal results, but its memory
        // lasts only one subscription, so after a resume the first result is seen again.
        ofType<FormsViewModel.RenderData>()
            .flatMap {
                val result = it.formFieldPresetSelectorResult
                if (result != null)
                    Observable.just(result)
                else
                    Observable.empty<FormFieldPresetSelectorResult>()
            }
            .distinctUntilChanged()
            .subscribe({ presetSelectionResult ->
                when (val sourceId = presetSelectionResult.sourceId) {
                    is PresetSelectorSourceId.TableRow -> {
                        // Builds the operation name passed with the edit action, formatted with
                        // the form identifier.
                        val opName = getString(
                            R.string.forms_op_form_table_row_edit,
                            navArgs.formIdentifier
                        )

                        // Only TableRow sources become cell edits, carrying the row, column,
                        // selected key and typed value; other source kinds are ignored.
                        viewModel.dispatch(
                            TableRowEditorViewModel.Action.SetCell(
                                opName,
                                sourceId.rowUid,
                                sourceId.formTableColumnIdentifier,
                                presetSelectionResult.selectedKey,
                                presetSelectionResult.userEnteredValue
                            )
                        )
                    }
                    else -> Unit
                }
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_table_row_editor, menu)
        // Keeps a reference to the delete item after inflation.
        deleteMenuItem = menu.findItem(R.id.deleteButton)
    }

    /**
     * Returning true marks the delete click as handled; false leaves other menu items to other
     * providers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) =
        when (menuItem.itemId) {
            R.id.deleteButton -> {
                val opName = getString(
                    R.string.forms_op_form_table_row_delete,
                    navArgs.formIdentifier
                )

                // Deletion is delegated to the row model along with an operation name that
                // includes the form identifier.
                viewModel.dispatch(
                    TableRowEditorViewModel.Action.DeleteRow(opName)
                )
                true
            }
            else -> {
                false
            }
        }
}
