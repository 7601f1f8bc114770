/*
 * Reads and writes location rows through the generated GGLocationQueries, turning each row into a
 * GGLocationModel or a NestedElementFilterModel through the private mapper functions. Most read
 * methods return a query wrapped in ListQuery, OneQuery or PagingQueryDataSource rather than rows.
 * Paged readers pair a count query with a provider that builds one limit/offset query per page,
 * and the matching List variants return the same kind of rows without paging. Writes go through
 * upsert and commitLocation, and bulk deletes go through the inherited chunkedTransaction.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.misc.project.GGLocation
import com.ixlebex.pgfoundation.feature.misc.project.GGLocationQueries
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

/**
 * Bound to one project through the ProjectScopedRepository base; every query here goes through the
 * single injected locationQueries instance.
 */
class GGLocationRepositoryImpl(
    projectUid: ProjectUid,
    private val locationQueries: GGLocationQueries
) : ProjectScopedRepository<GGLocation>(projectUid), GGLocationRepository {
    /**
     * The generated queries object also serves as the Transacter that the base class asks for.
     */
    override val transacter: Transacter = locationQueries

    /**
     * Removes all location rows in one statement, without going through chunkedTransaction.
     */
    fun deleteAll() = locationQueries.deleteAll()

    /**
     * The uid list is handed to chunkedTransaction, and the block deletes whatever list it
     * receives.
     */
    fun delete(uids: List<GGLocationUid>) = chunkedTransaction(uids) {
        locationQueries.delete(it)
    }

    override fun allLocations(): ListQuery<GGLocationModel> {
        return ListQuery(locationQueries.selectAll(::locationModelMapper))
    }

    override fun locationsForParent(parentId: String): ListQuery<GGLocationModel> {
        return ListQuery(locationQueries.selectAllWithParentId(parentId, ::locationModelMapper))
    }

    override fun initialLocations(): ListQuery<GGLocationModel> {
        return ListQuery(locationQueries.selectInitialLocations(::locationModelMapper))
    }

    /**
     * The count comes from countForSelectForParent and each page from selectForParentPaginated,
     * and both are bound to the same parentId. The page's Int limit and offset are widened to Long
     * for the SQL bindings.
     */
    override fun ggLocationsForParent(
        parentId: String,
        pageSize: Int,
        graphSeparator: String,
    ): PagingQueryDataSource<GGLocationModel> = PagingQueryDataSource(
        pageSize = pageSize,
        countQuery = locationQueries.countForSelectForParent(parentId),
        queryProvider = { page ->
            locationQueries.selectForParentPaginated(
                graphSeparator,
                parentId,
                page.limit.toLong(),
                page.offset.toLong(),
                ::locationModelMapper
            )
        }
    )

    /**
     * Unpaged counterpart of ggLocationsForParent, but rows go through
     * locationWithParentModelMapper, so the models can carry parentName.
     */
    override fun ggLocationsForParentList(
        parentId: String,
        graphSeparator: String,
    ): ListQuery<GGLocationModel> = ListQuery(
        locationQueries.selectForParentList(
            graphSeparator,
            parentId,
            ::locationWithParentModelMapper
        )
    )

    /**
     * Unlike ggLocationsForParent, no graphSeparator is bound here, and rows use
     * locationModelMapper.
     */
    override fun ggInitialLocations(pageSize: Int): PagingQueryDataSource<GGLocationModel> =
        PagingQueryDataSource(
            pageSize = pageSize,
            countQuery = locationQueries.countForSelectInitialLocations(),
            queryProvider = { page ->
                locationQueries.selectInitialLocationsPaginated(page.limit.toLong(), page.offset.toLong(), ::locationModelMapper)
            }
        )

    /**
     * Unpaged counterpart of ggInitialLocations.
     */
    override fun ggInitialLocationsList(): ListQuery<GGLocationModel> = ListQuery(
        query = locationQueries.selectInitialLocationsList(::locationModelMapper)
    )

    /**
     * The count query and the paginated query both get the text after
     * escapePercentAndUnderscore.
     */
    override fun ggSearchLocations(
        query: String,
        pageSize: Int,
        graphSeparator: String,
    ): PagingQueryDataSource<GGLocationModel> = PagingQueryDataSource(
        pageSize = pageSize,
        countQuery = locationQueries.countForSearchByLocationName(query.escapePercentAndUnderscore()),
        queryProvider = { page ->
            locationQueries.searchByLocationNamePaginated(
                graphSeparator,
                query.escapePercentAndUnderscore(),
                page.limit.toLong(),
                page.offset.toLong(),
                ::locationWithParentModelMapper
            )
        }
    )

    /**
     * Applies the same escaping as ggSearchLocations, but only once, because there is no separate
     * count query.
     */
    override fun ggSearchLocationsList(
        query: String,
        graphSeparator: String,
    ): ListQuery<GGLocationModel> = ListQuery(
        query = locationQueries.searchByLocationNameList(
            graphSeparator,
            query.escapePercentAndUnderscore(),
            ::locationWithParentModelMapper
        )
    )

    /**
     * Wraps the fullGraph query for one uid, and the separator is bound as its first argument.
     */
    override fun ggGraphForUid(
        uid: GGLocationUid,
        separator: String,
    ): OneQuery<GGLocationModel> = OneQuery(
        query = locationQueries.fullGraph(
            separator,
            uid,
            ::locationWithParentModelMapper
        )
    )

    /**
     * The mapper turns a null path into an empty string, so callers get "" instead of null when
     * the SQL yields no path value. The arguments are passed by name because both separators are
     * Strings, and swapping them would still compile.
     */
    override fun ggGraphPathForUid(
        uid: GGLocationUid,
        locationDivider: String,
        paramsSeparator: String,
    ): OneQuery<String> = OneQuery(
        query = locationQueries.fullGraphPath(
            paramsSeparator = paramsSeparator,
            locationDivider = locationDivider,
            locationUid = uid,
            mapper = { it ?: "" }
        )
    )

    /**
     * The uid list is bound as a collection parameter of locationsFullGraph, and each row keeps
     * parentName through locationWithParentModelMapper.
     */
    override fun graphForLocations(
        locations: List<GGLocationUid>,
        graphSeparator: String,
    ): ListQuery<GGLocationModel> = ListQuery(
        query = locationQueries.locationsFullGraph(
            graphSeparator,
            locations,
            ::locationWithParentModelMapper
        )
    )

    /**
     * Runs the query at once with list(), while the other readers here return wrappers.
     */
    override fun graphOfNestedElements(
        locationUids: List<String>,
        graphSeparator: String,
    ): List<NestedElementFilterModel> {
        // Raw strings are wrapped as GGLocationUid because graphForLocations binds typed uids.
        val uids: List<GGLocationUid> = locationUids.map { GGLocationUid(it) }
        return graphForLocations(uids, graphSeparator)
            .list()
            .map {
                // parentIds is filled from parentName and parent from parentId. A null hasChildren
                // becomes false, and autoSelected always starts as false.
                NestedElementFilterModel(
                    uid = it.uid.uidString,
                    name = it.name,
                    parentIds = it.parentName,
                    parent = it.parentId,
                    hasChildren = it.hasChildren ?: false,
                    autoSelected = false,
                )
            }
    }

    override fun ggForUid(uid: GGLocationUid): OneQuery<GGLocationModel> = OneQuery(
        query = locationQueries.uid(
            locationUid = uid,
            mapper = ::locationModelMapper
        )
    )

    /**
     * Matches the scanned text against locations through selectBarcode.
     */
    override fun searchLocationForQRCode(qrCode: String): OneQuery<GGLocationModel> = OneQuery(
        query = locationQueries.selectBarcode(
            code = qrCode,
            mapper = ::locationModelMapper
        )
    )

    override fun findDeepestLocation(locationUids: List<String>): OneQuery<GGLocationModel> {
        // The strings are wrapped as GGLocationUid before binding, and the findDeepestLocation
        // query decides which location counts as the deepest.
        val uids = locationUids.map { GGLocationUid(it) }
        return OneQuery(
            query = locationQueries.findDeepestLocation(
                uids,
                ::locationModelMapper
            )
        )
    }

    /**
     * Binds the raw uid string rather than the typed uid, and maps only uid, name and parentId
     * into the filter model.
     */
    override fun allSubLocationsForUid(
        locationUid: GGLocationUid,
        graphSeparator: String
    ): ListQuery<NestedElementFilterModel> = ListQuery(
        query = locationQueries.allSubLocations(
            locationUid = locationUid.uidString,
            graphSeparator = graphSeparator,
            mapper = ::locationFilterModelMapper
        )
    )

    private fun locationFilterModelMapper(
        uid: GGLocationUid,
        name: String?,
        parentId: String?,
    ): NestedElementFilterModel {
        return NestedElementFilterModel(
            uid = uid.uidString,
            name = name,
            parent = parentId,
        )
    }

    /**
     * Because hasChildren has a default, this function reference fits queries that return nine
     * columns as well as ten. With nine columns, hasChildren is false.
     */
    private fun locationModelMapper(
        uid: GGLocationUid,
        parentId: String?,
        type: String?,
        name: String?,
        description: String?,
        barcode: String?,
        locationOrder: Long?,
        documentCount: Long?,
        areaDefined: Boolean?,
        hasChildren: Boolean? = false,
    ): GGLocationModel {
        return GGLocationModel(
            uid,
            parentId,
            type,
            name,
            description,
            barcode,
            locationOrder,
            documentCount,
            areaDefined,
            hasChildren = hasChildren
        )
    }

    /**
     * Both trailing parameters have defaults, so the reference fits queries that return nine, ten
     * or eleven columns. A missing parentName is null and a missing hasChildren is false.
     */
    private fun locationWithParentModelMapper(
        uid: GGLocationUid,
        parentId: String?,
        type: String?,
        name: String?,
        description: String?,
        barcode: String?,
        locationOrder: Long?,
        documentCount: Long?,
        areaDefined: Boolean?,
        parentName: String? = null,
        hasChildren: Boolean? = false,
    ): GGLocationModel {
        return GGLocationModel(
            uid,
            parentId,
            type,
            name,
            description,
            barcode,
            locationOrder,
            documentCount,
            areaDefined,
            parentName = parentName,
            hasChildren = hasChildren
        )
    }

    /**
     * Delegates the row write to the generated upsert.
     */
    override fun upsert(item: GGLocation) = locationQueries.upsert(item)

    /**
     * Copies the model's stored fields into a GGLocation row. parentName and hasChildren are not
     * passed, so this path does not write them.
     */
    fun commitLocation(locationModel: GGLocationModel) {
        upsert(
            GGLocation(
                uid = locationModel.uid,
                parentId = locationModel.parentId,
                type = locationModel.type,
                name = locationModel.name,
                description = locationModel.description,
                barcode = locationModel.barcode,
                locationOrder = locationModel.locationOrder,
                documentCount = locationModel.documentCount,
                areaDefined = locationModel.areaDefined
            )
        )
    }
}
