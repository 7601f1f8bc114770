package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel

import kotlin.jvm.functions.FunctionN

/**
 Bound reference to [SheetRepositoryImpl.sheetListModelMapper] taking 27 arguments.
 */
internal class SheetRepositoryImplFilteredSetBySheetText11(
  private val receiver: SheetRepositoryImpl
) : FunctionN<SheetListModel> {
  /**
   * Must equal the 27 typed parameters and the size check below. Beyond 22 parameters only
   * FunctionN applies.
   */
  override val arity: Int
    get() = 27

  /**
   * p14..p21 form one unbroken run of Long with no date slot. Positions after it therefore sit one
   * lower than in the 28-argument list mapper.
   */
  operator fun invoke(
    p1: SheetUid,
    p2: String,
    p3: String,
    p4: Size,
    p5: SheetHistoryUid,
    p6: String?,
    p7: String?,
    p8: String,
    p9: String?,
    p10: String?,
    p11: String?,
    p12: Boolean,
    p13: Boolean,
    p14: Long,
    p15: Long,
    p16: Long,
    p17: Long,
    p18: Long,
    p19: Long,
    p20: Long,
    p21: Long,
    p22: SheetCollectionUid?,
    p23: String?,
    p24: DbEnum<SheetCollectionType>?,
    p25: String?,
    p26: String?,
    p27: String?
  ): SheetListModel {
    // Order must match the mapper exactly. The eight Long slots share a type, so a swap would
    // compile and go unnoticed.
    return receiver.sheetListModelMapper(
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
        p7,
        p8,
        p9,
        p10,
        p11,
        p12,
        p13,
        p14,
        p15,
        p16,
        p17,
        p18,
        p19,
        p20,
        p21,
        p22,
        p23,
        p24,
        p25,
        p26,
        p27
    )
  }

  /**
   * Here args[i] feeds p(i+1), and indices 13–20 are the numeric slots.
   */
  override fun invoke(vararg args: Any?): SheetListModel {
    // A wrong count fails with IllegalArgumentException before any cast runs.
    require(args.size == 27) { "Expected 27 arguments" }
    // Long slots accept any boxed Number. For example, Int 5 becomes 5L and Double 2.7 truncates
    // to 2. The DbEnum cast is unchecked because its type argument is erased.
    @Suppress("UNCHECKED_CAST")
    return invoke(
        args[0] as SheetUid,
        args[1] as String,
        args[2] as String,
        args[3] as Size,
        args[4] as SheetHistoryUid,
        args[5] as String?,
        args[6] as String?,
        args[7] as String,
        args[8] as String?,
        args[9] as String?,
        args[10] as String?,
        args[11] as Boolean,
        args[12] as Boolean,
        (args[13] as Number).toLong(),
        (args[14] as Number).toLong(),
        (args[15] as Number).toLong(),
        (args[16] as Number).toLong(),
        (args[17] as Number).toLong(),
        (args[18] as Number).toLong(),
        (args[19] as Number).toLong(),
        (args[20] as Number).toLong(),
        args[21] as SheetCollectionUid?,
        args[22] as String?,
        args[23] as DbEnum<SheetCollectionType>?,
        args[24] as String?,
        args[25] as String?,
        args[26] as String?
    )
  }
}
