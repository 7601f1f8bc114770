package com.ixlebex.android.components.acsRfis

import android.content.res.Resources
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.feature.rfis.models.RfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

/**
 * A null receiver still gives a location, with a null uid and an empty parent string.
 */
fun GGLocationModel?.toRFIDomain() = DomainLocation(
    this?.uid?.uidString,
    this?.formattedParent() ?: ""
)

fun RfiUserMeModel.toAcsDomain() = AcsDomainUserMeModel(
    userId = userId,
    workflowRole = workflowRole,
    userRole = userRole
)

/**
 * The users come in already resolved. Only status needs res, to become a display string.
 */
fun RfiResponseModel.toAcsDomain(
    createdBy: UserModel.Build.User,
    onBehalf: UserModel.Build.User? = null,
    updatedBy: UserModel.Build.User? = null,
    res: Resources,
    currentUserOxygen: String,
    rfiCustomId: String
) = AcsDomainRfiResponse(
    uid = uid,
    text = text,
    createdBy = createdBy,
    onBehalf = onBehalf,
    rfiUid = rfiUid,
    status = status.toAcsDomain(res),
    createdAt = createdAt,
    updatedAt = updatedAt,
    isEdditable = isEditable,
    state = state,
    updatedBy = updatedBy,
    currentUserOxygen = currentUserOxygen,
    rfiCustomId = rfiCustomId
)

/**
 * A null receiver passes a null status on to getCorrectStringForOR.
 */
fun RfiOfficialResponseStatus?.toAcsDomain(res: Resources) =
    AcsRfiResponseStatus.getCorrectStringForOR(this?.status, res)

/**
 * A null receiver passes a null statusName on to getCorrectString.
 */
fun RfiResponseStatus?.toAcsDomain(res: Resources) =
    AcsRfiResponseStatus.getCorrectString(this?.statusName, res)
