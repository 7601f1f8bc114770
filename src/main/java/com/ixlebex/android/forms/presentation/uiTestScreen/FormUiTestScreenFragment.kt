/*
 * Hosts a Compose test screen for form widgets and connects it to pickers and two view models.
 * onCreateView builds a reference sections state with fixed arguments and permissions, then
 * renders FormUiTestScreen inside a ComposeView. The composable's callbacks open the location
 * picker dialog or the date picker, or navigate. Results come back through the location picker
 * events and through the shared view model's event relay and render stream, and each becomes an
 * action dispatched to the screen's own view model. All Rx subscriptions go into one
 * CompositeDisposable; the location listener is set up in onViewCreated and the other two in
 * onResume.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.jakewharton.rxrelay2.Relay
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.android.components.forms.FormReferencesPresenter
import com.ixlebex.android.components.navigation.extensions.getReferencePickerStackEntry
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.listenForSelection
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action.None
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action.SetAssignee
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action.SetLocation
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.Action.SetPresetSelectionResult
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * The Anvil multibinding keyed by this class lets the activity-scoped fragment factory build the
 * fragment with its constructor dependencies instead of a no-argument constructor.
 */
@FragmentKey(FormUiTestScreenFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class FormUiTestScreenFragment(
    private val projectUid: ProjectUid,
    private val projectFlags: ProjectFlags,
    private val userFlags: UserFlags,
    private val projectMode: ProjectMode,
    private val locationPickerEvents: NestedElementsPickerEvents,
    viewModelFactory: FormUiTestScreenViewModel.Factory,
    sharedViewModelFactory: FormsViewModel.Factory,
    private val formReferencesPresenterFactory: FormReferencesPresenter.Factory,
    private val formPhotoReferencesPresenterFactory: FormPhotoReferencesPresenter.FormFactory,
    analytics: ProjectScopedAnalyticsDatasource,
    private val referenceDependencies: ReferenceSectionsDependencies
) : Fragment() {

    /**
     * Collects the subscriptions made in onViewCreated and onResume so they can be disposed
     * together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Scoped to the back stack entry of the navigation_forms_acc graph, so other destinations in
     * that graph see the same instance; this is how preset selection results and assignee events
     * reach this screen.
     */
    private val sharedViewModel: FormsViewModel by navGraphViewModels(
        R.id.navigation_forms_acc
    ) { sharedViewModelFactory }

    /**
     * Scoped to this destination's own back stack entry, so the instance lives as long as this
     * screen stays on the back stack.
     */
    private val viewModel: FormUiTestScreenViewModel by navGraphViewModels(
        R.id.formUiTestScreenFragment
    ) { viewModelFactory }

    /**
     * Opens the multiselect, cancellable location picker with the current location preselected;
     * the chosen value does not return here but through locationPickerEvents, which onViewCreated
     * listens to.
     */
    private fun showLocationPickerDialog(locationUid: GGLocationUid?) {
        // The tag lookup keeps a second dialog from opening when the user taps again while one is
        // already showing.
        if (childFragmentManager.findFragmentByTag(LocationsPickerDialog.TAG) == null) {
            // The dialog is created through the child fragment factory so the picker gets its
            // constructor dependencies the same way it would when restored.
            val dialog = childFragmentManager
                .fragmentFactory
                .instantiate(
                    LocationsPickerDialog::class.java.classLoader!!,
                    LocationsPickerDialog::class.java.name
                ) as LocationsPickerDialog
            // attachArguments is an extension declared inside NestedElementsPicker, so it can only
            // be called within this scope.
            with(NestedElementsPicker) {
                dialog.attachArguments(
                    allowMultiselect = true,
                    allowCancel = true,
                    selectedLocationUid = locationUid?.let { NestedElement(it.uidString) }
                )
            }
            dialog.show(childFragmentManager, LocationsPickerDialog.TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The reference sections get a fixed project name, a fixed form referencer and five
        // reference types, so the widget can render without a real form.
        val rsArguments = ReferenceSectionsArguments(
            projectUid = projectUid,
            projectName = "None",
            referrerType = ReferrerType.FORM,
            referenceTypes = listOf(
                ReferenceType.PHOTO,
                ReferenceType.ISSUE,
                ReferenceType.DOCUMENT,
                ReferenceType.FORM,
                ReferenceType.ASSET
            ),
            referencer = Referencer.Form("123", "123"),
            dimensions = Dimens.none,
            referencesPayload = { ReferencesPayload() }
        )

        // Allows both Add and Remove for each of the five listed types and reports false for any
        // other type; the inner when names both actions, so it has no else branch.
        val referenceSectionPermissions = object : ReferenceSectionsPermissions {
            override fun canPerformAction(
                type: ReferenceType,
                action: ReferenceSectionsPermissions.Action
            ): Flow<Boolean> = when (type) {
                ReferenceType.PHOTO,
                ReferenceType.ISSUE,
                ReferenceType.DOCUMENT,
                ReferenceType.FORM,
                ReferenceType.ASSET -> when (action) {
                    ReferenceSectionsPermissions.Action.Add,
                    ReferenceSectionsPermissions.Action.Remove -> flowOf(true)
                }
                else -> flowOf(false)
            }
        }
        // Looks up the back stack entry that the reference picker writes FORM-referrer results to,
        // relative to this destination.
        val pickerStackEntry =
            findNavController().getReferencePickerStackEntry(ReferrerType.FORM, R.id.formUiTestScreenFragment)
        val nav = findNavController()
        val navigation = ReferenceSectionsNavigation(
            context = requireContext(),
            projectUid = projectUid,
            fragment = this,
            navController = nav,
            referenceNavigationHelper = referenceDependencies.navigationHelper
        )

        val state = ReferenceSectionsState(
            referencePickerStackEntry = pickerStackEntry,
            dependencies = referenceDependencies,
            arguments = rsArguments,
            permissions = referenceSectionPermissions,
            navigation = navigation,
            isEmbeddedEdit = false,
            userFlags = userFlags,
            projectMode = projectMode
        )

        return inflater.context.let { context ->
            ComposeView(context)
                .apply {
                    // Ties disposal of the composition to the view's lifecycle owner, not the
                    // fragment's, so the composition is released when the view is destroyed even
                    // if the fragment instance stays.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // The size class is computed from the activity window inside composition,
                        // so it is recalculated when the window changes size.
                        val windowSizeClass = calculateWindowSizeClass(requireActivity())
                        // Method references hand the composable the fragment's dialog helpers,
                        // while navigation uses the controller found from the ComposeView itself.
                        FormUiTestScreen(
                            vm = viewModel,
                            eventsViewModel = sharedViewModel,
                            widthWindowClass = windowSizeClass,
                            onLocationSelectListener = ::showLocationPickerDialog,
                            onDateSelectListener = ::showDatePickerDialog,
                            navigateCallback = {
                                this@apply.findNavController().navigate(it)
                            },
                            referenceSectionsState = state
                        )
                    }
                }
        }
    }

    /**
     * Turns preset selector results from the shared render stream into actions.
     * distinctUntilChanged stops an unchanged result from being dispatched again each time other
     * render data changes. Only FormField sources are handled.
     */
    private fun handlePresetSelectionResult(renderDataStream: Observable<out FormsViewModel.RenderData>) {
        renderDataStream
            .ofType<FormsViewModel.RenderData>()
            .map { it.formFieldPresetSelectorResult }
            .distinctUntilChanged()
            .subscribe(
                { presetSelectionResult ->
                    if (presetSelectionResult?.sourceId is PresetSelectorSourceId.FormField) {
                        viewModel.dispatch(
                            when {
                                // For the matching field, a non-blank typed value wins over the
                                // picked key. For example, a userEnteredValue of "  " is blank, so
                                // selectedKey is dispatched. Results for any other field dispatch
                                // None.
                                presetSelectionResult.sourceId.formFieldUid == FormFieldUid("uiTestPresetSelectorFormFieldUid") -> {
                                    if (!presetSelectionResult.userEnteredValue.isNullOrBlank()) {
                                        SetPresetSelectionResult(presetSelectionResult.userEnteredValue)
                                    } else {
                                        SetPresetSelectionResult(presetSelectionResult.selectedKey)
                                    }
                                }
                                else -> None
                            }
                        )
                    }
                },
                Timber::e
            )
            .addTo(compositeDisposable)
    }

    /**
     * Forwards only assignee selections from the shared relay, passing the assignee's id and type
     * to the screen view model.
     */
    private fun handleUserRoleCompanySelectionChanged(relay: Relay<FormsViewModel.Event>) {
        relay
            .ofType<FormsViewModel.Event.UserRoleCompanySelectionChanged.FormAssigneeSelected>()
            .subscribe { viewModel.dispatch(SetAssignee(it.assignee.assigneeId, it.assignee.assigneeType)) }
            .addTo(compositeDisposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps each selected string back to a GGLocationUid and dispatches SetLocation, which
        // completes the round trip begun by showLocationPickerDialog.
        listenForSelection(
            nestedPickerEvents = locationPickerEvents,
            selectListener = {
                viewModel.dispatch(SetLocation(it))
            },
            fromStringMapper = { GGLocationUid(it) }
        ).addTo(compositeDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Both shared streams are subscribed here, after the view exists, and their results go
        // through the screen-scoped view model.
        handleUserRoleCompanySelectionChanged(sharedViewModel.eventRelay)
        handlePresetSelectionResult(sharedViewModel.renderDataStream)
    }

    /**
     * Opens the date picker on the given date, or on the current instant when none is given, and
     * returns the chosen day through onDateSelected.
     */
    private fun showDatePickerDialog(
        selectedDate: LocalDate?,
        onDateSelected: (LocalDate?) -> Unit,
        showClearButton: Boolean
    ) {
        val builder = AlloyDatePicker.Builder.datePicker().apply {
            // The picker works in UTC epoch milliseconds, so the LocalDate is converted with
            // toUtcMillis, and utcMillisToLocalDate converts the result back.
            setSelection(
                selectedDate?.toUtcMillis() ?: Instant.now().toEpochMilli()
            )
            // Touching outside does not dismiss the picker, so the user has to act on its buttons.
            setCancelableOnOutsideTouch(false)
            isClearButtonVisible(showClearButton)
            setTitleText(R.string.acc_form_date)
        }

        val datePicker = builder.build().apply {
            // If the picker reports null milliseconds, onDateSelected receives null; other values
            // are turned back into a LocalDate.
            addOnPositiveButtonClickListener { utcTimeInMillis -> onDateSelected(utcTimeInMillis?.utcMillisToLocalDate()) }
        }
        // The picker is shown without a tag, so unlike the location picker nothing here looks for
        // an open one first.
        datePicker.show(childFragmentManager, null)
    }
}
