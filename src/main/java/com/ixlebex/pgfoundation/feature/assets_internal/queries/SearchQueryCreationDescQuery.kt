/*
 * Exposes the assetsFullFilterOrderByCreatedDesc method of an AssetListsQueries receiver as a
 * 44-argument callable that returns a SQLDelight Query. The constructor passes the arity, the
 * receiver, the owner class, the method name and the JVM descriptor to the superclass, so the
 * object identifies as that member. Direct callers use the typed invoke, which forwards each
 * argument as is. Generic callers use the vararg invoke, which checks the length, casts each
 * position and then calls the typed invoke.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/* Bound reference to AssetListsQueries.assetsFullFilterOrderByCreatedDesc */
@Suppress("ClassName")
internal class SearchQueryCreationDescQuery(queries: Any?) : FunctionReferenceImpl(
        44,
        queries,
        AssetListsQueries::class.java,
        "assetsFullFilterOrderByCreatedDesc",
        "assetsFullFilterOrderByCreatedDesc(JLjava/lang/String;Lcom/ixlebex/pgfoundation/DocumentUid;JLjava/util/Collection;JLjava/util/Collection;JLjava/util/Collection;JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJLkotlin/jvm/functions/Function7;)Lapp/cash/sqldelight/Query;",
        0,
), FunctionN<Any?> {

    /**
     * The receiver cast to AssetListsQueries happens on each call, so passing a null or wrongly
     * typed object to the constructor only fails here. Nothing is validated: null strings, limit
     * and offset go to the query method exactly as received. The argument order has to match the
     * descriptor string and the index mapping in the vararg invoke.
     */
    fun invoke(searchQueryEnabled: Long, searchQuery: String?, documentUid: DocumentUid?, statusFilterEnabled: Long, statusUids: Collection<AssetStatusUid>, categoryFilterEnabled: Long, categoryUids: Collection<AssetCategoryUid>, locationFilterEnabled: Long, stringValues: Collection<String>, onlyWithOpenIssues: Long, customAttrsEnabled: Long, can1: String?, can2: String?, can3: String?, can4: String?, can5: String?, can6: String?, can7: String?, can8: String?, can9: String?, can10: String?, cav1: String?, cav2: String?, cav3: String?, cav4: String?, cav5: String?, cav6: String?, cav7: String?, cav8: String?, cav9: String?, cav10: String?, cat1: String?, cat2: String?, cat3: String?, cat4: String?, cat5: String?, cat6: String?, cat7: String?, cat8: String?, cat9: String?, cat10: String?, limit: Long, offset: Long, mapper: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>): Query<Any> = (receiver as AssetListsQueries).assetsFullFilterOrderByCreatedDesc(
            searchQueryEnabled,
            searchQuery,
            documentUid,
            statusFilterEnabled,
            statusUids,
            categoryFilterEnabled,
            categoryUids,
            locationFilterEnabled,
            stringValues,
            onlyWithOpenIssues,
            customAttrsEnabled,
            can1,
            can2,
            can3,
            can4,
            can5,
            can6,
            can7,
            can8,
            can9,
            can10,
            cav1,
            cav2,
            cav3,
            cav4,
            cav5,
            cav6,
            cav7,
            cav8,
            cav9,
            cav10,
            cat1,
            cat2,
            cat3,
            cat4,
            cat5,
            cat6,
            cat7,
            cat8,
            cat9,
            cat10,
            limit,
            offset,
            mapper
    )

    /**
     * Array layout: indices 0 to 10 are the flags, the search text, the document, the uid
     * collections and stringValues. Indices 11 to 20 are can1 to can10, 21 to 30 are cav1 to cav10
     * and 31 to 40 are cat1 to cat10. Indices 41, 42 and 43 are limit, offset and mapper.
     */
    override fun invoke(vararg args: Any?): Query<Any> {
        // The length must equal the arity of 44. An empty array, for example, throws here before
        // any element is touched.
        if (args.size != 44) {
            throw IllegalArgumentException("Expected 44 arguments")
        }
        // Numeric positions are read through Number.toLong, so an Int 0 becomes 0L and a Double
        // 1.5 becomes 1, and a null in those positions throws. The Collection and Function7 casts
        // check only the outer type, so wrong element types are not caught at this point. A null
        // in those non-null positions throws.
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
