package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueModel
import kotlin.jvm.functions.FunctionN

@Suppress("UNUSED")
internal class IssueModelMapper(private val issueModelMapperRef: Any) : FunctionN<GGIssueModel?> {
    /**
     * This must equal both the parameter count of the typed invoke and the size checked in the
     * vararg invoke.
     */
    override val arity: Int
        get() = 33

    /**
     * Typed entry point. It forwards all 33 arguments in the same order to
     * GGIssueRepositoryImpl.issueModelMapper.
     */
    fun invoke(
        arg1: GGIssueUid,
        arg2: String,
        arg3: Long?,
        arg4: GGRootCauseUid?,
        arg5: String?,
        arg6: String,
        arg7: RelativeDate?,
        arg8: RelativeDate?,
        arg9: String?,
        arg10: AbsoluteDateTime?,
        arg11: String?,
        arg12: AbsoluteDateTime?,
        arg13: String?,
        arg14: AbsoluteDateTime?,
        arg15: String?,
        arg16: AbsoluteDateTime?,
        arg17: String?,
        arg18: List<String>,
        arg19: List<String>,
        arg20: List<String>,
        arg21: GGIssueTypeUid?,
        arg22: Boolean?,
        arg23: GGLocationUid?,
        arg24: List<OxygenUid>,
        arg25: String?,
        arg26: Double?,
        arg27: Double?,
        arg28: String?,
        arg29: String?,
        arg30: String?,
        arg31: SheetUid?,
        arg32: String?,
        arg33: PlacementUid?
    ): GGIssueModel? =
        (issueModelMapperRef as
            GGIssueRepositoryImpl).issueModelMapper(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8,
            arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21,
            arg22, arg23, arg24, arg25, arg26, arg27, arg28, arg29, arg30, arg31, arg32, arg33)

    // Functions with more than 22 parameters are called with all arguments packed into one array.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg args: Any?): GGIssueModel? {
        // The size is checked before any cast, so a short array fails here with
        // IllegalArgumentException rather than with an index error.
        if (args.size != 33) {
            throw IllegalArgumentException("Expected 33 arguments")
        }
        // Index i carries argument i+1; for example, args[17] becomes arg18, the first
        // List<String>. The list casts do not check element types, so a wrong element type fails
        // only when an element is read. A null in a non-null slot throws at its cast.
        return invoke(
            args[0] as GGIssueUid, args[1] as String, args[2] as Long?, args[3] as GGRootCauseUid?,
            args[4] as String?, args[5] as String, args[6] as RelativeDate?, args[7] as RelativeDate?,
            args[8] as String?, args[9] as AbsoluteDateTime?, args[10] as String?,
            args[11] as AbsoluteDateTime?, args[12] as String?, args[13] as AbsoluteDateTime?,
            args[14] as String?, args[15] as AbsoluteDateTime?, args[16] as String?,
            args[17] as List<String>, args[18] as List<String>, args[19] as List<String>,
            args[20] as GGIssueTypeUid?, args[21] as Boolean?, args[22] as GGLocationUid?,
            args[23] as List<OxygenUid>, args[24] as String?, args[25] as Double?, args[26] as Double?,
            args[27] as String?, args[28] as String?, args[29] as String?, args[30] as SheetUid?,
            args[31] as String?, args[32] as PlacementUid?
        )
    }
}
