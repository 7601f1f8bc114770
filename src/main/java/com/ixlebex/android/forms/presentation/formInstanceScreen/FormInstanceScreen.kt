/*
 * Renders a form instance from the render data stream of FormInstanceScreenViewModel. The public
 * entry chooses a spinner, an error view or the loaded layout. The loaded layout derives
 * editability and validators, builds header, footer and top-bar state objects, and lays them out
 * in one list together with the native form's paged questions. Callbacks defined here dispatch
 * Actions to the view model or navigate, and dialogs and bottom sheets show only while the render
 * data names them, closing again by dispatching null. The scroll-to-question effect and
 * questionListIndexOf recount the same rows the list emits, so the two have to change together.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentState
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.extensions.toLocalDateTime
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.FieldValidators
import com.ixlebex.android.forms.domain.models.FormLayoutSectionDisplayModel
import com.ixlebex.android.forms.domain.models.FormLayoutSectionItemDisplayModel
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.domain.models.weather.WeatherDisplayModel
import com.ixlebex.android.forms.ext.getDisplayText
import com.ixlebex.android.forms.presentation.common.InitializationError
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData.FormDataLoaded
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData.FormDataLoaded.NativeFormDataLoaded
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.RenderData.FormDataLoaded.PdfFormDataLoaded
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.ExportBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ArchiveConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.CopyConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.DiscardConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ExportInProgressDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ReferenceRequiredDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.RemoveReferenceDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.ReviewSectionsCheckedExitFormConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.SendBackToEditorsConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.SubmitConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.SubmitFailDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.SubmitLastSectionConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.SubmitSectionConfirmDialog
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsAssigneeState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsClosedSignatoryState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDescriptionState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsDueDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsFormDateState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsHeroStatusState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsLocationState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsNameState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsPdfState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSubmittedInfoState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSyncState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBar
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBarState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsVisibleToMembersState
import com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar.InProgressWorkflowBar
import com.ixlebex.android.forms.presentation.formInstanceScreen.workflowBar.ReviewWorkflowBar
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.forms.ui.formatters.FormIdentifierFormatter
import com.ixlebex.android.forms.ui.localization.DecimalFieldValidatorLocalizerImpl
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The form instance screen: details top bar, the section workflow bar of native forms, and one
 * list with the header rows, the native form's questions (paged) and the footer rows, plus the
 * dialog and bottom sheet the render data names. Every change goes to [viewModel] as an action;
 * screens reached from here are opened through [navByDirections].
 */
@Composable
internal fun FormInstanceScreen(
    viewModel: FormInstanceScreenViewModel,
    sharedViewModel: FormsViewModel,
    backStackEntry: NavBackStackEntry,
    navController: NavController,
    referenceSectionsNavigation: ReferenceSectionsNavigation,
    referenceSectionsDependencies: ReferenceSectionsDependencies,
    attachmentsComponentDependencies: AttachmentsComponentDependencies,
    userFlags: UserFlags,
    projectFlags: ProjectFlags,
    networkState: NetworkState,
    navByDirections: (NavDirections) -> Unit,
    navigateToNav: (Int, Bundle?) -> Unit,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    showLocationPickerDialog: (GGLocationUid?) -> Unit,
    navigateUp: () -> Unit,
    usePresetSelectorForDropDown: Boolean,
) {
    // Seeded with the mapped current state, so a loaded form shows at once on recomposition.
    val viewState by viewModel.renderDataStream.subscribeAsState(
        initial = viewModel.stateMapper(viewModel.currentState)
    )

    // Each branch maps one render state: NotInitialized shows a full-size spinner,
    // FailedToInitialize offers only a way back, and a loaded form gets the full layout.
    when (val renderData = viewState) {
        is RenderData.NotInitialized -> {
            LoadingProgressIndicator(
                size = AlloyProgressIndicatorRingSize.XL,
                modifier = Modifier.fillMaxSize()
            )
        }
        is RenderData.FailedToInitialize -> {
            // The back action is navigateUp, so a form that fails to load can only be left, not
            // retried, from here.
            InitializationError(onBackClicked = navigateUp)
        }
        is FormDataLoaded -> {
            // Resolves to the private overload below, which takes the loaded render data as its
            // first argument.
            FormInstanceScreen(
                loaded = renderData,
                viewModel = viewModel,
                sharedViewModel = sharedViewModel,
                backStackEntry = backStackEntry,
                navController = navController,
                referenceSectionsNavigation = referenceSectionsNavigation,
                referenceSectionsDependencies = referenceSectionsDependencies,
                attachmentsComponentDependencies = attachmentsComponentDependencies,
                userFlags = userFlags,
                networkState = networkState,
                navByDirections = navByDirections,
                showDatePickerDialog = showDatePickerDialog,
                showLocationPickerDialog = showLocationPickerDialog,
                navigateUp = navigateUp,
                usePresetSelectorForDropDown = usePresetSelectorForDropDown,
            )
        }
    }
}

/**
 * Builds the loaded screen. It computes editability and the validators, derives header and footer
 * state, and starts the scroll effect. It then lays out the top bar, the optional workflow bar and
 * one LazyColumn whose row order is: remove-reference row, header rows, question rows, append
 * spinner, footer rows. Dialogs and bottom sheets are drawn last, over that layout.
 */
