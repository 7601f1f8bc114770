/*
 * Shows one form question on its own screen. The first overload watches the view model's render
 * data and, once it is loaded, builds the reference sections state, the optional attachments state
 * and the preset selector callback, then hands them to the second overload. The second overload
 * lays out a lazy column holding the question input, optional attachments, optional reference
 * sections and a notes field. Every change from the question or the notes goes through one
 * onAnswerChanged callback, which the first overload turns into a SetFormQuestionUserAnswer
 * action. Text and number questions get validators, and child inputs can scroll the parent list
 * through a shared lambda.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentState
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.ReferencesPayload
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormLayoutSectionItemDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionValueDisplayModel
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.FormQuestion
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.NoteQuestion
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.ValidationState
import com.ixlebex.android.forms.presentation.formQuestionScreen.FormQuestionScreenViewModel.RenderData
import com.ixlebex.android.forms.presentation.shared.FormsViewModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.localization.DecimalFieldValidatorLocalizerImpl
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.android.forms.ui.LocaleProvider
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue

import java.text.DecimalFormatSymbols
import java.time.LocalDate

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Connects the view model, the shared forms view model and navigation to the stateless layout
 * overload below. The isFormsAttachmentComponentEnabled flag decides whether an attachments
 * component is built and how photo references behave.
 */
