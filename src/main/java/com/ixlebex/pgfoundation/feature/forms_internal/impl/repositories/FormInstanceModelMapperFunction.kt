/*
 * Wraps the repository's full form-instance mapper as a FunctionN, the JVM interface for functions
 * with more parameters than the fixed FunctionX types cover, so a mapper taking 28 values can
 * still be passed as one function object. Calls arrive as an untyped vararg array, which is
 * counted and then cast position by position before being forwarded.
 */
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

private class FormInstanceModelMapperFunction(val receiver: FormInstanceRepositoryImpl) : FunctionN<FormInstanceModel> {
    /**
     * The reported arity must stay equal to the count checked in invoke and to the number of casts
     * below.
     */
    override val arity: Int
        get() = 28

    override operator fun invoke(vararg args: Any?): FormInstanceModel {
        // A wrong argument count fails here, before any cast or indexing is attempted.
        if (args.size != 28) throw IllegalArgumentException("Expected 28 arguments")
        // Each cast relies on the caller's positional order. A value of the wrong type throws
        // ClassCastException, and null at a non-nullable slot such as index 0, 3 or 9 also makes
        // the cast throw. The type arguments of the DbEnum casts are unchecked, so only the DbEnum
        // class itself is verified.
        return receiver.formInstanceModelMapper(args[0] as FormInstanceUid, args[1] as DbEnum<FormAssigneeType>?, args[2] as String?, args[3] as AbsoluteDateTime, args[4] as OxygenUid, args[5] as String?, args[6] as RelativeDate?, args[7] as RelativeDate?, args[8] as Long?, args[9] as FormTemplateUid, args[10] as AbsoluteDateTime, args[11] as OxygenUid?, args[12] as OxygenUid?, args[13] as AbsoluteDateTime?, args[14] as String?, args[15] as GGLocationUid?, args[16] as String?, args[17] as String?, args[18] as DbEnum<FormInstanceStatus>, args[19] as AbsoluteDateTime, args[20] as OxygenUid, args[21] as AbsoluteDateTime?, args[22] as Long?, args[23] as FormNativeFormUid?, args[24] as FormLayoutUid?, args[25] as String?, args[26] as String?, args[27] as FormFileUid?)
    }
}
