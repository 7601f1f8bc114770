/*
 * Adds the lazy-list items for a paged form layout: it walks every loaded layout item, emits a
 * section header whenever the section changes, then emits one item per entry that renders a
 * question, a table or nothing. While walking, it gathers the uids of question fields and tables,
 * and after the loop it hands them to the request callbacks so their answers and table data can be
 * loaded. The private header builder emits a sticky title, an optional assignee row and an
 * optional description row, each with its own key. The key helpers at the end prefix section uids
 * so those rows do not share a key with the header.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormLayoutReferenceActionDisplayModel
import com.ixlebex.android.forms.domain.models.FormLayoutSectionDisplayModel
import com.ixlebex.android.forms.domain.models.FormLayoutSectionItemDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionAttachmentsDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionReferencesDisplayModel
import com.ixlebex.android.forms.domain.models.FormQuestionValueDisplayModel
import com.ixlebex.android.forms.domain.models.FormSectionsDisplayModel
import com.ixlebex.android.forms.domain.models.tables.FormTableDataDisplayModel
import com.ixlebex.android.forms.presentation.common.LoadingProgressIndicator
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionAssignee
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionDescription
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionTitle
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionTitleEdit
import com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections.FormSectionTitleReview
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.FormQuestion
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.QuestionReferences
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.QuestionReferencesState
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.ValidationState
import com.ixlebex.android.forms.presentation.formInstanceScreen.tables.FormTable
import com.ixlebex.android.forms.ui.FormsDimens
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen.FormFieldPresetSelectorArg
import com.ixlebex.pgfoundation.forms.models.FormSectionScopedModel
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import java.time.LocalDate
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet

fun LazyListScope.renderFormQuestions(
    pagedItems: LazyPagingItems<FormLayoutSectionItemDisplayModel>,
    questionValues: ImmutableMap<FormFieldUid, FormQuestionValueDisplayModel>?,
    questionReferenceConditions: ImmutableMap<FormFieldUid, FormLayoutReferenceActionDisplayModel>?,
    questionReferencesByFormFieldUid: ImmutableMap<FormFieldUid, FormQuestionReferencesDisplayModel>?,
    questionAttachmentsByFormFieldUid: ImmutableMap<FormFieldUid, FormQuestionAttachmentsDisplayModel>?,
    formLayoutSections: ImmutableList<FormLayoutSectionDisplayModel>,
    formTablesFormLayoutSectionItemUids: ImmutableMap<FormLayoutSectionItemUid, FormTableDataDisplayModel>?,
    status: FormInstanceStatus,
    currentUserCanReview: Boolean,
    currentUserIsTemplateManager: Boolean,
    isEditable: Boolean,
    formIdentifier: String,
    textFieldValidator: TextFieldValidator,
    numberFieldValidator: DecimalFieldValidator,
    requestQuestionAnswers: (
        Map<FormFieldUid, FormLayoutSectionItemUid>
    ) -> Unit,
    requestFormSectionItemTables: (
        Map<FormLayoutSectionItemUid, FormFieldUid>
    ) -> Unit,
    onTableRowSelected: (
        FormFieldUid,
        FormTableRowUid,
        FormLayoutSectionItemUid
    ) -> Unit,
    onTableRowAdd: (
        FormFieldUid,
        FormLayoutSectionItemUid
    ) -> Unit,
    locale: Locale,
    onAnswerChanged: (FormQuestionAnswerModel) -> Unit,
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    onFormQuestionReferencesClicked: (FormLayoutSectionItemUid, Boolean) -> Unit,
    formRequiredItems: ImmutableList<FormRequiredItem>?,
    onSectionHeaderHeightChanged: (Int) -> Unit,
    formSections: FormSectionsDisplayModel?,
    onSectionSubmitClick: (FormSectionUid, Int) -> Unit,
    formSectionsSelected: ImmutableSet<FormSectionUid?>,
    onSectionCheckedChanged: (FormSectionUid, Boolean) -> Unit,
    onSectionReassignSectionClick: (
        formSectionUid: FormSectionUid,
        sectionDisplayIndex: Int,
        assigneeType: FormAssigneeType,
        assigneeOxygenUid: OxygenUid
    ) -> Unit,
    onSignatureClick: (
        formFieldUid: FormFieldUid,
        signatureValue: String?,
        signee: String?,
        signatureLabel: String?
    ) -> Unit,
    presetSelectorOnClick: ((FormFieldPresetSelectorArg) -> Unit)?,
    scrollParentList: (Float) -> Unit,
    isFormsAttachmentComponentEnabled: Boolean,
) {
    // collect the uids so that their answers and tables can be requested after the loop below
    val tableFormFieldUids = mutableMapOf<FormLayoutSectionItemUid, FormFieldUid>()
    // Maps each question's form field uid to its layout item uid. The key is the field uid, so if
    // two loaded items share a field uid, the later one overwrites the earlier.
    val fieldUids = mutableMapOf<FormFieldUid, FormLayoutSectionItemUid>()

    // Section of the previously peeked item, so a header is emitted only at the point where
    // consecutive items change section. An item that peeks as null leaves this unchanged.
    var currentSectionUid: FormLayoutSectionUid? = null

    // Runs over every item the paging source has loaded so far, not only the visible ones. The uid
    // maps therefore grow as pages load, and the request callbacks are invoked each time this
    // builder runs.
    for (i in 0 until pagedItems.itemCount) {
        // peek reads the loaded item without telling the paging source that this index was
        // accessed, so the loop itself does not pull in further pages. Null (placeholder) entries
        // emit nothing here.
        pagedItems.peek(i)?.let { formFieldUi ->
            when (formFieldUi.type) {
                FormLayoutSectionItemType.FIELD -> {
                    fieldUids[formFieldUi.formFieldUid] =
                        formFieldUi.uid
                }
                FormLayoutSectionItemType.TABLE -> {
                    tableFormFieldUids[formFieldUi.uid] = formFieldUi.formFieldUid
                }
                else -> {}
            }

            // The header is emitted before the first item of its section. Example: sections A, A,
            // B give one header for A before item 0 and one for B before item 2.
            val sectionUid = formFieldUi.sectionUid
            if (currentSectionUid != sectionUid) {
                // A header is emitted only when the section is found in formLayoutSections. If it
                // is not found, the items still render without a header.
                formLayoutSections
                    .find { it.uid == sectionUid }
                    ?.run {
                        // The form section is matched through the display model's id, and
                        // selection state through the same id, so headers without a matching entry
                        // get a null formSection.
                        renderFormSectionHeader(
                            sectionDisplayModel = this,
                            formSection = formSections?.values?.firstOrNull { it.uid == id },
                            hasReviewPermission = currentUserCanReview,
                            hasManagerPermission = currentUserIsTemplateManager,
                            status = status,
                            isChecked = formSectionsSelected.contains(id),
                            onHeightChanged = onSectionHeaderHeightChanged,
                            onSubmitClick = onSectionSubmitClick,
                            onCheckedChanged = onSectionCheckedChanged,
                            onSectionReassignSectionClick = onSectionReassignSectionClick
                        )
                    }
            }
            currentSectionUid = sectionUid

            // The field uid string is the lazy-list key, so each loaded layout item needs a
            // distinct form field uid. Otherwise the list would be given duplicate keys.
            val formFieldKey = formFieldUi.formFieldUid.uidString
            item(key = formFieldKey) {
                // Indexed access, unlike peek, marks this index as accessed so the paging source
                // can load around it during composition. If the item is unloaded at this point,
                // the slot renders nothing.
                val formFieldUi = pagedItems[i] ?: return@item

                // Picks the validator from the value kind: SVG and TEXT share the text validator
                // and its configured max length, NUMBER uses the decimal validator with no length
                // cap, and every other kind gets no validation.
                val validationState = when (formFieldUi.valueName) {
                    FormLayoutSectionItemValue.SVG,
                    FormLayoutSectionItemValue.TEXT -> {
                        ValidationState(
                            validate = textFieldValidator::invoke,
                            maxLength = textFieldValidator.options.maxLength
                        )
                    }
                    FormLayoutSectionItemValue.NUMBER -> {
                        ValidationState(
                            validate = numberFieldValidator::invoke,
                            maxLength = null
                        )
                    }
                    else -> null
                }

                // null when there are no form sections, so the form-wide flag applies
                val sectionIsEditable = formSections?.let { sections ->
                    formLayoutSections
                        .find { it.uid == formFieldUi.sectionUid }
                        ?.id
                        ?.let { sectionId ->
                            sections.getIsSectionEditable(
                                formSectionUid = sectionId,
                                hasTemplateManagerPermission = currentUserIsTemplateManager
                            )
                        }
                        ?: false
                }

                // Each branch reads its data from maps keyed by uid. A missing entry yields a null
                // value or a loading state rather than an error.
                when (formFieldUi.type) {
                    FormLayoutSectionItemType.FIELD -> {
                        // Null while answers for this field have not arrived. The question still
                        // renders, just without a value.
                        val value = questionValues
                            ?.get(formFieldUi.formFieldUid)

                        Column(
                            modifier = Modifier
                                .padding(
                                    horizontal = FormsDimens.formInstanceItemHorizontal,
                                    vertical = FormsDimens.formInstanceItemVertical
                                )
                        ) {
                            // The question is editable only when the section-level flag (or, when
                            // there are no sections, the form-wide flag) allows it and the answer
                            // map has loaded. For example, section editable but questionValues
                            // null gives false.
                            FormQuestion(
                                layoutDisplayModel = formFieldUi,
                                valueDisplayModel = value,
                                validationState = validationState,
                                isEditable = (sectionIsEditable ?: isEditable) && questionValues != null,
                                isRequiredError = formRequiredItems
                                    ?.any {
                                        // A required-answer error shows only for required items of
                                        // type QUESTION_ANSWER on this same field. A null list
                                        // means no errors.
                                        it.formFieldUid == formFieldUi.formFieldUid &&
                                                it.requiredItemType == FormRequiredItem.Type.QUESTION_ANSWER
                                    } ?: false,
                                locale = locale,
                                formIdentifier = formIdentifier,
                                onAnswerChanged = onAnswerChanged,
                                showDatePickerDialog = showDatePickerDialog,
                                onSignatureClick = {
                                    if (value is FormQuestionValueDisplayModel.Signature) {
                                        // An existing signature passes its stored SVG value and
                                        // signee name so the signature screen can show them.
                                        onSignatureClick(
                                            formFieldUi.formFieldUid,
                                            value.signatureSvgValue,
                                            value.signeeName,
                                            formFieldUi.label
                                        )
                                    } else {
                                        // A field with no signature value yet, or with a value of
                                        // another kind, opens the signature screen with empty
                                        // value and signee. The field label is still passed.
                                        onSignatureClick(
                                            formFieldUi.formFieldUid,
                                            null,
                                            null,
                                            formFieldUi.label
                                        )
                                    }
                                },
                                presetSelectorOnClick = presetSelectorOnClick,
                                scrollParentList = scrollParentList
                            )

                            // All three lookups use the form field uid. Any of them may be null
                            // when the map itself is null or has no entry for this field.
                            val referenceCondition = questionReferenceConditions?.get(formFieldUi.formFieldUid)
                            val questionReferences = questionReferencesByFormFieldUid?.get(formFieldUi.formFieldUid)
                            val questionAttachments = questionAttachmentsByFormFieldUid?.get(formFieldUi.formFieldUid)

                            // Find relevant information from the question's reference conditions
                            val (conditionalText, conditionIsRequired, referenceAction) =
                                value?.let {
                                    // Each part is computed from the current answer. With no
                                    // answer, all three parts are null. With an answer but no
                                    // reference condition, the text and reference type are null
                                    // and the required flag is false.
                                    Triple(
                                        first = referenceCondition?.getTextForQuestionValue(
                                            value = value,
                                            questionReferences = questionReferences,
                                            attachments = questionAttachments,
                                            isFormsAttachmentComponentEnabled = isFormsAttachmentComponentEnabled
                                        ),
                                        second = referenceCondition?.getIsRequiredForQuestionValue(value)
                                            ?: false,
                                        third = referenceCondition?.getReferenceTypeForQuestionValue(value)
                                    )
                                } ?: Triple(null, null, null)

                            // Separate from the answer-required check: this one looks for required
                            // items of type REFERENCE on this field. It drives the submit-error
                            // flags below.
                            val referenceIsRequired = formRequiredItems
                                ?.any {
                                    it.formFieldUid == formFieldUi.formFieldUid &&
                                            it.requiredItemType == FormRequiredItem.Type.REFERENCE
                                } ?: false

                            // References UI appears only for layout items that allow references.
                            // The required and condition values computed above are unused
                            // otherwise.
                            if (formFieldUi.canHaveReferences) {
                                // A PHOTO reference error goes to exactly one of two flags
                                // depending on the attachment feature. With the feature on, the
                                // attachment error is set; with it off, the photo error is set.
                                // Issue errors do not depend on the feature. Missing reference or
                                // attachment data counts as zero.
                                QuestionReferences(
                                    QuestionReferencesState(
                                        referenceRequiredOrSuggestedText = conditionalText,
                                        isEditable = sectionIsEditable ?: isEditable,
                                        photoCount = questionReferences?.photoCount
                                            ?: 0,
                                        isPhotoSubmitError = referenceIsRequired
                                                && referenceAction == FormLayoutActionEffectReferenceType.PHOTO
                                                && !isFormsAttachmentComponentEnabled,
                                        issueCount = questionReferences?.issueCount
                                            ?: 0,
                                        isIssueSubmitError = referenceIsRequired
                                                && referenceAction == FormLayoutActionEffectReferenceType.ISSUE,
                                        attachmentCount = questionAttachments?.attachmentCount
                                            ?: 0,
                                        isAttachmentSubmitError = referenceIsRequired
                                                && referenceAction == FormLayoutActionEffectReferenceType.PHOTO
                                                && isFormsAttachmentComponentEnabled,
                                        hasNote = value?.notes?.isNotBlank() == true,
                                        referenceRequired = conditionIsRequired == true,
                                        onClick = {
                                            onFormQuestionReferencesClicked(
                                                formFieldUi.uid,
                                                sectionIsEditable ?: isEditable
                                            )
                                        },
                                        isFormsAttachmentComponentEnabled = isFormsAttachmentComponentEnabled
                                    )
                                )
                            }
                        }
                    }
                    // Table data is looked up by the layout item uid, matching the key used in
                    // tableFormFieldUids.
                    FormLayoutSectionItemType.TABLE -> {
                        val table = formTablesFormLayoutSectionItemUids
                            ?.get(formFieldUi.uid)

                        // A spinner is shown until requestFormSectionItemTables causes the table
                        // data map to contain this layout item.
                        if (table == null) {
                            LoadingProgressIndicator(
                                size = AlloyProgressIndicatorRingSize.M,
                                modifier = Modifier
                                    .padding(
                                        horizontal = FormsDimens.formInstanceItemHorizontal,
                                        vertical = FormsDimens.formInstanceItemVertical
                                    )
                                    .fillMaxWidth()
                            )
                        } else {
                            // Editability follows the same section-or-form rule as questions. It
                            // does not also depend on the answer map being loaded.
                            FormTable(
                                table,
                                formFieldUi.getAddRowLabel(),
                                null,
                                null,
                                isEditable = sectionIsEditable ?: isEditable,
                                onRowSelected = onTableRowSelected,
                                onAddRow = onTableRowAdd,
                                modifier = Modifier
                                    .padding(
                                        horizontal = FormsDimens.formInstanceItemHorizontal,
                                        vertical = FormsDimens.formInstanceItemVertical
                                    )
                                    .fillMaxWidth(),
                            )
                        }
                    }
                    // Undefined and other item kinds still occupy a keyed list item, which renders
                    // no content.
                    FormLayoutSectionItemType.UNDEFINED -> {}
                    else -> {}
                }
            }
        }
    }
    // Requests are sent only after the loop so each callback receives the full set of loaded uids
    // in one call. Empty maps are not sent.
    if (tableFormFieldUids.isNotEmpty()) {
        requestFormSectionItemTables(tableFormFieldUids)
    }
    if (fieldUids.isNotEmpty()) {
        requestQuestionAnswers(fieldUids)
    }
}

/**
 * Emits up to three list entries for one section: a sticky title, an assignee row when a form
 * section exists, and a description row when the description is not blank. The title variant
 * depends on whether a form section exists, on the instance status and on the permissions. The
 * three keys are distinct because the header uses the bare section uid string while the other two
 * rows add prefixes.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.renderFormSectionHeader(
    sectionDisplayModel: FormLayoutSectionDisplayModel,
    formSection: FormSectionScopedModel?,
    hasReviewPermission: Boolean,
    hasManagerPermission: Boolean,
    status: FormInstanceStatus,
    isChecked: Boolean,
    onHeightChanged: (Int) -> Unit,
    onSubmitClick: (FormSectionUid, Int) -> Unit,
    onCheckedChanged: (FormSectionUid, Boolean) -> Unit,
    onSectionReassignSectionClick: (
        formSectionUid: FormSectionUid,
        sectionDisplayIndex: Int,
        assigneeType: FormAssigneeType,
        assigneeOxygenUid: OxygenUid
    ) -> Unit
) {
    // Sticky so the current section's title stays pinned while its items scroll beneath it.
    stickyHeader(key = sectionDisplayModel.uid.uidString) {
        val localizedLabel = sectionDisplayModel.getLocalizedLabel()
        // The shared modifier reports the header's pixel height through onHeightChanged whenever
        // its layout position is updated, so the caller can account for the pinned header.
        val modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                onHeightChanged(it.size.height)
            }
        // Without a form section there is no submit, review or assignee data, so only the plain
        // title is shown.
        if (formSection != null) {
            when (status) {
                FormInstanceStatus.IN_PROGRESS -> {
                    // Counts as submitted only when the section status is COMPLETE. Template
                    // managers are treated like the assignee, so they also see the assignee's
                    // controls. Submitting reports the section uid together with its display
                    // index.
                    FormSectionTitleEdit(
                        number = sectionDisplayModel.displayIndex,
                        title = localizedLabel,
                        isSectionSubmitted = formSection.status == FormSectionStatus.COMPLETE,
                        isSectionAssignedToCurrentUser = formSection.isAssignedToCurrentUser ||
                            hasManagerPermission,
                        onButtonClick = {
                            onSubmitClick(formSection.uid, sectionDisplayModel.displayIndex)
                        },
                        modifier = modifier
                    )
                }
                FormInstanceStatus.IN_REVIEW -> {
                    // Only reviewers get the checkbox variant, which reports the section uid with
                    // the new checked state. Other users see the plain title.
                    if (hasReviewPermission) {
                        FormSectionTitleReview(
                            number = sectionDisplayModel.displayIndex,
                            title = localizedLabel,
                            isChecked = isChecked,
                            modifier = modifier,
                            onCheckedChanged = { isChecked ->
                                onCheckedChanged(formSection.uid, isChecked)
                            }
                        )
                    } else {
                        FormSectionTitle(
                            number = sectionDisplayModel.displayIndex,
                            title = localizedLabel,
                            modifier = modifier
                        )
                    }
                }
                else -> {
                    // Statuses other than in progress and in review always show the plain title.
                    FormSectionTitle(
                        number = sectionDisplayModel.displayIndex,
                        title = localizedLabel,
                        modifier = modifier
                    )
                }
            }
        } else {
            FormSectionTitle(
                number = sectionDisplayModel.displayIndex,
                title = localizedLabel,
                modifier = modifier
            )
        }
    }

    // The assignee row exists only for sections that have form-section data, mirroring the title
    // logic above.
    if (formSection != null) {
        item(key = getSectionAssigneeKey(sectionDisplayModel.uid)) {
            // When the assignee has no name, a former-user, former-company or former-role label is
            // shown based on the assignee type. An undefined type falls back to an empty string.
            val assignedToName = formSection.assigneeName
                ?: when (formSection.assigneeType) {
                    FormAssigneeType.USER -> {
                        stringResource(
                            R.string.acc_form_section_assignment_former_user
                        )
                    }
                    FormAssigneeType.COMPANY -> {
                        stringResource(
                            R.string.acc_form_section_assignment_former_company
                        )
                    }
                    FormAssigneeType.ROLE -> {
                        stringResource(
                            R.string.acc_form_section_assignment_former_role
                        )
                    }
                    FormAssigneeType.UNDEFINED -> ""
                }
            val modifier = Modifier
                .padding(
                    horizontal = FormsDimens.formInstanceItemHorizontal,
                    vertical = FormsDimens.formInstanceItemVertical
                )
                .fillMaxWidth()
            // Reassigning passes the section uid, display index, assignee type and the assignee id
            // wrapped as an OxygenUid. Whether reassignment is offered depends on the section's
            // own editability, which takes the manager permission into account.
            FormSectionAssignee(
                assignee = assignedToName,
                isReassignable = formSection.getIsEditable(hasManagerPermission),
                onReassignClick = {
                    onSectionReassignSectionClick(
                        formSection.uid,
                        sectionDisplayModel.displayIndex,
                        formSection.assigneeType,
                        OxygenUid(formSection.assigneeId)
                    )
                },
                modifier = modifier
            )
        }
    }

    // Read into a local so the smart cast from isNullOrBlank lets it be passed as a non-null
    // String inside the item.
    val description = sectionDisplayModel.description
    // Null, empty or whitespace-only descriptions add no list item at all, not just an empty one.
    if (!description.isNullOrBlank()) {
        item(key = getSectionDescriptionKey(sectionDisplayModel.uid)) {
            FormSectionDescription(
                text = description,
                modifier = Modifier
                    .padding(
                        horizontal = FormsDimens.formInstanceItemHorizontal,
                        vertical = FormsDimens.formInstanceItemVertical
                    )
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Prefixes the section uid so this key differs from the sticky header key. Example: section uid
 * "s1" gives header key "s1" and assignee key "SECTION_ASSIGNEE_s1".
 */
private fun getSectionAssigneeKey(sectionUid: FormLayoutSectionUid) =
    "SECTION_ASSIGNEE_${sectionUid.uidString}"

/**
 * Same scheme with its own prefix, so a section's description, assignee and header keys never
 * collide with each other.
 */
private fun getSectionDescriptionKey(sectionUid: FormLayoutSectionUid) =
    "SECTION_DESCRIPTION_${sectionUid.uidString}"
