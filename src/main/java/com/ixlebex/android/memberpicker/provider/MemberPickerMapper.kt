/*
 * Builds the member picker's data from a flat list of users, roles and companies plus member
 * counts per company and per role. members turns the count lists into uid-keyed maps, and
 * membersWithTotals passes them to processUsersRolesCompanies. That step drops entries without a
 * uid, can narrow and reorder them by the configuration's custom ids, and resolves the selected
 * ids into a set sorted by title. It then sorts the converted models into user, company and role
 * maps whose values record whether each entry is selected, keeping companies and roles only when
 * their count is positive. The result bundles those maps with the selection and both count maps,
 * and the mapper keeps no state between calls.
 */
package com.ixlebex.android.memberpicker.provider

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration
import com.ixlebex.android.memberpicker.model.MemberPickerModel
import com.ixlebex.android.memberpicker.model.MemberPickerModel.Company
import com.ixlebex.android.memberpicker.model.MemberPickerModel.Role
import com.ixlebex.android.memberpicker.model.MemberPickerModel.User
import com.ixlebex.android.memberpicker.model.MembersContainer
import com.ixlebex.android.memberpicker.model.ReferencedEntity
import com.ixlebex.android.memberpicker.model.toMemberStatus
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyMembersCount
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleMembersCount
import javax.inject.Inject

class MemberPickerMapper @Inject constructor() {

    fun members(usersRolesCompanies: List<UserModel.Build>,
                companyMembers: List<CompanyMembersCount>,
                roleMembers: List<RoleMembersCount>,
                configuration: MemberPickerConfiguration): MembersData {

        // If two entries share a uid, the later count overwrites the earlier one, e.g. counts 3
        // then 5 for the same uid give 5.
        val companyMemberCount = companyMembers.map { it.uid.uidString to it.memberCount }.toMap()

        val roleMemberCount = roleMembers.map { it.uid.uidString to it.memberCount }.toMap()

        return  membersWithTotals(usersRolesCompanies,
                                  companyMemberCount,
                                  roleMemberCount,
                                  configuration)

    }

    /**
     * Entry point that takes ready-made count maps, so a caller already holding them skips the
     * list conversion.
     */
    internal fun membersWithTotals(usersRolesCompanies: List<UserModel.Build>,
                                   companyMemberCount: Map<String, Long>,
                                   roleMemberCount: Map<String, Long>,
                                   configuration: MemberPickerConfiguration): MembersData {

        return usersRolesCompanies.processUsersRolesCompanies(
                companyMemberCount,
                roleMemberCount,
                configuration
        )
    }

