/*
 * Creates a SelectByLineageUrn from an array of exactly 23 values, casting each one to its
 * constructor parameter type by position. It fits the FunctionN slot of
 * SelectByLineageUrnCursorMapper, which decodes a cursor row in the same order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

internal object SelectByLineageUrnCreator : Lambda<SelectByLineageUrn>(23), FunctionN<SelectByLineageUrn> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(vararg args: Any?): SelectByLineageUrn {
    // This checks the count up front, so a mismatched row fails with a clear message rather than
    // an index error or silent truncation.
    if (args.size != 23) throw IllegalArgumentException("Expected 23 arguments")
    // Columns 7 and 10 go through Number.toLong, so any boxed integer type is accepted, while slot
    // 11 needs a Long or null.
    return SelectByLineageUrn(
      args[0] as DocumentUid,
      args[1] as URN,
      args[2] as URN?,
      args[3] as String,
      args[4] as String,
      args[5] as String,
      args[6] as String,
      (args[7] as Number).toLong(),
      args[8] as String?,
      args[9] as FolderUid,
      (args[10] as Number).toLong(),
      args[11] as Long?,
      args[12] as DocumentVersionUid,
      args[13] as AbsoluteDateTime,
      args[14] as String,
      args[15] as String,
      args[16] as AbsoluteDateTime,
      args[17] as String,
      args[18] as String,
      args[19] as DbEnum<DocumentDerivativeState>,
      args[20] as String?,
      args[21] as String?,
      args[22] as BinaryType?
    )
  }
}
