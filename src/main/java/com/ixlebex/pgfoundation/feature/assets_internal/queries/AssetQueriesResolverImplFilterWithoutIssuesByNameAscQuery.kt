/*
 * Wraps AssetListsQueries.assetsFullFilterOrderByNameAsc as a function reference bound to one
 * AssetListsQueries instance. Callers reach that method either through a vararg invoke, which
 * checks the argument count and casts each untyped argument into its slot, or through a typed
 * operator invoke that passes its named parameters straight through in order. Both return the
 * Query the bound method builds, with rows handed to the supplied seven-argument mapper.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries

import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity 44 given to the base is the count the vararg invoke requires. By index the layout is a
 * long, a nullable string, a nullable DocumentUid, then three long-and-collection pairs at 3 to 8,
 * longs at 9 and 10, nullable strings at 11 to 40, longs at 41 and 42, and the mapper at 43.
 */
internal class AssetQueriesResolverImplFilterWithoutIssuesByNameAscQuery(
    receiver: AssetListsQueries,
) : FunctionReferenceImpl(
    44,
    receiver,
    AssetListsQueries::class.java,
    "assetsFullFilterOrderByNameAsc",
    "assetsFullFilterOrderByNameAsc(JLjava/lang/String;Lcom/ixlebex/pgfoundation/DocumentUid;JLjava/util/Collection;JLjava/util/Collection;JLjava/util/Collection;JJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;JJLkotlin/jvm/functions/Function7;)Lapp/cash/sqldelight/Query;",
    0,
), FunctionN<Any?> {
    /**
     * Covers the collection and mapper casts, which cannot check type arguments because these are
     * erased at run time; a collection with the wrong element type slips through and fails only
     * when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg args: Any?): Any? {
        // Refuses any other count up front with IllegalArgumentException, so a short array never
        // reaches an index error and surplus arguments are never silently dropped.
        if (args.size != 44) throw IllegalArgumentException("Expected 44 arguments")
        // Long slots take any boxed Number through toLong(), turning an Int 12 into 12L and a
        // Double 9.99 into 9L; null or a non-number in those slots throws. The remaining slots are
        // direct casts where null is accepted only for nullable types.
        return (receiver as AssetListsQueries).assetsFullFilterOrderByNameAsc(
            (args[0] as Number).toLong(),
            args[1] as kotlin.String?,
            args[2] as com.ixlebex.pgfoundation.DocumentUid?,
            (args[3] as Number).toLong(),
            args[4] as kotlin.collections.Collection<com.ixlebex.pgfoundation.AssetStatusUid>,
            (args[5] as Number).toLong(),
            args[6] as kotlin.collections.Collection<com.ixlebex.pgfoundation.AssetCategoryUid>,
            (args[7] as Number).toLong(),
            args[8] as kotlin.collections.Collection<kotlin.String>,
            (args[9] as Number).toLong(),
            (args[10] as Number).toLong(),
            args[11] as kotlin.String?,
            args[12] as kotlin.String?,
            args[13] as kotlin.String?,
            args[14] as kotlin.String?,
            args[15] as kotlin.String?,
            args[16] as kotlin.String?,
            args[17] as kotlin.String?,
            args[18] as kotlin.String?,
            args[19] as kotlin.String?,
            args[20] as kotlin.String?,
            args[21] as kotlin.String?,
            args[22] as kotlin.String?,
            args[23] as kotlin.String?,
            args[24] as kotlin.String?,
            args[25] as kotlin.String?,
            args[26] as kotlin.String?,
            args[27] as kotlin.String?,
            args[28] as kotlin.String?,
            args[29] as kotlin.String?,
            args[30] as kotlin.String?,
            args[31] as kotlin.String?,
            args[32] as kotlin.String?,
            args[33] as kotlin.String?,
            args[34] as kotlin.String?,
            args[35] as kotlin.String?,
            args[36] as kotlin.String?,
            args[37] as kotlin.String?,
            args[38] as kotlin.String?,
            args[39] as kotlin.String?,
            args[40] as kotlin.String?,
            (args[41] as Number).toLong(),
            (args[42] as Number).toLong(),
            args[43] as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>
        )
    }

    /**
     * Typed entry point for callers that hold the concrete class; it performs no count check or
     * conversion and returns the bound method's Query unchanged. Each _1/_2 pair is a long
     * followed by its collection, as in slots 3 to 8 of the vararg form.
     */
    operator fun invoke(
        statusUidsFlag: Long,
        searchText: String?,
        documentUid: DocumentUid?,
        assetStatusUids_1: Long,
        assetStatusUids_2: Collection<AssetStatusUid>,
        assetCategoryUids_1: Long,
        assetCategoryUids_2: Collection<AssetCategoryUid>,
        assetLocationIds_1: Long,
        assetLocationIds_2: Collection<String>,
        customAttributesFlag: Long,
        customAttributeValue_1: Long,
        customAttributeValue_2: String?,
        customAttributeValue_3: String?,
        customAttributeValue_4: String?,
        customAttributeValue_5: String?,
        customAttributeValue_6: String?,
        customAttributeValue_7: String?,
        customAttributeValue_8: String?,
        customAttributeValue_9: String?,
        customAttributeValue_10: String?,
        customAttributeValue_11: String?,
        customAttributeValue_12: String?,
        customAttributeValue_13: String?,
        customAttributeValue_14: String?,
        customAttributeValue_15: String?,
        customAttributeValue_16: String?,
        customAttributeValue_17: String?,
        customAttributeValue_18: String?,
        customAttributeValue_19: String?,
        customAttributeValue_20: String?,
        customAttributeValue_21: String?,
        customAttributeValue_22: String?,
        customAttributeValue_23: String?,
        customAttributeValue_24: String?,
        customAttributeValue_25: String?,
        customAttributeValue_26: String?,
        customAttributeValue_27: String?,
        customAttributeValue_28: String?,
        customAttributeValue_29: String?,
        customAttributeValue_30: String?,
        limit: Long,
        offset: Long,
        mapper: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any>,
    ): Query<Any> {
        // This receiver cast holds because the constructor only takes an AssetListsQueries. Values
        // are matched by position, so reordering them moves each one into a different parameter of
        // the bound method.
        return (receiver as AssetListsQueries).assetsFullFilterOrderByNameAsc(
            statusUidsFlag, searchText, documentUid, assetStatusUids_1, assetStatusUids_2,
            assetCategoryUids_1, assetCategoryUids_2, assetLocationIds_1, assetLocationIds_2,
            customAttributesFlag, customAttributeValue_1, customAttributeValue_2,
            customAttributeValue_3, customAttributeValue_4, customAttributeValue_5,
            customAttributeValue_6, customAttributeValue_7, customAttributeValue_8,
            customAttributeValue_9, customAttributeValue_10, customAttributeValue_11,
            customAttributeValue_12, customAttributeValue_13, customAttributeValue_14,
            customAttributeValue_15, customAttributeValue_16, customAttributeValue_17,
            customAttributeValue_18, customAttributeValue_19, customAttributeValue_20,
            customAttributeValue_21, customAttributeValue_22, customAttributeValue_23,
            customAttributeValue_24, customAttributeValue_25, customAttributeValue_26,
            customAttributeValue_27, customAttributeValue_28, customAttributeValue_29,
            customAttributeValue_30, limit, offset, mapper
        )
    }
}
