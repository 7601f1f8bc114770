package com.ixlebex.android.domain.acsRfi

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel

/**
 * acsRfiUid and annotationUID are both built from the same uid string, so they always hold the
 * same value.
 */
fun RfiListModel.toPGRfiListModel(
    users: List<UserModel.Build.User>,
    useNewStatusColors: Boolean,
) = PGRfiListModel(
    acsRfiUid = uid.toPGFRfiUid(),
    title = title,
    status = status,
    identifier = identifier,
    dueDate = dueDate,
    assignees = users,
    createdAt = createdAt,
    isUseNewStatusColors = useNewStatusColors,
    annotationUID = uid.uidString,
)

fun RfiUid.toPGFRfiUid() = AcsRfiUid(uidString)
