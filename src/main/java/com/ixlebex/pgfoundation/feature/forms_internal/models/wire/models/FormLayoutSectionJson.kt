/*
 * Models one section of a form layout for kotlinx serialization, tying it to its parent layout by
 * layoutUid and carrying sortIndex and displayIndex separately for ordering and display, plus
 * optional typing, labels, description and assignee data.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionType
import kotlinx.serialization.Serializable

/**
 * Only uid, layoutUid, sortIndex and displayIndex lack defaults; every other property defaults to
 * null, so input that omits those keys still decodes.
 */
@Serializable
internal data class FormLayoutSectionJson(
    val uid: FormLayoutSectionUid,
    val layoutUid: FormLayoutUid,
    val sortIndex: Int,
    val displayIndex: Int,
    val type: WireEnum<FormLayoutSectionType>? = null,
    val label: String? = null,
    val labelI18n: String? = null,
    val description: String? = null,
    val assigneeId: String? = null,
    val assigneeType: WireEnum<FormAssigneeType>? = null,
    val id: FormSectionUid? = null
)
