/*
 * Exposes the generated assetsFullFilterOrderByCreatedAsc query as a kotlin FunctionN of 44
 * positional, untyped arguments. invoke first rejects arrays of the wrong length, then casts each
 * element by its index to the parameter it feeds and returns the resulting Query. Index 0 is
 * parentId, 1 searchText, 2 documentUid, 3 to 8 the status, category and location flags each
 * followed by its collection, 9 hasIssues, 10 hasCustomAttributes, 11 to 40 customAttributeValue1
 * to 30, 41 limit, 42 offset and 43 the row mapper.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import com.ixlebex.pgfoundation.feature.assets.project.Asset
import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries
import kotlin.jvm.functions.FunctionN

/**
 * The unchecked casts are for the element types of statusUids, categoryUids and locationIds and
 * for the mapper's function type. Erasure means these are not verified here, so a mismatch shows
 * up only when the query or mapper later touches the value.
 */
@Suppress("UNCHECKED_CAST")
internal class FullFilterQueryByCreationAscFunction(
    private val queries: AssetListsQueries
) : FunctionN<Query<Asset>> {
    /**
     * 44 counts slots 0 to 43: 11 filter values, 30 custom attribute values, and limit, offset and
     * mapper.
     */
    override val arity: Int = 44

    // limit and offset are used by sqldelight to page the query and are never null
    override fun invoke(vararg args: Any?): Query<Asset> {
        // Checking the size first keeps every index below valid. Without it, a 43-element array
        // would fail on args[43] with an index error rather than this message.
        if (args.size != 44) {
            throw IllegalArgumentException("Expected 44 arguments")
        }
        // Each flag, limit and offset slot accepts any Number and is widened with toLong, so 1 as
        // an Int becomes 1L. A nullable cast is used only where the query parameter itself is
        // nullable.
        return queries.assetsFullFilterOrderByCreatedAsc(
            parentId = (args[0] as Number).toLong(),
            searchText = args[1] as String?,
            documentUid = args[2] as DocumentUid?,
            hasStatusUids = (args[3] as Number).toLong(),
            statusUids = args[4] as Collection<AssetStatusUid>,
            hasCategoryUids = (args[5] as Number).toLong(),
            categoryUids = args[6] as Collection<AssetCategoryUid>,
            hasLocationIds = (args[7] as Number).toLong(),
            locationIds = args[8] as Collection<String>,
            hasIssues = (args[9] as Number).toLong(),
            hasCustomAttributes = (args[10] as Number).toLong(),
            customAttributeValue1 = args[11] as String?,
            customAttributeValue2 = args[12] as String?,
            customAttributeValue3 = args[13] as String?,
            customAttributeValue4 = args[14] as String?,
            customAttributeValue5 = args[15] as String?,
            customAttributeValue6 = args[16] as String?,
            customAttributeValue7 = args[17] as String?,
            customAttributeValue8 = args[18] as String?,
            customAttributeValue9 = args[19] as String?,
            customAttributeValue10 = args[20] as String?,
            customAttributeValue11 = args[21] as String?,
            customAttributeValue12 = args[22] as String?,
            customAttributeValue13 = args[23] as String?,
            customAttributeValue14 = args[24] as String?,
            customAttributeValue15 = args[25] as String?,
            customAttributeValue16 = args[26] as String?,
            customAttributeValue17 = args[27] as String?,
            customAttributeValue18 = args[28] as String?,
            customAttributeValue19 = args[29] as String?,
            customAttributeValue20 = args[30] as String?,
            customAttributeValue21 = args[31] as String?,
            customAttributeValue22 = args[32] as String?,
            customAttributeValue23 = args[33] as String?,
            customAttributeValue24 = args[34] as String?,
            customAttributeValue25 = args[35] as String?,
            customAttributeValue26 = args[36] as String?,
            customAttributeValue27 = args[37] as String?,
            customAttributeValue28 = args[38] as String?,
            customAttributeValue29 = args[39] as String?,
            customAttributeValue30 = args[40] as String?,
            limit = (args[41] as Number).toLong(),
            offset = (args[42] as Number).toLong(),
            mapper = args[43] as (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Asset
        )
    }
}
