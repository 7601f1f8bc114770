/*
 * Maps a FormLayoutSectionModel field by field into a FormLayoutSectionDisplayModel, keeping every
 * value under the same name.
 */
@file:JvmName("FormLayoutSectionDisplayModelKt")

package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionModel

fun FormLayoutSectionModel.toDisplayModel() = FormLayoutSectionDisplayModel(
    uid = uid,
    sortIndex = sortIndex,
    displayIndex = displayIndex,
    label = label,
    labelI18n = labelI18n,
    description = description,
    id = id,
)