    /**
     * associateBy keeps the last entry for a repeated uid, and its LinkedHashMap preserves
     * encounter order for the no-custom-ids branch.
     */
    private fun List<UserModel.Build>.processUsersRolesCompanies(companyMemberCount: Map<String, Long>,
                                                                 roleMemberCount: Map<String, Long>,
                                                                 configuration: MemberPickerConfiguration) : MembersData {

        // don't support members that don't have uids
        val usersRolesCompaniesMap = filter { it.uid.isNotEmpty() }
                .associateBy { it.uid }

        val usersRolesCompaniesList = ArrayList<UserModel.Build>()
        // With no custom ids, every entry with a uid is offered.
        if (configuration.customIds.isEmpty()) {
            usersRolesCompaniesMap.forEach {
                usersRolesCompaniesList.add(it.value)
            }
        } else {
            // Custom ids decide both which entries appear and their order, for example ids [b, a]
            // list b before a. Unknown ids are skipped, and a repeated id adds the same model
            // twice.
            configuration.customIds.forEach { id ->
                // some configuration could have custom users
                usersRolesCompaniesMap.get(id)?.let {
                    usersRolesCompaniesList.add(it)
                }
            }
        }

        // Selected ids are looked up in the full uid map, not the custom list, so a selection may
        // lie outside customIds. Unknown selected ids are dropped silently.
        val selectedMembers = mutableSetOf<MemberPickerModel>()
        configuration.selectedIds.forEach { id ->
            usersRolesCompaniesMap.get(id)?.let { model ->
               selectedMembers.add(model.toMemberModel(companyMemberCount, roleMemberCount))
            }
        }
        // sortedBy returns a new list, so the set is refilled to make its insertion-ordered
        // iteration follow title order.
        selectedMembers.sortedBy { it.title }.let { selectedMembers.clear(); selectedMembers.addAll(it) }


        val baseUsersMap = mutableMapOf<MemberPickerModel, Boolean>()
        val baseRolesMap = mutableMapOf<MemberPickerModel, Boolean>()
        val baseCompaniesMap = mutableMapOf<MemberPickerModel, Boolean>()

        // The set lookups below depend on MemberPickerModel equality, because selected models are
        // built separately from these ones.
        usersRolesCompaniesList.toMemberModels(companyMemberCount, roleMemberCount).forEach { member ->

            when (member) {
                is User -> {
                    // Users are always kept, mapped to true when selected.
                    baseUsersMap[member] = selectedMembers.contains(member)
                }
                is Company -> {
                    // A company with no entry in the count map is left out, even though
                    // toMemberModel gives it a count of 0.
                    companyMemberCount[member.id]?.let {
                        // only show in company filter if has members
                        if (it.toInt() > 0) {
                            baseCompaniesMap[member] = selectedMembers.contains(member)
                        }
                    }
                }
                is Role -> {
                    roleMemberCount[member.id]?.let {
                        // only show in role filter if has members
                        if (it.toInt() > 0) {
                            baseRolesMap[member] = selectedMembers.contains(member)
                        }
                    }
                }
                else -> {
                    // ignore unsupported type
                }
            }
        }

        // Note the argument order is users, companies, then roles.
        val baseContainer = MembersContainer(baseUsersMap, baseCompaniesMap, baseRolesMap)

        // The count maps are returned as well, so consumers can read totals without rebuilding
        // them.
        return MembersData(baseContainer, selectedMembers, companyMemberCount, roleMemberCount)
    }

    /**
     * Result of a mapping pass: the filtered member maps, the title-ordered selection, and the
     * uid-to-count maps used.
     */
    data class MembersData(val members: MembersContainer,
                           val selectedMembers: Set<MemberPickerModel>,
                           val companyMemberCount: Map<String, Long>,
                           val roleMemberCount: Map<String, Long>
    )

    /**
     * The IxleBex branch throws, so a single element that takes it aborts the whole mapping.
     */
    private fun List<UserModel>.toMemberModels(companyMemberCount: Map<String, Long>,
                                               roleMemberCount: Map<String, Long>): List<MemberPickerModel> = map { user ->
        user.visitWith(
                userIxleBexFn = { throw IllegalStateException("UserModel should not be IxleBex user") },
                userGoldenGateFn = { it.toMemberModel(companyMemberCount, roleMemberCount) }
        )
    }

    /**
     * Picks a User, Company or Role from the model's kind, and a count missing from the maps
     * becomes 0.
     */
    private fun UserModel.Build.toMemberModel(companyMemberCount: Map<String, Long> = emptyMap(),
                                              roleMemberCount: Map<String, Long> = emptyMap()): MemberPickerModel =
            visitGoldenGateWith(
                userFn = { model ->
                    User(model.uid, model.formattedName,
                         ReferencedEntity.UserModelEntity(model),
                         model.firstName.orEmpty(), model.lastName.orEmpty(),
                         status = model.status.toMemberStatus(),
                         companyName = model.company?.name)
                },
                companyFn = { model ->
                    Company(model.uid, model.formattedName,
                            ReferencedEntity.UserModelEntity(model),
                            companyMemberCount[model.uid] ?: 0L)
                },
                roleFn = { model ->
                    Role(model.uid, model.formattedName,
                         ReferencedEntity.UserModelEntity(model),
                         roleMemberCount[model.uid] ?: 0L)
                })

}
