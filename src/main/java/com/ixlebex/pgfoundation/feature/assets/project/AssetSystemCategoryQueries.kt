/*
 * Reads and writes the AssetSystemCategory table, a tree of categories linked by parentId in which
 * one row is flagged isRoot. Most reads come in pairs: a generic method decodes the cursor
 * columns, turning uids back through the adapter, and hands them to a caller mapper, and an
 * overload builds a row class from the same columns. Every read returns a Query that listens on
 * the AssetSystemCategory table name. upsert, deleteAll and delete emit that name after writing,
 * so live queries re-run after any change. Recursive CTEs join ancestor names or uids with a
 * caller-supplied separator into one path per category, and count queries pair with paginated ones
 * so a pager can size its pages.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.AllSubCategories
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.CategoriesFullGraph
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.SearchByCategoryNamePaginated
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.SelectCategoriesForParentPaginated
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory.SelectAll

/**
 * Holds the adapter that turns AssetSystemCategoryUid values into strings and back. Every bind and
 * decode of a uid column goes through its uidAdapter, and upsert also uses its createdAtAdapter.
 * TransacterImpl supplies the driver, notifyQueries and createArguments used below.
 */
public class AssetSystemCategoryQueries(
  driver: SqlDriver,
  internal val AssetSystemCategoryAdapter: AssetSystemCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns at most one row: the active category flagged isRoot. The sixth column selects parentId
   * a second time, so asset_system_category_uid carries the same value as parentId. The !! calls
   * throw if uid, name, description or isRoot is NULL in that row.
   */
  public fun <T : Any> selectRoot(mapper: (
    uid: AssetSystemCategoryUid,
    name: String,
    description: String,
    parentId: String?,
    isRoot: Boolean,
    asset_system_category_uid: String?,
  ) -> T): Query<T> = Query(-1550940249, arrayOf("AssetSystemCategory"), driver,
      "AssetSystemCategory.sq", "selectRoot",
      """
      |SELECT uid, name, description, parentId, isRoot, parentId
      |FROM AssetSystemCategory
      |WHERE isRoot = 1 AND isActive = 1
      |LIMIT 1
      """.trimMargin()) { cursor ->
    mapper(
      AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getBoolean(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Runs the same query as the generic overload and packs each row into SelectRoot.
   */
  public fun selectRoot(): Query<SelectRoot> = selectRoot { uid, name, description, parentId,
      isRoot, asset_system_category_uid ->
    SelectRoot(
      uid,
      name,
      description,
      parentId,
      isRoot,
      asset_system_category_uid
    )
  }

  /**
   * Unlike selectRoot, this applies no isActive or isRoot filter, so inactive rows and the root
   * come back too. With no ORDER BY, rows arrive in whatever order SQLite produces.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetSystemCategoryUid,
    name: String,
    description: String,
    parentId: String?,
    isRoot: Boolean,
    asset_system_category_uid: String?,
  ) -> T): Query<T> = Query(-742783428, arrayOf("AssetSystemCategory"), driver,
      "AssetSystemCategory.sq", "selectAll",
      "SELECT uid, name, description, parentId, isRoot, parentId FROM AssetSystemCategory") {
      cursor ->
    mapper(
      AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getBoolean(4)!!,
      cursor.getString(5)
    )
  }

  public fun selectAll(): Query<SelectAll> = selectAll { uid, name, description, parentId, isRoot,
      asset_system_category_uid ->
    SelectAll(
      uid,
      name,
      description,
      parentId,
      isRoot,
      asset_system_category_uid
    )
  }

  /**
   * Looks up one category by uid through UidQuery, which binds the encoded uid. The result is
   * empty when no row matches, and isActive is not checked, so an inactive row is still returned.
   */
  public fun <T : Any> uid(systemCategoryUid: AssetSystemCategoryUid, mapper: (
    uid: AssetSystemCategoryUid,
    name: String,
    description: String,
    parentId: String?,
    isRoot: Boolean,
    asset_system_category_uid: String?,
  ) -> T): Query<T> = UidQuery(systemCategoryUid) { cursor ->
    mapper(
      AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getBoolean(4)!!,
      cursor.getString(5)
    )
  }

  public fun uid(systemCategoryUid: AssetSystemCategoryUid): Query<Uid> = uid(systemCategoryUid) {
      uid, name, description, parentId, isRoot, asset_system_category_uid ->
    Uid(
      uid,
      name,
      description,
      parentId,
      isRoot,
      asset_system_category_uid
    )
  }

  /**
   * Yields true when at least one active category other than the root exists. It yields false on
   * an empty table, or on one holding only the root or only inactive rows. EXISTS returns 0 or 1,
   * so the column is never NULL and the !! cannot throw.
   */
  public fun isProjectSetup(): Query<Boolean> = Query(2137733207, arrayOf(
      "AssetSystemCategory"), driver, "AssetSystemCategory.sq", "isProjectSetup",
      "SELECT EXISTS (SELECT 1 FROM AssetSystemCategory WHERE isActive = 1 AND isRoot = 0)") {
      cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * All three columns are nullable here, so a NULL uid reaches the mapper as null instead of being
   * decoded. The rows are every descendant of parentId at any depth, active or not. Each row's
   * parents holds its chain of ancestor uids joined by graphSeparator.
   */
  public fun <T : Any> allSubCategories(
    parentId: String?,
    graphSeparator: String?,
    mapper: (
      uid: AssetSystemCategoryUid?,
      name: String?,
      parents: String?,
    ) -> T,
  ): Query<T> = AllSubCategoriesQuery(parentId, graphSeparator) { cursor ->
    mapper(
      cursor.getString(0)?.let { AssetSystemCategoryAdapter.uidAdapter.decode(it) },
      cursor.getString(1),
      cursor.getString(2)
    )
  }

  public fun allSubCategories(parentId: String?, graphSeparator: String?): Query<AllSubCategories> =
      allSubCategories(parentId, graphSeparator) { uid, name, parents ->
    AllSubCategories(
      uid,
      name,
      parents
    )
  }

  /**
   * Limits the output to the uids in categories. A uid absent from the table, or a row with NULL
   * parentId such as the root, yields no row. parents joins ancestor uids, and parentName joins
   * ancestor names followed by the category's own name.
   */
  public fun <T : Any> categoriesFullGraph(
    graphSeparator: String,
    categories: Collection<AssetSystemCategoryUid>,
    mapper: (
      uid: AssetSystemCategoryUid,
      name: String,
      description: String,
      parents: String,
      isRoot: Boolean,
      parentName: String,
    ) -> T,
  ): Query<T> = CategoriesFullGraphQuery(graphSeparator, categories) { cursor ->
    mapper(
      AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun categoriesFullGraph(graphSeparator: String,
      categories: Collection<AssetSystemCategoryUid>): Query<CategoriesFullGraph> =
      categoriesFullGraph(graphSeparator, categories) { uid, name, description, parents, isRoot,
      parentName ->
    CategoriesFullGraph(
      uid,
      name,
      description,
      parents,
      isRoot,
      parentName
    )
  }

  /**
   * Counts active non-root categories whose name contains searchQuery, to size the pages of
   * searchByCategoryNamePaginated.
   */
  public fun countForSearchByCategoryName(searchQuery: String): Query<Long> =
      CountForSearchByCategoryNameQuery(searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The second mapper argument receives the path of names, not the bare name, and the sixth
   * receives that same path again. description, parents and isRoot follow the categoriesFullGraph
   * layout.
   */
  public fun <T : Any> searchByCategoryNamePaginated(
    graphSeparator: String,
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetSystemCategoryUid,
      parentName: String,
      description: String,
      parents: String,
      isRoot: Boolean,
      parentName_: String,
    ) -> T,
  ): Query<T> = SearchByCategoryNamePaginatedQuery(graphSeparator, searchQuery, limit, offset) {
      cursor ->
    mapper(
      AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun searchByCategoryNamePaginated(
    graphSeparator: String,
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<SearchByCategoryNamePaginated> = searchByCategoryNamePaginated(graphSeparator,
      searchQuery, limit, offset) { uid, parentName, description, parents, isRoot, parentName_ ->
    SearchByCategoryNamePaginated(
      uid,
      parentName,
      description,
      parents,
      isRoot,
      parentName_
    )
  }

  /**
   * Counts the active direct children of the root row. The scalar subquery takes the root's uid.
   * If no row has isRoot = 1 it yields NULL, parentId = NULL is never true, and the count is 0.
   * Its WHERE clause matches selectInitialCategoriesPaginated, so the count equals the total
   * number of rows across that query's pages.
   */
  public fun countForSelectInitialCategories(): Query<Long> = Query(-731918271, arrayOf(
      "AssetSystemCategory"), driver, "AssetSystemCategory.sq",
      "countForSelectInitialCategories",
      "SELECT COUNT(*) FROM AssetSystemCategory\nWHERE isActive = 1\nAND parentId = (SELECT uid FROM AssetSystemCategory WHERE isRoot = 1)")
      { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Pages through the root's active direct children sorted by name. The mapper types parentId as
   * nullable, yet the WHERE clause only admits rows whose parentId equals the root uid.
   */
  public fun <T : Any> selectInitialCategoriesPaginated(
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetSystemCategoryUid,
      name: String,
      description: String,
      parentId: String?,
      isRoot: Boolean,
    ) -> T,
  ): Query<T> = SelectInitialCategoriesPaginatedQuery(limit, offset) { cursor ->
    mapper(
      AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getBoolean(4)!!
    )
  }

  public fun selectInitialCategoriesPaginated(limit: Long, offset: Long):
      Query<SelectInitialCategoriesPaginated> = selectInitialCategoriesPaginated(limit, offset) {
      uid, name, description, parentId, isRoot ->
    SelectInitialCategoriesPaginated(
      uid,
      name,
      description,
      parentId,
      isRoot
    )
  }

  /**
   * Pairs with selectCategoriesForParentPaginated. A null parentId counts the active rows whose
   * parentId is NULL.
   */
  public fun countForSelectForParent(parentId: String?): Query<Long> =
      CountForSelectForParentQuery(parentId) { cursor ->
    cursor.getLong(0)!!
  }

  public fun <T : Any> selectCategoriesForParentPaginated(
    graphSeparator: String?,
    parentId: String?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetSystemCategoryUid,
      name: String,
      description: String,
      parents: String,
      isRoot: Boolean,
      parentName: String,
    ) -> T,
  ): Query<T> = SelectCategoriesForParentPaginatedQuery(graphSeparator, parentId, limit, offset) {
      cursor ->
    mapper(
      AssetSystemCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectCategoriesForParentPaginated(
    graphSeparator: String?,
    parentId: String?,
    limit: Long,
    offset: Long,
  ): Query<SelectCategoriesForParentPaginated> =
      selectCategoriesForParentPaginated(graphSeparator, parentId, limit, offset) { uid, name,
      description, parents, isRoot, parentName ->
    SelectCategoriesForParentPaginated(
      uid,
      name,
      description,
      parents,
      isRoot,
      parentName
    )
  }

  /**
   * Counts active direct children of assetCategoryUid only, not deeper descendants. For R -> A ->
   * B it returns 1 for R.
   */
  public fun countCategoryChildren(assetCategoryUid: String?): Query<Long> =
      CountCategoryChildrenQuery(assetCategoryUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR REPLACE removes any row that clashes on a unique or primary key and then inserts
   * this one. Writing an existing uid therefore overwrites all eight listed columns instead of
   * failing.
   */
  public fun upsert(category: AssetSystemCategory) {
    driver.execute(1032098136,
        """INSERT OR REPLACE INTO AssetSystemCategory (uid, createdAt, createdBy, name, description, parentId, isRoot, isActive) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""",
        8) {
          bindString(0, AssetSystemCategoryAdapter.uidAdapter.encode(category.uid))
          // A null createdAt binds SQL NULL; only a present value passes through createdAtAdapter.
          bindString(1,
              category.createdAt?.let { AssetSystemCategoryAdapter.createdAtAdapter.encode(it) })
          bindString(2, category.createdBy)
          bindString(3, category.name)
          bindString(4, category.description)
          bindString(5, category.parentId)
          bindBoolean(6, category.isRoot)
          bindBoolean(7, category.isActive)
        }
    // Emitting the table name makes every Query here that registered a listener on
    // AssetSystemCategory re-run. Without this emit, observers would keep the rows they read
    // before the write.
    notifyQueries(1032098136) { emit ->
      emit("AssetSystemCategory")
    }
  }

  /**
   * Removes every row, the root included. Afterwards isProjectSetup yields false and selectRoot
   * yields nothing until rows are upserted again.
   */
  public fun deleteAll() {
    driver.execute(614482733, """DELETE FROM AssetSystemCategory""", 0)
    notifyQueries(614482733) { emit ->
      emit("AssetSystemCategory")
    }
  }

  public fun delete(uid: Collection<AssetSystemCategoryUid>) {
    // createArguments builds a parenthesised list with one placeholder per uid, so three uids give
    // three placeholders. Because the SQL text depends on the count, the statement id is null,
    // while notifyQueries still uses a fixed id.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM AssetSystemCategory WHERE uid IN $uidIndexes""", uid.size) {
      // Binds position i to the i-th uid in iteration order, matching the placeholders one to one.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, AssetSystemCategoryAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(535035348) { emit ->
      emit("AssetSystemCategory")
    }
  }

  /**
   * Keeps its bound argument so that execute can bind it again each time the query runs. Its
   * listeners attach to the table name, so upsert and delete notifications reach it.
   */
  private inner class UidQuery<out T : Any>(
    public val systemCategoryUid: AssetSystemCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    /**
     * Runs on every execution, including re-runs after a table notification, and binds the encoded
     * uid to the single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1156998343,
        """SELECT uid, name, description, parentId, isRoot, parentId FROM AssetSystemCategory WHERE uid = ?""",
        mapper, 1) {
      bindString(0, AssetSystemCategoryAdapter.uidAdapter.encode(systemCategoryUid))
    }

    override fun toString(): String = "AssetSystemCategory.sq:uid"
  }

  private inner class AllSubCategoriesQuery<out T : Any>(
    public val parentId: String?,
    public val graphSeparator: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    /**
     * categoryGraph starts from the direct children of parentId and keeps joining rows whose
     * parentId is a uid already found, collecting every descendant. parentGraph separately walks
     * down from each row that has a parent: a row reached after k steps has depth k+1, and its
     * parents field holds k+1 uids. With R -> A -> B and parentId R, categoryGraph holds A and B.
     * For B, parentGraph gives 'A' at depth 1 and R, separator, A at depth 2. GROUP BY then
     * reduces the deepest-first list to one row per uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |WITH RECURSIVE
    |    categoryGraph(uid, parentId, type, name) AS (
    |        SELECT base.uid, base.parentId, base.description, base.name
    |        FROM AssetSystemCategory AS base
    |        WHERE parentId ${if (parentId == null) "IS" else "="} ?
    |        UNION ALL
    |            SELECT c.uid, c.parentId, c.description, c.name
    |            FROM AssetSystemCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
    |    ),
    |     parentGraph(uid, name, parents, depth) AS ( -- getting children's full graphs
    |         SELECT uid, name, parentId, 1
    |         FROM AssetSystemCategory
    |         WHERE parentId IS NOT NULL
    |         UNION ALL
    |             SELECT ca.uid, ca.name, parentGraph.parents || ? || ca.parentId, parentGraph.depth + 1
    |             FROM AssetSystemCategory ca
    |             INNER JOIN parentGraph ON parentGraph.uid = ca.parentId
    |     )
    | SELECT * FROM(
    |      SELECT uid, name, parents FROM parentGraph WHERE uid IN (SELECT uid FROM categoryGraph)
    |      ORDER BY uid, depth DESC
    |  )
    | GROUP BY uid
    """.trimMargin(), mapper, 2) {
      // When parentId is null the SQL reads parentId IS ?, because parentId = NULL is never true.
      // The text therefore varies with the argument, which is why the statement id is null.
      // Placeholders bind in textual order: the parent first, then the separator used in
      // parentGraph.
      bindString(0, parentId)
      bindString(1, graphSeparator)
    }

    override fun toString(): String = "AssetSystemCategory.sq:allSubCategories"
  }

  private inner class CategoriesFullGraphQuery<out T : Any>(
    public val graphSeparator: String,
    public val categories: Collection<AssetSystemCategoryUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    /**
     * Each row with a parent starts a path at depth 1, with its own name as parentName and its
     * parentId as parents. Each step down appends the child's name and parentId. With R -> A -> B
     * and separator '/', B reaches depth 2 with parentName 'A/B' and parents 'R/A'. Only uids in
     * categories are kept, sorted deepest first, and GROUP BY reduces them to one row per uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val categoriesIndexes = createArguments(count = categories.size)
      return driver.executeQuery(null,
          """
          |WITH RECURSIVE
          |     categoryGraph(uid, name, description, parentId, isRoot, parentName, depth, parents) AS (
          |         SELECT uid, name, description, parentId, isRoot, name AS parentName, 1, parentId
          |         FROM AssetSystemCategory
          |         WHERE parentId IS NOT NULL
          |         UNION ALL
          |             SELECT c.uid, c.name, c.description, c.parentId, c.isRoot, categoryGraph.parentName || ? || c.name,
          |             categoryGraph.depth + 1, categoryGraph.parents || ? || c.parentId
          |             FROM AssetSystemCategory c
          |             INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
          |     )
          | SELECT * FROM(
          |     SELECT uid, name, description, parents, isRoot, parentName
          |     FROM categoryGraph
          |     WHERE uid IN $categoriesIndexes ORDER BY depth DESC
          | )
          | GROUP BY uid
          """.trimMargin(), mapper, 2 + categories.size) {
        // Both separator placeholders come first in the SQL text. The category uids therefore
        // start at index 2, and the argument count is 2 plus the collection size.
        bindString(0, graphSeparator)
        bindString(1, graphSeparator)
        categories.forEachIndexed { index, uid_ ->
          bindString(index + 2, AssetSystemCategoryAdapter.uidAdapter.encode(uid_))
        }
      }
    }

    override fun toString(): String = "AssetSystemCategory.sq:categoriesFullGraph"
  }

  private inner class CountForSearchByCategoryNameQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    /**
     * The LIKE pattern wraps the argument in % on both sides and uses backslash as the escape. A
     * caller must prefix %, _ and backslash with a backslash to match them literally. An empty
     * searchQuery matches every active non-root row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1419245013,
        """
        |SELECT COUNT(*) FROM AssetSystemCategory
        |WHERE isActive = 1
        |AND isRoot = 0
        |AND name LIKE ('%' || ? || '%') ESCAPE '\'
        """.trimMargin(), mapper, 1) {
      bindString(0, searchQuery)
    }

    override fun toString(): String = "AssetSystemCategory.sq:countForSearchByCategoryName"
  }

  private inner class SearchByCategoryNamePaginatedQuery<out T : Any>(
    public val graphSeparator: String,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    /**
     * Builds the same name and uid paths as categoriesFullGraph, but the anchor keeps only active
     * rows that have a parent. GROUP BY uid with HAVING depth = max(depth) keeps, for each
     * category, the path that starts nearest the root. SQLite takes the bare depth column from the
     * row holding the maximum, so the test holds for that row. Filtering and ordering use the
     * category's own name, while the second output column is the name path.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1009339652,
        """
        |WITH RECURSIVE
        |    categoryGraph(uid, name, description,
        |                  parentId, isRoot,
        |                  parentName, depth, parents) AS (
        |        SELECT uid, name, description, parentId, isRoot, name AS parentName, 1, parentId
        |        FROM AssetSystemCategory
        |        WHERE parentId IS NOT NULL AND isActive = 1
        |        UNION ALL
        |            SELECT c.uid, c.name, c.description, c.parentId, c.isRoot, categoryGraph.parentName || ? || c.name, categoryGraph.depth + 1,
        |             categoryGraph.parents || ? || c.parentId
        |            FROM AssetSystemCategory c
        |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
        |    )
        |SELECT c.uid, c.parentName, c.description, c.parents, c.isRoot, c.parentName
        |FROM categoryGraph c
        |WHERE c.isRoot = 0
        |AND c.name LIKE ('%' || ? || '%') ESCAPE '\'
        |GROUP BY uid
        |HAVING depth = max(depth)
        |ORDER BY name
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 5) {
      // Bind order follows the placeholders: two separators, then the search text, then limit and
      // offset. For example, limit 20 with offset 40 returns the third page of 20.
      bindString(0, graphSeparator)
      bindString(1, graphSeparator)
      bindString(2, searchQuery)
      bindLong(3, limit)
      bindLong(4, offset)
    }

    override fun toString(): String =
        "AssetSystemCategory.sq:searchByCategoryNamePaginated"
  }

  private inner class SelectInitialCategoriesPaginatedQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1619745998,
        """
        |SELECT uid, name, description, parentId, isRoot FROM AssetSystemCategory
        |WHERE isActive = 1
        |AND parentId = (SELECT uid FROM AssetSystemCategory WHERE isRoot = 1)
        |ORDER BY name -- needs ORDER BY to avoid undefined order
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 2) {
      // LIMIT takes index 0 and OFFSET index 1. Offset counts rows, not pages, so page n (counting
      // from 0) of size s needs offset n*s.
      bindLong(0, limit)
      bindLong(1, offset)
    }

    override fun toString(): String =
        "AssetSystemCategory.sq:selectInitialCategoriesPaginated"
  }

  private inner class CountForSelectForParentQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    /**
     * Counts active rows only. The paginated query it pairs with also keeps only active rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |SELECT COUNT(*) FROM AssetSystemCategory
    |WHERE isActive = 1 AND parentId ${if (parentId == null) "IS" else "="} ?
    """.trimMargin(), mapper, 1) {
      // A null parentId binds SQL NULL, and the text switches to IS so that rows with a NULL
      // parentId are counted.
      bindString(0, parentId)
    }

    override fun toString(): String =
        "AssetSystemCategory.sq:countForSelectForParent"
  }

  private inner class SelectCategoriesForParentPaginatedQuery<out T : Any>(
    public val graphSeparator: String?,
    public val parentId: String?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    /**
     * parentGraph builds uid and name paths down from every row that has a parent, with no
     * isActive filter; only the IN subquery limits the output to active direct children of
     * parentId. HAVING depth = max(depth) keeps each child's longest path; for B under R -> A -> B
     * that is parents 'R/A', parentName 'A/B' and depth 2. For a null parentId, the subquery picks
     * rows whose own parentId is NULL. Those rows never enter parentGraph, whose anchor requires a
     * parent, so that case returns no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
    |WITH RECURSIVE
    |    parentGraph(uid, name, description,
    |              parentId, isRoot,
    |              parents, depth, parentName)
    |    AS ( -- getting children's full graphs
    |        SELECT uid, name, description,
    |             parentId, isRoot, parentId, 1, name
    |        FROM AssetSystemCategory
    |        WHERE parentId IS NOT NULL
    |        UNION ALL
    |            SELECT ca.uid, ca.name, ca.description,
    |                   ca.parentId, ca.isRoot,
    |                    parentGraph.parents || ? || ca.parentId, parentGraph.depth + 1,
    |                    parentGraph.parentName || ? || ca.name
    |            FROM AssetSystemCategory ca
    |            INNER JOIN parentGraph ON parentGraph.uid = ca.parentId
    |    )
    |SELECT uid, name, description, parents, isRoot,  parentName
    |FROM parentGraph
    |WHERE uid IN (SELECT c.uid FROM AssetSystemCategory c WHERE c.isActive = 1 AND c.parentId ${if (parentId == null)
        "IS" else "="} ?)
    |GROUP BY uid
    |HAVING depth = max(depth)
    |ORDER BY name
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 5) {
      // Both separators bind first, then parentId (SQL NULL when null), then limit and offset.
      bindString(0, graphSeparator)
      bindString(1, graphSeparator)
      bindString(2, parentId)
      bindLong(3, limit)
      bindLong(4, offset)
    }

    override fun toString(): String =
        "AssetSystemCategory.sq:selectCategoriesForParentPaginated"
  }

  private inner class CountCategoryChildrenQuery<out T : Any>(
    public val assetCategoryUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """SELECT COUNT(*) FROM AssetSystemCategory WHERE isActive = 1 AND parentId ${ if (assetCategoryUid == null) "IS" else "=" } ?""",
        mapper, 1) {
      // Binds the uid string exactly as passed, without going through the uid adapter, because the
      // parameter is a plain String.
      bindString(0, assetCategoryUid)
    }

    override fun toString(): String = "AssetSystemCategory.sq:countCategoryChildren"
  }
}
