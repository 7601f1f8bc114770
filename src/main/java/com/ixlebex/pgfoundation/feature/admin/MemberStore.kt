package com.ixlebex.pgfoundation.feature.admin

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.models.user.MemberModel

public interface MemberStore {
    /**
     * Retrieve all members of the Account.
     */
    public fun getMembers(): List<MemberModel>
    /**
     * Null when no member matches the uid.
     */
    public fun getMember(uid: OxygenUid): MemberModel?

    /**
     * Retrieve only team members of the Account.
     */
    public fun getUsers(): List<MemberModel>
    /**
     * Null when the uid matches no team member.
     */
    public fun getUser(uid: OxygenUid): MemberModel?

    /**
     * Retrieve only external company members of the Account
     */
    public fun getCompanies(): List<MemberModel>
    /**
     * Null when the uid matches no external company member.
     */
    public fun getCompany(uid: OxygenUid): MemberModel?

    /**
     * Retrieve only custom roles members of the Account
     */
    public fun getRoles(): List<MemberModel>
    /**
     * Null when the uid matches no custom role member.
     */
    public fun getRole(uid: OxygenUid): MemberModel?
}
