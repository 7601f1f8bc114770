/*
 * Carries a form table row's fields as a serializable creatable for sync push, rebuilding the row
 * model on demand and identifying it by row uid.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormTableRow
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel

import kotlinx.serialization.Serializable

@Serializable
class FormTableRowCreatable(
    val rowUid: FormTableRowUid,
    val formInstanceUid: FormInstanceUid,
    val deleted: Boolean,
    val rank: Long,
    val formFieldUid: FormFieldUid
) : CreatableModel<FormTableRow, FormTableRowUid> {

    /**
     * A new FormTableRow is built on every read, with null always passed as its sixth argument.
     */
    override val model: FormTableRow
        get() = FormTableRow(rowUid, formInstanceUid, deleted, rank, formFieldUid, null)

    /**
     * The row uid is reused as the identifier, so two creatables with the same row uid share one
     * identity.
     */
    override val modelIdentifier: FormTableRowUid
        get() = rowUid

    companion object {
        /**
         * Copies only the five fields stored here; anything else on the row is not carried over.
         */
        fun fromFormTableRow(value: FormTableRow): FormTableRowCreatable {
            return FormTableRowCreatable(
                value.rowUid, value.formInstanceUid, value.deleted, value.rank,
                value.formFieldUid
            )
        }

        /**
         * Same five-field copy as above, taken from the forms model type instead.
         */
        fun fromFormTableRowModel(value: FormTableRowModel): FormTableRowCreatable {
            return FormTableRowCreatable(
                value.rowUid, value.formInstanceUid, value.deleted, value.rank,
                value.formFieldUid
            )
        }
    }
}
