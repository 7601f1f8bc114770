package com.ixlebex.pgfoundation.feature.correspondence.project

import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Default mapper for the 16-column row. It hands each argument to CorrThread by position.
 */
internal object CorrThreadQueriesSelectAll2 : (CorrThreadUid, String?, String?, AbsoluteDateTime?, Boolean, List<DbEnum<CorrespondencePermittedActions>>, String?, String?, OxygenUid?, OxygenUid?, AbsoluteDateTime?, AbsoluteDateTime?, String, Boolean, String?, Int?) -> CorrThread {
  /**
   * The parameter order must match both the cursor reader and the CorrThread constructor.
   */
  override fun invoke(
    p1: CorrThreadUid,
    p2: String?,
    p3: String?,
    p4: AbsoluteDateTime?,
    p5: Boolean,
    p6: List<DbEnum<CorrespondencePermittedActions>>,
    p7: String?,
    p8: String?,
    p9: OxygenUid?,
    p10: OxygenUid?,
    p11: AbsoluteDateTime?,
    p12: AbsoluteDateTime?,
    p13: String,
    p14: Boolean,
    p15: String?,
    p16: Int?
  ): CorrThread =     CorrThread(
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
      p16
  )
}
