package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.groups.GroupUsersView
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

/**
 * Live reads of the group users view, through the BaseDao fetches.
 */
class GroupUserDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<GroupUsersView>(queryFactory, GroupUsersView.EMPTY, client)
