/*
 * Defines the project database entry point as a SQLDelight Transacter that exposes one query
 * object per area: recent local activity, sheets, collections, favorites, histories, permissions,
 * disciplines, tags, text, search text and version sets. Callers build it through the companion
 * invoke, which hands a driver and column adapters to the newInstance extension. They then read
 * and write through the query properties and can group work that spans several of them with the
 * transaction calls inherited from Transacter. Schema is exposed separately so that the driver's
 * tables can be created or migrated.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocument
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocumentQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheet
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearch
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearchQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTag
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTagQueries
import com.ixlebex.pgfoundation.feature.sheets.project.sheetsdata.schema
import com.ixlebex.pgfoundation.feature.sheets.project.sheetsdata.newInstance

public interface PGProjectDatabase : Transacter {
  public val recentLocalActivityDocumentQueries: RecentLocalActivityDocumentQueries

  public val recentLocalActivitySheetQueries: RecentLocalActivitySheetQueries

  public val recentLocalActivitySheetSearchQueries: RecentLocalActivitySheetSearchQueries

  public val recentLocalActivitySheetTagQueries: RecentLocalActivitySheetTagQueries

  public val searchTextQueries: SearchTextQueries

  public val sheetCollectionFavoriteQueries: SheetCollectionFavoriteQueries

  public val sheetCollectionQueries: SheetCollectionQueries

  public val sheetDisciplineQueries: SheetDisciplineQueries

  public val sheetFavoriteQueries: SheetFavoriteQueries

  public val sheetHistoryQueries: SheetHistoryQueries

  public val sheetPermissionQueries: SheetPermissionQueries

  public val sheetQueries: SheetQueries

  public val sheetTagQueries: SheetTagQueries

  public val sheetTextQueries: SheetTextQueries

  public val versionSetQueries: VersionSetQueries

  public companion object {
    /**
     * This is a getter, so each read delegates again to the schema extension on this interface's
     * KClass rather than returning a stored value.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = PGProjectDatabase::class.schema

    /**
     * The adapters are passed to newInstance by position, so their order here must match its
     * parameter list. Each Adapter supplies the column adapters SQLDelight uses to turn typed
     * columns, such as uids, DbEnum values and dates, into stored values and back. The search
     * text, discipline and permission queries get no adapter here.
     */
    public operator fun invoke(
      driver: SqlDriver,
      RecentLocalActivityDocumentAdapter: RecentLocalActivityDocument.Adapter,
      RecentLocalActivitySheetAdapter: RecentLocalActivitySheet.Adapter,
      RecentLocalActivitySheetSearchAdapter: RecentLocalActivitySheetSearch.Adapter,
      RecentLocalActivitySheetTagAdapter: RecentLocalActivitySheetTag.Adapter,
      SheetAdapter: Sheet.Adapter,
      SheetCollectionAdapter: SheetCollection.Adapter,
      SheetCollectionFavoriteAdapter: SheetCollectionFavorite.Adapter,
      SheetFavoriteAdapter: SheetFavorite.Adapter,
      SheetHistoryAdapter: SheetHistory.Adapter,
      SheetTagAdapter: SheetTag.Adapter,
      SheetTextAdapter: SheetText.Adapter,
      VersionSetAdapter: VersionSet.Adapter,
    ): PGProjectDatabase = PGProjectDatabase::class.newInstance(
        driver,
        RecentLocalActivityDocumentAdapter,
        RecentLocalActivitySheetAdapter,
        RecentLocalActivitySheetSearchAdapter,
        RecentLocalActivitySheetTagAdapter,
        SheetAdapter,
        SheetCollectionAdapter,
        SheetCollectionFavoriteAdapter,
        SheetFavoriteAdapter,
        SheetHistoryAdapter,
        SheetTagAdapter,
        SheetTextAdapter,
        VersionSetAdapter,
    )
  }
}
