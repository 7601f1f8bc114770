/*
 * Converts layout wire models (the layout, its actions, sections, section items and table columns)
 * into domain records, one record per wire object. Each action, section, item and column keeps its
 * layoutUid, and items and columns also keep their parent section or item uid; these uids are how
 * the flat records nest back together. Index fields are converted with toLong, coded fields become
 * DbEnum values through toDbEnum, and nullable source fields are converted only when present.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions

import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayout
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutAction
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSection
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutSectionItem
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutTableColumn
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutActionJson
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutJson
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutSectionItemJson
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutSectionJson
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutTableColumnJson
import com.ixlebex.pgfoundation.utility.toDbEnum

/**
 * Unlike the other converters here, this one is not internal.
 */
fun FormLayoutJson.toFormLayout() = FormLayout(
        uid = uid,
        type = type.toDbEnum(),
        description = description,
        hasSectionAssignees = hasSectionAssignees
)
/**
 * The condition and effect objects are read without null checks, so both must be present. Their
 * fields are spread into condition- and effect-prefixed columns, with the toggle value stored as a
 * Long when present.
 */
internal fun FormLayoutActionJson.toFormLayoutAction() = FormLayoutAction(
        uid = uid,
        layoutUid = layoutUid,
        conditionType = condition.type.toDbEnum(),
        conditionSchema = condition.schema,
        conditionToggleValue = condition.toggleVal?.toLong(),
        conditionChoiceValue = condition.choiceVal,
        effectType = effect.type.toDbEnum(),
        effectReferenceType = effect.referenceType?.toDbEnum(),
        effectIssueTypeId = effect.issueTypeId
)
/**
 * sortIndex and displayIndex are both required here and converted to Long, while type and
 * assigneeType are converted only when present.
 */
internal fun FormLayoutSectionJson.toFormLayoutSection() = FormLayoutSection(
        uid = uid,
        layoutUid = layoutUid,
        sortIndex = sortIndex.toLong(),
        displayIndex = displayIndex.toLong(),
        type = type?.toDbEnum(),
        label = label,
        labelI18n = labelI18n,
        description = description,
        assigneeId = assigneeId,
        assigneeType = assigneeType?.toDbEnum(),
        id = id
)
/**
 * Unlike sections, displayIndex may be null here. Presets are reduced to their value properties in
 * order, and a null presets list stays null.
 */
internal fun FormLayoutSectionItemJson.toFormLayoutSectionItem() = FormLayoutSectionItem(
        uid = uid,
        layoutUid = layoutUid,
        sectionUid = sectionUid,
        sortIndex = sortIndex.toLong(),
        displayIndex = displayIndex?.toLong(),
        type = type.toDbEnum(),
        size = size?.toDbEnum(),
        label = label,
        formFieldUid = formFieldUid,
        valueName = valueName?.toDbEnum(),
        description = description,
        isRequired = isRequired,
        modifier = modifier?.toDbEnum(),
        presets = presets?.map { it.value },
        addRowLabel = addRowLabel,
        addRowLabelI18n = addRowLabelI18n,
        emptyStateLabel = emptyStateLabel,
        emptyStateLabelI18n = emptyStateLabelI18n,
        emptyStateReadOnlyLabel = emptyStateReadOnlyLabel,
        emptyStateReadOnlyLabelI18n = emptyStatReadOnlyLabelI18n,
        icon = icon?.toDbEnum()
)
/**
 * Handles presets and sortIndex the same way as section items. layoutSectionItemUid links the
 * column to its section item, and type is the only coded field converted without a null check.
 */
internal fun FormLayoutTableColumnJson.toFormLayoutTableColumn() = FormLayoutTableColumn(
        uid = uid,
        layoutUid = layoutUid,
        layoutSectionItemUid = layoutSectionItemUid,
        sortIndex = sortIndex.toLong(),
        presets = presets?.map { it.value },
        prominence = prominence?.toDbEnum(),
        valueName = valueName?.toDbEnum(),
        valuesProvider = valuesProvider?.toDbEnum(),
        label = label,
        labelI18n = labelI18n,
        shortLabel = shortLabel,
        shortLabelI18n = shortLabelI18n,
        placeholderLabel = placeholderLabel,
        placeholderLabelI18n = placeholderLabelI18n,
        calc = calc?.toDbEnum(),
        format = format?.toDbEnum(),
        size = size?.toDbEnum(),
        type = type.toDbEnum()
)
