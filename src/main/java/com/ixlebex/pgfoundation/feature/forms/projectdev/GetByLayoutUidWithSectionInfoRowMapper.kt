/*
 * Builds a GetByLayoutUidWithSectionInfo from one row's 23 values: the 21 item fields plus
 * sectionIndex and sectionCount. A caller such as GetByLayoutUidWithSectionInfoCursorMapper hands
 * over an untyped vararg array. The vararg invoke checks the array's length, casts each slot and
 * then calls the typed invoke, which only constructs the result. Because the values arrive
 * untyped, a mistake in order or type shows up only at run time.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemIcon
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemModifier
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemSize
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import kotlin.jvm.functions.FunctionN

internal object GetByLayoutUidWithSectionInfoRowMapper : FunctionN<GetByLayoutUidWithSectionInfo> {
    /**
     * Fixed at 23 to match the size check in the vararg invoke, so the two must be changed
     * together.
     */
    override val arity: Int
        get() = 23

    /**
     * This is a typed overload, not an override of FunctionN. Callers with statically typed values
     * can reach it directly, and the vararg invoke reaches it after casting. Arguments go to the
     * constructor unchanged and in order.
     */
    fun invoke(
        uid: FormLayoutSectionItemUid,
        layoutUid_: FormLayoutUid,
        sectionUid: FormLayoutSectionUid,
        position: Long,
        optionalPosition: Long?,
        type: DbEnum<FormLayoutSectionItemType>,
        size: DbEnum<FormLayoutSectionItemSize>?,
        name: String?,
        formFieldUid: FormFieldUid,
        valueName: DbEnum<FormLayoutSectionItemValue>?,
        label: String?,
        required: Boolean,
        modifier: DbEnum<FormLayoutSectionItemModifier>?,
        presets: List<String>?,
        defaultChoices: String?,
        min: String?,
        max: String?,
        step: String?,
        preFill: String?,
        fileTypes: String?,
        icon: DbEnum<FormLayoutSectionItemIcon>?,
        sectionIndex: Long,
        sectionCount: Long
    ): GetByLayoutUidWithSectionInfo =
        GetByLayoutUidWithSectionInfo(uid, layoutUid_, sectionUid, position, optionalPosition, type, size, name, formFieldUid, valueName, label, required, modifier, presets, defaultChoices, min, max, step, preFill, fileTypes, icon, sectionIndex, sectionCount)

    /**
     * The casts to DbEnum<...> and List<String> are unchecked because generic type arguments are
     * erased. Only DbEnum or List itself is verified here, so a list holding other element types
     * fails later, when an element is read as a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg args: Any?): GetByLayoutUidWithSectionInfo {
        // A wrong count throws before any cast happens. For example, a 21-value array built for a
        // plain item row is refused here rather than failing at args[21].
        if (args.size != 23) {
            throw IllegalArgumentException("Expected 23 arguments")
        }

        // Slots 3, 21 and 22 accept any Number and are widened with toLong, so an Int 2 becomes
        // 2L. Slot 4 must already be a Long or null. Any other mismatched slot throws
        // ClassCastException. A null in a non-null slot (0–3, 5, 8, 11, 21 or 22) also throws, so
        // the constructor is never reached with a missing required value.
        return invoke(
            args[0] as FormLayoutSectionItemUid,
            args[1] as FormLayoutUid,
            args[2] as FormLayoutSectionUid,
            (args[3] as Number).toLong(),
            args[4] as Long?,
            args[5] as DbEnum<FormLayoutSectionItemType>,
            args[6] as DbEnum<FormLayoutSectionItemSize>?,
            args[7] as String?,
            args[8] as FormFieldUid,
            args[9] as DbEnum<FormLayoutSectionItemValue>?,
            args[10] as String?,
            args[11] as Boolean,
            args[12] as DbEnum<FormLayoutSectionItemModifier>?,
            args[13] as List<String>?,
            args[14] as String?,
            args[15] as String?,
            args[16] as String?,
            args[17] as String?,
            args[18] as String?,
            args[19] as String?,
            args[20] as DbEnum<FormLayoutSectionItemIcon>?,
            (args[21] as Number).toLong(),
            (args[22] as Number).toLong()
        )
    }
}
