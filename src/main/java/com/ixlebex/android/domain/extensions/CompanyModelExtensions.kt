package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel

/**
 * The project uid comes from the caller and is written to projectId. The company model's own
 * fields are copied across, with memberGroupId becoming memberGroupUid.
 */
fun CompanyModel.toDomain(projectUid: ProjectUid): UserModel.Build.Company =
    UserModel.Build.Company(
        uid = uid.uidString,
        name = name,
        projectId = projectUid.uidString,
        createdAt = createdAt,
        updatedAt = updatedAt,
        memberGroupUid = memberGroupId,
        imageUrl = imageUrl,
    )

fun List<CompanyModel>.toDomain(projectUid: ProjectUid) =
    map { company -> company.toDomain(projectUid) }.toList()

/**
 * createdAt and updatedAt are not passed here, so they take whatever defaults
 * UserModel.Build.Company declares.
 */
fun CompanyListModel.toDomain(projectUid: ProjectUid) =
    UserModel.Build.Company(
        uid = uid.uidString,
        name = name,
        projectId = projectUid.uidString,
        memberGroupUid = memberGroupId,
        imageUrl = imageUrl
    )
