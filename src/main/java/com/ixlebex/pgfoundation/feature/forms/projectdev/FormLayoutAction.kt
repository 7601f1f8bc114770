/*
 * Represents one stored form layout action: a condition paired with an effect, belonging to the
 * layout named by layoutUid. The nested Adapter holds SQLDelight column adapters that convert its
 * typed ids and DbEnum wrappers to and from String columns.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionConditionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType

/**
 * The String and Long fields are stored as they are. Only the wrapped ids and the DbEnum values
 * need an adapter below.
 */
data class FormLayoutAction(
    val uid: FormLayoutActionUid,
    val layoutUid: FormLayoutUid,
    val conditionType: DbEnum<FormLayoutActionConditionType>,
    val conditionSchema: String?,
    val conditionToggleValue: Long?,
    val conditionChoiceValue: String?,
    val effectType: DbEnum<FormLayoutActionEffectType>,
    val effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
    val effectIssueTypeId: String?
) {
    /**
     * There is one adapter per wrapped column. effectReferenceTypeAdapter is typed on the non-null
     * DbEnum, although the matching field is nullable.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<FormLayoutActionUid, String>,
        val layoutUidAdapter: ColumnAdapter<FormLayoutUid, String>,
        val conditionTypeAdapter: ColumnAdapter<DbEnum<FormLayoutActionConditionType>, String>,
        val effectTypeAdapter: ColumnAdapter<DbEnum<FormLayoutActionEffectType>, String>,
        val effectReferenceTypeAdapter: ColumnAdapter<DbEnum<FormLayoutActionEffectReferenceType>, String>
    )
}
