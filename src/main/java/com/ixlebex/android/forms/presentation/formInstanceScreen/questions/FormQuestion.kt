/*
 * Renders one form question by choosing a question composable from the layout item's value type,
 * then turning that composable's edits into a FormQuestionAnswerModel for onAnswerChanged. The
 * layout model supplies the label, description, presets, required flag and field uid. The value
 * model supplies the current answer: each branch safe-casts it to the subtype it expects, so a
 * null or mismatched value is shown as unanswered. Every emitted answer carries the field uid and
 * one operationDescription built from the form identifier and label. Text, number and
 * signature-notes edits are emitted only when they differ from the stored value, while select,
 * date and toggle edits are always emitted.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.core.extensions.toLocalDate
import com.ixlebex.android.domain.extensions.toLocalDateTime
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormLayoutSectionItemDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.domain.models.FormQuestionValueDisplayModel
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.PresetSelectorSourceId
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import kotlinx.collections.immutable.toImmutableSet
import java.time.LocalDate
import java.util.Locale

/**
 * presetSelectorOnClick may be null, which removes the preset selector from dropdown questions.
 * isSingleQuestion only affects whether the display id is passed down.
 */
@Composable
fun FormQuestion(
    layoutDisplayModel: FormLayoutSectionItemDisplayModel,
    valueDisplayModel: FormQuestionValueDisplayModel?,
    isEditable: Boolean,
    isRequiredError: Boolean,
    validationState: ValidationState?,
    locale: Locale,
    formIdentifier: String,
    onAnswerChanged: (FormQuestionAnswerModel) -> Unit,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    onSignatureClick: () -> Unit,
    presetSelectorOnClick: ((FormFieldPresetSelectorArg) -> Unit)?,
    scrollParentList: (Float) -> Unit,
    isSingleQuestion: Boolean = false,
) {
    // Formatted with the form identifier and question label, and recomputed on recomposition. The
    // same text is attached to every answer or notes update this question emits, whatever the
    // branch.
    val operationDescription = stringResource(
        id = R.string.forms_op_item_editing_question_response,
        formIdentifier,
        layoutDisplayModel.label
    )
    // A question shown on its own passes null instead of its displayId to whichever question
    // composable is chosen below.
    val formQuestionId = if (isSingleQuestion) null else layoutDisplayModel.displayId
    // Dispatch is on the layout's value type, not on the runtime type of valueDisplayModel. A new
    // value type needs its own branch here, with a matching answer model.
    when (layoutDisplayModel.valueName) {
        FormLayoutSectionItemValue.ARRAY -> {
            // A value model of another subtype casts to null here, the same as having no value at
            // all.
            val multiSelectModel = valueDisplayModel as? FormQuestionValueDisplayModel.MultipleSelect
            // Keeps two empty cases apart: no MultipleSelect model gives null, while a model whose
            // answers list is null gives an empty set. Duplicates in the stored list collapse, so
            // answers [A, A, B] become {A, B}.
            val currentAnswer = multiSelectModel?.let { it.answers?.toSet() ?: setOf() }?.toImmutableSet()
            // The callback rebuilds the selection from currentAnswer as captured in this
            // composition and emits the whole list. For example, with {A, B} selected, checking C
            // sends [A, B, C] and unchecking A sends [B].
            MultipleSelectResponsesQuestion(
                displayId = formQuestionId,
                title = layoutDisplayModel.label,
                description = layoutDisplayModel.description,
                responseLabels = layoutDisplayModel.presets,
                responsesSelected = currentAnswer,
                onResponseSelectedChanged = { value, isSelected ->
                    val updatedSelections = currentAnswer
                        ?.toMutableSet()
                        ?: mutableSetOf()
                    if (isSelected) {
                        // Adding a value that is already selected leaves the set unchanged, but an
                        // answer is still emitted.
                        updatedSelections.add(value)
                    } else {
                        // Removing a value that is not selected is also a no-op on the set, and
                        // the unchanged list is still sent.
                        updatedSelections.remove(value)
                    }
                    onAnswerChanged(
                        FormQuestionAnswerModel.MultipleSelect(
                            formFieldUid = layoutDisplayModel.formFieldUid,
                            operationDescription = operationDescription,
                            answers = updatedSelections.toList()
                        )
                    )
                },
                isEditable = isEditable,
                isRequired = layoutDisplayModel.isRequired,
                isRequiredError = isRequiredError,
            )
        }

        // A CHOICE item with the DROPDOWN modifier renders as a dropdown. Any other modifier, or
        // none, uses SingleSelectResponseQuestion. Both paths emit the same SingleSelect answer.
        FormLayoutSectionItemValue.CHOICE -> {
            // Shared by both CHOICE variants. A missing or mismatched value leaves
            // responseSelected null.
            val singleSelectModel = valueDisplayModel as? FormQuestionValueDisplayModel.SingleSelect
            if (layoutDisplayModel.modifier == FormLayoutSectionItemModifier.DROPDOWN) {
                // Only this variant gets a preset selector. Its selected value comes from
                // singleSelectModel, the same as the other variant.
                DropdownResponsesQuestion(
                    displayId = formQuestionId,
                    title = layoutDisplayModel.label,
                    description = layoutDisplayModel.description,
                    responseLabels = layoutDisplayModel.presets,
                    responseSelected = singleSelectModel?.answer,
                    onResponseSelected = {
                        onAnswerChanged(
                            FormQuestionAnswerModel.SingleSelect(
                                formFieldUid = layoutDisplayModel.formFieldUid,
                                operationDescription = operationDescription,
                                answer = it
                            )
                        )
                    },
                    isEditable = isEditable,
                    isRequired = layoutDisplayModel.isRequired,
                    isRequiredError = isRequiredError,
                    presetSelectorOnClick = fun() {
                        // The anonymous function becomes null through takeIf when no callback was
                        // given, so the dropdown gets no preset handler. The argument carries the
                        // field-uid source id, the presets, the current answer, the label, and
                        // notes read from valueDisplayModel of any subtype.
                        presetSelectorOnClick?.invoke(
                            FormFieldPresetSelectorArg(
                                PresetSelectorSourceId.FormField(layoutDisplayModel.formFieldUid),
                                layoutDisplayModel.presets,
                                null,
                                singleSelectModel?.answer,
                                layoutDisplayModel.label,
                                valueDisplayModel?.notes
                            )
                        )
                    }.takeIf { presetSelectorOnClick != null },
                )
            } else {
                // The display id (or null) goes to the parameter named model here, not displayId.
                SingleSelectResponseQuestion(
                    model = formQuestionId,
                    title = layoutDisplayModel.label,
                    description = layoutDisplayModel.description,
                    responseLabels = layoutDisplayModel.presets,
                    responseSelected = singleSelectModel?.answer,
                    onResponseSelected = {
                        onAnswerChanged(
                            FormQuestionAnswerModel.SingleSelect(
                                formFieldUid = layoutDisplayModel.formFieldUid,
                                operationDescription = operationDescription,
                                answer = it
                            )
                        )
                    },
                    isEditable = isEditable,
                    isRequired = layoutDisplayModel.isRequired,
                    isRequiredError = isRequiredError,
                )
            }
        }

        // The stored answer is converted with toLocalDate for display. A picked date is wrapped
        // back into a RelativeDate before it is emitted.
        FormLayoutSectionItemValue.DATE -> {
            val dateModel = valueDisplayModel as? FormQuestionValueDisplayModel.Date
            // showDatePickerDialog is passed through unchanged. The composable decides when to
            // open it and with which initial date and flag.
            DateResponseQuestion(
                displayId = formQuestionId,
                title = layoutDisplayModel.label,
                description = layoutDisplayModel.description,
                value = dateModel?.answer?.toLocalDate(),
                showDatePickerDialog = showDatePickerDialog,
                onValueChange = { newValue ->
                    onAnswerChanged(
                        FormQuestionAnswerModel.Date(
                            formFieldUid = layoutDisplayModel.formFieldUid,
                            operationDescription = operationDescription,
                            answer = newValue?.let {
                                // A cleared date (null) skips this wrapping and sends a Date
                                // answer with a null answer.
                                RelativeDate(newValue)
                            }
                        )
                    )
                },
                isEditable = isEditable,
                isRequired = layoutDisplayModel.isRequired,
                isRequiredError = isRequiredError,
            )
        }

        // Number and text edits arrive through onValueValidated. validate comes from
        // validationState, and without one no validator is passed.
        FormLayoutSectionItemValue.NUMBER -> {
            // With no Number model, numberModel?.answer is null, so any non-null validated value
            // counts as a change.
            val numberModel = valueDisplayModel as? FormQuestionValueDisplayModel.Number
            // locale is passed through only to this number question.
            NumberResponseQuestion(
                model = formQuestionId,
                title = layoutDisplayModel.label,
                description = layoutDisplayModel.description,
                value = numberModel?.answer,
                onValueValidated = { newValue ->
                    if (numberModel?.answer != newValue) {
                        // Only reached when the value differs from the stored one. For example, a
                        // stored 5 revalidated as 5 emits nothing, but 5 changed to 6 does.
                        onAnswerChanged(
                            FormQuestionAnswerModel.Number(
                                formFieldUid = layoutDisplayModel.formFieldUid,
                                operationDescription = operationDescription,
                                answer = newValue
                            )
                        )
                    }
                },
                validate = validationState?.validate,
                isEditable = isEditable,
                isRequired = layoutDisplayModel.isRequired,
                isRequiredError = isRequiredError,
                locale = locale,
            )
        }

        // For text, a missing validationState turns into a maxLength of Int.MAX_VALUE. The
        // signature branch instead passes null.
        FormLayoutSectionItemValue.TEXT -> {
            // Same null handling as number: no Text model means the first non-null validated text
            // counts as a change.
            val textModel = valueDisplayModel as? FormQuestionValueDisplayModel.Text
            // scrollParentList is handed down so the text field can ask the enclosing list to
            // scroll.
            TextResponseQuestion(
                model = formQuestionId,
                title = layoutDisplayModel.label,
                description = layoutDisplayModel.description,
                value = textModel?.answer,
                onValueValidated = { newValue ->
                    if (textModel?.answer != newValue) {
                        // Emitted only when the text differs from the stored answer. Re-validating
                        // identical text sends nothing.
                        onAnswerChanged(
                            FormQuestionAnswerModel.Text(
                                formFieldUid = layoutDisplayModel.formFieldUid,
                                operationDescription = operationDescription,
                                answer = newValue
                            )
                        )
                    }
                },
                validate = validationState?.validate,
                isEditable = isEditable,
                isRequired = layoutDisplayModel.isRequired,
                isRequiredError = isRequiredError,
                maxLength = validationState?.maxLength ?: Int.MAX_VALUE,
                scrollParentList = scrollParentList,
            )
        }

        // A TOGGLE item needs a modifier: when layoutDisplayModel.modifier is null, the let body
        // is skipped and nothing is rendered.
        FormLayoutSectionItemValue.TOGGLE -> {
            // The Preconfigured answer is passed through as-is. Each change is emitted without
            // comparing it to the stored answer.
            val preconfiguredModel = valueDisplayModel as? FormQuestionValueDisplayModel.Preconfigured
            // The non-null modifier becomes itemModifier, which is the only TOGGLE input the other
            // branches do not use.
            layoutDisplayModel.modifier?.let { modifier ->
                PreconfiguredResponseQuestion(
                    displayId = formQuestionId,
                    title = layoutDisplayModel.label,
                    description = layoutDisplayModel.description,
                    itemModifier = modifier,
                    answer = preconfiguredModel?.answer,
                    onAnswerChanged = {
                        onAnswerChanged(
                            FormQuestionAnswerModel.Preconfigured(
                                formFieldUid = layoutDisplayModel.formFieldUid,
                                operationDescription = operationDescription,
                                answer = it,
                            )
                        )
                    },
                    isEditable = isEditable,
                    isRequired = layoutDisplayModel.isRequired,
                    isRequiredError = isRequiredError,
                )
            }
        }

        // Signing is handled outside through onSignatureClick. This branch only displays the
        // signee, time and SVG, and emits changes to the notes.
        FormLayoutSectionItemValue.SVG -> {
            // The signee name, time and SVG all read from this cast. A missing model shows an
            // unsigned question.
            val signatureModel = valueDisplayModel as? FormQuestionValueDisplayModel.Signature
            // signedAt is derived from updatedAt's instant via toLocalDateTime. A missing model or
            // timestamp gives null.
            SignatureQuestion(
                displayId = formQuestionId,
                title = layoutDisplayModel.label,
                description = layoutDisplayModel.description,
                signedByDisplayName = signatureModel?.signeeName,
                signedAt = signatureModel?.updatedAt?.instant?.toLocalDateTime(),
                signatureSvg = signatureModel?.signatureSvgValue,
                onClick = onSignatureClick,
                isEditable = isEditable,
                isRequired = layoutDisplayModel.isRequired,
                isRequiredError = isRequiredError,
                notes = signatureModel?.notes,
                onNotesValidated = { updatedNotes ->
                    if (signatureModel == null || signatureModel.notes != updatedNotes) {
                        // Without a Signature model every validated notes value is emitted, even
                        // null. With one, only a change is sent: for example, notes "x" to "y"
                        // emits, but "x" to "x" does not.
                        onAnswerChanged(
                            FormQuestionAnswerModel.Notes(
                                formFieldUid = layoutDisplayModel.formFieldUid,
                                operationDescription = operationDescription,
                                notes = updatedNotes
                            )
                        )
                    }
                },
                validate = validationState?.validate,
                maxLength = validationState?.maxLength,
                scrollParentList = scrollParentList
            )
        }

        // Items without a value type render nothing
        null -> Unit
    }
}
