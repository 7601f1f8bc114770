/*
 * Tracks picker users, companies and roles, each mapped to whether it is selected. The container
 * is treated as immutable: toggle returns a copy with one flag flipped, getSelected keeps only
 * true entries, and getOrderedSelectedSet flattens the selected items into one set ordered by
 * header type.
 */
package com.ixlebex.android.memberpicker.model

data class MembersContainer(
    val users: Map<MemberPickerModel, Boolean> = emptyMap(),
    val companies: Map<MemberPickerModel, Boolean> = emptyMap(),
    val roles: Map<MemberPickerModel, Boolean> = emptyMap()
) {
    /**
     * Counts all entries, selected or not.
     */
    fun size() = users.size + companies.size + roles.size

    fun isEmpty() = users.isEmpty() && companies.isEmpty() && roles.isEmpty()

    fun toggle(item: MemberPickerModel): MembersContainer {
        return when (item) {
            is MemberPickerModel.Company -> copy(companies = companies.toggle(item))
            is MemberPickerModel.Role -> copy(roles = roles.toggle(item))
            is MemberPickerModel.User -> copy(users = users.toggle(item))
        }
    }

    fun getSelected(): MembersContainer {
        return MembersContainer(
            users = users.filter { it.value },
            roles = roles.filter { it.value },
            companies = companies.filter { it.value }
        )
    }

    /**
     * The set keeps insertion order, so items follow the header list; a type listed twice adds
     * nothing new.
     */
    fun getOrderedSelectedSet(headerConfig: MemberPickerConfiguration.ListHeadersConfig): Set<MemberPickerModel> {
        val orderedSet = mutableSetOf<MemberPickerModel>()
        headerConfig.headersConfig.forEach {
            orderedSet.addAll(
                when (it.headerType) {
                    MemberPickerConfiguration.ListHeaderType.ROLE -> roles.filter { it.value }.keys
                    MemberPickerConfiguration.ListHeaderType.COMPANY -> companies.filter { it.value }.keys
                    MemberPickerConfiguration.ListHeaderType.USER -> users.filter { it.value }.keys
                }
            )
        }

        return orderedSet
    }

    fun <T> Map<T, Boolean>.toggle(item: T): Map<T, Boolean> {
        val map = this.toMutableMap()
        // Only existing keys flip; an unknown item leaves the copy equal to the original.
        if (containsKey(item)) {
            map[item] = !getValue(item)
        }

        return map
    }
}
