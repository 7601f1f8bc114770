package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.models.SheetModel

import kotlin.jvm.functions.FunctionN

/**
 Bound reference to [SheetRepositoryImpl.sheetModelMapper] taking 33 arguments.
 */
internal class SheetRepositoryImplCurrent1(
  private val receiver: SheetRepositoryImpl
) : FunctionN<SheetModel> {
  /**
   * Must equal the typed invoke's parameter count and the size check below. 33 is more than the 22
   * parameters the fixed Function types cover, so FunctionN is used.
   */
  override val arity: Int
    get() = 33

  /**
   * Typed entry point. Callers with static types reach the mapper here without any casts.
   */
  operator fun invoke(
    p1: SheetUid,
    p2: String,
    p3: String,
    p4: Boolean,
    p5: URN,
    p6: Size,
    p7: URN,
    p8: Size,
    p9: AbsoluteDateTime,
    p10: String?,
    p11: String?,
    p12: AbsoluteDateTime,
    p13: String?,
    p14: String?,
    p15: VersionSetUid,
    p16: SheetHistoryUid,
    p17: String?,
    p18: String?,
    p19: String,
    p20: Size?,
    p21: Size?,
    p22: SheetCollectionUid?,
    p23: String?,
    p24: String,
    p25: AbsoluteDateTime,
    p26: String?,
    p27: String?,
    p28: String?,
    p29: Boolean,
    p30: String?,
    p31: DbEnum<SheetCollectionType>?,
    p32: String?,
    p33: String?
  ): SheetModel {
    // Arguments pass through unchanged, so the mapper's parameter order must stay aligned with
    // p1..p33.
    return receiver.sheetModelMapper(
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
        p27,
        p28,
        p29,
        p30,
        p31,
        p32,
        p33
    )
  }

  /**
   * Untyped entry point, where args[i] feeds p(i+1). For example, args[0] is the SheetUid and
   * args[32] the last String?.
   */
  override fun invoke(vararg args: Any?): SheetModel {
    // A wrong count fails with IllegalArgumentException before any cast runs. For example, 32
    // values fail here, not with an index error.
    require(args.size == 33) { "Expected 33 arguments" }
    // The DbEnum cast is unchecked because its type argument is erased, so any DbEnum passes. A
    // null or mistyped value in a non-null slot throws at its cast.
    @Suppress("UNCHECKED_CAST")
    return invoke(
        args[0] as SheetUid,
        args[1] as String,
        args[2] as String,
        args[3] as Boolean,
        args[4] as URN,
        args[5] as Size,
        args[6] as URN,
        args[7] as Size,
        args[8] as AbsoluteDateTime,
        args[9] as String?,
        args[10] as String?,
        args[11] as AbsoluteDateTime,
        args[12] as String?,
        args[13] as String?,
        args[14] as VersionSetUid,
        args[15] as SheetHistoryUid,
        args[16] as String?,
        args[17] as String?,
        args[18] as String,
        args[19] as Size?,
        args[20] as Size?,
        args[21] as SheetCollectionUid?,
        args[22] as String?,
        args[23] as String,
        args[24] as AbsoluteDateTime,
        args[25] as String?,
        args[26] as String?,
        args[27] as String?,
        args[28] as Boolean,
        args[29] as String?,
        args[30] as DbEnum<SheetCollectionType>?,
        args[31] as String?,
        args[32] as String?
    )
  }
}
