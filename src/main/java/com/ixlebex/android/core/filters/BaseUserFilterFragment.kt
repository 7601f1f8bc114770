/*
 * Builds the Epoxy model list for user filter screens from EntityFilterItem entries. The list is
 * either flat, with optional single-selection header rows first, or grouped under section headers.
 * Both paths rebuild the recyclerView's models through withModels and pass their entries to
 * updateItemsInEpoxy. That method moves the entry whose user matches currentUserId to the top.
 * Companies and roles get a member count looked up by uid in the optional maps, and clicks go back
 * through each entry's onItemClicked.
 */
package com.ixlebex.android.core.filters

import com.airbnb.epoxy.EpoxyController
import com.ixlebex.android.core.drillDownViews.epoxy.UserItem_
import com.ixlebex.android.domain.model.UserModel

/**
 * Base class for the user filters, whose RecyclerViews show [UserItem_] models.
 */
abstract class BaseUserFilterFragment : BaseSearchableFilterFragment() {

    /**
     * Header rows are added before any entity rows. Nothing is built when recyclerView is null.
     */
    protected fun updateItems(
        entityFilterItemList: List<EntityFilterItem>,
        currentUserId: String?,
        companyMembersCount: Map<String, Long>? = null,
        roleMembersCount: Map<String, Long>? = null,
        headerEntities: List<FiltersItem.SingleSelectionFiltersItem> = emptyList()
    ) {
        recyclerView?.withModels {
            updateHeaderEntities(this, headerEntities)
            this.updateItemsInEpoxy(entityFilterItemList, currentUserId, companyMembersCount, roleMembersCount)
        }
    }

    /**
     * Each section adds its header and then its own items, so the current user is moved to the top
     * of each section that contains it, not to the top of the whole list.
     */
    protected fun updateSections(
        sections: List<SimpleSection>,
        currentUserId: String?,
        companyMembersCount: Map<String, Long>? = null,
        roleMembersCount: Map<String, Long>? = null
    ) {
        recyclerView?.withModels {
            for (section in sections) {
                add(
                    `BaseStatusFilterFragment$StatusHeaderItemModel_`().apply {
                        // A section without an id uses its header text as the Epoxy id.
                        id(section.id ?: section.headerText)
                        headerText(section.headerText)
                    }
                )

                updateItemsInEpoxy(section.items, currentUserId, companyMembersCount, roleMembersCount)
            }
        }
    }

    /**
     * Works in two passes. The first pass finds the first user entry whose autodeskId equals
     * currentUserId and adds it with the second constructor flag set to true. The second pass adds
     * every other entry in input order. A null currentUserId matches a user whose autodeskId is
     * also null.
     */
    private fun EpoxyController.updateItemsInEpoxy(
        entityFilterItemsList: List<EntityFilterItem?>,
        currentUserId: String?,
        companyMembersCount: Map<String, Long>?,
        roleMembersCount: Map<String, Long>?
    ) {
        // The current user is always listed first
        entityFilterItemsList.find { item ->
            item?.entity is UserModel.Build.User &&
                (item.entity as UserModel.Build.User).autodeskId == currentUserId
        }?.let { currentUserItem ->
            (currentUserItem.entity as UserModel.Build.User).let {
                add(
                    UserItem_(it, true, false, true, currentUserItem.isSelected, true, currentUserItem::onItemClicked
                    )
                        .id(it.uid)
                )
            }
        }

        entityFilterItemsList.forEach { filterEntity ->
            when {
                filterEntity == null -> {
                    // Do nothing
                }
                filterEntity.entity is UserModel.Build.User -> {
                    // This skips every user matching currentUserId, not only the one added first.
                    // Further entries with that same autodeskId are therefore not shown.
                    if ((filterEntity.entity as UserModel.Build.User).autodeskId != currentUserId) {
                        add(
                            UserItem_(
                                filterEntity.entity,
                                false,
                                false,
                                true,
                                filterEntity.isSelected,
                                true,
                                filterEntity::onItemClicked
                            )
                                .id(filterEntity.entity.uid)
                        )
                    }
                }
                else -> {
                    // Non-user entries get a member count by uid from companyMembersCount or
                    // roleMembersCount, resolved through the visitor. A missing map or key leaves
                    // the count null. The Long is narrowed with toInt, so a value such as
                    // 3_000_000_000 wraps to a negative Int.
                    add(
                        UserItem_(
                            filterEntity.entity,
                            false,
                            false,
                            true,
                            filterEntity.isSelected,
                            true,
                            filterEntity::onItemClicked
                        )
                            .memberCount(
                                filterEntity.entity.accept(UserModel.Build.LambdaVisitor(
                                    { null },
                                    { companyMembersCount?.get(it.uid) },
                                    { roleMembersCount?.get(it.uid) }
                                ))?.toInt()
                            )
                            .id(filterEntity.entity.uid)
                    )
                }
            }
        }
    }

    private fun updateHeaderEntities(
        controller: EpoxyController,
        headerEntities: List<FiltersItem.SingleSelectionFiltersItem>
    ) {
        for (entity in headerEntities) {
            // Falls back to the name as the Epoxy id when uid is null.
            controller.add(SingleSelectionFiltersItemModel_(entity, true).id(entity.uid ?: entity.name))
        }
    }

    /**
     * Represents an entry within the list on screen. Common class for the different entity types so that they can
     * all be shown in the same list.
     */
    sealed class EntityFilterItem {
        abstract val entity: UserModel.Build
        abstract val isSelected: Boolean
        /**
         * Receives the clicked model as the base type. Each subclass checks that it has its own
         * subtype before forwarding it.
         */
        internal abstract fun onItemClicked(item: UserModel.Build, position: Int)
    }

    data class RoleFilterItem(
        override val entity: UserModel.Build.Role,
        override val isSelected: Boolean,
        val onRoleItemClicked: (UserModel.Build.Role) -> Unit
    ) : EntityFilterItem() {
        /**
         * Clicks carrying any other subtype are ignored, and position is not used.
         */
        override fun onItemClicked(item: UserModel.Build, position: Int) {
            if (item is UserModel.Build.Role) {
                onRoleItemClicked(item)
            }
        }
    }

    data class CompanyFilterItem(
        override val entity: UserModel.Build.Company,
        override val isSelected: Boolean,
        val onCompanyItemClicked: (UserModel.Build.Company) -> Unit
    ) : EntityFilterItem() {
        override fun onItemClicked(item: UserModel.Build, position: Int) {
            if (item is UserModel.Build.Company) {
                onCompanyItemClicked(item)
            }
        }
    }

    data class UserFilterItem(
        override val entity: UserModel.Build.User,
        override val isSelected: Boolean,
        val onUserItemClicked: (UserModel.Build.User) -> Unit
    ) : EntityFilterItem() {
        override fun onItemClicked(item: UserModel.Build, position: Int) {
            if (item is UserModel.Build.User) {
                onUserItemClicked(item)
            }
        }
    }

    /**
     * Groups entries under one header row for updateSections. The id is optional and defaults to
     * the header text when the header model is built.
     */
    data class SimpleSection(
        val headerText: String,
        val items: List<EntityFilterItem>,
        val id: String? = null
    )
}
