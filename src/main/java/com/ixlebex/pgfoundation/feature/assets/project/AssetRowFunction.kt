/*
 * Builds an Asset from 28 positional values in two steps. AssetRowFunction first takes an untyped
 * vararg call, such as one from a FunctionN caller like the cursor mapper, and checks the argument
 * count. It then casts each slot to its expected type. Last, it forwards the values to a typed
 * overload that calls the Asset constructor with the same values in the same order.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

import kotlin.jvm.functions.FunctionN

/**
 * Builds an [Asset] from the 28 column values of an Asset row.
 */
private object AssetRowFunction : FunctionN<Asset> {
    /**
     * Advertises 28 parameters, matching both the size check in the vararg invoke and the 28
     * columns the cursor mapper passes.
     */
    override val arity: Int = 28

    /**
     * Entry point for untyped callers. Slot order here must match the column order the caller
     * reads, or casts fail or values land in the wrong field.
     */
    override operator fun invoke(vararg values: Any?): Asset {
        // Rejects any other count with an IllegalArgumentException before casting. For example, 27
        // values fail here rather than with an index error below.
        require(values.size == 28) { "Expected 28 arguments" }
        // Each slot is cast to its declared type. A value of the wrong runtime type, such as a
        // Long in slot 3 where Int is expected, throws ClassCastException. A null in a
        // non-nullable slot also throws.
        return invoke(
            values[0] as AssetUid,
            values[1] as AbsoluteDateTime,
            values[2] as String,
            values[3] as Int,
            values[4] as AbsoluteDateTime,
            values[5] as String,
            values[6] as AbsoluteDateTime?,
            values[7] as String?,
            values[8] as String,
            values[9] as AssetCategoryUid?,
            values[10] as AssetStatusUid?,
            values[11] as String?,
            values[12] as String?,
            values[13] as String?,
            values[14] as String?,
            values[15] as String?,
            values[16] as String?,
            values[17] as String?,
            values[18] as RelativeDate?,
            values[19] as String?,
            values[20] as RelativeDate?,
            values[21] as RelativeDate?,
            values[22] as RelativeDate?,
            values[23] as Float?,
            values[24] as String?,
            values[25] as String?,
            values[26] as String?,
            values[27] as String?
        )
    }
    /**
     * Typed overload whose parameters pass straight into the Asset constructor by position.
     * Swapping two same-typed neighbours, such as text11 and text12, still compiles but stores the
     * data in the wrong fields.
     */
    operator fun invoke(
        uid: AssetUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        version: Int,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        deletedAt: AbsoluteDateTime?,
        deletedBy: String?,
        clientAssetId: String,
        categoryId: AssetCategoryUid?,
        statusId: AssetStatusUid?,
        text11: String?,
        text12: String?,
        text13: String?,
        text14: String?,
        text15: String?,
        text16: String?,
        text17: String?,
        purchaseDate: RelativeDate?,
        text19: String?,
        installationDate: RelativeDate?,
        warrantyStartDate: RelativeDate?,
        warrantyEndDate: RelativeDate?,
        expectedLifeYears: Float?,
        text24: String?,
        text25: String?,
        text26: String?,
        text27: String?,
    ) = Asset(
    		uid,
            createdAt,
            createdBy,
            version,
            updatedAt,
            updatedBy,
            deletedAt,
            deletedBy,
            clientAssetId,
            categoryId,
            statusId,
            text11,
            text12,
            text13,
            text14,
            text15,
            text16,
            text17,
            purchaseDate,
            text19,
            installationDate,
            warrantyStartDate,
            warrantyEndDate,
            expectedLifeYears,
            text24,
            text25,
            text26,
            text27,
    )
}
