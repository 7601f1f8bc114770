package com.ixlebex.android.domain.acsRfi

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel

/**
 * acsRfiUid and uid are both built from the same uid string, so they always hold the
 * same value.
 */
fun RfiListModel.toPGRfiListModel(
    users: List<UserModel.Build.User>,
    useNewStatusColors: Boolean,
) = PGRfiListModel(
    acsRfiUid = uid.toPGFRfiUid(),
    title = title,
    status = status,
    customIdentifier = identifier,
    dueDate = dueDate,
    users = users,
    createdAt = createdAt,
    useNewStatusColors = useNewStatusColors,
    uid = uid.uidString,
)

fun RfiUid.toPGFRfiUid() = AcsRfiUid(uidString)
