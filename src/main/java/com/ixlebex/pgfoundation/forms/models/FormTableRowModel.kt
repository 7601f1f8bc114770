/*
 * Describes one serializable row record that links a row uid to its form instance and form field,
 * with a rank, a deleted flag and an optional table identifier.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableIdentifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so by default kotlinx.serialization requires every key in the
 * input, including tableIdentifier, which may be null but not absent.
 */
@Serializable
data class FormTableRowModel(
    @SerialName(ROW_UID_SERIAL_NAME) val rowUid: FormTableRowUid,
    @SerialName(FORM_INSTANCE_UID_SERIAL_NAME) val formInstanceUid: FormInstanceUid,
    @SerialName(DELETED_SERIAL_NAME) val deleted: Boolean,
    @SerialName(RANK_SERIAL_NAME) val rank: Long,
    @SerialName(FORM_FIELD_UID_SERIAL_NAME) val formFieldUid: FormFieldUid,
    @SerialName(TABLE_IDENTIFIER_SERIAL_NAME) val tableIdentifier: FormTableIdentifier?
) {
    /**
     * Because the keys come from these constants, renaming a property leaves the encoded key
     * unchanged.
     */
    companion object {
        const val ROW_UID_SERIAL_NAME = "rowUid"
        const val FORM_INSTANCE_UID_SERIAL_NAME = "formInstanceUid"
        const val DELETED_SERIAL_NAME = "deleted"
        const val RANK_SERIAL_NAME = "rank"
        const val FORM_FIELD_UID_SERIAL_NAME = "formFieldUid"
        const val TABLE_IDENTIFIER_SERIAL_NAME = "tableIdentifier"
    }
}
