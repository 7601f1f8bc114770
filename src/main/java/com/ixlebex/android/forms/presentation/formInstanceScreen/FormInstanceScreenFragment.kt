/*
 * Shows one form instance as Compose content and acts as the bridge between that content, its
 * screen view model, and the graph-wide shared view model. Results coming back from other screens
 * (signature, preset selector, assignee pickers, location picker) are turned into view-model
 * actions. View-model events are turned into navigation, toasts, clipboard copies, emails and
 * partial syncs. All of these subscriptions are made in onResume into one CompositeDisposable,
 * which is cleared in onPause and disposed in onDestroy, so they only run while the screen is
 * resumed. The form identifier and the menu items are cached from render data and reused in
 * operation descriptions and action-bar updates.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.team.ExternalCommunication
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.pgfoundation.sync.project.SyncOption
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.datepicker.AlloyDatePicker
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.navigation.extensions.getReferencePickerStackEntry
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.components.picker.locations.fragments.LocationsPickerDialog
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.mapNotNull
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.FormsFeatureFlags
import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.ext.getDisplayResId
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.ext.listenForSelection
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.forms.presentation.formSignatureScreen.FormSignatureResult
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.forms.ui.formatters.FormIdentifierFormatter
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import com.ixlebex.pgfoundation.utility.backgroundDispatcher
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.time.Instant
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Bound into the activity-scoped map of fragments under its own class key, so it is built through
 * the fragment factory with every constructor dependency injected rather than through a
 * no-argument constructor.
 */