@Composable
private fun FormInstanceScreen(
    loaded: FormDataLoaded,
    viewModel: FormInstanceScreenViewModel,
    sharedViewModel: FormsViewModel,
    backStackEntry: NavBackStackEntry,
    navController: NavController,
    referenceSectionsNavigation: ReferenceSectionsNavigation,
    referenceSectionsDependencies: ReferenceSectionsDependencies,
    attachmentsComponentDependencies: AttachmentsComponentDependencies,
    userFlags: UserFlags,
    networkState: NetworkState,
    navByDirections: (NavDirections) -> Unit,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    showLocationPickerDialog: (GGLocationUid?) -> Unit,
    navigateUp: () -> Unit,
    usePresetSelectorForDropDown: Boolean,
) {
    val context = LocalContext.current
    val resources = context.resources
    // Null for PDF forms; every native-only piece below checks this value before using questions,
    // sections or the pager.
    val native = loaded as? NativeFormDataLoaded
    val permissions = loaded.currentUserFormInstancePermissions
    // A native form of a version this app can't handle is shown read-only.
    val isEditable = permissions.canEdit && (native?.isNativeFormVersionSupported ?: true)

    // A single label naming the form by number and template. It is reused in every operation
    // description dispatched here and passed to screens opened from this one.
    val formIdentifier = FormIdentifierFormatter.getText(
        formNumber = loaded.formNumber,
        templateName = loaded.templateName,
        resources = resources
    )

    // Names, descriptions, notes and text answers share the text validator and its length cap.
    val textFieldValidator: TextFieldValidator = remember {
        // remember without keys keeps the validator built from the first resources across
        // recompositions, instead of building a new one each time.
        FieldValidators(resources).textValueTypeFieldsValidator
    }
    // Up to 15 digits, 12 before the separator and 5 after it, as FormQuestionScreen validates.
    val numberFieldValidator = remember {
        // The decimal separator is taken from the current locale when this first composes;
        // remember keeps it, and the digit limits, until this call leaves the composition.
        DecimalFieldValidator(
            DecimalFieldValidator.Options(
                digitsTotalMax = 15,
                digitsBeforeDecimalMax = 12,
                digitsAfterDecimalMax = 5,
                DecimalFormatSymbols(LocaleProvider.currentLocaleOrDefault).decimalSeparator
            ),
            DecimalFieldValidatorLocalizerImpl(resources)
        )
    }

    // Owned here, so the scroll-to-question effect and the nested scroll callback both drive the
    // same list.
    val listState = rememberLazyListState()
    // Scope tied to this composition; scroll requests from non-composable callbacks are launched
    // in it and are cancelled when the screen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // A callback that nested content can call with a pixel delta to scroll this outer list; it is
    // passed to both the header and footer rows and to the question rows.
    val scrollParentList = listState.scrollParentList(coroutineScope)
    // Height of the sticky section header, so a scroll target is not hidden under it.
    val sectionItemHeaderScrollOffset = remember { mutableStateOf(0) }

    // headerState.itemCount is also used as a scroll offset in the effect below, so it has to
    // equal the number of rows renderFormHeader adds, or scroll targets land on the wrong
    // question.
    val headerState = formHeaderState(
        loaded = loaded,
        viewModel = viewModel,
        sharedViewModel = sharedViewModel,
        formIdentifier = formIdentifier,
        isEditable = isEditable,
        textFieldValidator = textFieldValidator,
        networkState = networkState,
        navByDirections = navByDirections,
        showDatePickerDialog = showDatePickerDialog,
        showLocationPickerDialog = showLocationPickerDialog,
    )
    // Rebuilt on each recomposition; backStackEntry and navController are handed to the reference
    // and attachment sections the footer contains.
    val footerState = formFooterState(
        loaded = loaded,
        viewModel = viewModel,
        formIdentifier = formIdentifier,
        isEditable = isEditable,
        textFieldValidator = textFieldValidator,
        backStackEntry = backStackEntry,
        navController = navController,
        referenceSectionsNavigation = referenceSectionsNavigation,
        referenceSectionsDependencies = referenceSectionsDependencies,
        attachmentsComponentDependencies = attachmentsComponentDependencies,
        userFlags = userFlags,
    )

    // Null for PDF forms and for native forms without a pager; collectAsLazyPagingItems is only
    // called when a flow exists.
    val pagedItems = native?.formQuestionsListPager?.items?.collectAsLazyPagingItems()

    // Scrolls to the requested question (a required item after a failed submit, or the last
    // answered one) once it is loaded, then clears the request.
    val scrollTarget = native?.scrollTargetFormFieldUid
    // The native check is implied by scrollTarget being non-null, but it is repeated so the
    // compiler smart-casts native to non-null inside the block.
    if (scrollTarget != null && pagedItems != null && native != null) {
        // Keyed on the target and the item count, so the effect runs again each time a page
        // arrives until the target row is found. A null index leaves the request in place for the
        // next run.
        LaunchedEffect(scrollTarget, pagedItems.itemCount) {
            questionListIndexOf(
                target = scrollTarget,
                pagedItems = pagedItems,
                formLayoutSections = native.formLayoutSections,
                formSections = native.formSections
            )?.let { index ->
                val removeReferenceRows = if (loaded.canRemoveReference) 1 else 0
                // The remove-reference row and the header rows sit before the questions in the
                // LazyColumn, so both are added. The negative offset keeps the row clear of the
                // sticky header. Example: with a remove row, 8 header rows and question index 5,
                // the list scrolls to item 14.
                listState.scrollToItem(
                    removeReferenceRows + headerState.itemCount + index,
                    -sectionItemHeaderScrollOffset.value
                )
                // Clearing the request after the scroll stops later page loads, which change
                // itemCount, from scrolling back to the same question.
                ClearScrollTargetAction(viewModel).invoke()
            }
        }
    }

    // Only the LazyColumn scrolls; it takes the remaining height through weight 1, so the top bar
    // and workflow bar above it stay fixed.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingM),
            horizontalAlignment = Alignment.Start
        ) {
            // The top bar state is rebuilt from the loaded data on each recomposition, so
            // permission changes show up at once.
            FormDetailsTopBar(
                state = formDetailsTopBarState(loaded, viewModel, formIdentifier, networkState, navByDirections),
                modifier = Modifier.fillMaxWidth()
            )
            // Only native forms split into sections get a workflow bar, and only while in
            // progress or in review.
            val formSections = native?.formSections
            if (native != null && formSections != null) {
                when (loaded.status) {
                    FormInstanceStatus.IN_PROGRESS -> {
                        InProgressWorkflowBar(
                            numberOfSections = formSections.values.size,
                            numberOfSectionsClosed = formSections.formSectionsCompleteCount,
                            numberOfSectionsAssignedToCurrentUser = formSections.formSectionsAssignedToCurrentUserCount,
                            numberOfSectionsClosedByCurrentUser = formSections.formSectionsAssignedToCurrentUserCompleteCount,
                            isManager = loaded.currentUserTemplatePermissions.isManager,
                            seeMoreDetailsHandler = SectionStatusDetailsHandler(loaded, navByDirections)
                        )
                    }
                    FormInstanceStatus.IN_REVIEW -> {
                        // The count is the size of native.formSectionsSelected, the same set that
                        // the send-back confirm dialog later dispatches.
                        ReviewWorkflowBar(
                            numberOfSectionsSelected = native.formSectionsSelected.size,
                            onSendBack = SendBackToEditorsHandler(loaded, viewModel, context),
                            onSignAndSubmit = SubmitSignatureAction(sharedViewModel, loaded)
                        )
                    }
                    else -> Unit
                }
            }
        }

        // Row order here has to match the arithmetic in the scroll effect: the optional
        // remove-reference row, the header rows, the question rows, then the spinner and the
        // footer.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            // Adds exactly one row, and only when the reference can be removed; the scroll effect
            // counts it the same way.
            if (loaded.canRemoveReference) {
                item {
                    RemoveReference(
                        isFormLevelReference = loaded.isFormLevelReference,
                        onRemoveReferenceClick = RemoveReferenceHandler(loaded, viewModel),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // The header rows come before the questions, so their count is part of the scroll
            // offset above.
            renderFormHeader(
                state = headerState,
                scrollParentList = scrollParentList
            )

            // Questions are left out while the first page is loading or has failed, so only the
            // header and footer show until paging settles.
            if (native != null && pagedItems != null &&
                pagedItems.loadState.refresh is LoadState.NotLoading
            ) {
                // The handler objects are rebuilt on every recomposition from viewModel, loaded
                // and the navigation callbacks. Values, references and attachments are passed as
                // maps keyed by field uid, and editing is gated by the same isEditable as the
                // header.
                renderFormQuestions(
                    pagedItems = pagedItems,
                    questionValues = native.formQuestionsValues,
                    questionReferenceConditions = native.formQuestionsReferenceActions,
                    questionReferencesByFormFieldUid = native.formQuestionReferencesByFormFieldUid,
                    questionAttachmentsByFormFieldUid = native.formQuestionAttachmentsByFormFieldUid,
                    formLayoutSections = native.formLayoutSections,
                    formTablesFormLayoutSectionItemUids = native.formTableDataDisplayModels,
                    status = native.status,
                    currentUserCanReview = permissions.canSignAndCloseOrSendBack,
                    currentUserIsTemplateManager = native.currentUserTemplatePermissions.isManager,
                    isEditable = isEditable,
                    formIdentifier = formIdentifier,
                    textFieldValidator = textFieldValidator,
                    numberFieldValidator = numberFieldValidator,
                    requestQuestionAnswers = QuestionValuesPageHandler(viewModel),
                    requestFormSectionItemTables = SectionItemTablesHandler(viewModel),
                    onTableRowSelected = TableRowEditorNavigator(loaded, formIdentifier, navByDirections),
                    onTableRowAdd = AddTableRowAction(viewModel, context, formIdentifier),
                    locale = LocaleProvider.currentLocaleOrDefault,
                    onAnswerChanged = SetFormQuestionUserAnswerAction(viewModel),
                    showDatePickerDialog = showDatePickerDialog,
                    onFormQuestionReferencesClicked = FormQuestionScreenNavigator(loaded, formIdentifier, navByDirections),
                    formRequiredItems = native.formRequiredItems,
                    onSectionHeaderHeightChanged = { height ->
                        sectionItemHeaderScrollOffset.value = height
                    },
                    formSections = native.formSections,
                    onSectionSubmitClick = SectionAttemptSubmitHandler(viewModel),
                    formSectionsSelected = native.formSectionsSelected,
                    onSectionCheckedChanged = SectionSelectionHandler(viewModel),
                    onSectionReassignSectionClick = SectionAssigneeHandler(loaded, navByDirections),
                    onSignatureClick = { formFieldUid, signatureValue, signee, signatureLabel ->
                        QuestionAnswerSignatureHandler(sharedViewModel, loaded)
                            .invoke(formFieldUid, signatureValue, signee, signatureLabel.orEmpty())
                    },
                    presetSelectorOnClick = if (usePresetSelectorForDropDown) {
                        // Set only when usePresetSelectorForDropDown is true; otherwise
                        // renderFormQuestions gets null.
                        PresetSelectorHandler(sharedViewModel)
                    } else null,
                    scrollParentList = scrollParentList,
                    isFormsAttachmentComponentEnabled = native.isFormsAttachmentComponentEnabled,
                )

                // The spinner shows only while a later page is appending.
                if (pagedItems.loadState.append is LoadState.Loading) {
                    item {
                        LoadingProgressIndicator(
                            size = AlloyProgressIndicatorRingSize.M,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }

            // The footer follows the questions and the spinner, so while the questions are left
            // out it sits directly under the header.
            renderFormFooter(
                state = footerState,
                scrollParentList = scrollParentList
            )
        }
    }

    // Drawn after the column so that a dialog appears over the screen; which dialog, if any, is
    // decided only by loaded.formInstanceDialog.
    FormInstanceDialogs(
        loaded = loaded,
        viewModel = viewModel,
        sharedViewModel = sharedViewModel,
        formIdentifier = formIdentifier,
        navByDirections = navByDirections,
        navigateUp = navigateUp,
    )

    // Likewise, the sheet comes only from loaded.formInstanceBottomSheet.
    FormInstanceBottomSheets(loaded = loaded, viewModel = viewModel)
}

/**
 * Wraps scrollListBy as a plain callback. Each delta launches its own coroutine in the given
 * scope, so a call returns at once without waiting for the scroll.
 */
internal fun LazyListState.scrollParentList(coroutineScope: CoroutineScope): (Float) -> Unit =
    { delta ->
        coroutineScope.launch {
            // this@scrollParentList names the list state, because inside launch a plain this is
            // the coroutine scope.
            scrollListBy(this@scrollParentList, delta)
        }
    }

/**
 * Asks to remove this form from the item that references it. Nothing happens unless the
 * reference can be removed and its parent type is known.
 */
internal fun handleRemoveReferenceClick(
    canRemoveReference: Boolean,
    referenceParentTypeLocalizedName: String?,
    formName: String?,
    templateName: String,
    formNumber: Long?,
    viewModel: FormInstanceScreenViewModel,
) {
    // Both checks guard the dispatch. The dialog falls back to the template name when the form has
    // no name of its own.
    if (canRemoveReference && referenceParentTypeLocalizedName != null) {
        viewModel.dispatch(
            Action.SetFormInstanceDialog(
                FormInstanceDialog.RemoveReference(
                    formName = formName ?: templateName,
                    formNumber = formNumber,
                    referenceParentTypeLocalizedName = referenceParentTypeLocalizedName,
                )
            )
        )
    }
}

/**
 * Position of [target]'s row among the rows renderFormQuestions adds, counting the sticky header,
 * assignee and description rows it adds at the start of each section. Null while the row is not
 * loaded yet.
 */
private fun questionListIndexOf(
    target: FormFieldUid,
    pagedItems: LazyPagingItems<FormLayoutSectionItemDisplayModel>,
    formLayoutSections: List<FormLayoutSectionDisplayModel>,
    formSections: FormSectionsDisplayModel?,
): Int? {
    // index counts list rows, while i counts paged items; the two differ by the section rows added
    // below.
    var index = 0
    var currentSectionUid: FormLayoutSectionUid? = null
    // Walks the items in order. peek reads an item without triggering a page load, and slots that
    // are not loaded yet are skipped and counted as no rows.
    for (i in 0 until pagedItems.itemCount) {
        val item = pagedItems.peek(i) ?: continue
        // On a change of section, the section's rows come before the item's own row: one for the
        // header, one more when a form section matches (assignee), and one more for a non-blank
        // description. Example: A1 and A2 in section A, which has both, then B1 in a plain section
        // B, give A1 = 3, A2 = 4 and B1 = 6. A section missing from formLayoutSections adds no
        // rows.
        if (currentSectionUid != item.sectionUid) {
            formLayoutSections.find { it.uid == item.sectionUid }?.let { section ->
                index++
                if (formSections?.values?.firstOrNull { it.uid == section.id } != null) index++
                if (!section.description.isNullOrBlank()) index++
            }
        }
        // Updated even when the section was not found, so that section's later items do not repeat
        // the lookup.
        currentSectionUid = item.sectionUid
        // The returned value is relative to the first question row; the caller adds the rows
        // placed before the questions.
        if (item.formFieldUid == target) return index
        index++
    }
    // Null when the target is not among the loaded items; the effect tries again when itemCount
    // changes.
    return null
}

/**
 * Builds the top bar's actions from permissions. Each action is null when the user lacks the
 * permission, and each non-null action either navigates or dispatches a dialog or bottom-sheet
 * request.
 */
private fun formDetailsTopBarState(
    loaded: FormDataLoaded,
    viewModel: FormInstanceScreenViewModel,
    formIdentifier: String,
    networkState: NetworkState,
    navByDirections: (NavDirections) -> Unit,
): FormDetailsTopBarState {
    val permissions = loaded.currentUserFormInstancePermissions
    val native = loaded as? NativeFormDataLoaded
    return FormDetailsTopBarState(
        isUnreadComments = loaded.isUnreadComments,
        // Comments belong to the native form's layout; PDF forms have none.
        commentOnClick = native?.let { nativeLoaded ->
            {
                // Passes uid strings and the formatted identifier as navigation arguments.
                navByDirections(
                    FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentToFormCentralCommentScreenFragment(
                        formInstanceUid = nativeLoaded.formInstanceUid.uidString,
                        formLayoutUid = nativeLoaded.formLayoutUid.uidString,
                        formIdentifier = formIdentifier
                    )
                )
            }
        },
        copyOnClick = if (permissions.canCopy) {
            { viewModel.dispatch(Action.SetFormInstanceDialog(FormInstanceDialog.CopyConfirm)) }
        } else null,
        discardOrArchiveOnClick = when {
            // Discard is checked before archive, so a user allowed both sees only discard.
            permissions.canDiscard -> {
                {
                    // The dialog is given the number of template users.
                    viewModel.dispatch(
                        Action.SetFormInstanceDialog(
                            FormInstanceDialog.DiscardConfirm(userCount = loaded.formTemplateUsers.size)
                        )
                    )
                }
            }
            permissions.canArchive -> {
                { viewModel.dispatch(Action.SetFormInstanceDialog(FormInstanceDialog.ArchiveConfirm)) }
            }
            else -> null
        },
        exportOnClick = if (permissions.canExport) {
            {
                // Export opens a bottom sheet. The copy and email actions are handed the current
                // networkState.
                viewModel.dispatch(
                    Action.SetFormInstanceBottomSheet(
                        FormInstanceBottomSheet.Export(
                            onCopyClick = CopyClickAction(viewModel, networkState),
                            onEmailClick = EmailClickAction(viewModel, networkState)
                        )
                    )
                )
            }
        } else null,
    )
}

/**
 * Composable because it reads LocalContext and string resources; the callbacks in the returned
 * state use that context to build operation descriptions.
 */
@Composable
private fun formHeaderState(
    loaded: FormDataLoaded,
    viewModel: FormInstanceScreenViewModel,
    sharedViewModel: FormsViewModel,
    formIdentifier: String,
    isEditable: Boolean,
    textFieldValidator: TextFieldValidator,
    networkState: NetworkState,
    navByDirections: (NavDirections) -> Unit,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    showLocationPickerDialog: (GGLocationUid?) -> Unit,
): FormHeaderState {
    val context = LocalContext.current
    val permissions = loaded.currentUserFormInstancePermissions
    val native = loaded as? NativeFormDataLoaded
    // Null when the form has never been signed. Used both for the closed hero status and for the
    // submitted info.
    val lastSignedAt = loaded.lastSignedAt?.instant?.toLocalDateTime()

    return FormHeaderState(
        formDetailsBannerText = loaded.formDetailsBannerTextResId?.let { stringResource(it) },
        formDetailsHeroStatusState = when (loaded.status) {
            FormInstanceStatus.IN_REVIEW -> {
                // Forms split into sections are reviewed from the workflow bar instead.
                if (permissions.canSignAndCloseOrSendBack && native?.formSections == null) {
                    // Send back moves the form to IN_PROGRESS; the description names the form and
                    // the new status's display text.
                    FormDetailsHeroStatusState.InReviewActionable(
                        sendBackOnClick = {
                            val status = FormInstanceStatus.IN_PROGRESS
                            viewModel.dispatch(
                                Action.SetFormStatus(
                                    operationDescription = context.getString(
                                        R.string.forms_op_form_update_status,
                                        formIdentifier,
                                        status.getDisplayText(context.resources)
                                    ),
                                    status = status
                                )
                            )
                        },
                        signAndSubmitOnClick = SubmitSignatureAction(sharedViewModel, loaded)
                    )
                } else {
                    // An in-review status with no actions, for users who cannot review and for
                    // forms split into sections.
                    FormDetailsHeroStatusState.InReview
                }
            }
            // The closed status shows the last submitter and the last signing time.
            FormInstanceStatus.CLOSED -> FormDetailsHeroStatusState.Closed(
                userName = loaded.lastSubmittedByDisplayName,
                lastSubmittedAt = lastSignedAt
            )
            else -> null
        },
        formDetailsPdfState = (loaded as? PdfFormDataLoaded)?.let {
            // Only PDF forms get this state; the title falls back to the template name.
            FormDetailsPdfState(
                formTitle = it.formName ?: it.templateName,
                thumbnailImageData = it.pdfThumbnail,
                isEditable = isEditable,
                editOnClick = FormDetailsPdfStateNoOp
            )
        },
        formDetailsSyncState = FormDetailsSyncState(
            syncEnabled = loaded.syncEnabled,
            hasNetworkConnection = networkState.isConnected,
            syncInProgress = loaded.syncInProgress,
            lastSyncedAt = loaded.lastSyncedAt.instant.toLocalDateTime()
        ),
        formDetailsNameState = FormDetailsNameState(
            value = loaded.formName,
            templateName = loaded.templateName,
            onValueValidated = {
                viewModel.dispatch(
                    Action.SetFormName(
                        context.getString(R.string.forms_op_form_editing_form_name, formIdentifier),
                        it
                    )
                )
            },
            validator = textFieldValidator,
            isEditable = isEditable && permissions.canRename
        ),
        formDetailsSubmittedInfoState = if (
            loaded.status == FormInstanceStatus.CLOSED || loaded.status == FormInstanceStatus.ARCHIVED
        ) {
            // Shown for closed and archived forms only. In both cases lastSignedAt is passed as
            // the submitted-or-archived time.
            FormDetailsSubmittedInfoState(
                displayName = loaded.lastSubmittedByDisplayName,
                submittedOrArchivedAt = lastSignedAt,
                isArchived = loaded.status == FormInstanceStatus.ARCHIVED,
            )
        } else null,
        formDetailsFormDateState = FormDetailsFormDateState(
            value = loaded.formDate,
            showDatePickerDialog = showDatePickerDialog,
            onValueChange = {
                viewModel.dispatch(
                    Action.SetFormDate(
                        context.getString(R.string.forms_op_form_update_date, formIdentifier),
                        it
                    )
                )
            },
            isEditable = isEditable
        ),
        formId = loaded.formNumber,
        status = loaded.status,
        formDetailsLocationState = FormDetailsLocationState(
            locationName = loaded.locationDisplayName,
            locationUid = loaded.locationUid,
            showLocationPickerDialog = showLocationPickerDialog,
            isEditable = isEditable,
        ),
        formDetailsDescriptionState = FormDetailsDescriptionState(
            value = loaded.description,
            onValueValidated = {
                viewModel.dispatch(
                    Action.SetFormDescription(
                        context.getString(R.string.forms_op_form_editing_description, formIdentifier),
                        it
                    )
                )
            },
            validator = textFieldValidator,
            isEditable = isEditable
        ),
        formDetailsAssigneeState = if (loaded.isAssignable) {
            // Changing the assignee needs both editability and the reassign permission. A tap
            // opens the picker built by formAssigneeDirections.
            FormDetailsAssigneeState(
                userRoleCompanyDisplayModel = loaded.assigneeDisplayModel,
                onAssigneeClick = { navByDirections(formAssigneeDirections(loaded)) },
                isEditable = isEditable && permissions.canReassign,
                hasSectionAssignees = native?.hasSectionAssignees ?: false
            )
        } else null,
        formDetailsVisibleToMembersState = FormDetailsVisibleToMembersState(
            isInProgressOrReview = loaded.status == FormInstanceStatus.IN_PROGRESS ||
                loaded.status == FormInstanceStatus.IN_REVIEW,
            visibleToMembersCount = loaded.visibleToAfterSubmittedCount,
            showMemberDialog = {
                navByDirections(
                    FormInstanceScreenFragmentDirections.actionFormInstanceScreenFragmentToSearchableMemberDialogFragmentAcc(
                        formInstanceUid = loaded.formInstanceUid.uidString,
                        formTemplateUid = loaded.templateUid.uidString
                    )
                )
            }
        ),
        formDetailsDueDateState = FormDetailsDueDateState(
            value = loaded.dueDate,
            showDatePickerDialog = showDatePickerDialog,
            onValueChange = {
                viewModel.dispatch(
                    Action.SetFormDueDate(
                        context.getString(R.string.forms_op_form_update_due_date, formIdentifier),
                        it
                    )
                )
            },
            isEditable = isEditable,
        ),
        weatherDisplayModel = if (loaded.formDisplaysWeather) {
            // The first matching case wins: loading beats existing data, and existing data beats
            // the offline message, so weather data already present still shows while offline.
            when {
                loaded.isLoadingWeatherData -> WeatherDisplayModel.LoadingData
                loaded.weatherDataDisplayModel != null -> loaded.weatherDataDisplayModel
                !networkState.isConnected -> WeatherDisplayModel.NoInternetConnection
                else -> WeatherDisplayModel.WeatherDataNotAvailable
            }
        } else null,
        supportingInfo = native?.formLayoutDescription,
        templateName = loaded.templateName
    )
}

/**
 * Opens the assignee picker for the whole form, offering the template's editors and managers.
 */
private fun formAssigneeDirections(loaded: FormDataLoaded): NavDirections {
    val native = loaded as? NativeFormDataLoaded
    // Only template users marked editor or manager are offered, passed as uid string arrays.
    val users = loaded.formTemplateUsers.filterValues { it.isEditor || it.isManager }.keys
        .map { it.uidString }.toTypedArray()
    // Roles and companies come only from native forms; PDF forms pass empty arrays.
    val roles = native?.formTemplateRoles.orEmpty().filterValues { it.isEditor || it.isManager }.keys
        .map { it.uidString }.toTypedArray()
    val companies = native?.formTemplateCompanies.orEmpty().filterValues { it.isEditor || it.isManager }.keys
        .map { it.uidString }.toTypedArray()
    // The current assignee's type name and uid are passed, both null when there is no assignee
    // model.
    return FormInstanceScreenFragmentDirections
        .actionFormInstanceScreenFragmentToFormUserRoleCompanyDialogFragmentAcc(
            users,
            roles,
            companies,
            loaded.assigneeDisplayModel?.assigneeType?.name,
            loaded.assigneeDisplayModel?.oxygenUid?.uidString,
            // No section: the choice applies to the form.
            null,
            0
        )
}

/**
 * Composable for LocalContext and stringResource. The notes and restore callbacks dispatch to
 * viewModel, while the reference and attachment sections receive their own dependencies and
 * navigation.
 */
@Composable
private fun formFooterState(
    loaded: FormDataLoaded,
    viewModel: FormInstanceScreenViewModel,
    formIdentifier: String,
    isEditable: Boolean,
    textFieldValidator: TextFieldValidator,
    backStackEntry: NavBackStackEntry,
    navController: NavController,
    referenceSectionsNavigation: ReferenceSectionsNavigation,
    referenceSectionsDependencies: ReferenceSectionsDependencies,
    attachmentsComponentDependencies: AttachmentsComponentDependencies,
    userFlags: UserFlags,
): FormFooterState {
    val context = LocalContext.current
    val permissions = loaded.currentUserFormInstancePermissions
    // Read once here because the reference types, the photo permissions and the attachments
    // section all depend on it.
    val attachmentsEnabled = loaded.isFormsAttachmentComponentEnabled

    // Restore shows only for archived forms, and only when the user may restore.
    return FormFooterState(
        canRestoreForm = permissions.canRestore && loaded.status == FormInstanceStatus.ARCHIVED,
        restoreButtononClick = {
            // A restored form goes back to the status it had before it was archived.
            val status = if (loaded.wasPreviouslyClosed) {
                FormInstanceStatus.CLOSED
            } else {
                FormInstanceStatus.IN_PROGRESS
            }
            viewModel.dispatch(
                Action.SetFormStatus(
                    operationDescription = context.getString(
                        R.string.forms_op_form_update_status,
                        formIdentifier,
                        status.getDisplayText(context.resources)
                    ),
                    status = status
                )
            )
        },
        notesText = loaded.formNotes,
        onNotesTextChange = {
            viewModel.dispatch(
                Action.SetFormNotes(
                    context.getString(R.string.forms_op_form_update_notes, formIdentifier),
                    it
                )
            )
        },
        formDetailsClosedSignatoryState = loaded.lastSubmittedSignatureSvg
            ?.takeIf { loaded.status == FormInstanceStatus.CLOSED }
            ?.let {
                // The signatory block exists only for closed forms that have a stored signature
                // SVG.
                FormDetailsClosedSignatoryState(
                    signedByDisplayName = loaded.lastSubmittedByDisplayName,
                    signedAt = loaded.lastSignedAt?.instant?.toLocalDateTime(),
                    signatureSvg = it
                )
            },
        referenceSectionsState = ReferenceSectionsState(
            backStackEntry = backStackEntry,
            dependencies = referenceSectionsDependencies,
            arguments = ReferenceSectionsArguments(
                projectUid = loaded.projectUid,
                referrerUid = loaded.formInstanceUid.uidString,
                referrerType = ReferrerType.FORM,
                // With the attachments component on, photos come in as attachments; photo
                // references already made still show.
                referenceTypes = if (attachmentsEnabled && !loaded.hasPhotoReferences) {
                    // Example: with attachments on and no photo references, only issue and form
                    // sections show. With attachments off, or any photo reference present, a photo
                    // section is added first.
                    listOf(ReferenceType.ISSUE, ReferenceType.FORM)
                } else {
                    listOf(ReferenceType.PHOTO, ReferenceType.ISSUE, ReferenceType.FORM)
                },
                photoReferencer = Referencer.Form(
                    typeUid = loaded.templateUid.uidString,
                    instanceUid = loaded.formInstanceUid.uidString
                ),
                referrer = Referrer.FORM(loaded.templateUid.uidString),
                paddingInDp = Dimens.spacingXS,
                additionalArgs = { ReferencesPayload() },
            ),
            permissions = FormReferencesPermissions(isEditable, attachmentsEnabled),
            navigation = referenceSectionsNavigation,
            enableScrolling = false,
            userFlags = userFlags,
            projectMode = ProjectMode.BUILD
        ),
        isEditable = isEditable,
        includeNotes = loaded.includeNotes,
        textFieldValidator = textFieldValidator,
        attachmentsComponentState = if (attachmentsEnabled) {
            // Built only when the attachments component is on; adding and removing both follow
            // isEditable.
            AttachmentsComponentState(
                dependencies = attachmentsComponentDependencies,
                arguments = AttachmentsComponentArguments(
                    projectUid = loaded.projectUid,
                    domainEntityId = loaded.formInstanceUid.uidString,
                    entityName = stringResource(R.string.forms),
                    attachmentType = AttachmentType.FORM,
                    attachmentDomain = AttachmentDomain.FORM
                ),
                properties = AttachmentsComponentProperties(
                    isAddEnabled = isEditable,
                    isRemoveEnabled = isEditable,
                    creationMode = AttachmentsCreationMode.PERSISTENT,
                    showToastItemAdded = true
                ),
                navController = navController,
                backStackEntry = backStackEntry
            )
        } else null,
    )
}

/**
 * Issues, photos and forms can be added and removed while the form is editable. With the
 * attachments component on, photos can only be removed.
 */
private class FormReferencesPermissions(
    private val isEditable: Boolean,
    private val isAttachmentsComponentEnabled: Boolean,
) : ReferenceSectionsPermissions {
    /**
     * Each answer is a one-value flow, and because both inputs are fixed when the object is built,
     * the answer never changes while it lives.
     */
    override fun canPerformAction(
        type: ReferenceType,
        action: ReferenceSectionsPermissions.Action
    ): Flow<Boolean> = when (type) {
        ReferenceType.ISSUE, ReferenceType.FORM -> flowOf(isEditable)
        // Example: on an editable form with attachments on, photo Add gives false while photo
        // Remove gives true.
        ReferenceType.PHOTO -> when (action) {
            ReferenceSectionsPermissions.Action.Add -> flowOf(isEditable && !isAttachmentsComponentEnabled)
            ReferenceSectionsPermissions.Action.Remove -> flowOf(isEditable)
        }
        else -> flowOf(false)
    }
}

/**
 * Shows at most one dialog, chosen by loaded.formInstanceDialog. Each positive action calls
 * dismiss before its follow-up dispatch or navigation, and each negative action only dismisses.
 */
@Composable
private fun FormInstanceDialogs(
    loaded: FormDataLoaded,
    viewModel: FormInstanceScreenViewModel,
    sharedViewModel: FormsViewModel,
    formIdentifier: String,
    navByDirections: (NavDirections) -> Unit,
    navigateUp: () -> Unit,
) {
    val context = LocalContext.current
    // Clearing the dialog in the view model is the only way any dialog here closes.
    val dismiss: () -> Unit = { viewModel.dispatch(Action.SetFormInstanceDialog(null)) }
    // Builds the status-change operation description for a given target status, naming the form
    // and that status's display text.
    val statusDescription = { status: FormInstanceStatus ->
        context.getString(
            R.string.forms_op_form_update_status,
            formIdentifier,
            status.getDisplayText(context.resources)
        )
    }

    when (val dialog = loaded.formInstanceDialog) {
        is FormInstanceDialog.DiscardConfirm -> DiscardConfirmDialog(
            userCount = dialog.userCount,
            onPositive = {
                dismiss()
                viewModel.dispatch(
                    Action.SetFormStatus(
                        operationDescription = context.getString(R.string.forms_op_form_discard_draft, formIdentifier),
                        status = FormInstanceStatus.DISCARDED
                    )
                )
                // A discarded form is gone, so the screen closes.
                navigateUp()
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.ArchiveConfirm -> ArchiveConfirmDialog(
            onPositive = {
                dismiss()
                viewModel.dispatch(
                    Action.SetFormStatus(
                        operationDescription = statusDescription(FormInstanceStatus.ARCHIVED),
                        status = FormInstanceStatus.ARCHIVED
                    )
                )
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.CopyConfirm -> CopyConfirmDialog(
            onPositive = {
                dismiss()
                viewModel.dispatch(
                    Action.Copy(
                        copyInstanceOperationDescription = context.getString(R.string.forms_op_new_form, loaded.templateName),
                        copyValuesOperationDescription = context.getString(R.string.forms_op_new_form, loaded.templateName),
                        copiedFromDescription = context.getString(R.string.field_reports_copied_from, formIdentifier)
                    )
                )
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.SubmitConfirm -> SubmitConfirmDialog(
            formIsCollaborative = dialog.formIsCollaborative,
            editorCount = dialog.editorCount,
            onPositive = {
                dismiss()
                // Closing a form needs the submitter's signature, which the signature screen
                // collects and hands back as a status change; a review needs none.
                if (dialog.statusAfterSubmitting == FormInstanceStatus.CLOSED) {
                    SubmitSignatureAction(sharedViewModel, loaded).invoke()
                } else {
                    // signature is null because this path never collects one.
                    viewModel.dispatch(
                        Action.SubmitForm(
                            operationDescription = statusDescription(dialog.statusAfterSubmitting),
                            signature = null
                        )
                    )
                }
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.SubmitSectionConfirm -> SubmitSectionConfirmDialog(
            sectionNumber = dialog.sectionNumber,
            onPositive = {
                dismiss()
                viewModel.dispatch(
                    Action.SubmitSection(
                        context.getString(
                            R.string.forms_op_form_section_submit_section,
                            formIdentifier,
                            dialog.sectionNumber.toString()
                        ),
                        dialog.formSectionUid
                    )
                )
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.SubmitLastSectionConfirm -> SubmitLastSectionConfirmDialog(
            statusAfterSubmitting = dialog.statusAfterSubmitting,
            onPositive = {
                dismiss()
                viewModel.dispatch(
                    Action.SubmitSection(
                        context.getString(
                            R.string.forms_op_form_section_submit_section,
                            formIdentifier,
                            dialog.sectionNumber.toString()
                        ),
                        dialog.formSectionUid
                    )
                )
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.ReferenceRequired -> ReferenceRequiredDialog(
            referenceType = dialog.referenceType,
            isFormsAttachmentComponentEnabled = loaded.isFormsAttachmentComponentEnabled,
            onPositive = {
                dismiss()
                // The question's own screen is where its references are added.
                FormQuestionScreenNavigator(loaded, formIdentifier, navByDirections)
                    .invoke(dialog.formLayoutSectionItemUid, loaded.currentUserFormInstancePermissions.canEdit)
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.ReviewSectionsCheckedExitFormConfirm -> ReviewSectionsCheckedExitFormConfirmDialog(
            onPositive = {
                dismiss()
                viewModel.dispatch(Action.SetConfirmBackWithReviewSectionsSelected)
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.SendBackToEditorsConfirm -> SendBackToEditorsConfirmDialog(
            sectionTitlesSortedByNumber = dialog.sectionTitles.toImmutableMap(),
            onPositive = {
                dismiss()
                (loaded as? NativeFormDataLoaded)?.let {
                    // Only native forms have selected sections; for a PDF form, confirming only
                    // closes the dialog.
                    viewModel.dispatch(
                        Action.SetSendSectionsBackToEditors(
                            context.getString(R.string.forms_op_form_section_send_back_to_editors, formIdentifier),
                            it.formSectionsSelected
                        )
                    )
                }
            },
            onNegative = dismiss
        )
        is FormInstanceDialog.SubmitFail -> SubmitFailDialog(onPositive = dismiss)
        is FormInstanceDialog.ExportInProgressDialog -> ExportInProgressDialog(onPositive = dismiss)
        is FormInstanceDialog.RemoveReference -> RemoveReferenceDialog(
            formName = dialog.formName,
            formNumber = dialog.formNumber,
            referenceParentTypeLocalizedName = dialog.referenceParentTypeLocalizedName,
            onPositive = {
                dismiss()
                viewModel.dispatch(Action.RemoveReference)
            },
            onNegative = dismiss
        )
        // No dialog requested, so nothing is drawn.
        null -> Unit
    }
}

/**
 * Shows the export sheet while loaded.formInstanceBottomSheet asks for it. Dismissing dispatches a
 * null sheet, and the sheet's buttons use handlers built from loaded and viewModel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FormInstanceBottomSheets(
    loaded: FormDataLoaded,
    viewModel: FormInstanceScreenViewModel,
) {
    when (loaded.formInstanceBottomSheet) {
        is FormInstanceBottomSheet.Export -> ModalBottomSheet(
            onDismissRequest = { viewModel.dispatch(Action.SetFormInstanceBottomSheet(null)) }
        ) {
            ExportBottomSheet(
                onCopyClick = ExportCopyClickHandler(loaded, viewModel),
                onEmailClick = ExportEmailClickHandler(loaded, viewModel),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // No sheet requested, so nothing is drawn.
        null -> Unit
    }
}
