package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel

internal class GGSubmittalItemRepositoryImplItemsListByUidsV21(private val receiver: GGSubmittalItemRepositoryImpl) : (
    GGSubmittalItemUid, 
    GGSubmittalPackageUid?, 
    String, 
    String?, 
    RelativeDate?, 
    Int, 
    String?, 
    String, 
    String?, 
    List<String>?, 
    List<String>?, 
    List<String>?, 
    String?, 
    String, 
    String?, 
    Int?, 
    String?, 
    String?, 
    String?, 
    String?, 
    String?, 
    String?
) -> GGSubmittalV2ListItemModel {
  /**
   * Passes all 22 values by position and unchanged to ggSubmittalV2ListItemModelMapper. Any
   * reorder or type change in that mapper's parameters must be matched here, since same-typed
   * neighbours would swap silently.
   */
  override fun invoke(
    p1: GGSubmittalItemUid, 
    p2: GGSubmittalPackageUid?, 
    p3: String, 
    p4: String?, 
    p5: RelativeDate?, 
    p6: Int, 
    p7: String?, 
    p8: String, 
    p9: String?, 
    p10: List<String>?, 
    p11: List<String>?, 
    p12: List<String>?, 
    p13: String?, 
    p14: String, 
    p15: String?, 
    p16: Int?, 
    p17: String?, 
    p18: String?, 
    p19: String?, 
    p20: String?, 
    p21: String?, 
    p22: String?
  ): GGSubmittalV2ListItemModel = receiver.ggSubmittalV2ListItemModelMapper(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17,
      p18, p19, p20, p21, p22)
}
