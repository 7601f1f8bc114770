/*
 * Provides a GGSubmittalV2ListItemModel factory shaped as a 22-parameter function, whose invoke
 * relays each argument positionally to the repository's ggSubmittalV2ListItemModelMapper and
 * returns its result. The object keeps only the receiver reference, so the model is built entirely
 * by that mapper.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel

/**
 * The function type's parameter list, read top to bottom, must mirror the mapper's own signature;
 * Kotlin checks types but not meaning, so two adjacent String? slots can be swapped silently.
 */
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
   * Example of the positional rule: the 15th argument specTitle and the 17th packageSpecIdentifier
   * are both String?, so passing them in the wrong order would compile yet put spec text in the
   * package field.
   */
  override fun invoke(
    uid: GGSubmittalItemUid, 
    packageUid: GGSubmittalPackageUid?, 
    title: String, 
    responseId: String?, 
    dueDate: RelativeDate?, 
    identifier: Int, 
    customIdentifier: String?, 
    specIdentifier: String, 
    ballInCourtType: String?, 
    ballInCourtUsers: List<String>?, 
    ballInCourtCompanies: List<String>?, 
    ballInCourtRoles: List<String>?, 
    statusId: String?, 
    stateId: String, 
    specTitle: String?, 
    packageIdentifier: Int?, 
    packageSpecIdentifier: String?, 
    packageTitle: String?, 
    manager: String?, 
    managerType: String?, 
    subcontractor: String?, 
    subcontractorType: String?
  ): GGSubmittalV2ListItemModel = receiver.ggSubmittalV2ListItemModelMapper(uid, packageUid, title, responseId, dueDate, identifier, customIdentifier, specIdentifier, ballInCourtType, ballInCourtUsers, ballInCourtCompanies, ballInCourtRoles, statusId, stateId, specTitle, packageIdentifier, packageSpecIdentifier,
      packageTitle, manager, managerType, subcontractor, subcontractorType)
}