@FragmentKey(FormInstanceScreenFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class FormInstanceScreenFragment @Inject constructor(
    private val projectUid: ProjectUid,
    internal val userFlags: UserFlags,
    internal val projectFlags: ProjectFlags,
    internal val formsFeatureFlags: FormsFeatureFlags,
    viewModelFactory: FormInstanceScreenViewModel.Factory,
    sharedViewModelFactory: FormsViewModel.Factory,
    internal val referenceDependencies: ReferenceSectionsDependencies,
    internal val networkState: NetworkState,
    private val locationPickerEvents: NestedElementsPickerEvents,
    internal val projectSyncUtil: ProjectSyncUtil,
    private val pushQueue: PushQueueProjectSyncActions,
    internal val attachmentsComponentDependencies: AttachmentsComponentDependencies,
) : Fragment(), MenuProvider {

    /**
     * Supplies the instance uid string and the optional Base64 reference data read in
     * onCreateView.
     */
    internal val navArgs: FormInstanceScreenFragmentArgs by navArgs()

    /**
     * Scoped to the navigation_forms_acc graph rather than to this screen, so it outlives the
     * signature, preset selector and assignee screens and carries their results back here through
     * renderDataStream and eventRelay.
     */
    internal val sharedViewModel: FormsViewModel by navGraphViewModels(
        R.id.navigation_forms_acc,
        factoryProducer = { sharedViewModelFactory }
    )

    /**
     * Scoped to this destination's back stack entry, so the same view model survives trips to
     * child screens and back; the factory comes from ViewModelInitializer built with the injected
     * factory and this fragment.
     */
    internal val viewModel: FormInstanceScreenViewModel by navGraphViewModels(
        R.id.formInstanceScreenFragment,
        factoryProducer = ViewModelInitializer(viewModelFactory, this)::invoke
    )

    private val instanceUid: FormInstanceUid by lazy {
        FormInstanceUid(navArgs.instanceUid)
    }

    /**
     * Holds every subscription made in onResume; onPause clears it so it can be refilled on the
     * next resume, and onDestroy disposes it for good.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Null until onCreateMenu runs; updateMenuItems uses safe calls, so render data that arrives
     * before the menu exists only updates the title.
     */
    private var submitMenuItem: MenuItem? = null
    private var reopenMenuItem: MenuItem? = null

    /**
     * Set on every FormDataLoaded render and embedded in each operation description; until the
     * first render arrives, descriptions are built with this empty value.
     */
    private var formIdentifier: String = ""

    /**
     * Created disabled so back presses behave normally; the
     * UpdateReviewSectionsCheckedOnBackPressedCallback event enables it, and while enabled a back
     * press opens the exit confirmation dialog instead of leaving the screen.
     */
    private val reviewSectionsCheckedOnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                viewModel.dispatch(FormInstanceScreenViewModel.Action.SetFormInstanceDialog(FormInstanceDialog.ReviewSectionsCheckedExitFormConfirm))
            }
        }

    /**
     * Shows the location picker unless it is already open, with [locationUid]
     * as the initial selection when given.
     */
    internal fun showLocationPickerDialog(locationUid: GGLocationUid? = null) {
        // The tag lookup prevents a second picker from being stacked when this is called again
        // while one is already showing.
        if (childFragmentManager.findFragmentByTag(LocationsPickerDialog.TAG) == null) {
            // Created through the child fragment manager's fragment factory, the same path the
            // system uses to recreate the dialog, instead of calling a constructor directly.
            val dialog = childFragmentManager.fragmentFactory
                .instantiate(
                    LocationsPickerDialog::class.java.classLoader!!,
                    LocationsPickerDialog::class.java.name
                ) as LocationsPickerDialog
            // attachArguments is the picker companion's extension; the tree's picker has no
            // project-selectable switch.
            with(NestedElementsPicker) {
                // The selection array is empty when locationUid is null and holds exactly one
                // element otherwise, matching the single-selection mode.
                dialog.attachArguments(
                    isSingleSelection = true,
                    selectedElements = *listOfNotNull(
                        locationUid?.let { NestedElement(id = it.uidString) }
                    ).toTypedArray()
                )
            }
            dialog.show(childFragmentManager, LocationsPickerDialog.TAG)
        }
    }

    /**
     * Every subscription below is rebuilt on each resume because onPause clears them; handlers
     * therefore only react while this screen is in front.
     */
    override fun onResume() {
        super.onResume()

        sharedViewModel.renderDataStream
            .ofType(FormsViewModel.RenderData::class.java)
            .mapNotNull { it.formSignatureResult }
            .subscribe({ result ->
                if (result is FormSignatureResult.QuestionAnswer) {
                    // A signature captured for a question becomes a Signature answer for that
                    // field, described with the form identifier and the question label.
                    viewModel.dispatch(
                        FormInstanceScreenViewModel.Action.SetFormQuestionUserAnswer(
                            formQuestionAnswerModel = FormQuestionAnswerModel.Signature(
                                formFieldUid = result.formFieldUid,
                                operationDescription = getString(
                                    R.string.forms_op_item_editing_question_response,
                                    formIdentifier,
                                    result.questionLabel
                                ),
                                signatureSvgValue = result.signatureSvg,
                                signeeName = result.signeeName
                            )
                        )
                    )
                } else if (result is FormSignatureResult.Submitting) {
                    // A signature captured while submitting closes the form, passing the signature
                    // along and marking the change as not a reopen.
                    val status = FormInstanceStatus.CLOSED
                    viewModel.dispatch(
                        FormInstanceScreenViewModel.Action.SetFormStatus(
                            operationDescription = getString(
                                R.string.forms_op_form_update_status,
                                formIdentifier,
                                status.getDisplayText(resources)
                            ),
                            status = status,
                            signature = result.signatureSvg,
                            isReopening = false
                        )
                    )
                }

                // Consumes the result by resetting it to null in the shared state; mapNotNull then
                // filters that null out, so the same signature is not applied again on a later
                // resume.
                sharedViewModel.dispatch(FormsViewModel.Action.SetFormSignatureResult(null))
            }, Timber::e)
            .addTo(compositeDisposable)

        // The last answered field becomes the scroll target, and then it is reset to null in the
        // shared state so it is applied only once.
        sharedViewModel.renderDataStream.ofType(FormsViewModel.RenderData::class.java)
            .mapNotNull { it.lastAnsweredQuestionFormFieldUid }
            .subscribe({ lastAnsweredQuestionFormFieldUid: FormFieldUid ->
                viewModel.dispatch(
                    FormInstanceScreenViewModel.Action.SetScrollTargetFormFieldUid(
                        lastAnsweredQuestionFormFieldUid
                    )
                )

                sharedViewModel.dispatch(
                    FormsViewModel.Action.SetLastAnsweredQuestionFormFieldUid(
                        formFieldUid = null
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        // Only consecutive equal results are skipped here; unlike the signature result, this one
        // is not reset in the shared state.
        sharedViewModel.renderDataStream.ofType(FormsViewModel.RenderData::class.java)
            .mapNotNull { it.formFieldPresetSelectorResult }
            .distinctUntilChanged()
            .subscribe({ result ->
                if (result.sourceId is PresetSelectorSourceId.FormField) {
                    // A label resource id wins over the plain label. For example, with no resource
                    // id and a label "Color", the description is the editing-response string
                    // filled with the form identifier and "Color"; when both are null, the
                    // unknown-question string is used instead.
                    val label = result.labelIResId?.let { getString(it) }
                        ?: result.label

                    val description = if (label == null) {
                        getString(
                            R.string.forms_op_item_editing_question_response_unknown,
                            formIdentifier
                        )
                    } else {
                        getString(
                            R.string.forms_op_item_editing_question_response,
                            formIdentifier,
                            label
                        )
                    }

                    viewModel.dispatch(
                        FormInstanceScreenViewModel.Action.SetFormQuestionUserAnswer(
                            formQuestionAnswerModel = FormQuestionAnswerModel.SingleSelect(
                                formFieldUid = result.sourceId.formFieldUid,
                                operationDescription = description,
                                answer = result.selectedKey
                            )
                        )
                    )
                }
            }, Timber::e)
            .addTo(compositeDisposable)

        // Assignee picks made on the shared picker screen arrive as events; the whole-form and
        // per-section variants lead to different actions.
        sharedViewModel.eventRelay
            .ofType(FormsViewModel.Event.UserRoleCompanySelectionChanged::class.java)
            .subscribe({ event ->
                if (event is FormsViewModel.Event.UserRoleCompanySelectionChanged.FormAssigneeSelected) {
                    viewModel.dispatch(
                        FormInstanceScreenViewModel.Action.SetFormAssignee(
                            operationDescription = getString(R.string.forms_op_form_reassign, formIdentifier),
                            assignee = event.assignee
                        )
                    )
                } else if (event is FormsViewModel.Event.UserRoleCompanySelectionChanged.FormSectionAssigneeSelected) {
                    // The section assignee is rebuilt from the event's section uid plus the picked
                    // assignee's type and id string; the section number is used both as text in
                    // the description and as the action's number.
                    viewModel.dispatch(
                        FormInstanceScreenViewModel.Action.SetFormSectionAssignee(
                            operationDescription = getString(
                                R.string.forms_op_form_reassign_section,
                                formIdentifier,
                                event.sectionNumber.toString()
                            ),
                            assignee = FormSectionAssignee(
                                uid = event.sectionUid,
                                assigneeType = event.assignee.assigneeType,
                                assigneeId = event.assignee.assigneeId.uidString
                            ),
                            sectionNumber = event.sectionNumber
                        )
                    )
                }
            }, Timber::e)
            .addTo(compositeDisposable)

        // Once the shared view model has stored the selector arguments, it navigates to the preset
        // selector, passing the source id as a string for the selector to report back.
        sharedViewModel.eventRelay
            .ofType(FormsViewModel.Event.SetFormFieldPresetSelectorArgDone::class.java)
            .subscribe({
                findNavController().navigate(
                    FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentToFormFieldPresetSelectorFragmentAcc(
                        sourceId = it.presetSelectorSourceId.toString()
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        sharedViewModel.eventRelay
            .ofType(FormsViewModel.Event.SetFormSignatureArgDone::class.java)
            .subscribe({
                // Navigation to the signature screen is routed through the view model, which
                // answers with the NavToSignatureScreen event handled below.
                viewModel.dispatch(
                    FormInstanceScreenViewModel.Action.NavToSignatureScreen(
                        formFieldUid = it.formFieldUid
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        // Each distinct loaded state refreshes the cached form identifier first and then the menu
        // items and title.
        viewModel.renderDataStream
            .ofType(FormInstanceScreenViewModel.RenderData.FormDataLoaded::class.java)
            .distinctUntilChanged()
            .subscribe({ renderData: FormInstanceScreenViewModel.RenderData.FormDataLoaded ->
                formIdentifier = FormIdentifierFormatter.getText(
                    formNumber = renderData.formNumber,
                    templateName = renderData.templateName,
                    resources = resources
                )

                updateMenuItems(renderData)
            }, Timber::e)
            .addTo(compositeDisposable)

        // take(1) limits this to the first native form render within this subscription, so the
        // layout pager is requested once per resume, on the view model's scope and a background
        // dispatcher.
        viewModel.renderDataStream
            .ofType(FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded::class.java)
            .take(1)
            .subscribe({
                viewModel.dispatch(
                    FormInstanceScreenViewModel.Action.GetNativeFormLayoutPager(
                        viewModelScope = viewModel.viewModelScope,
                        backgroundDispatcher = backgroundDispatcher()
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        // Passes the cached form identifier along with the uids, so the row editor can use the
        // same identifier in its own descriptions.
        viewModel.eventRelay.ofType(FormInstanceScreenViewModel.Event.NavToTableRowEditScreen::class.java)
            .subscribe({ event: FormInstanceScreenViewModel.Event.NavToTableRowEditScreen ->
                findNavController().navigate(
                    FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentToTableRowEditorFragmentAcc(
                        event.formInstanceUid.uidString,
                        event.formTableRowUid.uidString,
                        event.formLayoutUid.uidString,
                        event.formLayoutSectionItemUid.uidString,
                        event.formTemplateUid.uidString,
                        formIdentifier,
                        event.formFieldUid.uidString
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.NavToSignatureScreen::class.java)
            .subscribe({ event ->
                findNavController().navigate(
                    FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentToFormSignatureScreenFragment(
                        formInstanceUid = event.formInstanceUid.uidString,
                        formFieldUid = event.formFieldUid?.uidString ?: ""
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        // Opens another instance on this same destination without reference data, so that instance
        // gets no newly-created close icon.
        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.NavToFormInstanceScreen::class.java)
            .subscribe({ event ->
                findNavController().navigate(
                    FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentSelf(
                        instanceUid = event.formInstanceUid.uidString,
                        formReferenceDataBase64Encoded = null
                    )
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        // Enabled only while at least one review section is checked and not yet confirmed. For
        // example, a count of 2 that is not confirmed enables it; once confirmed, it is disabled
        // before navigating up, so later back presses go through normally.
        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.UpdateReviewSectionsCheckedOnBackPressedCallback::class.java)
            .subscribe({ event ->
                reviewSectionsCheckedOnBackPressedCallback.isEnabled =
                    event.reviewSectionsCheckedCount > 0 && !event.confirmed

                if (event.confirmed) {
                    findNavController().navigateUp()
                }
            }, Timber::e)
            .addTo(compositeDisposable)

        // The when covers each toast type listed here and maps it to a non-dismissible config; the
        // last-section and reassigned toasts fill a status name or a section number into the
        // title.
        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.ShowAlloyToast::class.java)
            .subscribe({ event ->
                val config = when (val alloyToast = event.alloyToast) {
                    is FormInstanceAlloyToast.LastAssignedSectionSubmitted -> {
                        AlloyToast.Config(
                            isDismissible = false,
                            title = getString(R.string.acc_form_complete_section_all_completed_toast_title)
                        )
                    }

                    is FormInstanceAlloyToast.LastSectionSubmitted -> {
                        AlloyToast.Config(
                            isDismissible = false,
                            title = getString(
                                R.string.acc_form_complete_section_last_toast,
                                getString(alloyToast.statusAfterLastSection.getDisplayResId())
                            )
                        )
                    }

                    is FormInstanceAlloyToast.SectionReassigned -> {
                        AlloyToast.Config(
                            isDismissible = false,
                            title = getString(
                                R.string.acc_form_section_reassigned_toast,
                                alloyToast.sectionNumber.toString(),
                            )
                        )
                    }

                    is FormInstanceAlloyToast.GenerateReportError -> {
                        AlloyToast.Config(
                            isDismissible = false,
                            title = getString(alloyToast.errorMessageResId)
                        )
                    }
                }

                // The toast is skipped when the view is already gone.
                view?.let {
                    AlloyToast.make(
                        view = it,
                        configuration = config,
                        duration = 0
                    ).show()
                }
            }, Timber::e)
            .addTo(compositeDisposable)

        // The report URL is copied to the clipboard with a localized label.
        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.ReportGeneratedCopyLink::class.java)
            .subscribe({ event: FormInstanceScreenViewModel.Event.ReportGeneratedCopyLink ->
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipLabel = getString(R.string.acc_form_instance_export_copy_url_label)

                val clip = ClipData.newPlainText(clipLabel, event.url)
                clipboard.setPrimaryClip(clip)

                // Only Android 12L and older show a confirmation toast here, since Android 13 and
                // newer show their own clipboard confirmation.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    view?.let {
                        AlloyToast.make(
                            view = it,
                            configuration = AlloyToast.Config(getString(R.string.acc_form_instance_export_copied_link), false),
                            duration = 0
                        ).show()
                    }
                }
            }, Timber::e)
            .addTo(compositeDisposable)

        // The email uses the report title as subject and a body that embeds the report URL.
        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.ReportGeneratedEmail::class.java)
            .subscribe({
                // The report link goes out by the tree's email helper; the recipient is left for
                // the user to fill in.
                ExternalCommunication().email(
                    requireActivity(),
                    emailAddress = "",
                    subject = it.reportTitle,
                    body = getString(R.string.acc_form_instance_export_email_body, it.url),
                )
            }, Timber::e)
            .addTo(compositeDisposable)

        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.StartPartialProjectSyncForComments::class.java)
            .subscribe({
                // A comment sync is started only when the network is connected and the push queue
                // is idle, so polling does not overlap an ongoing push.
                if (networkState.isConnected && !pushQueue.isRunning()) {
                    // The tree's sync API starts a partial sync of the form comments (as
                    // PgfPartialSyncPollingHelper does); it reports no result, failures are
                    // handled by the sync itself.
                    projectSyncUtil.startPartialSync(
                        requireContext(),
                        isRefresh = true,
                        isBackground = false,
                        sendNotification = false,
                        syncOption = SyncOption.FORMS_COMMENTS,
                        syncOrigin = ProjectSyncOrigin.FORMS_POLLING
                    )
                }
            }, Timber::e)
            .addTo(compositeDisposable)

        viewModel.eventRelay
            .ofType(FormInstanceScreenViewModel.Event.NavigateUp::class.java)
            .subscribe({
                // Leaves the screen when the view model asks for it.
                findNavController().navigateUp()
            }, Timber::e)
            .addTo(compositeDisposable)

        // A location picked in the picker dialog becomes a location update for the form, described
        // with the form identifier.
        locationPickerEvents
            .listenForSelection(
                { uid ->
                    viewModel.dispatch(
                        FormInstanceScreenViewModel.Action.SetFormLocation(
                            operationDescription = getString(
                                R.string.forms_op_form_update_location,
                                formIdentifier
                            ),
                            locationUid = uid
                        )
                    )
                },
                // Builds the location uid from the picked element's id.
                { id -> GGLocationUid(id) }
            )
            .addTo(compositeDisposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered against the fragment's own lifecycle, so the callback is active only while
        // this fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            reviewSectionsCheckedOnBackPressedCallback
        )
    }

    /**
     * Sets up the action bar, works out which back stack entry the reference sections use, and
     * returns the Compose view that renders the screen.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(requireActivity() as AppCompatActivity) {
            supportActionBar?.show()

            // When reference data is passed and marks the form as newly created, the up indicator
            // becomes an X icon.
            navArgs.formReferenceDataBase64Encoded?.let { formReferenceDataBase64Encoded ->
                val formReferenceData =
                    FormReferenceData.decodeFromBase64(formReferenceDataBase64Encoded)

                if (formReferenceData.isNewlyCreated) {
                    supportActionBar?.apply {
                        setHomeAsUpIndicator(R.drawable.ic_shape_x)
                        setDisplayHomeAsUpEnabled(true)
                    }
                }
            }
        }

        val navController = findNavController()

        // The reference picker's entry, or the current one when this screen was not opened from a
        // form reference picker.
        val navBackstackEntry: NavBackStackEntry = navController.getReferencePickerStackEntry(
            ReferrerType.FORM,
            R.id.formInstanceScreenFragment
        )

        // Built once per view and handed to the content for navigation from the reference
        // sections.
        val referenceSectionsNavigation = ReferenceSectionsNavigation(
            context = requireContext(),
            fragment = this,
            projectUid = projectUid,
            navController = navController,
            navigationHelper = referenceDependencies.navigationHelper
        )

        // The composition is disposed when the view's lifecycle owner is destroyed, so it follows
        // the fragment's view rather than the window.
        return ComposeView(inflater.context).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AlloyTheme {
                    FormInstanceScreenFragmentContent(
                        fragment = this@FormInstanceScreenFragment,
                        backStackEntry = navBackstackEntry,
                        navController = navController,
                        referenceSectionsNavigation = referenceSectionsNavigation,
                        view = this
                    ).invoke()
                }
            }
        }
    }

    /**
     * Tied to the view lifecycle at the RESUMED state, so the menu is shown only while resumed and
     * removed when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Opens a date picker seeded with the given date, or with the current instant when there is
     * none; the positive button passes the picked UTC millis back as a LocalDate, or null when
     * nothing is selected.
     */
    internal fun showDatePickerDialog(
        value: LocalDate?,
        onValueChange: (LocalDate?) -> Unit,
        canClear: Boolean
    ) {
        AlloyDatePicker.Builder.datePicker().apply {
            setSelection(value?.toUtcMillis() ?: Instant.now().toEpochMilli())
            setCancelableOnOutsideTouch(false)
            isClearButtonVisible(canClear)
            setTitleText(R.string.acc_form_date)
        }.build().apply {
            addOnPositiveButtonClickListener { selection: Long? ->
                onValueChange(selection?.utcMillisToLocalDate())
            }
        }.show(childFragmentManager, null)
    }

    /**
     * After inflating, it applies the current loaded state right away, because render data may
     * have arrived before the menu was created.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_form_instance_screen, menu)

        submitMenuItem = menu.findItem(R.id.submit)
        reopenMenuItem = menu.findItem(R.id.reopen)

        (viewModel.currentState as? FormInstanceScreenViewModel.RenderData.FormDataLoaded)?.let {
            updateMenuItems(renderData = it)
        }
    }

    /**
     * Submit is left for the view model to validate. Reopen sets the form back to in progress,
     * flagged as a reopen and with no signature. Other items are not handled here.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.submit -> {
                viewModel.dispatch(FormInstanceScreenViewModel.Action.SubmitFormAttempt)
                true
            }
            R.id.reopen -> {
                val status = FormInstanceStatus.IN_PROGRESS
                viewModel.dispatch(
                    FormInstanceScreenViewModel.Action.SetFormStatus(
                        operationDescription = getString(
                            R.string.forms_op_form_update_status,
                            formIdentifier,
                            status.getDisplayText(resources)
                        ),
                        status = status,
                        isReopening = true
                    )
                )
                true
            }
            else -> false
        }

    /**
     * Non-native forms count as having no section assignees and a supported version. For example,
     * a native form with section assignees hides submit even when the user can edit, while reopen
     * still depends only on the version and the reopen permission.
     */
    private fun updateMenuItems(renderData: FormInstanceScreenViewModel.RenderData.FormDataLoaded) {
        val hasSectionAssignees =
            (renderData as? FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded)?.hasSectionAssignees ?: false

        val isNativeFormVersionSupported =
            (renderData as? FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded)?.isNativeFormVersionSupported ?: true

        submitMenuItem?.isVisible = isNativeFormVersionSupported
                && renderData.currentUserFormInstancePermissions.canEdit && !hasSectionAssignees

        reopenMenuItem?.isVisible = isNativeFormVersionSupported
                && renderData.currentUserFormInstancePermissions.canReopen

        with(requireActivity() as AppCompatActivity) {
            supportActionBar?.apply {
                // The title falls back to the template name when the form name is null or empty.
                title = if (renderData.formName.isNullOrEmpty()) {
                    renderData.templateName
                } else {
                    renderData.formName
                }
            }
        }
    }

    companion object {
        fun buildDeepLink(
            templateUid: String,
            instanceUid: String
        ): Uri =
            Uri.Builder().apply {
                scheme("app")
                authority("forms")
                appendPath("instance")

                appendQueryParameter("templateUid", templateUid)
                appendQueryParameter("instanceUid", instanceUid)
            }.build()
    }
}
