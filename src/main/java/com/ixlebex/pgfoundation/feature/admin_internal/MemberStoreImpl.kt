/*
 * Mirrors the user, role and company tables in three in-memory maps keyed by uid, so lookups read
 * memory instead of the database. On construction it registers an observer on each repository
 * query, and each callback re-runs its query and replaces the contents of the matching map.
 * Readers and writers lock only the map they touch, so each kind is consistent on its own but the
 * three are not updated together.
 */
package com.ixlebex.pgfoundation.feature.admin_internal

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.sqldelight.QueryObservation
import com.ixlebex.pgfoundation.domain.sqldelight.addQueryObserver
import com.ixlebex.pgfoundation.feature.admin.MemberStore
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.models.user.MemberModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.CompanyRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.RoleRepositoryImpl
import com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories.UserRepositoryImpl
import java.util.concurrent.atomic.AtomicReference

class MemberStoreImpl(
    private val userRepository: UserRepositoryImpl,
    private val roleRepository: RoleRepositoryImpl,
    private val companyRepository: CompanyRepositoryImpl
) : MemberStore {

    private val _userObservation = AtomicReference<QueryObservation?>(null)
    private val _roleObservation = AtomicReference<QueryObservation?>(null)
    private val _companyObservation = AtomicReference<QueryObservation?>(null)

    /**
     * The container is never replaced in this class and its maps are changed in place, which is
     * why readers and writers can lock on the map objects themselves.
     */
    private val _members = AtomicReference(Members(mutableMapOf(), mutableMapOf(), mutableMapOf()))

    init {
        _userObservation.value = userRepository
            .users()
            .addQueryObserver {
                // Rebuilds the whole map from a fresh list instead of applying changes;
                // associateBy keeps the last model when two share an autodeskId.
                val users = userRepository
                    .users()
                    .list()
                    .associateBy { it.autodeskId  }
                // Clear and putAll run under one lock so a reader never sees the map empty between
                // the two steps.
                synchronized(_members.value.users) {
                    _members.value.users.clear()
                    _members.value.users.putAll(users)
                }
            }
        _roleObservation.value = roleRepository
            .selectAll()
            .addQueryObserver {
                // Same rebuild as for users, but keyed by memberGroupId, with a fallback key when
                // it is null.
                val roles = roleRepository
                    .selectAll()
                    .list()
                    .associateBy { it.memberGroupId ?: OxygenUid("") }
                synchronized(_members.value.roles) {
                    _members.value.roles.clear()
                    _members.value.roles.putAll(roles)
                }
            }
        _companyObservation.value = companyRepository
            .selectAll()
            .addQueryObserver {
                // Companies use the same pattern as roles.
                val companies = companyRepository
                    .selectAll()
                    .list()
                    .associateBy { it.memberGroupId ?: OxygenUid("") }
                synchronized(_members.value.companies) {
                    _members.value.companies.clear()
                    _members.value.companies.putAll(companies)
                }
            }
    }

    override fun getUser(uid: OxygenUid): MemberModel? {
        // Only the map read holds the lock; wrapping in MemberModel.User happens after the lock is
        // released.
        return synchronized(_members.value.users) { _members.value.users[uid] }?.let { MemberModel.User(it) }
    }

    override fun getRole(uid: OxygenUid): MemberModel? {
        return synchronized(_members.value.roles) { _members.value.roles[uid] }?.let { MemberModel.Role(it) }
    }

    override fun getCompany(uid: OxygenUid): MemberModel? {
        return synchronized(_members.value.companies) { _members.value.companies[uid] }?.let { MemberModel.Company(it) }
    }

    /**
     * Checks users first, then roles, then companies, so if a uid is in more than one map the
     * first match wins.
     */
    override fun getMember(uid: OxygenUid): MemberModel? {
        return getUser(uid) ?: getRole(uid) ?: getCompany(uid)
    }

    override fun getUsers(): List<MemberModel> {
        // Copies the values under the lock, so the mapping works on a snapshot that a concurrent
        // refresh cannot change.
        return synchronized(_members.value.users) { _members.value.users.values.toList() }.map { MemberModel.User(it) }
    }

    override fun getRoles(): List<MemberModel> {
        return synchronized(_members.value.roles) { _members.value.roles.values.toList() }.map { MemberModel.Role(it) }
    }

    override fun getCompanies(): List<MemberModel> {
        return synchronized(_members.value.companies) { _members.value.companies.values.toList() }.map { MemberModel.Company(it) }
    }

    /**
     * Each kind is copied separately, so a refresh between the calls can mix old and new data.
     */
    override fun getMembers(): List<MemberModel> {
        return getUsers() + getRoles() + getCompanies()
    }

    data class Members(
        val users: MutableMap<OxygenUid, UserModel>,
        val roles: MutableMap<OxygenUid, RoleModel>,
        val companies: MutableMap<OxygenUid, CompanyModel>
    )
}