@Composable
fun FormQuestionScreen(
    viewModel: FormQuestionScreenViewModel,
    sharedViewModel: FormsViewModel,
    backStackEntry: NavBackStackEntry,
    navController: NavController,
    formIdentifier: String,
    isEditable: Boolean,
    referenceBackStackEntry: NavBackStackEntry,
    referenceSectionsNavigation: ReferenceSectionsNavigation,
    referenceSectionsDependencies: ReferenceSectionsDependencies,
    attachmentsComponentDependencies: AttachmentsComponentDependencies,
    userFlags: UserFlags,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    usePresetSelectorForDropDown: Boolean,
    isFormsAttachmentComponentEnabled: Boolean
) {
    // The view model's currentState is the starting value, so the first frame shows that state
    // instead of waiting for the stream's first emission.
    val viewState by viewModel.renderDataStream.subscribeAsState(
        initial = viewModel.currentState
    )

    // Only DataLoaded draws the question. NotInitialized shows a loading ring, and Finished and
    // any other state draw nothing.
    when (val renderData = viewState) {
        is RenderData.NotInitialized -> {
            // The extra-large ring fills the whole screen while the data loads.
            LoadingProgressIndicator(
                size = AlloyProgressIndicatorRingSize.XL,
                modifier = Modifier.fillMaxSize()
            )
        }
        is RenderData.DataLoaded -> {
            // Helper texts for the reference sections are built only for single-select and
            // preconfigured questions, from the current answer and the question's existing
            // references. If no reference action is set, the ?. call gives null.
            val formQuestionReferenceActionMap =
                when (val formQuestionValueDisplayModel = renderData.formQuestionValue) {
                    is FormQuestionValueDisplayModel.SingleSelect -> {
                        renderData.formQuestionReferenceAction?.toReferenceTypeToReferenceConditionalTextMap(
                            formQuestionValueDisplayModel.answer,
                            renderData.formQuestionReferences
                        )
                    }
                    is FormQuestionValueDisplayModel.Preconfigured -> {
                        renderData.formQuestionReferenceAction?.toReferenceTypeToReferenceConditionalTextMap(
                            formQuestionValueDisplayModel.answer,
                            renderData.formQuestionReferences
                        )
                    }
                    else -> {
                        // Every other value kind, including a null value, gets no helper texts.
                        // Further down, orEmpty turns the null into an empty map.
                        null
                    }
                }

            // Any answer from the layout overload, notes included, is sent to the view model.
            // Photo references are listed only when the attachments flag is off or the item
            // already has photo references; otherwise only issues are listed. The preset selector
            // callback is passed only when usePresetSelectorForDropDown is true and sends the
            // chosen argument to the shared view model.
            FormQuestionScreen(
                sectionItemDisplayModel = renderData.formLayoutSectionItemDisplayModel,
                valueDisplayModel = renderData.formQuestionValue,
                formIdentifier = formIdentifier,
                isEditable = isEditable,
                onAnswerChanged = {
                    viewModel.dispatch(FormQuestionScreenViewModel.Action.SetFormQuestionUserAnswer(it))
                },
                showDatePickerDialog = showDatePickerDialog,
                referenceSectionState = ReferenceSectionsState(
                    backStackEntry = referenceBackStackEntry,
                    dependencies = referenceSectionsDependencies,
                    arguments = ReferenceSectionsArguments(
                        projectUid = renderData.projectUid,
                        referrerUid = renderData.formLayoutSectionItemDisplayModel.formFieldUid.uidString,
                        referrerType = ReferrerType.FORM_ITEM,
                        referenceTypes = if (isFormsAttachmentComponentEnabled && !renderData.hasPhotoReferences)
                            listOf(ReferenceType.ISSUE)
                        else
                            listOf(ReferenceType.PHOTO, ReferenceType.ISSUE),
                        photoReferencer = Referencer.FormItem(
                            typeUid = renderData.formTemplateUid.uidString,
                            formFieldSchemaUid = renderData.formLayoutSectionItemDisplayModel.formFieldUid.uidString,
                            formUid = renderData.formInstanceUid.uidString
                        ),
                        referrer = Referrer.FORMITEM(renderData.formInstanceUid.uidString, renderData.formTemplateUid.uidString),
                        paddingInDp = Dimens.spacingXS,
                        additionalArgs = { ReferencesPayload() },
                        helperTexts = formQuestionReferenceActionMap.orEmpty().toImmutableMap()
                    ),
                    permissions = object : ReferenceSectionsPermissions {
                        // Each answer is a flow of one constant value, worked out from isEditable
                        // and the attachments flag when it is called.
                        override fun canPerformAction(type: ReferenceType, action: ReferenceSectionsPermissions.Action): Flow<Boolean> {
                            // With the attachments component off, issue and photo references
                            // follow the same rule.
                            if(!isFormsAttachmentComponentEnabled) {
                                // Reference types other than issue and photo are never allowed, in
                                // either branch.
                                return when (type) {
                                    ReferenceType.ISSUE, ReferenceType.PHOTO -> {
                                        when (action) {
                                            // Adding and removing are both allowed exactly when
                                            // the screen is editable.
                                            ReferenceSectionsPermissions.Action.Add,
                                            ReferenceSectionsPermissions.Action.Remove -> {
                                                flowOf(isEditable)
                                            }
                                        }
                                    }
                                    else -> flowOf(false)
                                }
                            } else {
                                // With the attachments component on, issues keep the editable rule
                                // but photos are split by action.
                                return when (type) {
                                    ReferenceType.ISSUE -> {
                                        when (action) {
                                            ReferenceSectionsPermissions.Action.Add,
                                            ReferenceSectionsPermissions.Action.Remove -> {
                                                flowOf(isEditable)
                                            }
                                        }
                                    }
                                    // Photo references can still be removed when editable, but can
                                    // never be added here.
                                    ReferenceType.PHOTO -> {
                                        when (action) {
                                            ReferenceSectionsPermissions.Action.Add -> {
                                                // Adding a photo reference is refused even when the
                                                // screen is editable.
                                                flowOf(false)
                                            }
                                            ReferenceSectionsPermissions.Action.Remove -> {
                                                flowOf(isEditable)
                                            }
                                        }
                                    }
                                    else -> flowOf(false)
                                }
                            }
                        }
                    },
                    navigation = referenceSectionsNavigation,
                    enableScrolling = false,
                    userFlags = userFlags,
                    projectMode = ProjectMode.BUILD
                ),
                attachmentsComponentState = if(isFormsAttachmentComponentEnabled) {
                    // Built only when the flag is on. The domain entity id comes from the form
                    // instance uid and the field uid, so the attachments belong to this question
                    // in this form instance. Adding and removing both follow isEditable, items are
                    // persistent, and a toast confirms each addition.
                    AttachmentsComponentState(
                        dependencies = attachmentsComponentDependencies,
                        arguments = AttachmentsComponentArguments(
                            projectUid = renderData.projectUid,
                            domainEntityId = AttachmentModel.getFormItemLevelDomainEntityUid(
                                renderData.formInstanceUid,
                                renderData.formLayoutSectionItemDisplayModel.formFieldUid
                            ),
                            entityName = stringResource(R.string.forms),
                            attachmentType = AttachmentType.FORM_FIELD,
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
                } else {
                    // A null state makes the layout overload leave out the attachments item.
                    null
                },
                presetSelectorOnClick = if (usePresetSelectorForDropDown) {
                    { sharedViewModel.dispatch(FormsViewModel.Action.SetFormFieldPresetSelectorArg(it)) }
                } else null
            )
        }
        is RenderData.Finished -> {}
        else -> {}
    }
}

/**
 * @param [formIdentifier] is the identifier to provide the end-user context about which
 * form instance/name this item refers to. e.g. "Form 001", or "Job Form".
 */
@Composable
fun FormQuestionScreen(
    sectionItemDisplayModel: FormLayoutSectionItemDisplayModel,
    valueDisplayModel: FormQuestionValueDisplayModel?,
    formIdentifier: String,
    isEditable: Boolean,
    onAnswerChanged: (FormQuestionAnswerModel) -> Unit,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    referenceSectionState: ReferenceSectionsState?,
    attachmentsComponentState: AttachmentsComponentState?,
    presetSelectorOnClick: ((FormFieldPresetSelectorArg) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The context's resources feed both validator localizers.
    val context = LocalContext.current

    // The locale goes to the question input and also sets the decimal separator, which is read
    // once when the decimal validator is first remembered.
    val currentLocale = LocaleProvider.currentLocaleOrDefault

    // The validators are created once and kept across recompositions.
    val textFieldValidator = remember {
        // This one validator checks both a text answer and the notes field. Its options also
        // supply the maxLength given to text questions.
        mutableStateOf(
            TextFieldValidator(
                TextFieldValidator.Options(8000),
                TextFieldValidatorLocalizerImpl(context.resources)
            )
        )
    }

    // Number answers are checked against the digit limits below, using the locale's separator.
    val decimalFieldValidator = remember {
        // The decimal separator follows the current locale.
        val decimalSeparator = DecimalFormatSymbols(currentLocale).decimalSeparator
        // A number may have up to 15 digits in all, 12 before the separator and 5 after it, the
        // same limits as FieldValidators' float options.
        mutableStateOf(
            DecimalFieldValidator(
            DecimalFieldValidator.Options(
                digitsTotalMax = 15,
                digitsBeforeDecimalMax = 12,
                digitsAfterDecimalMax = 5,
                decimalSeparator
            ),
                DecimalFieldValidatorLocalizerImpl(context.resources)
            )
        )
    }

    // Only text and number fields are validated; all other types get no validation state.
    val validationState = when (sectionItemDisplayModel.valueName) {
        // Text questions get the validate function plus a length cap, so the input can both limit
        // and check what is typed.
        FormLayoutSectionItemValue.TEXT -> {
            ValidationState(
                    validate = textFieldValidator.value::invoke,
                    maxLength = textFieldValidator.value.options.maxLength,
            )
        }
        // Number questions have no length cap; the decimal validator's digit limits bound them
        // instead.
        FormLayoutSectionItemValue.NUMBER ->  ValidationState(
                validate = decimalFieldValidator.value::invoke,
                maxLength = null
            )

        else -> null
    }

    // The list state and coroutine scope outlive recompositions, and every scrollParentList lambda
    // shares them, so child inputs scroll this same column.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // One spacing value is used between all items in the column.
    val normalSpacedArrangement = Arrangement.spacedBy(Dimens.spacingM)

    // Items, top to bottom: a spacer, the question, the optional attachments, a spacer, the
    // optional reference sections, then the notes.
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = normalSpacedArrangement,
    ) {
        // The leading spacer adds a top gap on top of the arrangement spacing.
        item {
            Spacer(modifier = Modifier.height(Dimens.spacingL))
        }

        item {
            // Required-field errors are never shown on this screen, signature clicks do nothing,
            // and isSingleQuestion marks the standalone layout.
            FormQuestion(
            layoutDisplayModel = sectionItemDisplayModel,
            valueDisplayModel = valueDisplayModel,
            isEditable = isEditable,
            isRequiredError = false,
            validationState = validationState,
            locale = currentLocale,
            formIdentifier = formIdentifier,
            onAnswerChanged = onAnswerChanged,
            showDatePickerDialog = showDatePickerDialog,
            onSignatureClick = {},
            presetSelectorOnClick = presetSelectorOnClick,
                scrollParentList = scrollParentList(listState, coroutineScope),
                isSingleQuestion = true
            )
        }

        // The attachments item exists only when a state was passed in, which the first overload
        // does only when the flag is on.
        if (attachmentsComponentState != null) {
            item {
                AttachmentsComponent(
                    state = attachmentsComponentState,
                    modifier = Modifier
                        .padding(
                            horizontal = Dimens.spacingXS,
                    )
                        .fillMaxWidth()
                )
            }
        }

        // This spacer separates the question and attachments from the references and notes below.
        item {
            Spacer(modifier = Modifier.height(Dimens.spacingL))
        }

        // The reference sections appear only when a state is given; the preview passes null.
        if (referenceSectionState != null) {
            item {
                ReferenceSections(state = referenceSectionState)
            }
        }

        // The operation description is formatted from the form identifier and the question label,
        // and is sent with every notes answer.
        item {
            val operationDescription = stringResource(
                id = R.string.forms_op_item_notes_on_a_question,
                formatArgs = arrayOf(formIdentifier, sectionItemDisplayModel.label)
            )
            // Notes are checked with the text validator. An answer is sent only when there is no
            // value model yet or the checked text differs from the stored notes. For example,
            // stored "some notes" checked again as "some notes" sends nothing, while "some notes!"
            // sends a Notes answer.
            NoteQuestion(
            value = valueDisplayModel?.notes,
            onValueValidated = { notes ->
                if (valueDisplayModel == null || notes != valueDisplayModel.notes) {
                    // The Notes answer carries the field uid, the operation description and the
                    // new text. It goes through the same callback as question answers.
                    onAnswerChanged(
                        FormQuestionAnswerModel.Notes(
                            sectionItemDisplayModel.formFieldUid,
                            operationDescription,
                            notes
                        )
                    )
                }
            },
            validator = textFieldValidator.value,
            isEditable = isEditable,
                scrollParentList = scrollParentList(listState, coroutineScope),
                Modifier
                    .padding(
                        horizontal = Dimens.spacingXS,
                    )
                    .fillMaxWidth()
        )
    }
    }
}

/**
 * Builds a scroll callback for child inputs. Each call starts its own coroutine in the given scope
 * and returns before the scroll ends. A delta of 120f moves the list forward by 120 pixels, and a
 * negative delta moves it back.
 */
private fun scrollParentList(
    listState: LazyListState,
    coroutineScope: CoroutineScope
): (Float) -> Unit{
   // The returned lambda holds the list state and scope, so every callback built from the same
   // pair scrolls the same list.
   return { delta ->
        coroutineScope.launch {
            // scrollBy is a suspend call, so it has to run inside the launched coroutine. A scope
            // from rememberCoroutineScope is cancelled when its composable leaves, which stops any
            // scroll still running.
            listState.scrollBy(delta)
        }

    }
}

/**
 * Shows an editable text question with no reference sections, no attachments and no preset
 * selector. Only the spacers, the question and the notes field appear.
 */
@Preview
@Composable
private fun FormQuestionScreenPreview() {
    // The item's value name is TEXT, so the preview gets the text validation state with its length
    // cap.
    val sectionItemDisplayModel = FormLayoutSectionItemDisplayModel(
        uid = FormLayoutSectionItemUid("FormLayoutSectionItemUid"),
        layoutUid = FormLayoutUid("FormLayoutUid"),
        sectionUid = FormLayoutSectionUid("FormLayoutSectionUid"),
        displayId = FormQuestionIdDisplayModel(2L, 4L),
        sortIndex = 0L,
        type = FormLayoutSectionItemType.FIELD,
        size = null,
        label = "Form Question Test",
        formFieldUid = FormFieldUid("FormFieldUid"),
        valueName = FormLayoutSectionItemValue.TEXT,
        description = "Description for test question",
        isRequired = false,
        modifier = null,
        presets = listOf<String>().toImmutableList(),
        addRowLabel = null,
        addRowLabelI18n = null,
        emptyStateLabel = null,
        emptyStateLabelI18n = null,
        emptyStateReadOnlyLabel = null,
        emptyStateReadOnlyLabelI18n = null,
        icon = null,
        sectionSortIndex = 0L
    )
    // The answer and the notes fill the question input and the notes field.
    val value = FormQuestionValueDisplayModel.Text(
        formFieldUid = FormFieldUid("FormFieldUid"),
        notes = "some notes",
        answer = "test answer"
    )
    // The preview theme wraps the screen so the Alloy dimensions and styles are available.
    AlloyPreviewTheme {
        // Arguments are positional: identifier "Form 123", editable, a no-op answer callback and
        // date picker, and null reference, attachments and preset selector values.
        FormQuestionScreen(
            sectionItemDisplayModel,
            value,
            "Form 123",
            true,
            {},
            { _: LocalDate?, _: (LocalDate?) -> Unit, _: Boolean ->  },
            null,
            null,
            null,
        )
    }
}
