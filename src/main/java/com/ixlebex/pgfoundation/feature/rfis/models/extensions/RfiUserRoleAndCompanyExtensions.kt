/*
 * Splits a reviewer list into user, role and company ids by assignee type, and merges two such
 * groupings into one.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiAssigneeType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiReviewerModel

/**
 * A null receiver gives three empty lists, and reviewers of any other type are dropped. For
 * example, [U1 as USER, R1 as ROLE] gives users [U1], roles [R1] and companies [].
 */
internal fun List<RfiReviewerModel>?.toUserRolesCompanies(): UsersRolesAndCompanies {
    return UsersRolesAndCompanies(
            users  = this?.filter { it.type == RfiAssigneeType.USER }?.map { it.id } ?: emptyList(),
            roles  = this?.filter { it.type == RfiAssigneeType.ROLE }?.map { it.id } ?: emptyList(),
            companies = this?.filter { it.type == RfiAssigneeType.COMPANY }?.map { it.id } ?: emptyList()
    )
}
/**
 * Each category is concatenated and deduplicated, keeping first-seen order. A null receiver
 * returns anotherList as it is, without deduplicating it.
 */
internal fun UsersRolesAndCompanies?.combine(anotherList: UsersRolesAndCompanies): UsersRolesAndCompanies {
    if (this != null) {
        return UsersRolesAndCompanies(
                users = (users + anotherList.users).distinct(),
                roles = (roles + anotherList.roles).distinct(),
                companies = (companies + anotherList.companies).distinct()
        )
    } else {
        return anotherList
    }
}
