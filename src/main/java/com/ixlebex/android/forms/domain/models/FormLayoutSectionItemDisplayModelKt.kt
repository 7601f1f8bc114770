/*
 * Maps a layout section item that carries its section info into a display model. Most fields are
 * copied through unchanged, a null label or description becomes an empty string, and presets
 * become an immutable list.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemWithSectionInfoModel

import kotlinx.collections.immutable.toImmutableList

fun FormLayoutSectionItemWithSectionInfoModel.toDisplayModel() = FormLayoutSectionItemDisplayModel(
    uid = uid,
    layoutUid = layoutUid,
    sectionUid = sectionUid,
    displayId = displayIndex?.toLong()?.let {
        // The section-and-question number exists only when displayIndex is non-null. For example,
        // sectionDisplayIndex 2 and displayIndex 4 give sectionNumber 2 and questionNumber 4, and
        // a null displayIndex leaves displayId null.
        FormQuestionIdDisplayModel(
            sectionNumber = sectionDisplayIndex,
            questionNumber = it
        )
    },
    sortIndex = sortIndex,
    type = type,
    size = size,
    label = label.orEmpty(),
    formFieldUid = formFieldUid,
    valueName = valueName,
    description = description.orEmpty(),
    isRequired = isRequired,
    modifier = modifier,
    presets = presets.toImmutableList(),
    addRowLabel = addRowLabel,
    addRowLabelI18n = addRowLabelI18n,
    emptyStateLabel = emptyStateLabel,
    emptyStateLabelI18n = emptyStateLabelI18n,
    emptyStateReadOnlyLabel = emptyStateReadOnlyLabel,
    emptyStateReadOnlyLabelI18n = emptyStateReadOnlyLabelI18n,
    icon = icon,
    sectionSortIndex = sectionSortIndex
)
