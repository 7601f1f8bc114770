package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1SectionModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2SectionModel
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item

/**
 * Item reads come in v1, v2 and unsuffixed forms; deletion is split by version.
 */
public interface GGSubmittalItemRepository {
    /** Delete all submittal v2 item data. */
    public fun deleteAllV2()

    /** Delete all submittal v1 item data. */
    public fun deleteAllV1()

    /** Get the currently stored submittal item that matches the given uid. */
    public fun submittalItemForUid(uid: GGSubmittalItemUid): OneQuery<GGSubmittalItemDetailsModel>

    /** Return a query over all the currently stored submittal v1 items. */
    public fun itemsListV1(): ListQuery<GGSubmittalV1ListItemModel>

    /**
     * Returns v1 list items, ordered by identifier as the name states.
     */
    public fun itemsListSortByIdentifierV1(): ListQuery<GGSubmittalV1ListItemModel>

    /** Get a submittal v1 item from it's uid. */
    public fun submittalItemForUidV1(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV1ItemDetailsModel>

    /** Get a submittal v2 item from it's uid. */
    public fun submittalItemForUidV2(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV2ItemDetailsModel>

    /** Return a query over all the currently stored submittal items. */
    public fun itemsList(): ListQuery<GGSubmittalListItemModel>

    /** Return a query over all the currently stored submittal v2 items. */
    public fun itemsListV2(): ListQuery<GGSubmittalV2ListItemModel>

    /**
     * v2 counterpart of itemsListSortByIdentifierV1.
     */
    public fun itemsListSortByIdentifierV2(): ListQuery<GGSubmittalV2ListItemModel>

    /**
     * Restricts the v1 list to the given uids.
     */
    public fun itemsListByUidsV1(itemUids: Collection<GGSubmittalItemUid>): ListQuery<GGSubmittalV1ListItemModel>

    /**
     * Unsuffixed list models for the given uids.
     */
    public fun itemsListByUids(itemUids: Collection<GGSubmittalItemUid>): ListQuery<GGSubmittalListItemModel>

    /**
     * Restricts the v2 list to the given uids.
     */
    public fun itemsListByUidsV2(itemUids: Collection<GGSubmittalItemUid>): ListQuery<GGSubmittalV2ListItemModel>

    /**
     * searchQuery may be null or omitted; the filter and section type are required, and results
     * come as v1 section models.
     */
    public fun itemsListSearchByV1(
        searchQuery: String? = null,
        filterModel: GGSubmittalFilterModel,
        type: GGSubmittalSectionType
    ): ListQuery<GGSubmittalV1SectionModel>

    /**
     * Same inputs as itemsListSearchByV1 plus customIdentifierType; yields v2 section models.
     */
    public fun itemsListSearchByV2(
        searchQuery: String? = null,
        filterModel: GGSubmittalFilterModel,
        type: GGSubmittalSectionType,
        customIdentifierType: Int
    ): ListQuery<GGSubmittalV2SectionModel>

    /**
     * The flag is exposed as a query rather than a plain Boolean.
     */
    public fun isViewAllClosedSubmittalsEnabled(): OneQuery<Boolean>

    public fun selectAllOpenOrRequired(): ListQuery<GGSubmittalListItemModel>

    public fun submittalListItemForUidV1(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV1ListItemModel>

    public fun submittalListItemForUidV2(uid: GGSubmittalItemUid): OneQuery<GGSubmittalV2ListItemModel>

    /**
     * Returns project-level GGSubmittalV2Item values, not list item models.
     */
    public fun itemsV2(): ListQuery<GGSubmittalV2Item>

    /**
     * Single-item counterpart of itemsList.
     */
    public fun submittalListItemForUid(uid: GGSubmittalItemUid): OneQuery<GGSubmittalListItemModel>
}
