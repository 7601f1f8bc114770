/*
 * Gathers users, roles and companies into one display entry with a name, uid, optional OxygenUid
 * and a DisplayType. Each secondary constructor maps one source model onto the primary
 * constructor, leaving unused fields at their defaults. DisplayType then decides the form assignee
 * type. The display text comes from the held ProjectUserOrGroup.User when there is one, and
 * otherwise from displayName.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.content.res.Resources
import android.text.SpannableString

import com.ixlebex.android.core.entities.visitors.usermodel.pg.DisplayNameVisitor
import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.extensions.AssigneeType
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.fieldreports.PGUidWithUserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

/**
 * memberCount stays 0 and imageUrl, groupName and projectUserOrGroup stay null unless a
 * constructor has a value for them. A 0 count can therefore mean either "no members" or "not
 * known".
 */
data class DisplayNameModel(
        val displayName: String,
        val uid: String,
        val oxygenUid: OxygenUid?,
        val displayType: DisplayType,
        val projectUserOrGroup: ProjectUserOrGroup.User? = null,
        val memberCount: Int = 0,
        val imageUrl: String? = null,
        val groupName: String? = null,
        val isCurrentUser: Boolean = false) {

    /**
     * sortOrder gives COMPANY 0, ROLE 1 and USER 2, so an ascending sort lists companies first and
     * users last. USER has no AssigneeType, so its assigneeType is null.
     */
    enum class DisplayType(val sortOrder: Int, val assigneeType: AssigneeType?) {
        COMPANY(0, AssigneeType.COMPANY),
        ROLE(1, AssigneeType.ROLE),
        USER(2, null);
    }

    /**
     * Only this constructor stores projectUserOrGroup, so only these entries can get the
     * visitor-built name in getSpannableString. oxygenUid is always null here.
     */
    constructor(user: ProjectUserOrGroup.User, isCurrentUser: Boolean = false) :
            this(
                    UserUtils.NameDisplay.getFullName(user.toDomain()),
                    user.uid,
                    null,
                    DisplayType.USER,
                    user,
                    imageUrl = user.photoThumbUrl,
                    groupName = user.companyName,
                    isCurrentUser = isCurrentUser
            )

    /**
     * RoleModel carries no member count, so memberCount stays 0, unlike entries built from
     * RoleListModel.
     */
    constructor(role: RoleModel) :
            this(
                    displayName = role.name,
                    uid = role.uid.uidString,
                    oxygenUid = role.memberGroupId,
                    displayType = DisplayType.ROLE
            )

    constructor(roleList: RoleListModel) :
            this(
                    displayName = roleList.name,
                    uid = roleList.uid.uidString,
                    oxygenUid = roleList.memberGroupId,
                    displayType = DisplayType.ROLE,
                    memberCount = roleList.members
            )

    /**
     * As with roles, a CompanyModel entry keeps memberCount at 0, and only the list form sets a
     * count.
     */
    constructor(company: CompanyModel) :
            this(
                    displayName = company.name,
                    uid = company.uid.uidString,
                    oxygenUid = company.memberGroupId,
                    displayType = DisplayType.COMPANY,
                    imageUrl = company.imageUrl
            )

    constructor(companyList: CompanyListModel) :
            this(
                    displayName = companyList.name,
                    uid = companyList.uid.uidString,
                    oxygenUid = companyList.memberGroupId,
                    displayType = DisplayType.COMPANY,
                    memberCount = companyList.members,
                    imageUrl = companyList.imageUrl
            )

    /**
     * The uid is taken directly from pgUid with no fallback, and the autodeskId becomes the
     * oxygenUid. groupName falls back from the company name to the first role's name, then to
     * null.
     */
    constructor(user: PGUidWithUserModel, isCurrentUser: Boolean = false) :
            this(
                    user.userModel.displayName.orEmpty(),
                    user.pgUid,
                    user.userModel.autodeskId,
                    DisplayType.USER,
                    imageUrl = user.userModel.imageUrl,
                    groupName = user.userModel.company?.name
                            ?: user.userModel.roles.firstOrNull()?.name,
                    isCurrentUser = isCurrentUser)

    /**
     * The uid prefers the IxleBex uid and falls back to the user's own uid, so it may come from a
     * different id space than for other users. groupName uses the company name, then the first
     * role's name, and is null when the user has neither.
     */
    constructor(user: UserModel, isCurrentUser: Boolean = false) :
            this(
                user.displayName.orEmpty(),
                user.ixleBexUid?.uidString ?: user.uid.uidString,
                user.autodeskId,
                DisplayType.USER,
                imageUrl = user.imageUrl,
                groupName = user.company?.name
                    ?: user.roles.firstOrNull()?.name,
                isCurrentUser = isCurrentUser
            )

    /**
     * The when covers every DisplayType without an else branch, so adding a new type fails to
     * compile until it is mapped here.
     */
    val formSectionAssigneeType: FormAssigneeType
        get() = when (displayType) {
            DisplayType.USER -> FormAssigneeType.USER
            DisplayType.COMPANY -> FormAssigneeType.COMPANY
            DisplayType.ROLE -> FormAssigneeType.ROLE
        }

    /**
     * Uses the DisplayNameVisitor result when projectUserOrGroup is set and the visitor returns
     * non-null. In every other case it falls back to displayName. No spans are added here.
     */
    fun getSpannableString(resources: Resources): SpannableString {
        val displayNameString =
            projectUserOrGroup?.toDomain()?.accept(DisplayNameVisitor(resources))
                ?: displayName
        return SpannableString(displayNameString)
    }
}
