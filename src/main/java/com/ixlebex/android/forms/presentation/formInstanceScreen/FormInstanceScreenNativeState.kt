/*
 * Bundles everything a native form-instance screen needs to render and react into one immutable
 * value: identifiers, header, top bar and footer states, question values, references, attachments,
 * layout sections, permission flags, validators and locale. Data flows in through read-only
 * properties, many of them kotlinx immutable collections, while user actions flow out through
 * function-typed properties. The state holds no mutable fields, so selection and scroll position
 * arrive as values, and changes to them are reported through paired callbacks such as
 * onSectionCheckedChanged and updateScrollIndexAndOffset. Several collections and the question
 * pager are nullable, so consumers must handle their absence.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.lifecycle.LiveData
import com.ixlebex.android.forms.data.FormQuestionsListPager
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsTopBarState
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet

/**
 * Data-class equality compares every property, including the function values, so two states with
 * equal data but different lambda instances are unequal. scrollTargetIndexAndOffset pairs an item
 * index with an offset, matching the two Int arguments of updateScrollIndexAndOffset.
 * scrollTargetFormFieldUid is nullable, and onScrollTargetFormFieldUidFound is the callback to
 * invoke once that field has been located. formSectionsSelected holds section keys as strings,
 * which matches the String key passed to onSectionCheckedChanged and the string sets given to the
 * section submit and reassign callbacks.
 */
data class FormInstanceScreenNativeState(
    val instanceUid: FormInstanceUid,
    val templateUid: FormTemplateUid,
    val formDetailsTopBarState: FormDetailsTopBarState,
    val formHeaderState: FormHeaderState,
    val formFooterState: FormFooterState,
    val formQuestionsListPager: FormQuestionsListPager?,
    val formQuestionsValues: ImmutableMap<FormFieldUid, FormQuestionValueUIState>?,
    val formQuestionsReferenceActions:
        ImmutableMap<FormFieldUid, ImmutableList<PgReferenceActionItem>>?,
    val formQuestionReferences: ImmutableMap<FormFieldUid, ImmutableList<PgReferenceUIState>>?,
    val formQuestionAttachments:
        ImmutableMap<Pair<FormSectionUid, FormQuestionUid>, List<AttachmentListItem>>?,
    val formSections: FormSectionsDisplayModel?,
    val formLayoutSections: ImmutableList<FormLayoutSection?>,
    val formTablesFormLayoutSectionItemUids: ImmutableMap<String, ImmutableSet<FormQuestionUid>>?,
    val status: FormInstanceStatus,
    val isEditable: Boolean,
    val currentUserCanReview: Boolean,
    val currentUserIsTemplateManager: Boolean,
    val formIdentifier: String,
    val requestQuestionAnswers: FormQuestionAnswers,
    val requestFormSectionItemTables: (FormLayoutSection) -> LiveData<FormSectionItemTables?>,
    val onTableRowSelected: (
        FormSectionItemTable,
        FormAnswersRow,
        TableCellAnswerUpdateConfig,
    ) -> Unit,
    val onTableRowAdd: (FormSectionItemTable, TableCellAnswerUpdateConfig) -> Unit,
    val onAnswerChanged: AnswerUpdateListener,
    val showDatePickerDialog: DatePickerDialogShowListener,
    val onFormQuestionReferencesClicked: (FormQuestion, List<PgReferenceUIState>) -> Unit,
    val formRequiredItems: ImmutableList<FormRequiredFooterItem?>?,
    val scrollTargetFormFieldUid: FormFieldUid?,
    val onScrollTargetFormFieldUidFound: () -> Unit,
    val scrollTargetIndexAndOffset: Pair<Int, Int>,
    val updateScrollIndexAndOffset: (Int, Int) -> Unit,
    val onSignAndSubmitClick: () -> Unit,
    val onSectionSubmitClick: (FormSection?, Set<String>) -> Unit,
    val formSectionsSelected: ImmutableSet<String>,
    val onSectionCheckedChanged: (String, Boolean) -> Unit,
    val onSendBackToEditorsClick: () -> Unit,
    val onSectionReassignSectionClick:
        (FormSection?, Boolean, Set<String>, Set<String>) -> Unit,
    val onSectionAssignmentSeeMoreDetailsClick: () -> Unit,
    val onSignatureClick:
        (
            FormSection,
            USER,
            FormInstanceView,
            USER,
        ) -> Unit,
    val canRemoveReference: Boolean,
    val isFormLevelReference: Boolean,
    val onRemoveReferenceClick: () -> Unit,
    val textFieldValidator: TextFieldValidator,
    val numberFieldValidator: DecimalFieldValidator,
    val locale: Locale,
    val presetSelectorOnClick: ((FormFieldPresetUIState) -> Unit)?,
    val isAttachmentsComponentEnabled: Boolean
)
