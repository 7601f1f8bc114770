/*
 * Maps a section status layout model to a SectionStatusDisplayModel, copying uid, number, title
 * and status unchanged.
 */
@file:JvmName("SectionStatusDisplayModelKt")

package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.FormSectionStatusLayoutModel

fun FormSectionStatusLayoutModel.toSectionStatusDisplayModel(): SectionStatusDisplayModel =
    SectionStatusDisplayModel(
        uid,
        number,
        title,
        status
    )
