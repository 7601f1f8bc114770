package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel

internal class GGSubmittalItemRepositoryImplItemsListByUidsV11(private val receiver: GGSubmittalItemRepositoryImpl) : (
    GGSubmittalItemUid, 
    GGSubmittalPackageUid?, 
    String?, 
    String?, 
    RelativeDate?, 
    Int, 
    String, 
    String?, 
    String?, 
    String?, 
    String?, 
    Int?, 
    String?, 
    String?, 
    String?, 
    String?, 
    String?
) -> GGSubmittalV1ListItemModel {
  /**
   * Sends 17 values by position to ggSubmittalV1ListItemModelMapper. The nullability differs from
   * the V2 shape: p3 may be null, while p7 may not. The order must match the mapper exactly.
   */
  override fun invoke(
    p1: GGSubmittalItemUid, 
    p2: GGSubmittalPackageUid?, 
    p3: String?, 
    p4: String?, 
    p5: RelativeDate?, 
    p6: Int, 
    p7: String, 
    p8: String?, 
    p9: String?, 
    p10: String?, 
    p11: String?, 
    p12: Int?, 
    p13: String?, 
    p14: String?, 
    p15: String?, 
    p16: String?, 
    p17: String?
  ): GGSubmittalV1ListItemModel = receiver.ggSubmittalV1ListItemModelMapper(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17)
}
