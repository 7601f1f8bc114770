package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormNativeFormUid
import kotlin.Pair
import kotlin.jvm.internal.Lambda

// Pairs the section-assignee flag (null treated as false) with the native form uid.
internal object HasSectionAssigneesAndNativeFormUidMapper :
    Lambda<Pair<Boolean, FormNativeFormUid?>>(2),
    Function2<Boolean?, FormNativeFormUid?, Pair<Boolean, FormNativeFormUid?>> {
    /**
     * A null flag becomes false, so the first value is never null. The uid passes through
     * unchanged, including null.
     */
    override operator fun invoke(
        hasSectionAssignees: Boolean?,
        nativeFormUid: FormNativeFormUid?,
    ): Pair<Boolean, FormNativeFormUid?> = (hasSectionAssignees ?: false) to nativeFormUid
}
