/*
 * Serves sheet data for one project by passing generated SQLDelight queries a mapper function
 * reference and turning each row into a sheet model. Most methods wrap the result in ListQuery or
 * OneQuery for the caller to run. hasSheets, getSheetNavigationForSheet, directionInHistory,
 * isSheetUidAnOlderVersionOfOtherSheetUid and orderedHistorySetSheetsByCurrentVersionSheetUid run
 * their queries at once and work out the answer in Kotlin. Mappers receive columns by position, so
 * each parameter list must stay in step with the query that feeds it. Text searches return a fixed
 * empty list or a zero count without touching the database when the query text is empty.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.models.RecentSheetModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetBinaryData
import com.ixlebex.pgfoundation.feature.sheets.models.SheetHistoryItemModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogFilter
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogOrder
import com.ixlebex.pgfoundation.feature.sheets.models.SheetModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetNavigation
import com.ixlebex.pgfoundation.feature.sheets.models.SheetSearchResultType
import com.ixlebex.pgfoundation.feature.sheets.models.SheetTextModel
import com.ixlebex.pgfoundation.feature.sheets.models.UidIssuanceDateModel
import com.ixlebex.pgfoundation.feature.sheets.models.escapeForLike
import com.ixlebex.pgfoundation.feature.sheets.models.escapeForMatch
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet
import com.ixlebex.pgfoundation.feature.sheets.project.SheetQueries
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetHistoryDirection
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.SheetCompositeQueries
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

/**
 * Inherits projectUid from ProjectScopedRepository, and every mapper stamps that value onto the
 * models it builds. All reads and writes go through the two injected query objects.
 */
class SheetRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer?,
    private val sheetQueries: SheetQueries,
    private val sheetCompositeQueries: SheetCompositeQueries,
    private val localizer: Localizer
) : ProjectScopedRepository<Sheet>(projectUid), Deletable<SheetUid>, SheetRepository {

    /**
     * The sheetQueries object doubles as the Transacter, so transactions opened through this
     * repository use the same generated queries that the methods below run.
     */
    override val transacter: Transacter = sheetQueries

    override fun totalNumberOfSheets(): OneQuery<Long> {
        return OneQuery(sheetQueries.totalNumberOfSheets())
    }

    /**
     * Unlike the neighbouring methods, this one runs the query immediately with single() and
     * returns a plain Boolean rather than a wrapper.
     */
    override fun hasSheets(): Boolean {
        return OneQuery(sheetQueries.hasSheets()).single()
    }

    override fun all(): ListQuery<SheetModel> {
        return ListQuery(sheetCompositeQueries.selectAllSheets(::sheetModelMapper))
    }

    override fun current(): ListQuery<SheetModel> {
        return ListQuery(sheetCompositeQueries.selectAllCurrentSheets(::sheetModelMapper))
    }

    /**
     * Rows are mapped by recentSheetModelMapper, which wraps a full SheetModel, file paths
     * included, together with its lastViewedDate.
     */
    override fun recentSheetsMostRecentlyViewedFirst(limit: Long): ListQuery<RecentSheetModel> {
        return ListQuery(
            sheetCompositeQueries.selectRecentSheetsMostRecentlyAccessedFirst(
                limit = limit,
                mapper = ::recentSheetModelMapper
            )
        )
    }

    /**
     * Uses recentSheetModelMapperNoBinaryData, so the models carry null pug, thumbnail and PDF
     * paths. Those paths can be fetched afterwards for chosen uids through
     * retrieveSheetBinaryData.
     */
    override fun recentSheetsMostRecentlyAccessedFirstWithoutBinaryData(limit: Long): ListQuery<RecentSheetModel> {
        return ListQuery(
            sheetCompositeQueries.selectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData(
                limit = limit,
                mapper = ::recentSheetModelMapperNoBinaryData
            )
        )
    }

    /**
     * Returns only uid and relative file paths per sheet. It pairs with the no-binary recent query
     * to fill in paths on demand.
     */
    override fun retrieveSheetBinaryData(baseSheetUid: Collection<SheetUid>): ListQuery<SheetBinaryData> {
        return ListQuery(
            sheetCompositeQueries.selectSheetBinaryData(
                uids = baseSheetUid,
                mapper = ::sheetBinaryDataBinaryDataMapper
            )
        )
    }

    /**
     * Convenience overload that fixes the order to SheetLogOrder.LEXICOGRAPHIC.
     */
    override fun filteredSet(sheetLogFilter: SheetLogFilter): ListQuery<SheetListModel> =
        filteredSet(sheetLogFilter, SheetLogOrder.LEXICOGRAPHIC)

    /**
     * Worked example of the tag flags: tagNames ["A", "A"] gives sheetTags {A} and sheetTagCount 1
     * with untaggedEnabled 0. [" "] gives untaggedEnabled 1 and sheetTagCount 1. ["A", " "] gives
     * untaggedEnabled 0 because the raw list has two entries, while the set {A, " "} still counts
     * 2. Rows are mapped by sheetAllListModelMapper, which keeps the issuance date.
     */
    override fun filteredSet(sheetLogFilter: SheetLogFilter, sheetLogOrder: SheetLogOrder): ListQuery<SheetListModel> {
        // Duplicate tag names are collapsed, so sheetTagCount counts distinct tags.
        // untaggedEnabled still reads the raw list.
        val tagNamesSet = sheetLogFilter.tagNames.toSet()
        // Boolean filters reach the query as 1/0 longs. locationEnalbed and
        // disciplineEnabled tell the query whether the matching list has any entries.
        // A single-space entry sets the nil flags: for designators whenever it is present, and for
        // tags only when it is the sole entry in the raw list. order is the enum
        // constant's name, so renaming a SheetLogOrder constant changes the value the query
        // receives.
        return ListQuery(
            sheetCompositeQueries.selectAllList(
                sheetTags = tagNamesSet,
                queryString = sheetLogFilter.nameTitleQuery,
                versionSetName = sheetLogFilter.versionSetName,
                sheetCollectionUid = sheetLogFilter.sheetCollectionUid,
                locationEnalbed = if (sheetLogFilter.locatedIn.isNotEmpty()) 1L else 0L,
                locationUids = sheetLogFilter.locatedIn,
                disciplineEnabled = if (sheetLogFilter.disciplineDesignators.isNotEmpty()) 1L else 0L,
                disciplineUnorderEnabled = if (sheetLogFilter.disciplineDesignators.contains(" ")) 1L else 0L,
                disciplineDesignators = sheetLogFilter.disciplineDesignators,
                hasPublishedMarkups = if (sheetLogFilter.hasPublishedMarkups) 1L else 0L,
                hasPersonalMarkups = if (sheetLogFilter.hasPersonalMarkups) 1L else 0L,
                hasAssetMarkups = sheetLogFilter.hasAssetMarkups.toSqlLong(),
                isFavorite = if (sheetLogFilter.isFavorite) 1L else 0L,
                untaggedEnabled = if (sheetLogFilter.tagNames.contains(" ") && sheetLogFilter.tagNames.size == 1) 1L else 0L,
                sheetTagCount = tagNamesSet.size.toLong(),
                isRecent = if(sheetLogFilter.isRecentlyViewed) 1L else 0L,
                order = sheetLogOrder.name,
                mapper = ::sheetAllListModelMapper
            )
        )
    }

    /**
     * Convenience overload that fixes the order to SheetLogOrder.LEXICOGRAPHIC.
     */
    override fun filteredSetBySheetText(sheetLogFilter: SheetLogFilter): ListQuery<SheetListModel>  =
        filteredSetBySheetText(sheetLogFilter, SheetLogOrder.LEXICOGRAPHIC)

    override fun filteredSetBySheetText(
        sheetLogFilter: SheetLogFilter,
        sheetLogOrder: SheetLogOrder
    ): ListQuery<SheetListModel> {
        // The guard compares against the exact empty string. An empty query skips the database and
        // yields an empty ListQuery backed by a fixed result, while any other text, whitespace
        // included, reaches selectAllListWithSheetText.
        return if(sheetLogFilter.sheetTextQuery != "") {
            // Tags are deduplicated the same way as in filteredSet, so sheetTagCount again counts
            // distinct names.
            val tagNamesSet = sheetLogFilter.tagNames.toSet()
            // Rows go through sheetListModelMapper, so every model from this path has a null
            // issuanceDate, unlike models from filteredSet.
            ListQuery(
                sheetCompositeQueries.selectAllListWithSheetText(
                    sheetTags = tagNamesSet,
                    versionSetName = sheetLogFilter.versionSetName,
                    sheetCollectionUid = sheetLogFilter.sheetCollectionUid,
                    locationEnalbed = if (sheetLogFilter.locatedIn.isNotEmpty()) 1L else 0L,
                    locationUids = sheetLogFilter.locatedIn,
                    disciplineEnabled = if (sheetLogFilter.disciplineDesignators.isNotEmpty()) 1L else 0L,
                    disciplineUnorderEnabled = if (sheetLogFilter.disciplineDesignators.contains(" ")) 1L else 0L,
                    disciplineDesignators = sheetLogFilter.disciplineDesignators,
                    hasPublishedMarkups = if (sheetLogFilter.hasPublishedMarkups) 1L else 0L,
                    hasPersonalMarkups = if (sheetLogFilter.hasPersonalMarkups) 1L else 0L,
                    hasAssetMarkups = sheetLogFilter.hasAssetMarkups.toSqlLong(),
                    isFavorite = if (sheetLogFilter.isFavorite) 1L else 0L,
                    untaggedEnabled = if (sheetLogFilter.tagNames.contains(" ") && sheetLogFilter.tagNames.size == 1) 1L else 0L,
                    sheetTagCount = tagNamesSet.size.toLong(),
                    isRecent = if (sheetLogFilter.isRecentlyViewed) 1L else 0L,
                    queryString = sheetLogFilter.sheetTextQuery,
                    mapper = ::sheetListModelMapper
                )
            )
        }
        else ListQuery(QuerySource.ResultListQuerySource(emptyList<SheetListModel>()))
    }


    /**
     * Finds the previous and next sheet around uid in the same list the caller sees. The list is
     * chosen by sectionLabel: the meta-match label uses filteredSet, the content-match label uses
     * filteredSetBySheetText, and anything else, null included, uses both. The neighbours' uids
     * are returned in a SheetNavigation.
     */
    override fun getSheetNavigationForSheet(
        uid: SheetUid,
        sheetLogFilter: SheetLogFilter,
        sheetLogOrder: SheetLogOrder,
        sectionLabel: String?,
        useNewNavigation: Boolean
    ): SheetNavigation {
        // Loads the sheet only to learn its sheetHistoryUid. Matching below is by history, not by
        // uid.
        val currentIndex = getSheetByUid(uid).single()

        // Each branch runs its queries at once with list(). The lists are built with the same
        // filter and order passed in, so the neighbours follow the caller's visible ordering.
        val newOrOldSheetNavigationList = if(sectionLabel == SheetSearchResultType.SHEET_SEARCH_META_MATCH.label){
            filteredSet(sheetLogFilter, sheetLogOrder).list()
        } else if(sectionLabel == SheetSearchResultType.SHEET_SEARCH_CONTENT_MATCH.label){
            filteredSetBySheetText(sheetLogFilter, sheetLogOrder).list()
        } else{
            // Name and title matches come first and sheet-text matches after them. distinctBy
            // keeps the first occurrence of each uid, so a sheet matching both stays in the name
            // and title position.
            val nameTitleResponse = filteredSet(sheetLogFilter, sheetLogOrder).list()
            val sheetTextResponse = filteredSetBySheetText(sheetLogFilter, sheetLogOrder).list()
            (nameTitleResponse + sheetTextResponse).distinctBy { it.uid }
        }

        // Any entry from the same sheet history counts as the current sheet, and the first such
        // entry wins. The result is -1 when no entry shares the history.
        val index = newOrOldSheetNavigationList.indexOfFirst{ it.sheetHistoryUid == currentIndex.sheetHistoryUid }

        // index 0 and -1 both give no previous sheet. Example: list [A, B, C] with the current
        // sheet matching B gives index 1, so previous is A.
        val previous = if(index > 0) newOrOldSheetNavigationList[index - 1].uid else null

        // Without the new navigation, a sheet missing from the list leads to the first entry.
        var next = if(useNewNavigation){
            // With [A, B, C], index 1 gives next C, while index 2 gives null because it is the
            // last entry. A missing sheet (index -1) also gives null here.
            if(index != -1 && index < newOrOldSheetNavigationList.size - 1) newOrOldSheetNavigationList[index + 1].uid else null
        } else{
            if(index < newOrOldSheetNavigationList.size - 1) newOrOldSheetNavigationList[index + 1].uid else null
        }

        return SheetNavigation(previous, next)
    }

    /**
     * OneQuery over selectByUid mapped by sheetModelMapper. The caller chooses single() or maybe()
     * when running it.
     */
    override fun getSheetByUid(uid: SheetUid): OneQuery<SheetModel> {
        return OneQuery(
            sheetCompositeQueries.selectByUid(
                uid = uid,
                mapper = ::sheetModelMapper
            )
        )
    }

    /**
     * Set input means duplicate uids cannot reach the query. Row order is whatever selectByUids
     * returns.
     */
    override fun getSheetsByUids(uids: Set<SheetUid>): ListQuery<SheetModel> {
        return ListQuery(
            sheetCompositeQueries.selectByUids(
                uids = uids,
                mapper = ::sheetModelMapper
            )
        )
    }

    /**
     * Looks a sheet up through its history uid rather than its own uid.
     */
    override fun getBySheetHistoryUid(uid: SheetHistoryUid): OneQuery<SheetModel> {
        return OneQuery(
            sheetCompositeQueries.selectBySheetHistoryUid(
                uid = uid,
                mapper = ::sheetModelMapper
            )
        )
    }

    override fun getBySheetHistoryUids(uids: Set<SheetHistoryUid>): ListQuery<SheetModel> {
        return ListQuery(
            sheetCompositeQueries.selectBySheetHistoryUids(
                uids = uids,
                mapper = ::sheetModelMapper
            )
        )
    }

    /**
     * Single-key delete from Deletable, routed through the list form of the delete query.
     */
    override fun delete(key: SheetUid) {
        sheetQueries.delete(listOf(key))
    }

    /**
     * Removes all given uids with one query call.
     */
    fun delete(uids: List<SheetUid>) {
        sheetQueries.delete(uids)
    }

    fun deleteAll() {
        sheetQueries.deleteAll()
    }

    /**
     * Writes the Sheet row through the generated upsert, which takes the whole row object.
     */
    override fun upsert(item: Sheet) {
        sheetQueries.upsert(item)
    }

    /**
     * Tells whether moving from fromUid to toUid goes forward or backward in one sheet's history,
     * comparing the version issuance dates of the two sheets.
     */
    override fun directionInHistory(fromUid: SheetUid, toUid: SheetUid): SheetHistoryDirection? {
        // maybe() lets a missing sheet come back as null instead of failing, which feeds the null
        // check below.
        val fromModel = OneQuery(
            sheetQueries.selectUidAndIssuanceDate(
                uid = fromUid,
                mapper = ::uidIssuanceModelMapper
            )
        ).maybe()

        val toModel = OneQuery(
            sheetQueries.selectUidAndIssuanceDate(
                uid = toUid,
                mapper = ::uidIssuanceModelMapper
            )
        ).maybe()

        // Returns null when either sheet is missing or the two belong to different histories.
        return if(fromModel == null || toModel == null || fromModel.sheetHistoryUid != toModel.sheetHistoryUid){
            null
        } else if(fromModel.issueDate.unixMillis() < toModel.issueDate.unixMillis()) {
            SheetHistoryDirection.NEWER
        } else {
            SheetHistoryDirection.OLDER
        }
    }

    /**
     * Mapper for selectUidAndIssuanceDate. Its parameters follow that query's three columns in
     * order.
     */
    internal fun uidIssuanceModelMapper(
        uid: SheetUid,
        sheetHistoryUid: SheetHistoryUid,
        issuanceDate: AbsoluteDateTime
    ): UidIssuanceDateModel {
        return UidIssuanceDateModel(
            uid = uid,
            sheetHistoryUid = sheetHistoryUid,
            issueDate = issuanceDate
        )
    }

    /**
     * Returns uids of one history in the order selectOrderedUidsInHistory produces.
     * isSheetUidAnOlderVersionOfOtherSheetUid depends on that order.
     */
    override fun orderedSheetUidsInHistory(sheetHistoryUid: SheetHistoryUid): ListQuery<SheetUid> {
        return ListQuery(sheetQueries.selectOrderedUidsInHistory(sheetHistoryUid))
    }

    /**
     * Runs the history query immediately and compares list positions. A sheet that sits later in
     * the ordered list than the other counts as older.
     */
    override fun isSheetUidAnOlderVersionOfOtherSheetUid(
        sheetUid: SheetUid,
        otherSheetUid: SheetUid,
        sheetHistoryUid: SheetHistoryUid
    ): Boolean {
        val history = orderedSheetUidsInHistory(sheetHistoryUid).list()
        val indexOfUid = history.indexOf(sheetUid)
        val indexOfOther = history.indexOf(otherSheetUid)

        // Both uids must be present. Example: history [X, Y, Z] with sheetUid Z and otherSheetUid
        // X gives 2 > 0, so true. Swapping them gives false, and the same uid twice gives false.
        return (indexOfUid != -1 && indexOfOther != -1 && indexOfUid > indexOfOther)
    }

    /**
     * Each row carries the sheet uid and its version set uid, name and issuance date, mapped by
     * sheetHistoryMapper.
     */
    override fun orderedSheetHistoryItemModels(sheetHistoryUid: SheetHistoryUid): ListQuery<SheetHistoryItemModel> {
        return ListQuery(
            sheetQueries.selectOrderedSheetHistoryItemModels(
                sheetHistoryUid = sheetHistoryUid,
                mapper = ::sheetHistoryMapper
            )
        )
    }

    override fun sheetTextOnSheet(
        sheetUid: SheetUid,
        queryString: String
    ): ListQuery<SheetTextModel> {
        // Escaping happens before the emptiness check. An input that escapes to nothing is
        // therefore treated like an empty query and returns no rows without a database call.
        val finalQuery = queryString.escapeForMatch()
        return if(finalQuery != "") {
            ListQuery(
                sheetQueries.sheetTextOnSheet(
                    sheetUid = sheetUid,
                    queryString = finalQuery,
                    mapper = ::sheetTextModelMapper
                )
            )
        } else ListQuery(QuerySource.ResultListQuerySource(emptyList<SheetTextModel>()))
    }

    /**
     * Counts current sheets whose text matches, across all collections. It passes null as the
     * collection argument, where the collection variant passes a uid.
     */
    override fun numCurrentSheetsWithText(
        queryString: String
    ): OneQuery<Long> {
        val finalQuery = queryString.escapeForMatch()
        return if(finalQuery != "") {
            // The fallback is a one-element result holding 0, so single() on the returned OneQuery
            // still yields a value for empty input.
            OneQuery(sheetQueries.numCurrentSheetsWithText(null, finalQuery))
        } else OneQuery(QuerySource.ResultListQuerySource(listOf(0L)))
    }

    /**
     * Same as numCurrentSheetsWithText but restricted to one collection. It escapes the text the
     * same way and returns the same zero fallback.
     */
    override fun numCurrentSheetsWithTextInCollection(
        queryString: String,
        sheetCollectionUid: SheetCollectionUid
    ): OneQuery<Long> {
        val finalQuery = queryString.escapeForMatch()
        return if(finalQuery != "") {
            OneQuery(sheetQueries.numCurrentSheetsWithText(sheetCollectionUid, finalQuery))
        } else OneQuery(QuerySource.ResultListQuerySource(listOf(0L)))
    }

    /**
     * Builds a map from each history's current sheet uid to every sheet in that history. The query
     * runs immediately, and grouping is done in memory by sheetHistoryUid.
     */
    override fun orderedHistorySetSheetsByCurrentVersionSheetUid(
        historySetUids: Set<SheetHistoryUid>
    ): Map<SheetUid, List<SheetModel>> {
        return sheetCompositeQueries.selectAllSheetsInHistorySetsMostRecentFirst(
            sheetHistoryUids = historySetUids,
            mapper = ::sheetModelMapper
        )
            .asListQuery()
            .list()
            .groupBy { it.sheetHistoryUid }
            .mapNotNull {
                // The first sheet flagged current names the group. A history with no current sheet
                // is dropped from the result. Example: H1 rows [S3 current, S2, S1] give S3 ->
                // [S3, S2, S1], keeping the query's most-recent-first order inside each list.
                val current = it.value.firstOrNull { sheet -> sheet.isCurrent == true }
                if (current != null) current.uid to it.value
                else null
            }.toMap()
    }

    /**
     * Escapes the text for a LIKE pattern so wildcard characters typed by the user are matched
     * literally by selectAllSheetsForSheetCompare.
     */
    override fun selectSheetsForSheetCompare(
        queryString: String,
        baseSheetUid: SheetUid,
        baseHistoryUid: SheetHistoryUid
    ): ListQuery<SheetListModel> {
        // The base sheet and its history uid are passed through unchanged to the query, which
        // decides how they narrow the candidates.
        val escapedQueryString = queryString.escapeForLike()
        return ListQuery(
            sheetCompositeQueries.selectAllSheetsForSheetCompare(
                baseSheetUid = baseSheetUid,
                queryString = escapedQueryString,
                historySetUid = baseHistoryUid,
                mapper = ::sheetCompareMapper
            )
        )
    }

    /**
     * Collection-scoped form of selectSheetsForSheetCompare, with the same LIKE escaping and the
     * same mapper.
     */
    override fun selectSheetsByCollectionUidForSheetCompare(
        queryString: String,
        baseSheetUid: SheetUid,
        baseHistoryUid: SheetHistoryUid,
        sheetCollectionUid: SheetCollectionUid
    ): ListQuery<SheetListModel> {
        val escapedQueryString = queryString.escapeForLike()
        return ListQuery(
            sheetCompositeQueries.selectAllSheetsByCollectionUidForSheetCompare(
                baseSheetUid = baseSheetUid,
                queryString = escapedQueryString,
                sheetCollectionUid = sheetCollectionUid,
                historySetUid = baseHistoryUid,
                mapper = ::sheetCompareMapper
            )
        )
    }

    /**
     * Favourite sheets mapped to full SheetModel values, in the order the query returns them.
     */
    override fun getFavorites(): ListQuery<SheetModel> {
        return ListQuery(
            sheetCompositeQueries.selectAllFavoriteSheets(
                mapper = ::sheetModelMapper
            )
        )
    }

    /**
     * The generated query takes the size before the uid, so the arguments are swapped relative to
     * this method's parameters. A null size is passed through as null.
     */
    fun setPdfSizeForSheetUid(sheetUid: SheetUid, pdfSizeInPoints: Size?) {
        sheetQueries.setPdfSizeForSheet(pdfSizeInPoints, sheetUid)
    }

    /**
     * Mapper for selectAllList. Parameter order must match that query's columns. aiaSortKey is
     * accepted only to fill its column slot and is ignored, and issueDate is kept as issuanceDate.
     */
    internal fun sheetAllListModelMapper(
        uid: SheetUid,
        name: String,
        title: String,
        thumbnailSize: Size,
        sheetHistoryUid: SheetHistoryUid,
        aiaKey: String?,
        @Suppress("UNUSED_PARAMETER") aiaSortKey: String?,
        versionSetName: String,
        pugFilePath: String?,
        pdfFilePath: String?,
        thumbnailFilePath: String?,
        isFavorite: Boolean,
        isRecent: Boolean,
        versionCount: Long,
        personalMarkupCount: Long,
        publishedMarkupCount: Long,
        ptAnnotationsCount: Long,
        assetAnnotationsCount: Long,
        issueDate: AbsoluteDateTime,
        matchesName: Long,
        matchesTitle: Long,
        numSheetTextMatches: Long,
        sheetCollectionUid: SheetCollectionUid?,
        sheetCollectionName: String?,
        sheetCollectiontype: DbEnum<SheetCollectionType>?,
        disciplineDesignator: String?,
        disciplineName: String?,
        sheetTagsJson: String?
    ): SheetListModel {
        // Only a NORMAL collection keeps its name. Other types, or a null type, leave
        // sheetCollectionName null even when a name column is present.
        val collectionName = mapCollectionName(sheetCollectionName, sheetCollectiontype)
        val tags = sheetTagsJson?.let { PG_JSON.decodeFromString(ListSerializer(serializer<String>()), sheetTagsJson) }
        // Prefers the stored discipline name and falls back to a localized name looked up from the
        // designator.
        val mappedDisciplineName = mapDisciplineName(disciplineDesignator, disciplineName)
        // matchesName and matchesTitle turn nonzero match counts into booleans.
        return SheetListModel(
            uid = uid,
            projectUid = projectUid,
            name = name,
            title = title,
            isFavorite = isFavorite,
            isRecent = isRecent,
            sheetHistoryUid = sheetHistoryUid,
            versionSetName = versionSetName,
            versionCount = versionCount.toInt(),
            pugFilePath = pugFilePath,
            pdfFilePath = pdfFilePath,
            thumbnailFilePath = thumbnailFilePath,
            thumbnailSize = thumbnailSize,
            matchesName = matchesName > 0,
            matchesTitle = matchesTitle > 0,
            personalMarkupCount = personalMarkupCount.toInt(),
            publishedMarkupCount = publishedMarkupCount.toInt(),
            numSheetTextMatches = numSheetTextMatches.toInt(),
            aiaKey = aiaKey,
            hasPTAnnotations = ptAnnotationsCount > 0,
            assetMarkupsCount = assetAnnotationsCount.toInt(),
            issuanceDate = issueDate,
            sheetCollectionUid = sheetCollectionUid,
            sheetCollectionName = collectionName,
            disciplineDesignator = disciplineDesignator,
            disciplineName = mappedDisciplineName,
            tags = tags
        )
    }

    /**
     * Parameter order must match the columns of selectAllListWithSheetText.
     * issuanceDate is always null here. Counts are narrowed with toInt, which wraps above
     * Int.MAX_VALUE. Tags stay null, not an empty list, when the JSON column is null. Malformed
     * JSON makes decodeFromString throw.
     */
    internal fun sheetListModelMapper(
        uid: SheetUid,
        name: String,
        title: String,
        thumbnailSize: Size,
        sheetHistoryUid: SheetHistoryUid,
        aiaKey: String?,
        @Suppress("UNUSED_PARAMETER") aiaSortKey: String?,
        versionSetName: String,
        pugFilePath: String?,
        pdfFilePath: String?,
        thumbnailFilePath: String?,
        isFavorite: Boolean,
        isRecent: Boolean,
        versionCount: Long,
        personalMarkupCount: Long,
        publishedMarkupCount: Long,
        ptAnnotationsCount: Long,
        assetAnnotationsCount: Long,
        matchesName: Long,
        matchesTitle: Long,
        numSheetTextMatches: Long,
        sheetCollectionUid: SheetCollectionUid?,
        sheetCollectionName: String?,
        sheetCollectiontype: DbEnum<SheetCollectionType>?,
        disciplineDesignator: String?,
        disciplineName: String?,
        sheetTagsJson: String?
    ): SheetListModel {
        // Same normalisation of collection name, tags and discipline name as in
        // sheetAllListModelMapper, so both list paths produce matching fields.
        val collectionName = mapCollectionName(sheetCollectionName, sheetCollectiontype)
        val tags = sheetTagsJson?.let { PG_JSON.decodeFromString(ListSerializer(serializer<String>()), sheetTagsJson) }
        val mappedDisciplineName = mapDisciplineName(disciplineDesignator, disciplineName)
        return SheetListModel(
            uid = uid,
            projectUid = projectUid,
            name = name,
            title = title,
            isFavorite = isFavorite,
            isRecent = isRecent,
            sheetHistoryUid = sheetHistoryUid,
            versionSetName = versionSetName,
            versionCount = versionCount.toInt(),
            pugFilePath = pugFilePath,
            pdfFilePath = pdfFilePath,
            thumbnailFilePath = thumbnailFilePath,
            thumbnailSize = thumbnailSize,
            matchesName = matchesName > 0,
            matchesTitle = matchesTitle > 0,
            personalMarkupCount = personalMarkupCount.toInt(),
            publishedMarkupCount = publishedMarkupCount.toInt(),
            numSheetTextMatches = numSheetTextMatches.toInt(),
            aiaKey = aiaKey,
            hasPTAnnotations = ptAnnotationsCount > 0,
            assetMarkupsCount = assetAnnotationsCount.toInt(),
            issuanceDate = null,
            sheetCollectionUid = sheetCollectionUid,
            sheetCollectionName = collectionName,
            disciplineDesignator = disciplineDesignator,
            disciplineName = mappedDisciplineName,
            tags = tags
        )
    }

    /**
     * Mapper shared by the single and list SheetModel queries and reused by both recent mappers.
     * Parameter order is the column order of those queries and of the positional calls in the
     * recent mappers.
     */
    internal fun sheetModelMapper(
        uid: SheetUid,
        name: String,
        title: String,
        isCurrent: Boolean,
        thumbnailUrn: URN,
        thumbnailSize: Size,
        pugUrn: URN,
        pugSize: Size,
        createdAt: AbsoluteDateTime,
        createdBy: String?,
        createdByName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: String?,
        updatedByName: String?,
        versionSetUid: VersionSetUid,
        sheetHistoryUid: SheetHistoryUid,
        aiaKey: String?,
        @Suppress("UNUSED_PARAMETER") aiaSortKey: String?,
        naturalSortName: String,
        paperSizeInInches: Size?,
        pdfSize: Size?,
        collectionUid: SheetCollectionUid?,
        disciplineDesignator: String?,
        versionSetName: String,
        issuanceDate: AbsoluteDateTime,
        pugFilePath: String?,
        thumbnailFilePath: String?,
        pdfFilePath: String?,
        isFavorite: Boolean,
        sheetCollectionName: String?,
        sheetCollectiontype: DbEnum<SheetCollectionType>?,
        disciplineName: String?,
        sheetTagsJson: String?
    ): SheetModel {
        // pdfSize becomes pdfSizeInPoints, the file path columns become the asset path fields, and
        // issuanceDate becomes versionSetIssuanceDate.
        val collectionName = mapCollectionName(sheetCollectionName, sheetCollectiontype)
        // A null tag column stays null. Otherwise the column is decoded as a JSON array of strings
        // and throws if it is not one.
        val tags = sheetTagsJson?.let { PG_JSON.decodeFromString(ListSerializer(serializer<String>()), sheetTagsJson) }
        // An unknown designator with no stored name yields an empty string rather than null.
        val mappedDisciplineName = mapDisciplineName(disciplineDesignator, disciplineName)
        return SheetModel(
            uid = uid,
            projectUid = projectUid,
            name = name,
            naturalSortName = naturalSortName,
            title = title,
            isCurrent = isCurrent,
            thumbnailUrn = thumbnailUrn,
            thumbnailSize = thumbnailSize,
            pugUrn = pugUrn,
            pugSize = pugSize,
            createdAt = createdAt,
            createdBy = createdBy,
            createdByName = createdByName,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            updatedByName = updatedByName,
            versionSetUid = versionSetUid,
            sheetHistoryUid = sheetHistoryUid,
            versionSetName = versionSetName,
            versionSetIssuanceDate = issuanceDate,
            pugAssetPath = pugFilePath,
            thumbnailAssetPath = thumbnailFilePath,
            pdfAssetPath = pdfFilePath,
            isFavorite = isFavorite,
            paperSizeInInches = paperSizeInInches,
            pdfSizeInPoints = pdfSize,
            sheetCollectionUid = collectionUid,
            sheetCollectionName = collectionName,
            disciplineDesignator = disciplineDesignator,
            disciplineName = mappedDisciplineName,
            tags = tags
        )
    }

    /**
     * Mapper for the recent-sheets query. It shares sheetModelMapper's columns plus
     * lastViewedDate, which sits between isFavorite and sheetCollectionName.
     */
    internal fun recentSheetModelMapper(
        uid: SheetUid,
        name: String,
        title: String,
        isCurrent: Boolean,
        thumbnailUrn: URN,
        thumbnailSize: Size,
        pugUrn: URN,
        pugSize: Size,
        createdAt: AbsoluteDateTime,
        createdBy: String?,
        createdByName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: String?,
        updatedByName: String?,
        versionSetUid: VersionSetUid,
        sheetHistoryUid: SheetHistoryUid,
        aiaKey: String?,
        aiaSortKey: String?,
        naturalSortName: String,
        paperSizeInInches: Size?,
        pdfSize: Size?,
        collectionUid: SheetCollectionUid?,
        disciplineDesignator: String?,
        versionSetName: String,
        issuanceDate: AbsoluteDateTime,
        pugFilePath: String?,
        thumbnailFilePath: String?,
        pdfFilePath: String?,
        isFavorite: Boolean,
        lastViewedDate: AbsoluteDateTime,
        sheetCollectionName: String?,
        sheetCollectiontype: DbEnum<SheetCollectionType>?,
        disciplineName: String?,
        sheetTagsJson: String?,
    ): RecentSheetModel {

        // Arguments are positional and mirror sheetModelMapper's parameters one for one. Inserting
        // a parameter in either list without updating the other shifts every later value.
        val sheetModel = sheetModelMapper(
            uid,
            name,
            title,
            isCurrent,
            thumbnailUrn,
            thumbnailSize,
            pugUrn,
            pugSize,
            createdAt,
            createdBy,
            createdByName,
            updatedAt,
            updatedBy,
            updatedByName,
            versionSetUid,
            sheetHistoryUid,
            aiaKey,
            aiaSortKey,
            naturalSortName,
            paperSizeInInches,
            pdfSize,
            collectionUid,
            disciplineDesignator,
            versionSetName,
            issuanceDate,
            pugFilePath,
            thumbnailFilePath,
            pdfFilePath,
            isFavorite,
            sheetCollectionName,
            sheetCollectiontype,
            disciplineName,
            sheetTagsJson,
        )

        // The last-viewed date stays outside SheetModel and travels next to it in the wrapper.
        return RecentSheetModel(
            sheetModel = sheetModel,
            lastViewedDate = lastViewedDate,
        )
    }

    /**
     * Mapper for the recent query that selects no file path columns. It therefore has three fewer
     * parameters than recentSheetModelMapper.
     */
    internal fun recentSheetModelMapperNoBinaryData(
        uid: SheetUid,
        name: String,
        title: String,
        isCurrent: Boolean,
        thumbnailUrn: URN,
        thumbnailSize: Size,
        pugUrn: URN,
        pugSize: Size,
        createdAt: AbsoluteDateTime,
        createdBy: String?,
        createdByName: String?,
        updatedAt: AbsoluteDateTime,
        updatedBy: String?,
        updatedByName: String?,
        versionSetUid: VersionSetUid,
        sheetHistoryUid: SheetHistoryUid,
        aiaKey: String?,
        aiaSortKey: String?,
        naturalSortName: String,
        paperSizeInInches: Size?,
        pdfSize: Size?,
        collectionUid: SheetCollectionUid?,
        disciplineDesignator: String?,
        versionSetName: String,
        issuanceDate: AbsoluteDateTime,
        isFavorite: Boolean,
        lastViewedDate: AbsoluteDateTime,
        sheetCollectionName: String?,
        sheetCollectiontype: DbEnum<SheetCollectionType>?,
        disciplineName: String?,
        sheetTagsJson: String?
    ): RecentSheetModel {

        // The three nulls fill sheetModelMapper's pug, thumbnail and PDF path slots, in that
        // order, so the resulting SheetModel has all asset paths null.
        val sheetModel = sheetModelMapper(
            uid,
            name,
            title,
            isCurrent,
            thumbnailUrn,
            thumbnailSize,
            pugUrn,
            pugSize,
            createdAt,
            createdBy,
            createdByName,
            updatedAt,
            updatedBy,
            updatedByName,
            versionSetUid,
            sheetHistoryUid,
            aiaKey,
            aiaSortKey,
            naturalSortName,
            paperSizeInInches,
            pdfSize,
            collectionUid,
            disciplineDesignator,
            versionSetName,
            issuanceDate,
            null,
            null,
            null,
            isFavorite,
            sheetCollectionName,
            sheetCollectiontype,
            disciplineName,
            sheetTagsJson,
        )

        // Same wrapping as recentSheetModelMapper, so callers get one model type from both recent
        // queries.
        return RecentSheetModel(
            sheetModel = sheetModel,
            lastViewedDate = lastViewedDate,
        )
    }

    /**
     * Relative paths are copied as-is, and a null column leaves the matching path null.
     */
    internal fun sheetBinaryDataBinaryDataMapper(
        uid: SheetUid,
        pugFilePath: String?,
        thumbnailFilePath: String?,
        pdfFilePath: String?
    ): SheetBinaryData {
        return SheetBinaryData(
            sheetUid = uid,
            pugRelativePath = pugFilePath,
            thumbRelativePath = thumbnailFilePath,
            pdfRelativePath = pdfFilePath,
        )
    }

    /**
     * Mapper for the sheet-compare queries, which return only identity, naming and file columns.
     * Favourite, recent, match and markup fields are fixed at false or zero rather than read from
     * the database.
     */
    internal fun sheetCompareMapper(
        uid: SheetUid,
        name: String,
        title: String,
        thumbnailSize: Size,
        sheetCollectionUid: SheetCollectionUid?,
        sheetHistoryUid: SheetHistoryUid,
        aiaKey: String?,
        versionSetName: String,
        pugFilePath: String?,
        pdfFilePath: String?,
        thumbnailFilePath: String?
    ): SheetListModel {
        return SheetListModel(
            uid = uid,
            projectUid = projectUid,
            name = name,
            title = title,
            isFavorite = false,
            isRecent = false,
            sheetHistoryUid = sheetHistoryUid,
            versionSetName = versionSetName,
            versionCount = 0,
            pugFilePath = pugFilePath,
            pdfFilePath = pdfFilePath,
            thumbnailFilePath = thumbnailFilePath,
            thumbnailSize = thumbnailSize,
            matchesName = false,
            matchesTitle = false,
            numSheetTextMatches = 0,
            personalMarkupCount = 0,
            publishedMarkupCount = 0,
            aiaKey = aiaKey,
            hasPTAnnotations = false,
            assetMarkupsCount = 0,
            sheetCollectionUid = sheetCollectionUid
        )
    }

    /**
     * Positional mapper for selectOrderedSheetHistoryItemModels, with columns in constructor
     * order.
     */
    internal fun sheetHistoryMapper(
        uid: SheetUid,
        versionSetUid: VersionSetUid,
        versionSetName: String,
        versionSetIssuanceDate: AbsoluteDateTime
    ): SheetHistoryItemModel {
        return SheetHistoryItemModel(uid, versionSetUid, versionSetName, versionSetIssuanceDate)
    }

    /**
     * Positional mapper for sheetTextOnSheet. Each row is one text hit on the sheet with its
     * bounding frame.
     */
    internal fun sheetTextModelMapper(
        uid: SheetTextUid,
        sheet: SheetUid,
        text: String,
        frame: BoundingBox
    ): SheetTextModel {
        return SheetTextModel(uid, sheet, text, frame)
    }

    /**
     * A null DbEnum makes enumValue() unreachable through the safe call, so the when sees null and
     * takes the else branch.
     */
    private fun mapCollectionName(
        collectionName: String?,
        collectionType: DbEnum<SheetCollectionType>?
    ) = when (collectionType?.enumValue()) {
        SheetCollectionType.NORMAL -> collectionName
        else -> null
    }

    /**
     * Example: stored name null with designator present gives the localized lookup. Both null
     * gives null, and a stored name always wins over the designator.
     */
    private fun mapDisciplineName(
        disciplineDesignator: String?,
        disciplineName: String?
    ) = disciplineName ?: disciplineDesignator?.let { getLocalizedDisciplineName(it) }

    /**
     * Looks the designator up in SheetDisciplineRepositoryImpl.designatorNameMapper and localizes
     * the key it finds. A designator absent from that map yields an empty string.
     */
    private fun getLocalizedDisciplineName(designator: String): String {
        return SheetDisciplineRepositoryImpl.designatorNameMapper[designator]?.let {
            localizer.get(it)
        } ?: ""
    }
}
