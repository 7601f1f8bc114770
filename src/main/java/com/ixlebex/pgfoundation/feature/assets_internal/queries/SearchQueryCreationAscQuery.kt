package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/* Bound reference to AssetListsQueries.assetsFullFilterOrderByCreatedAsc */
@Suppress("ClassName")
internal class SearchQueryCreationAscQuery(queries: Any?) : FunctionReferenceImpl(
        44,
        queries,
        AssetListsQueries::class.java,
        "assetsFullFilterOrderByCreatedAsc",
        "assetsFullFilterOrderByCreatedAsc(JLjava/lang/String;Lcom/ixlebex/pgfoundation/DocumentUid;JLjava/util/Collection;JLjava/util/Collection;JLjava/util/Collection;JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJLkotlin/jvm/functions/Function7;)Lapp/cash/sqldelight/Query;",
        0,
), FunctionN<Any?> {

    /**
     * Forwards every value unchanged and in order to assetsFullFilterOrderByCreatedAsc on the
     * queries object given to the constructor. The receiver cast throws ClassCastException if that
     * object is not an AssetListsQueries. The parameters must stay in step with the descriptor
     * string passed to the superclass: eight longs, one DocumentUid, three collections, thirty-one
     * strings, then the Function7 mapper.
     */
    fun invoke(arg0: Long, arg1: String?, documentUid: DocumentUid?, arg3: Long, statusUids: Collection<AssetStatusUid>, arg5: Long, categoryUids: Collection<AssetCategoryUid>, arg7: Long, stringValues: Collection<String>, arg9: Long, arg10: Long, arg11: String?, arg12: String?, arg13: String?, arg14: String?, arg15: String?, arg16: String?, arg17: String?, arg18: String?, arg19: String?, arg20: String?, arg21: String?, arg22: String?, arg23: String?, arg24: String?, arg25: String?, arg26: String?, arg27: String?, arg28: String?, arg29: String?, arg30: String?, arg31: String?, arg32: String?, arg33: String?, arg34: String?, arg35: String?, arg36: String?, arg37: String?, arg38: String?, arg39: String?, arg40: String?, arg41: Long, arg42: Long, mapper: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>): Query<Any> = (receiver as AssetListsQueries).assetsFullFilterOrderByCreatedAsc(
            arg0,
            arg1,
            documentUid,
            arg3,
            statusUids,
            arg5,
            categoryUids,
            arg7,
            stringValues,
            arg9,
            arg10,
            arg11,
            arg12,
            arg13,
            arg14,
            arg15,
            arg16,
            arg17,
            arg18,
            arg19,
            arg20,
            arg21,
            arg22,
            arg23,
            arg24,
            arg25,
            arg26,
            arg27,
            arg28,
            arg29,
            arg30,
            arg31,
            arg32,
            arg33,
            arg34,
            arg35,
            arg36,
            arg37,
            arg38,
            arg39,
            arg40,
            arg41,
            arg42,
            mapper
    )

    /**
     * Untyped entry point. Each position is cast by index, so arguments must arrive in exactly the
     * order of the typed invoke above.
     */
    override fun invoke(vararg args: Any?): Query<Any> {
        // 44 is the 43 query arguments plus the mapper, matching the arity given to the
        // superclass. Any other count is rejected before a cast runs.
        if (args.size != 44) {
            throw IllegalArgumentException("Expected 44 arguments")
        }
        // Long positions accept any Number through toLong, so a boxed Int is widened and a Double
        // is truncated; null there throws NullPointerException. Element types of the collections
        // and the mapper cannot be checked here, so a wrong type surfaces only when the query uses
        // it. String positions accept null.
        return invoke(
                (args[0] as Number).toLong(),
                args[1] as String?,
                args[2] as DocumentUid?,
                (args[3] as Number).toLong(),
                args[4] as Collection<AssetStatusUid>,
                (args[5] as Number).toLong(),
                args[6] as Collection<AssetCategoryUid>,
                (args[7] as Number).toLong(),
                args[8] as Collection<String>,
                (args[9] as Number).toLong(),
                (args[10] as Number).toLong(),
                args[11] as String?,
                args[12] as String?,
                args[13] as String?,
                args[14] as String?,
                args[15] as String?,
                args[16] as String?,
                args[17] as String?,
                args[18] as String?,
                args[19] as String?,
                args[20] as String?,
                args[21] as String?,
                args[22] as String?,
                args[23] as String?,
                args[24] as String?,
                args[25] as String?,
                args[26] as String?,
                args[27] as String?,
                args[28] as String?,
                args[29] as String?,
                args[30] as String?,
                args[31] as String?,
                args[32] as String?,
                args[33] as String?,
                args[34] as String?,
                args[35] as String?,
                args[36] as String?,
                args[37] as String?,
                args[38] as String?,
                args[39] as String?,
                args[40] as String?,
                (args[41] as Number).toLong(),
                (args[42] as Number).toLong(),
                args[43] as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>,
        )
    }
}
