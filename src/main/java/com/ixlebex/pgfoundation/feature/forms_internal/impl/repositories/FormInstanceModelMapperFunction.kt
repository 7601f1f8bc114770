package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlin.jvm.functions.FunctionN

/**
 * Kotlin's numbered Function interfaces stop at Function22, so this 28-argument mapper uses
 * FunctionN. Arity, the size check and the mapper's parameter count must all agree.
 */
private class FormInstanceModelMapperFunction(val receiver: FormInstanceRepositoryImpl) : FunctionN<FormInstanceModel> {
    override val arity: Int
        get() = 28

    override operator fun invoke(vararg p1: Any?): FormInstanceModel {
        // A wrong argument count fails here with IllegalArgumentException, not later with an index
        // error during the casts.
        if (p1.size != 28) throw IllegalArgumentException("Expected 28 arguments")
        // Slots are cast by position. Reordering the array or the mapper's parameters gives a
        // ClassCastException, or silently swaps values of the same type.
        return receiver.formInstanceModelMapper(p1[0] as FormInstanceUid, p1[1] as DbEnum<FormAssigneeType>?, p1[2] as String?, p1[3] as AbsoluteDateTime, p1[4] as OxygenUid, p1[5] as String?, p1[6] as RelativeDate?, p1[7] as RelativeDate?, p1[8] as Long?, p1[9] as FormTemplateUid, p1[10] as AbsoluteDateTime, p1[11] as OxygenUid?, p1[12] as OxygenUid?, p1[13] as AbsoluteDateTime?, p1[14] as String?, p1[15] as GGLocationUid?, p1[16] as String?, p1[17] as String?, p1[18] as DbEnum<FormInstanceStatus>, p1[19] as AbsoluteDateTime, p1[20] as OxygenUid, p1[21] as AbsoluteDateTime?, p1[22] as Long?, p1[23] as FormNativeFormUid?, p1[24] as FormLayoutUid?, p1[25] as String?, p1[26] as String?, p1[27] as FormFileUid?)
    }
}
