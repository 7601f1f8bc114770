/*
 * Backs a signature field and exposes the stored signature, signer name and update date from the
 * current values row and value object. It reports taps through onElementSelected. signature
 * Base64-decodes the stored string for the pad, while name falls back to an empty string and date
 * to whatever LocalDateUtils shows for null.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.fieldreports.PgfValues
import android.util.Base64
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class SignatureValueViewModel(
    elementViewModelData: ElementViewModelData,
    private val onElementSelected: PublishRelay<ElementViewModel>,
    val updatedBy: String?,
    editableRelay: BehaviorRelay<Boolean>,
    onPersistPgfValueUpdate: BehaviorRelay<PgfValues>,
    onUserPgfValuesRowUpdate: BehaviorRelay<PgfValuesRow>
) : ValueViewModel(
    labelPrefix = "",
    elementViewModelData = elementViewModelData,
    editableRelay = editableRelay,
    onPersistPgfValueUpdate = onPersistPgfValueUpdate,
    onUserPgfValuesRowUpdate = onUserPgfValuesRowUpdate
) {

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = SignatureValueModel_(this)
        model.id("$listIndex$identification")
        controller.add(model)
    }

    override fun analyticsQuestionType(): String {
        return "signature"
    }

    val name: String
        get() = valueRow?.value("name") as? String ?: ""

    val date: String
        get() {
            // updated_at must be stored as a Long of UTC milliseconds; any other type becomes
            // null, which is passed on to toDisplayString.
            val dateMillis = valueRow?.value("updated_at") as? Long
            return LocalDateUtils.toDisplayString(dateMillis?.utcMillisToLocalDate())
        }

    val signature: String
        get() = (valueObject as? String)?.let {
            String(Base64.decode(it, Base64.DEFAULT))
        } ?: ""

    val valuesRow: PgfValuesRow?
        get() = valueRow

    fun onSelected() {
        // Emitting this view model tells the listener which element was tapped.
        onElementSelected.accept(this)
    }
}
