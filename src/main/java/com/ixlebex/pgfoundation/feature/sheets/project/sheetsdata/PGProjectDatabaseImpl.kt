/*
 * Sets up the local SQLite store for a project's sheets. A schema object lays out the tables,
 * triggers, indexes and a full-text search table. A private implementation hands one SqlDriver to
 * every query class, along with the column adapters each class needs. Callers first use
 * PGProjectDatabase::class.schema to create the layout on a fresh database, then call
 * PGProjectDatabase::class.newInstance with a driver and adapters to get the query objects. All
 * query objects and the inherited transaction support share that one driver, so statements from
 * different query groups work on the same database and can run inside one transaction.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.sheetsdata

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.sheets.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.sheets.project.SearchTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollection
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetCollectionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetDisciplineQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavorite
import com.ixlebex.pgfoundation.feature.sheets.project.SheetFavoriteQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistory
import com.ixlebex.pgfoundation.feature.sheets.project.SheetHistoryQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetPermissionQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTag
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTagQueries
import com.ixlebex.pgfoundation.feature.sheets.project.SheetText
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTextQueries
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSet
import com.ixlebex.pgfoundation.feature.sheets.project.VersionSetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocument
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivityDocumentQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheet
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearch
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearchQueries
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTag
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetTagQueries
import kotlin.reflect.KClass

/**
 * Holds one query object per table group, each built once in the property initializers from the
 * constructor's driver and adapters. The class is private, so outside this file it can only be
 * created through newInstance at the bottom.
 */
