/*
 * Shows one form question as a Compose screen inside a fragment and connects it to navigation, the
 * action bar, a date picker and a preset selector. The question's own view model lives on this
 * destination, and a shared forms view model lives on the enclosing forms graph, which carries
 * preset-selector results and navigation events between screens. Rx subscriptions are made in
 * onResume and cleared in onPause, so they are re-created every time the screen comes back to the
 * foreground. The composable gets its date-picker callback and feature flags from here and does
 * not touch the fragment directly.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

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
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.navigation.extensions.getReferencePickerStackEntry
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.Instant
import java.time.LocalDate
import javax.inject.Inject
import timber.log.Timber

@FragmentKey(FormQuestionScreenFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
public class FormQuestionScreenFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val userFlags: UserFlags,
    viewModelFactory: FormQuestionScreenViewModel.Factory,
    sharedViewModelFactory: FormsViewModel.Factory,
    private val referenceDependencies: ReferenceSectionsDependencies,
    private val formsFeatureFlags: FormsFeatureFlags,
    private val attachmentsComponentDependencies: AttachmentsComponentDependencies
): Fragment(), MenuProvider {
    private val navArgs by navArgs<FormQuestionScreenFragmentArgs>()
    /**
     * The factory is initialised with the form instance, template and section item from the nav
     * args before it is returned, so the model it creates is bound to this question. The lambda
     * runs only when the view model is first created for this destination.
     */
    private val viewModel: FormQuestionScreenViewModel by navGraphViewModels(R.id.formQuestionScreenFragment) {
        viewModelFactory.init(
            FormInstanceUid(navArgs.formInstanceUid),
            FormTemplateUid(navArgs.formTemplateUid),
            FormLayoutSectionItemUid(navArgs.formLayoutSectionItemUid),
        )
        viewModelFactory
    }
    /**
     * Scoped to the forms navigation graph rather than this destination, so other screens in that
     * graph, such as the preset selector, see the same instance.
     */
    private val sharedViewModel by navGraphViewModels<FormsViewModel>(R.id.navigation_forms_acc) { sharedViewModelFactory }
    /**
     * Holds subscriptions only between onResume and onPause; clear keeps it reusable, and dispose
     * in onDestroy ends it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to the view lifecycle at RESUMED, so the menu appears only while resumed and is
        // removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val navController = findNavController()
        // This entry is looked up with the FORM_ITEM referrer and this destination, and is passed
        // to the screen in two argument positions.
        val navStackEntry = navController.getReferencePickerStackEntry(
            ReferrerType.FORM_ITEM,
            R.id.formQuestionScreenFragment
        )

        val screenNavigation = ReferenceSectionsNavigation(
            requireContext(),
            this,
            projectUid,
            navController,
            referenceDependencies.navigationHelper
        )

        return ComposeView(inflater.context).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of the
            // window, so a recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AlloyTheme {
                    FormQuestionScreen(
                        viewModel,
                        sharedViewModel,
                        navStackEntry,
                        navController,
                        navArgs.formIdentifier,
                        navArgs.isEditable,
                        navStackEntry,
                        screenNavigation,
                        referenceDependencies,
                        attachmentsComponentDependencies,
                        userFlags,
                        ::showDatePickerDialog,
                        formsFeatureFlags.isFormsPresetSelectorForDropdownEnabled,
                        formsFeatureFlags.isFormsAttachmentComponentEnabled,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // take(1) reacts only to the first loaded state after each resume. Because the
        // subscription is made again on every resume, the title and last-answered field are set
        // again after returning from another screen.
        viewModel.renderDataStream
            .ofType(FormQuestionScreenViewModel.RenderData.DataLoaded::class.java)
            .take(1)
            .subscribe({ renderData ->
                val formLayoutSectionItem = renderData.formLayoutSectionItemDisplayModel
                // Without a display id the bare label is the title; with section 2 and question 3,
                // the title is the formatted string built from 2, 3 and the label.
                val title = when (formLayoutSectionItem.displayId) {
                    null -> formLayoutSectionItem.label
                    else -> getString(
                        R.string.acc_form_question_title,
                        formLayoutSectionItem.displayId.sectionNumber,
                        formLayoutSectionItem.displayId.questionNumber,
                        formLayoutSectionItem.label
                    )
                }

                // Set the last answered question
                sharedViewModel.dispatch(
                    FormsViewModel.Action.SetLastAnsweredQuestionFormFieldUid(
                        formLayoutSectionItem.formFieldUid
                    )
                )

                (requireActivity() as AppCompatActivity).supportActionBar?.title = title
            }, Timber::e)
            .addTo(compositeDisposable)

        // Each SetFormFieldPresetSelectorArgDone event opens the preset selector, with the source
        // id passed as a string nav argument.
        sharedViewModel.eventRelay
            .ofType(
                FormsViewModel.Event.SetFormFieldPresetSelectorArgDone::class.java
            )
            .subscribe({ event ->
                findNavController().navigate(
                    FormQuestionScreenFragmentDirections.actionFormQuestionScreenFragmentToFormFieldPresetSelectorFragmentAcc(
                        event.presetSelectorSourceId.toString()
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        // Render states without a preset result are turned into empty streams, so only actual
        // results go through. distinctUntilChanged drops consecutive equal results, so the same
        // selection is not dispatched again on unrelated render updates.
        sharedViewModel.renderDataStream
            .ofType(FormsViewModel.RenderData::class.java)
            .flatMap { renderData ->
                renderData.formFieldPresetSelectorResult?.let { Observable.just(it) } ?: Observable.empty()
            }
            .distinctUntilChanged()
            .subscribe({ result ->
                // Only results coming from a form field are handled here
                if (result.sourceId !is PresetSelectorSourceId.FormField) return@subscribe

                // A label resource id takes priority over the plain label. If both are null, the
                // "unknown" response text is used below.
                val label = result.labelIResId?.let { getString(it.toInt()) } ?: result.label
                val labelResponse = when (label) {
                    null -> getString(
                        R.string.forms_op_item_editing_question_response_unknown,
                        navArgs.formIdentifier
                    )
                    else -> getString(
                        R.string.forms_op_item_editing_question_response,
                        navArgs.formIdentifier,
                        label
                    )
                }
                // The response is stored as a single-select answer for the field named in the
                // source id, together with the selected key.
                viewModel.dispatch(
                    FormQuestionScreenViewModel.Action.SetFormQuestionUserAnswer(
                        FormQuestionAnswerModel.SingleSelect(
                            result.sourceId.formFieldUid,
                            labelResponse,
                            result.selectedKey
                        )
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)
    }

    override fun onPause() {
        super.onPause()
        // Clearing rather than disposing lets onResume add new subscriptions to the same
        // container.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_question_screen, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The result of navigateUp is returned as the handled flag. Other items return false
            // so that other menu providers can handle them.
            R.id.done -> findNavController().navigateUp()
            else -> false
        }
    }

    /**
     * Given to the composable as a callback: it opens a picker seeded with the current date and
     * reports the chosen date through setCurrentDate.
     */
    private fun showDatePickerDialog(
        currentDate: LocalDate?,
        setCurrentDate: (LocalDate?) -> Unit,
        hasClearButton: Boolean
    ) {
        val builder: AlloyDatePicker.Builder<Long> = AlloyDatePicker.Builder.datePicker()
        // With no current date, the picker starts at the current instant; otherwise the local date
        // is converted to UTC millis to match the picker's Long selection.
        builder.setSelection(currentDate?.toUtcMillis() ?: Instant.now().toEpochMilli())
        // Prevents dismissal by tapping outside, so the dialog closes only through its buttons.
        builder.setCancelableOnOutsideTouch(false)
        builder.isClearButtonVisible(hasClearButton)
        builder.setTitleText(R.string.acc_form_date)

        builder.build().run {
            addOnPositiveButtonClickListener {
                // A null selection is passed on to the callback as a null date.
                val newDate = it?.utcMillisToLocalDate()
                setCurrentDate(newDate)
            }
            // Shown with the child fragment manager, so the dialog belongs to this fragment; no
            // tag is given.
            show(childFragmentManager, null)
        }
    }
}
