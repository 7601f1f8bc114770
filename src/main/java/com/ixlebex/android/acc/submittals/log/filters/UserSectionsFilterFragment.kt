/*
 * Builds the member, role and company sections of a user filter from a UserFilterMobius state. It
 * hands them to updateSections together with the current user uid and the company and role member
 * counts. Subclasses call prepareAndUpdateSections with their selected ids and a click handler.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.core.filters.BaseUserFilterFragment
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.submittals.R

/**
 * A common place to build the user, role and company sections of a filter.
 */
abstract class UserSectionsFilterFragment : BaseUserFilterFragment() {

    /**
     * Rebuilds every section from scratch on each call; a category whose list is empty gets no
     * section, so with no users, roles or companies updateSections receives an empty list.
     */
    protected fun prepareAndUpdateSections(
        state: UserFilterMobius.State,
        selectedIds: Set<String>,
        filterAction: (id: UserModel.Build, filterSelected: Boolean) -> Unit
    ) {
        val sections = mutableListOf<SimpleSection>()

        if (state.users.isNotEmpty()) {
            val sectionTitle = getString(R.string.acs_submittals_filters_section_member)
            val items = state.users.map {
                // An item is checked when its uid is in selectedIds, and the click callback passes
                // the checked value captured at build time, so the handler receives the state from
                // before the click.
                val checked = selectedIds.contains(it.uid)
                UserFilterItem(it, checked) { filterAction(it, checked) }
            }
            sections.add(SimpleSection(sectionTitle, items, SECTION_USERS))
        }

        if (state.roles.isNotEmpty()) {
            val sectionTitle = getString(R.string.acs_submittals_filters_section_role)
            val items = state.roles.map {
                val checked = selectedIds.contains(it.uid)
                RoleFilterItem(it, checked) { filterAction(it, checked) }
            }
            sections.add(SimpleSection(sectionTitle, items, SECTION_ROLES))
        }

        if (state.companies.isNotEmpty()) {
            val sectionTitle = getString(R.string.acs_submittals_filters_section_company)
            val items = state.companies.map {
                val checked = selectedIds.contains(it.uid)
                CompanyFilterItem(it, checked) { filterAction(it, checked) }
            }
            sections.add(SimpleSection(sectionTitle, items, SECTION_COMPANIES))
        }

        // Section order is fixed as members, then roles, then companies, skipping any that are
        // empty.
        updateSections(sections, state.currentUserUid, state.companyMemberCount, state.roleMemberCount)
    }

    companion object {
        /**
         * Keys that tell the three sections apart when they are passed to updateSections.
         */
        private const val SECTION_COMPANIES = "companies_section"
        private const val SECTION_ROLES = "roles_section"
        private const val SECTION_USERS = "users_section"
    }
}