private class PGProjectDatabaseImpl(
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
    VersionSetAdapter: VersionSet.Adapter
) : TransacterImpl(driver), PGProjectDatabase {

    /**
     * Describes the database layout at version 1: create lays it out on an empty database and
     * migrate handles upgrades between versions.
     */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        /**
         * Runs each statement in order through the driver with no statement cache id (null) and no
         * bound parameters (0). None of the statements uses IF NOT EXISTS, so running this against
         * a database that already holds any of these tables, triggers or indexes makes SQLite fail
         * on that statement.
         */
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Each of the four recent-activity tables is keyed on a single text column, so a plain
            // INSERT of a key that is already stored fails rather than adding a second row. Their
            // size is capped by the triggers further down.
            driver.execute(null, """
                |CREATE TABLE RecentLocalActivityDocument (
                |    uid TEXT NOT NULL PRIMARY KEY,
                |    lastUsedOn TEXT NOT NULL
                |)
                """.trimMargin(), 0)
            // The cap trigger for this table sorts by lastViewedOn, not lastUsedOn.
            driver.execute(null, """
                |CREATE TABLE RecentLocalActivitySheet (
                |    uid TEXT NOT NULL PRIMARY KEY,
                |    lastViewedOn TEXT NOT NULL
                |)
                """.trimMargin(), 0)
            // Keyed by the searched text itself, so each distinct string is one entry regardless
            // of how often it was searched.
            driver.execute(null, """
                |CREATE TABLE RecentLocalActivitySheetSearch (
                |    searchedText TEXT NOT NULL PRIMARY KEY,
                |    lastUsedOn TEXT NOT NULL
                |)
                """.trimMargin(), 0)
            driver.execute(null, """
                |CREATE TABLE RecentLocalActivitySheetTag (
                |    tagName TEXT NOT NULL PRIMARY KEY,
                |    lastUsedOn TEXT NOT NULL
                |)
                """.trimMargin(), 0)
            // The uid column identifies one sheet, while sheetHistoryUid links it to a
            // SheetHistory row. That column is indexed by a non-unique index, so many Sheet rows
            // may share one history. Deleting from this table fires the trigger that prunes
            // RecentLocalActivitySheet.
            driver.execute(null, """
                |CREATE TABLE Sheet (
                |
                |    -- metadata
                |
                |    uid TEXT PRIMARY KEY NOT NULL,
                |    name TEXT NOT NULL,
                |    title TEXT NOT NULL,
                |    isCurrent INTEGER NOT NULL,
                |
                |    thumbnailUrn TEXT NOT NULL,
                |    thumbnailSize TEXT NOT NULL,
                |
                |    pugUrn TEXT NOT NULL,
                |    pugSize TEXT NOT NULL,
                |
                |    -- timestamps
                |
                |    createdAt TEXT NOT NULL,
                |    createdBy TEXT,
                |    createdByName TEXT,
                |
                |    updatedAt TEXT NOT NULL,
                |    updatedBy TEXT,
                |    updatedByName TEXT,
                |
                |    -- relationships
                |
                |    versionSetUid TEXT NOT NULL,
                |    sheetHistoryUid TEXT NOT NULL,
                |
                |    aiaKey TEXT, -- could use enum here?
                |    aiaSortKey TEXT,
                |
                |    naturalSortName TEXT NOT NULL,
                |
                |    paperSizeInInches TEXT,
                |
                |    pdfSizeInPoints TEXT,
                |
                |    sheetCollectionUid TEXT,
                |
                |    disciplineDesignator TEXT
                |)
                """.trimMargin(), 0)
            // Collections are referenced by uid from Sheet.sheetCollectionUid,
            // VersionSet.sheetCollectionUid and SheetCollectionFavorite. No foreign keys are
            // declared, so deleting a collection leaves those references as they are.
            driver.execute(null, """
                |CREATE TABLE SheetCollection (
                |    uid TEXT PRIMARY KEY NOT NULL,
                |    name TEXT NOT NULL,
                |    type TEXT NOT NULL,
                |
                |    createdAt TEXT NOT NULL,
                |    createdByName TEXT,
                |    createdBy TEXT,
                |
                |    updatedAt TEXT NOT NULL,
                |    updatedByName TEXT,
                |    updatedBy TEXT,
                |
                |    naturalSortName TEXT NOT NULL
                |)
                """.trimMargin(), 0)
            // The collection uid is the primary key, so a collection can appear here at most once.
            driver.execute(null, """
                |CREATE TABLE SheetCollectionFavorite (
                |
                |    -- metadata
                |
                |    sheetCollectionUid TEXT PRIMARY KEY NOT NULL,
                |
                |    -- timestamps
                |
                |    createdAt TEXT NOT NULL,
                |    updatedAt TEXT NOT NULL
                |
                |)
                """.trimMargin(), 0)
            // Rows are keyed by the designator that Sheet.disciplineDesignator holds.
            // disciplineIndex is required while name may be null.
            driver.execute(null, """
                |CREATE TABLE SheetDiscipline (
                |    designator TEXT PRIMARY KEY NOT NULL,
                |    name TEXT,
                |    disciplineIndex INTEGER NOT NULL
                |)
                """.trimMargin(), 0)
            // Favorites point at a sheetHistoryUid, not a sheet uid, so a favorite attaches to a
            // history that several Sheet rows can share.
            driver.execute(null, """
                |CREATE TABLE SheetFavorite (
                |
                |    -- metadata
                |
                |    sheetHistoryUid TEXT PRIMARY KEY NOT NULL,
                |
                |    -- timestamps
                |
                |    createdAt TEXT NOT NULL,
                |    updatedAt TEXT NOT NULL
                |
                |)
                """.trimMargin(), 0)
            // Unlike Sheet and VersionSet, this table has no updated columns, and createdAt may be
            // null.
            driver.execute(null, """
                |CREATE TABLE SheetHistory (
                |
                |    -- metadata
                |
                |    uid TEXT PRIMARY KEY NOT NULL,
                |    name TEXT NOT NULL,
                |
                |    -- timestamps
                |
                |    -- TODO: CRM-114: Remove nullability of createdAt
                |    createdAt TEXT,
                |    createdBy TEXT,
                |    createdByName TEXT
                |
                |)
                """.trimMargin(), 0)
            // Composite key: one entity can hold several permissions, but each (entityId,
            // permission) pair appears only once.
            driver.execute(null, """
                |CREATE TABLE SheetPermission(
                |    entityId TEXT NOT NULL,
                |    permission TEXT NOT NULL,
                |    PRIMARY KEY (entityId, permission)
                |)
                """.trimMargin(), 0)
            // There is no primary key column. The UNIQUE pair allows one row per label per sheet,
            // so inserting the same (sheetUid, label) twice violates the constraint, while one
            // label may sit on many sheets. The SheetTagSheetUid index below serves lookups by
            // sheet.
            driver.execute(null, """
                |CREATE TABLE SheetTag (
                |
                |    -- metadata
                |
                |    sheetUid TEXT NOT NULL,
                |    label TEXT NOT NULL,
                |
                |    UNIQUE(sheetUid, label)
                |
                |)
                """.trimMargin(), 0)
            // Each row pairs text from a sheet with a frame stored as raw bytes. Deleting a row
            // fires sheet_text_delete, which removes the matching SearchText entry.
            driver.execute(null, """
                |CREATE TABLE SheetText (
                |
                |    -- metadata
                |    uid TEXT PRIMARY KEY NOT NULL,
                |    sheetUid TEXT NOT NULL,
                |    text TEXT NOT NULL,
                |    frame BLOB NOT NULL
                |)
                """.trimMargin(), 0)
            // issuanceDate is required. Sheets point at a version set through Sheet.versionSetUid.
            driver.execute(null, """
                |CREATE TABLE VersionSet (
                |
                |    -- metadata
                |
                |    uid TEXT PRIMARY KEY NOT NULL,
                |    name TEXT NOT NULL,
                |    issuanceDate TEXT NOT NULL,
                |
                |    -- timestamps
                |
                |    createdAt TEXT NOT NULL,
                |    createdBy TEXT,
                |    createdByName TEXT,
                |
                |    updatedAt TEXT NOT NULL,
                |    updatedBy TEXT,
                |    updatedByName TEXT,
                |
                |    sheetCollectionUid TEXT
                |)
                """.trimMargin(), 0)
            // After every insert, keeps only the 20 rows with the latest lastUsedOn and deletes
            // the rest. Example: with 20 rows stored, inserting a 21st with the newest date
            // deletes the row with the oldest date, but inserting one dated older than all 20
            // deletes the new row itself. The dates are TEXT, so ordering is by string comparison
            // and matches time order only when values are stored in a form that sorts that way,
            // such as ISO 8601.
            driver.execute(null, """
                |CREATE TRIGGER TriggerRecentLocalActivityDocumentMaximumCount
                |AFTER INSERT ON RecentLocalActivityDocument
                |BEGIN
                |    DELETE FROM RecentLocalActivityDocument
                |    WHERE uid NOT IN (
                |        SELECT uid FROM RecentLocalActivityDocument
                |        ORDER BY lastUsedOn DESC LIMIT 20
                |    );
                |END
                """.trimMargin(), 0)
            // Same cap of 20 for viewed sheets, ordered by lastViewedOn.
            driver.execute(null, """
                |CREATE TRIGGER TriggerRecentLocalActivitySheetMaximumCount
                |AFTER INSERT ON RecentLocalActivitySheet
                |BEGIN
                |    DELETE FROM RecentLocalActivitySheet
                |    WHERE uid NOT IN (
                |        SELECT uid FROM RecentLocalActivitySheet
                |        ORDER BY lastViewedOn DESC LIMIT 20
                |    );
                |END
                """.trimMargin(), 0)
            // Fires once per deleted Sheet row and removes every recent-sheet entry whose uid is
            // no longer in Sheet, not just the entry for the deleted sheet. Example: deleting
            // sheet A also drops an entry for B if B was put in the recent list while absent from
            // Sheet.
            driver.execute(null, """
                |CREATE TRIGGER TriggerRecentLocalActivitySheetDelete
                |AFTER DELETE ON Sheet
                |BEGIN
                |    DELETE FROM RecentLocalActivitySheet
                |    WHERE uid NOT IN (
                |        SELECT uid FROM Sheet
                |    );
                |END
                """.trimMargin(), 0)
            // Same cap of 20 for search strings, compared by searchedText.
            driver.execute(null, """
                |CREATE TRIGGER TriggerRecentLocalActivitySheetSearchMaximumCount
                |AFTER INSERT ON RecentLocalActivitySheetSearch
                |BEGIN
                |    DELETE FROM RecentLocalActivitySheetSearch
                |    WHERE searchedText NOT IN (
                |        SELECT searchedText FROM RecentLocalActivitySheetSearch
                |        ORDER BY lastUsedOn DESC LIMIT 20
                |    );
                |END
                """.trimMargin(), 0)
            // Same cap of 20 for tags, compared by tagName.
            driver.execute(null, """
                |CREATE TRIGGER TriggerRecentLocalActivitySheetTagMaximumCount
                |AFTER INSERT ON RecentLocalActivitySheetTag
                |BEGIN
                |    DELETE FROM RecentLocalActivitySheetTag
                |    WHERE tagName NOT IN (
                |        SELECT tagName FROM RecentLocalActivitySheetTag ORDER BY lastUsedOn DESC LIMIT 20
                |    );
                |END
                """.trimMargin(), 0)
            // Speeds up finding all Sheet rows that share one SheetHistory.
            driver.execute(null, "CREATE INDEX sheet_sheethistoryuid_index ON Sheet(sheetHistoryUid)", 0)
            driver.execute(null, "CREATE INDEX SheetTagSheetUid ON SheetTag(sheetUid)", 0)
            // Removes the full-text entry that a deleted SheetText row contributed, matching the
            // old row's text, its uid and the type 'sheetText'. SearchText entries of other types
            // are left alone, as is any entry whose term differs from the old text.
            driver.execute(null, """
                |CREATE TRIGGER sheet_text_delete AFTER DELETE ON SheetText BEGIN
                |    DELETE FROM SearchText WHERE term = old.text AND sourceUid = old.uid AND type = 'sheetText';
                |END
                """.trimMargin(), 0)
            // Full-text index over term only. The type, sourceUid and referredItemUid columns are
            // stored but unindexed, so they can be read back and filtered by equality but are
            // never text-matched. The prefix option makes FTS5 keep extra indexes for term
            // prefixes of 2 through 10 characters, which speeds prefix queries such as MATCH
            // 'abc*' at the cost of index size. The tokenizer named here is not one of FTS5's
            // built-in tokenizers, so it must be registered on the connection before this
            // statement runs, or creation fails.
            driver.execute(null, """
                |CREATE VIRTUAL TABLE SearchText USING fts5(
                |    term,
                |    type UNINDEXED,
                |    sourceUid UNINDEXED,
                |    referredItemUid UNINDEXED,
                |    prefix = '2 3 4 5 6 7 8 9 10',
                |    tokenize = 'unicode61_synonym'
                |)
                """.trimMargin(), 0)
            return QueryResult.Unit
        }

        /**
         * With version fixed at 1 there is no older schema to upgrade from. This returns without
         * executing any statements or invoking the AfterVersion callbacks.
         */
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion
        ): QueryResult.Value<Unit> = QueryResult.Unit

        override val version: Long
            get() = 1
    }

    /**
     * Every query object below receives the same driver, so all of them read and write one
     * database and take part in the same transactions.
     */
    override val recentLocalActivityDocumentQueries: RecentLocalActivityDocumentQueries =
            RecentLocalActivityDocumentQueries(driver, RecentLocalActivityDocumentAdapter)

    override val recentLocalActivitySheetQueries: RecentLocalActivitySheetQueries =
            RecentLocalActivitySheetQueries(driver, RecentLocalActivitySheetAdapter)

    override val recentLocalActivitySheetSearchQueries: RecentLocalActivitySheetSearchQueries =
            RecentLocalActivitySheetSearchQueries(driver, RecentLocalActivitySheetSearchAdapter)

    override val recentLocalActivitySheetTagQueries: RecentLocalActivitySheetTagQueries =
            RecentLocalActivitySheetTagQueries(driver, RecentLocalActivitySheetTagAdapter)

    /**
     * SearchText, SheetDiscipline and SheetPermission queries receive only the driver, since no
     * adapter is passed for those tables.
     */
    override val searchTextQueries: SearchTextQueries = SearchTextQueries(driver)

    /**
     * Takes the SheetText, Sheet and VersionSet adapters, so its queries can map columns from all
     * three tables.
     */
    override val sheetQueries: SheetQueries = SheetQueries(driver, SheetTextAdapter, SheetAdapter, VersionSetAdapter)

    override val sheetCollectionQueries: SheetCollectionQueries = SheetCollectionQueries(driver, SheetCollectionAdapter)

    override val sheetCollectionFavoriteQueries: SheetCollectionFavoriteQueries =
            SheetCollectionFavoriteQueries(driver, SheetCollectionFavoriteAdapter)

    override val sheetDisciplineQueries: SheetDisciplineQueries = SheetDisciplineQueries(driver)

    override val sheetFavoriteQueries: SheetFavoriteQueries = SheetFavoriteQueries(driver, SheetFavoriteAdapter)

    override val sheetHistoryQueries: SheetHistoryQueries = SheetHistoryQueries(driver, SheetHistoryAdapter)

    override val sheetPermissionQueries: SheetPermissionQueries = SheetPermissionQueries(driver)

    /**
     * The same Sheet adapter instance is also given to SheetQueries and VersionSetQueries, so
     * Sheet columns are converted the same way wherever they are read.
     */
    override val sheetTagQueries: SheetTagQueries = SheetTagQueries(driver, SheetTagAdapter, SheetAdapter)

    override val sheetTextQueries: SheetTextQueries = SheetTextQueries(driver, SheetTextAdapter)

    /**
     * Gets the Sheet adapter as well as its own, so its queries can return or accept Sheet columns
     * alongside VersionSet ones.
     */
    override val versionSetQueries: VersionSetQueries = VersionSetQueries(driver, SheetAdapter, VersionSetAdapter)
}

/**
 * Exposes the private Schema as PGProjectDatabase::class.schema, so callers can create the layout
 * without reaching the implementation class.
 */
public val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = PGProjectDatabaseImpl.Schema

/**
 * Called as PGProjectDatabase::class.newInstance(driver, ...). It passes the arguments in the same
 * order to the private constructor. Each parameter has its own Adapter type, so two adapters
 * cannot be swapped without a type error.
 */
public fun KClass<PGProjectDatabase>.newInstance(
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
    VersionSetAdapter: VersionSet.Adapter
): PGProjectDatabase = PGProjectDatabaseImpl(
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
    VersionSetAdapter
)
