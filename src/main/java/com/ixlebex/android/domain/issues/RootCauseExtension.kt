/*
 * Maps root-cause ids and models from the pgfoundation types into the domain types, and maps a
 * RootCauseUid back.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseCategoryModel
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel

fun GGRootCauseUid.toDomain(): RootCauseUid = RootCauseUid(uidString = this.uidString)

/**
 * Does the reverse of the GGRootCauseUid mapping above by wrapping the same uidString.
 */
fun RootCauseUid.fromDomain(): GGRootCauseUid = GGRootCauseUid(this.uidString)

fun GGRootCauseCategoryUid.toDomain(): RootCauseCategoryUid =
    RootCauseCategoryUid(uidString = this.uidString)

/**
 * The uid and the category uid are wrapped in domain types, and every other field is copied across
 * as it is.
 */
fun GGRootCauseModel.toDomain(): RootCauseModel = RootCauseModel(
    uid = uid.toDomain(),
    title = title,
    isActive = isActive,
    categoryUid = categoryUid.toDomain(),
    categoryTitle = categoryTitle,
    createdAt = createdAt,
    createdByUid = createdByUid,
    deletedAt = deletedAt,
    deletedByUid = deletedByUid,
    updatedAt = updatedAt,
    updatedByUid = updatedByUid
)

/**
 * Each nested root cause goes through the GGRootCauseModel mapping above, and the list keeps its
 * order.
 */
fun GGRootCauseCategoryModel.toDomain(): RootCauseCategoryModel = RootCauseCategoryModel(
    uid = uid.toDomain(),
    title = title,
    isActive = isActive,
    rootCauses = rootCauses.map { it.toDomain() },
    createdAt = createdAt,
    createdByUid = createdByUid,
    deletedAt = deletedAt,
    deletedByUid = deletedByUid,
    updatedAt = updatedAt,
    updatedByUid = updatedByUid
)
