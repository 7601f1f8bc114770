/*
 * Builds a SelectListItemModelsByUids from twenty-two positional values by forwarding them, in the
 * same order, to its constructor. As a function object of that arity, it can be handed to code
 * that expects a builder of this shape. It keeps nothing between calls.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.project.gGSubmittalV2Item.SelectListItemModelsByUids

/**
 * The function type lists the parameters in constructor order. Nullability here must match the
 * constructor, or the constructor reference cannot back this type.
 */
internal object SelectListItemModelsByUidsFactory : (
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
) -> SelectListItemModelsByUids by ::SelectListItemModelsByUids {

    /**
     * Non-null inputs are uid, title, identifier, specIdentifier and stateId; everything else may
     * be null. Every value is forwarded by position, so same-typed neighbours such as createdBy
     * and updatedBy must not be swapped.
     */
    override operator fun invoke(
      uid: GGSubmittalItemUid,
      packageUid: GGSubmittalPackageUid?,
      title: String,
      description: String?,
      dueDate: RelativeDate?,
      identifier: Int,
      specSection: String?,
      specIdentifier: String,
      responsibleParty: String?,
      ballInCourtUsers: List<String>?,
      ballInCourtCompanies: List<String>?,
      ballInCourtRoles: List<String>?,
      statusDetail: String?,
      stateId: String,
      stateDetail: String?,
      packageIdentifier: Int?,
      createdAt: String?,
      updatedAt: String?,
      createdBy: String?,
      updatedBy: String?,
      specSectionTitle: String?,
      xref: String?
    ): SelectListItemModelsByUids = SelectListItemModelsByUids(uid,
          packageUid,
          title,
          description,
          dueDate,
          identifier,
          specSection,
          specIdentifier,
          responsibleParty,
          ballInCourtUsers,
          ballInCourtCompanies,
          ballInCourtRoles,
          statusDetail,
          stateId,
          stateDetail,
          packageIdentifier,
          createdAt,
          updatedAt,
          createdBy,
          updatedBy,
          specSectionTitle,
          xref)
}
