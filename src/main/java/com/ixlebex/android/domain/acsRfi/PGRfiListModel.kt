/*
 * Holds one RFI entry for a list display: its identifiers, title, status, due and creation dates,
 * related users, a selection flag and a status-colour switch, with the uid property satisfying
 * HasUid.
 */
package com.ixlebex.android.domain.acsRfi

import com.ixlebex.android.domain.interfaces.HasUid
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

/**
 * isSelected is the only mutable property, and because it is a constructor property it takes part
 * in equals, hashCode and copy, so changing it changes equality.
 */
data class PGRfiListModel(
    val acsRfiUid: AcsRfiUid,
    val title: String?,
    val status: RfiStatus,
    val customIdentifier: String?,
    val dueDate: AbsoluteDateTime?,
    val users: List<UserModel.Build.User> = emptyList(),
    var isSelected: Boolean = false,
    val createdAt: AbsoluteDateTime?,
    val useNewStatusColors: Boolean,
    override val uid: String
) : HasUid
