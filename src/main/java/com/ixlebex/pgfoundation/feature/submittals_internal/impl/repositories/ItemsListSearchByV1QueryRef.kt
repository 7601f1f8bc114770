package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import kotlin.jvm.functions.Function17

/**
 * Exposes the repository's V1 list-item mapper as a seventeen-argument function value. Its type
 * list must match the mapper's parameters in order.
 */
internal class ItemsListSearchByV1QueryRef(
    private val receiver: GGSubmittalItemRepositoryImpl,
) : Function17<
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
    String?,
    GGSubmittalV1ListItemModel,
> {
  /**
   * Arguments are forwarded by position. Besides p1, only p6 and p7 are non-null, so swapping
   * neighbouring String? slots still compiles but puts values in the wrong fields.
   */
  public override fun invoke(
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
    p17: String?,
  ): GGSubmittalV1ListItemModel =
      receiver.ggSubmittalV1ListItemModelMapper(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12,
          p13, p14, p15, p16, p17)}
