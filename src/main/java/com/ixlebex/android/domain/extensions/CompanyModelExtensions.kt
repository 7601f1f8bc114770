/*
 * Maps foundation company models to the domain UserModel.Build.Company, always taking the project
 * uid from the caller rather than the source model; the list form delegates to the single-model
 * mapping.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel

/**
 * The project uid comes from the caller and is written to projectUid. The company model's own
 * fields are copied across.
 */
fun CompanyModel.toDomain(projectUid: ProjectUid): UserModel.Build.Company =
    UserModel.Build.Company(
        uid = uid.uidString,
        name = name,
        projectUid = projectUid.uidString,
        createdAt = createdAt,
        updatedAt = updatedAt,
        memberGroupId = memberGroupId,
        imageUrl = imageUrl,
    )

/**
 * Keeps order and size, each element getting the same project uid.
 */
fun List<CompanyModel>.toDomain(projectUid: ProjectUid) =
    map { company -> company.toDomain(projectUid) }.toList()

/**
 * Unlike the CompanyModel overload, createdAt and updatedAt are not passed, so Company's defaults
 * apply.
 */
fun CompanyListModel.toDomain(projectUid: ProjectUid) =
    UserModel.Build.Company(
        uid = uid.uidString,
        name = name,
        projectUid = projectUid.uidString,
        memberGroupId = memberGroupId,
        imageUrl = imageUrl
    )
