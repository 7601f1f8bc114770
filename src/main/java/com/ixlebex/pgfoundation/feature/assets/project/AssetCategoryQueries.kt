/*
 * Holds the SQL that reads and writes the AssetCategory table and the category tree formed by its
 * parentId links, and maps each result row through a caller-supplied lambda. Each read has two
 * entry points: a generic one that decodes cursor columns by position through the adapters and
 * hands them to a mapper, and an overload that passes in the matching row class's constructor.
 * Reads that take arguments are inner Query subclasses that keep the arguments, bind them in
 * placeholder order when executed and subscribe to the tables they read. upsert, deleteAll and
 * deleteByGlobalUid notify under "AssetCategory" after their statement runs, so live queries
 * re-run. Several reads use recursive CTEs that follow parentId links to build separator-joined
 * paths of names or uids, then keep one row per category.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.AllSubCategories
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.CategoriesFullGraph
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.SearchByCategoryNamePaginated
import com.ixlebex.pgfoundation.feature.assets.project.assetCategory.SelectCategoriesForParentPaginated

/**
 * The three adapters convert custom column types to and from their stored text.
 * AssetCategoryAdapter handles the category uid, createdAt and globalUid. AssetAdapter is used
 * only to encode an asset uid argument. AssetCustomAttributeAdapter decodes attribute uids and
 * timestamps. Every query and statement below runs on the driver passed to TransacterImpl.
 */
public class AssetCategoryQueries(
  driver: SqlDriver,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetAdapter: Asset.Adapter,
  private val AssetCustomAttributeAdapter: AssetCustomAttribute.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads an active root row; LIMIT 1 yields at most one even if several rows are flagged. The
   * `!!` reads require uid, categoryName, isRoot and isActive to be non-null; a null there throws
   * NullPointerException during mapping.
   */
  public fun <T : Any> selectRoot(mapper: (
    uid: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    categoryName: String,
    categoryDescription: String?,
    parentId: String?,
    isRoot: Boolean,
    isActive: Boolean,
    globalUid: AssetCategoryGlobalUid?,
  ) -> T): Query<T> = Query(-287862504, arrayOf("AssetCategory"), driver, "AssetCategory.sq",
      "selectRoot",
      """
  |SELECT uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot, isActive, globalUid
  |FROM AssetCategory
  |WHERE isRoot = 1 AND isActive = 1
  |LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) }
    )
  }

  /**
   * Runs the same query as the generic selectRoot and builds each row straight into AssetCategory.
   * An empty result means no row is both root and active.
   */
  public fun selectRoot(): Query<AssetCategory> = selectRoot { uid, createdAt, createdBy, categoryName,
      categoryDescription, parentId, isRoot, isActive, globalUid ->
    AssetCategory(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      globalUid
    )
  }

  /**
   * Reads every row, active or not, with no ORDER BY. Because of SELECT *, cursor indices 0–8
   * follow the table's column order: uid, createdAt, createdBy, categoryName, categoryDescription,
   * parentId, isRoot, isActive, globalUid. Adding or reordering a column shifts every positional
   * read that relies on that order. A NULL in categoryName, isRoot or isActive throws
   * NullPointerException at its `!!` read.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    categoryName: String,
    categoryDescription: String?,
    parentId: String?,
    isRoot: Boolean,
    isActive: Boolean,
    globalUid: AssetCategoryGlobalUid?,
  ) -> T): Query<T> = Query(-1117680981, arrayOf("AssetCategory"), driver, "AssetCategory.sq",
      "selectAll", """SELECT * FROM AssetCategory""") { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) }
    )
  }

  /**
   * AssetCategory-building overload of selectAll, with the same column-order rule.
   */
  public fun selectAll(): Query<AssetCategory> = selectAll { uid, createdAt, createdBy,
      categoryName, categoryDescription, parentId, isRoot, isActive, globalUid ->
    AssetCategory(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      globalUid
    )
  }

  /**
   * Returns one page of the active direct children of parentId, each with its ancestor path.
   * Column 5 (parents) is the separator-joined chain of parent uids. Column 9 (parentName) is the
   * chain of names that ends with the category's own name. parentName is read with `!!`. A null
   * graphSeparator turns every concatenation NULL in SQLite, so any child whose kept row came from
   * a chain longer than one step throws NullPointerException here.
   */
  public fun <T : Any> selectCategoriesForParentPaginated(
    graphSeparator: String?,
    parentId: String?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parents: String?,
      isRoot: Boolean,
      isActive: Boolean,
      globalUid: AssetCategoryGlobalUid?,
      parentName: String,
    ) -> T,
  ): Query<T> = SelectCategoriesForParentPaginatedQuery(graphSeparator, parentId, limit, offset) {
      cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) },
      cursor.getString(9)!!
    )
  }

  /**
   * Overload that packs each row into SelectCategoriesForParentPaginated, with the same paging and
   * null rules as the generic form.
   */
  public fun selectCategoriesForParentPaginated(
    graphSeparator: String?,
    parentId: String?,
    limit: Long,
    offset: Long,
  ): Query<SelectCategoriesForParentPaginated> = selectCategoriesForParentPaginated(graphSeparator,
      parentId, limit, offset) { uid, createdAt, createdBy, categoryName, categoryDescription,
      parents, isRoot, isActive, globalUid, parentName ->
    SelectCategoriesForParentPaginated(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parents,
      isRoot,
      isActive,
      globalUid,
      parentName
    )
  }

  /**
   * Gives the total for paging selectCategoriesForParentPaginated. It counts active rows whose
   * parentId equals the argument, or whose parentId IS NULL when the argument is null. COUNT(*)
   * always returns exactly one row, so the `!!` read of column 0 cannot meet a missing value.
   */
  public fun countForSelectForParent(parentId: String?): Query<Long> = CountForSelectForParentQuery(parentId)
      { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Returns a page of the active direct children of the row flagged isRoot, sorted by
   * categoryName. The query compares parentId with a scalar subquery. If no row is flagged root,
   * the subquery is NULL, the comparison is never true and the page is empty.
   */
  public fun <T : Any> selectInitialCategoriesPaginated(
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parentId: String?,
      isRoot: Boolean,
      isActive: Boolean,
      globalUid: AssetCategoryGlobalUid?,
    ) -> T,
  ): Query<T> = SelectInitialCategoriesPaginatedQuery(limit, offset) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) }
    )
  }

  /**
   * AssetCategory-building overload of selectInitialCategoriesPaginated; pair it with
   * countForSelectInitialCategories for the total.
   */
  public fun selectInitialCategoriesPaginated(limit: Long, offset: Long): Query<AssetCategory> = selectInitialCategoriesPaginated(limit,
      offset) { uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot,
      isActive, globalUid ->
    AssetCategory(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      globalUid
    )
  }

  /**
   * Returns a page of active categories under parentCategory, or under the root row when
   * parentCategory is null, sorted by name. Column 8 is a hasChildren flag. The flag counts
   * children whether or not they are active, so a category whose children are all inactive still
   * reports true. countSelectCategoriesByParent gives the matching total.
   */
  public fun <T : Any> selectCategoriesByParent(
    parentCategory: String?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parentId: String?,
      isRoot: Boolean,
      isActive: Boolean,
      hasChildren: Boolean,
    ) -> T,
  ): Query<T> = SelectCategoriesByParentQuery(parentCategory, limit, offset) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!
    )
  }

  /**
   * Overload building SelectCategoriesByParent rows, with the same null-means-root rule.
   */
  public fun selectCategoriesByParent(
    parentCategory: String?,
    limit: Long,
    offset: Long,
  ): Query<SelectCategoriesByParent> = selectCategoriesByParent(parentCategory, limit, offset) {
      uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot, isActive,
      hasChildren ->
    SelectCategoriesByParent(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      hasChildren
    )
  }

  /**
   * Counts the rows matching selectCategoriesByParent's filter, with the same null-means-root rule
   * and no paging.
   */
  public fun countSelectCategoriesByParent(parentCategory: String?): Query<Long> = CountSelectCategoriesByParentQuery(parentCategory)
      {
    cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Runs a substring search on categoryName over active non-root categories and returns one page
   * sorted by name. searchQuery is wrapped as '%' || ? || '%' with backslash as the escape
   * character, so a caller who wants a literal % or _ must put a backslash before it. SQLite's
   * LIKE ignores case only for ASCII letters. Column 9 is the parent-uid chain and column 10 the
   * name path; the name path is read with `!!`.
   */
  public fun <T : Any> searchAssetCategories(
    graphSeparator: String,
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parentId: String?,
      isRoot: Boolean,
      isActive: Boolean,
      hasChildren: Boolean,
      parents: String?,
      parentName: String,
    ) -> T,
  ): Query<T> = SearchAssetCategoriesQuery(graphSeparator, searchQuery, limit, offset) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getString(9),
      cursor.getString(10)!!
    )
  }

  /**
   * Overload building SearchAssetCategories rows, with the same LIKE and escape rules.
   */
  public fun searchAssetCategories(
    graphSeparator: String,
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<SearchAssetCategories> = searchAssetCategories(graphSeparator, searchQuery, limit,
      offset) { uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot,
      isActive, hasChildren, parents, parentName ->
    SearchAssetCategories(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      hasChildren,
      parents,
      parentName
    )
  }

  /**
   * Counts active non-root categories whose name contains searchQuery, using the same LIKE and
   * backslash-escape rules as searchAssetCategories.
   */
  public fun countSearchAssetCategories(searchQuery: String): Query<Long> = CountSearchAssetCategoriesQuery(searchQuery)
      {
    cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the active direct children of the root row. The result is 0 when no row is flagged
   * root, because parentId = NULL matches nothing. If several rows are flagged root, the scalar
   * subquery uses only its first row.
   */
  public fun countForSelectInitialCategories(): Query<Long> = Query(-1253193872,
      arrayOf("AssetCategory"), driver, "AssetCategory.sq", "countForSelectInitialCategories", """
  |SELECT COUNT(*) FROM AssetCategory
  |WHERE isActive = 1
  |AND parentId = (SELECT uid FROM AssetCategory WHERE isRoot = 1)
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Runs a substring search like searchAssetCategories, but returns globalUid and no hasChildren.
   * The SQL puts the full name path c.parentName in column 3. The fourth mapper parameter is
   * therefore named parentName and carries the path, not the bare categoryName. Column 9 repeats
   * the same path into parentName_. Both reads use `!!`.
   */
  public fun <T : Any> searchByCategoryNamePaginated(
    graphSeparator: String,
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      parentName: String,
      categoryDescription: String?,
      parents: String?,
      isRoot: Boolean,
      isActive: Boolean,
      globalUid: AssetCategoryGlobalUid?,
      parentName_: String,
    ) -> T,
  ): Query<T> = SearchByCategoryNamePaginatedQuery(graphSeparator, searchQuery, limit, offset) {
      cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) },
      cursor.getString(9)!!
    )
  }

  /**
   * Overload building SearchByCategoryNamePaginated. Its fourth field receives the name path,
   * because the SQL selects parentName in that position.
   */
  public fun searchByCategoryNamePaginated(
    graphSeparator: String,
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<SearchByCategoryNamePaginated> = searchByCategoryNamePaginated(graphSeparator,
      searchQuery, limit, offset) { uid, createdAt, createdBy, parentName, categoryDescription,
      parents, isRoot, isActive, globalUid, parentName_ ->
    SearchByCategoryNamePaginated(
      uid,
      createdAt,
      createdBy,
      parentName,
      categoryDescription,
      parents,
      isRoot,
      isActive,
      globalUid,
      parentName_
    )
  }

  /**
   * Gives the total for searchByCategoryNamePaginated. It counts active non-root rows whose name
   * contains searchQuery, with the same LIKE and escape rules, reading AssetCategory directly
   * rather than the recursive graph.
   */
  public fun countForSearchByCategoryName(searchQuery: String): Query<Long> = CountForSearchByCategoryNameQuery(searchQuery)
      {
    cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Looks up a category by uid through UidQuery; an unknown uid yields no rows. The SELECT *
   * column-order rule described at selectAll applies here too.
   */
  public fun <T : Any> uid(assetCategoryUid: AssetCategoryUid, mapper: (
    uid: AssetCategoryUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    categoryName: String,
    categoryDescription: String?,
    parentId: String?,
    isRoot: Boolean,
    isActive: Boolean,
    globalUid: AssetCategoryGlobalUid?,
  ) -> T): Query<T> = UidQuery(assetCategoryUid) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) }
    )
  }

  /**
   * AssetCategory-building overload of uid.
   */
  public fun uid(assetCategoryUid: AssetCategoryUid): Query<AssetCategory> = uid(assetCategoryUid) {
      uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot, isActive,
      globalUid ->
    AssetCategory(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      globalUid
    )
  }

  /**
   * Returns one row per custom attribute linked to categoryUid through
   * AssetCustomAttributeCategory. Column 0 is the category uid. Column 1 is a JSON object that
   * SQLite's json_object builds from the attribute's columns. Only links on this exact category
   * count; ancestors are not walked, unlike in ggAllCustomAttributesStartingWithCategory.
   */
  public fun <T : Any> ggAllCustomAttributes(categoryUid: AssetCategoryUid, mapper: (
    uid: AssetCategoryUid,
    customAttributeJson: String,
  ) -> T): Query<T> = GgAllCustomAttributesQuery(categoryUid) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  /**
   * Overload building GgAllCustomAttributes rows from the category uid and the JSON text.
   */
  public fun ggAllCustomAttributes(categoryUid: AssetCategoryUid): Query<GgAllCustomAttributes> =
      ggAllCustomAttributes(categoryUid) { uid, customAttributeJson ->
    GgAllCustomAttributes(
      uid,
      customAttributeJson
    )
  }

  /**
   * Collects the custom attributes linked to categoryUid and to every ancestor reached by
   * following parentId upward, each with its link's sortOrder. Columns 0–16 come from
   * customAttribute.* and column 17 is cac.sortOrder. The indices therefore assume
   * AssetCustomAttribute has exactly these 17 columns in this order. Only the uid is read with
   * `!!`. An attribute linked to several categories in the chain appears once per link.
   */
  public fun <T : Any> ggAllCustomAttributesStartingWithCategory(
    categoryUid: AssetCategoryUid,
    mapper: (
      uid: AssetCustomAttributeUid,
      displayName: String?,
      description: String?,
      maxLengthOnIngress: Long?,
      defaultValue: String?,
      dataType: String?,
      enumValues: String?,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      updatedAt: AbsoluteDateTime?,
      updatedBy: String?,
      deletedAt: AbsoluteDateTime?,
      deletedBy: String?,
      version: Long?,
      name: String?,
      isRequired: Boolean?,
      valuesJson: String?,
      sortOrder: Long?,
    ) -> T,
  ): Query<T> = GgAllCustomAttributesStartingWithCategoryQuery(categoryUid) { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16),
      cursor.getLong(17)
    )
  }

  /**
   * Overload building GgAllCustomAttributesStartingWithCategory rows field by field in cursor
   * order.
   */
  public fun ggAllCustomAttributesStartingWithCategory(categoryUid: AssetCategoryUid):
      Query<GgAllCustomAttributesStartingWithCategory> =
      ggAllCustomAttributesStartingWithCategory(categoryUid) { uid, displayName, description,
      maxLengthOnIngress, defaultValue, dataType, enumValues, createdAt, createdBy, updatedAt,
      updatedBy, deletedAt, deletedBy, version, name, isRequired, valuesJson, sortOrder ->
    GgAllCustomAttributesStartingWithCategory(
      uid,
      displayName,
      description,
      maxLengthOnIngress,
      defaultValue,
      dataType,
      enumValues,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      name,
      isRequired,
      valuesJson,
      sortOrder
    )
  }

  /**
   * Works like ggAllCustomAttributesStartingWithCategory, but the upward walk starts from the
   * category of the asset with assetUid. An unknown asset, or one whose categoryId matches no
   * category, gives no rows. The same 17-column rule applies.
   */
  public fun <T : Any> ggAllCustomAttributesByAssetUid(assetUid: AssetUid, mapper: (
    uid: AssetCustomAttributeUid,
    displayName: String?,
    description: String?,
    maxLengthOnIngress: Long?,
    defaultValue: String?,
    dataType: String?,
    enumValues: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    name: String?,
    isRequired: Boolean?,
    valuesJson: String?,
    sortOrder: Long?,
  ) -> T): Query<T> = GgAllCustomAttributesByAssetUidQuery(assetUid) { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16),
      cursor.getLong(17)
    )
  }

  /**
   * Overload building GgAllCustomAttributesByAssetUid rows field by field in cursor order.
   */
  public fun ggAllCustomAttributesByAssetUid(assetUid: AssetUid):
      Query<GgAllCustomAttributesByAssetUid> = ggAllCustomAttributesByAssetUid(assetUid) { uid,
      displayName, description, maxLengthOnIngress, defaultValue, dataType, enumValues, createdAt,
      createdBy, updatedAt, updatedBy, deletedAt, deletedBy, version, name, isRequired, valuesJson,
      sortOrder ->
    GgAllCustomAttributesByAssetUid(
      uid,
      displayName,
      description,
      maxLengthOnIngress,
      defaultValue,
      dataType,
      enumValues,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      deletedAt,
      deletedBy,
      version,
      name,
      isRequired,
      valuesJson,
      sortOrder
    )
  }

  /**
   * Returns the uid of the asset's own category plus the uid of each ancestor, up to the category
   * whose parentId matches no row. The SQL sets no ORDER BY. An unknown asset makes the categoryId
   * subquery NULL, so the result is empty.
   */
  public fun ggAllParentCategoryUidsByAssetUid(assetUid: AssetUid): Query<AssetCategoryUid> =
      GgAllParentCategoryUidsByAssetUidQuery(assetUid) { cursor ->
    AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Looks up the single row for categoryId through CategoryFullGraphQuery. Column 5 is the
   * category's own parentId. Column 9, read with `!!`, is the name path ending with its own name.
   * Column 10 is the separator-joined chain of parent uids. A category whose parentId is NULL
   * never enters the recursive graph, so looking it up returns no row.
   */
  public fun <T : Any> categoryFullGraph(
    graphSeparator: String,
    categoryId: AssetCategoryUid,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parentId: String?,
      isRoot: Boolean,
      isActive: Boolean,
      globalUid: AssetCategoryGlobalUid?,
      parentName: String,
      parentIdsGraph: String?,
    ) -> T,
  ): Query<T> = CategoryFullGraphQuery(graphSeparator, categoryId) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) },
      cursor.getString(9)!!,
      cursor.getString(10)
    )
  }

  /**
   * Overload building CategoryFullGraph from the single row, if any.
   */
  public fun categoryFullGraph(graphSeparator: String, categoryId: AssetCategoryUid):
      Query<CategoryFullGraph> = categoryFullGraph(graphSeparator, categoryId) { uid, createdAt,
      createdBy, categoryName, categoryDescription, parentId, isRoot, isActive, globalUid, parentName,
      parentIdsGraph ->
    CategoryFullGraph(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      globalUid,
      parentName,
      parentIdsGraph
    )
  }

  /**
   * Looks up the single row for categoryId through CategoryExtendedFullGraphQuery. Column 8 is a
   * hasChildren flag and column 9 a path string, both read with `!!`. As with categoryFullGraph, a
   * category whose parentId is NULL is not in the graph and gives no row.
   */
  public fun <T : Any> categoryExtendedFullGraph(
    graphSeparator: String,
    categoryId: AssetCategoryUid,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parentId: String?,
      isRoot: Boolean,
      isActive: Boolean,
      hasChildren: Boolean,
      parentIds: String,
    ) -> T,
  ): Query<T> = CategoryExtendedFullGraphQuery(graphSeparator, categoryId) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getString(9)!!
    )
  }

  /**
   * Overload building CategoryExtendedFullGraph from the single row, if any.
   */
  public fun categoryExtendedFullGraph(graphSeparator: String, categoryId: AssetCategoryUid):
      Query<CategoryExtendedFullGraph> = categoryExtendedFullGraph(graphSeparator, categoryId) {
      uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot, isActive,
      hasChildren, parentIds ->
    CategoryExtendedFullGraph(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parentId,
      isRoot,
      isActive,
      hasChildren,
      parentIds
    )
  }

  /**
   * Batch form of categoryFullGraph. It returns one row for each uid in categories that has a
   * parentId, with the parent-uid chain in column 5 (named parents) and again in column 10.
   * Unknown uids and uids whose parentId is NULL are left out. The output has no set order.
   */
  public fun <T : Any> categoriesFullGraph(
    graphSeparator: String,
    categories: Collection<AssetCategoryUid>,
    mapper: (
      uid: AssetCategoryUid,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      categoryName: String,
      categoryDescription: String?,
      parents: String?,
      isRoot: Boolean,
      isActive: Boolean,
      globalUid: AssetCategoryGlobalUid?,
      parentName: String,
      parentIdsGraph: String?,
    ) -> T,
  ): Query<T> = CategoriesFullGraphQuery(graphSeparator, categories) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getString(8)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) },
      cursor.getString(9)!!,
      cursor.getString(10)
    )
  }

  /**
   * Overload building CategoriesFullGraph rows for the batch lookup.
   */
  public fun categoriesFullGraph(graphSeparator: String, categories: Collection<AssetCategoryUid>):
      Query<CategoriesFullGraph> = categoriesFullGraph(graphSeparator, categories) { uid,
      createdAt, createdBy, categoryName, categoryDescription, parents, isRoot, isActive,
      globalUid, parentName, parentIdsGraph ->
    CategoriesFullGraph(
      uid,
      createdAt,
      createdBy,
      categoryName,
      categoryDescription,
      parents,
      isRoot,
      isActive,
      globalUid,
      parentName,
      parentIdsGraph
    )
  }

  /**
   * The SQL returns a single 0 or 1: 1 when at least one active non-root category exists. EXISTS
   * always produces exactly one row, so the query is never empty. IsProjectSetupCursorMapper
   * converts that row.
   */
  public fun isProjectSetup(): Query<Boolean> = Query(-2092949176, arrayOf("AssetCategory"),
      driver, "AssetCategory.sq", "isProjectSetup", """
  |SELECT EXISTS (SELECT 1 FROM AssetCategory WHERE isActive = 1 AND isRoot = 0)
  """.trimMargin(), IsProjectSetupCursorMapper)

  /**
   * Counts the active direct children of assetCategoryUid, or the active rows with NULL parentId
   * when the argument is null. The condition is the same as in countForSelectForParent.
   */
  public fun countCategoryChildren(assetCategoryUid: String?): Query<Long> = CountCategoryChildrenQuery(assetCategoryUid)
      {
    cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Lists every category below parentId at any depth, active or not, with its name and parent-uid
   * chain, through AllSubCategoriesQuery. A null parentId starts the walk from rows whose parentId
   * IS NULL.
   */
  public fun <T : Any> allSubCategories(
    parentId: String?,
    graphSeparator: String?,
    mapper: (
      uid: AssetCategoryUid,
      name: String,
      parents: String?,
    ) -> T,
  ): Query<T> = AllSubCategoriesQuery(parentId, graphSeparator) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)
    )
  }

  /**
   * Overload building AllSubCategories rows from uid, name and the parent chain.
   */
  public fun allSubCategories(parentId: String?, graphSeparator: String?):
      Query<AllSubCategories> = allSubCategories(parentId, graphSeparator) { uid, name, parents ->
    AllSubCategories(
      uid,
      name,
      parents
    )
  }

  /**
   * For each active direct child of parentId, totals the assets filed under that child and all its
   * descendants, sorted by name, through CategoriesWithAssetsCountQuery. Column 5 is parentId
   * echoed back as text, which is why it can be read with `!!`. Column 9 tells whether the child
   * has an active child of its own.
   */
  public fun <T : Any> categoriesWithAssetsCount(parentId: String, mapper: (
    categoryUid: AssetCategoryUid,
    categoryCreatedAt: AbsoluteDateTime?,
    categoryCreatedBy: String?,
    categoryName: String,
    categoryDescription: String?,
    parentId: String,
    categoryIsRoot: Boolean,
    categoryIsActive: Boolean,
    assetsCount: Long,
    hasChildren: Boolean,
  ) -> T): Query<T> = CategoriesWithAssetsCountQuery(parentId) { cursor ->
    mapper(
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getLong(8)!!,
      cursor.getBoolean(9)!!
    )
  }

  /**
   * The lambda names its sixth parameter parentId_ so it does not shadow the function's own
   * parentId parameter.
   */
  public fun categoriesWithAssetsCount(parentId: String): Query<CategoriesWithAssetsCount> =
      categoriesWithAssetsCount(parentId) { categoryUid, categoryCreatedAt, categoryCreatedBy,
      categoryName, categoryDescription, parentId_, categoryIsRoot, categoryIsActive, assetsCount,
      hasChildren ->
    CategoriesWithAssetsCount(
      categoryUid,
      categoryCreatedAt,
      categoryCreatedBy,
      categoryName,
      categoryDescription,
      parentId_,
      categoryIsRoot,
      categoryIsActive,
      assetsCount,
      hasChildren
    )
  }

  /**
   * Reads only globalUid for uid. The mapper receives null when the stored column is NULL; an
   * unknown uid yields no row at all.
   */
  public fun <T : Any> getGlobalUidById(uid: AssetCategoryUid, mapper: (
    globalUid: AssetCategoryGlobalUid?,
  ) -> T): Query<T> = GetGlobalUidByIdQuery(uid) { cursor ->
    mapper(
      cursor.getString(0)?.let { AssetCategoryAdapter.globalUidAdapter.decode(it) }
    )
  }

  /**
   * Overload wrapping the nullable globalUid in GetGlobalUidById.
   */
  public fun getGlobalUidById(uid: AssetCategoryUid): Query<GetGlobalUidById> = getGlobalUidById(uid) {
      globalUid ->
    GetGlobalUidById(
      globalUid
    )
  }

  /**
   * Writes all nine columns in one statement. With INSERT OR REPLACE, a new row that breaks a
   * PRIMARY KEY or UNIQUE constraint makes SQLite delete the conflicting row before inserting.
   * Every column is therefore overwritten, including those the caller left null. Bind indices 0–8
   * follow the column list, and a null property binds NULL.
   */
  public fun upsert(AssetCategory: AssetCategory) {
    driver.execute(208010057, """
    |INSERT OR REPLACE INTO AssetCategory (uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot, isActive, globalUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 9) {
          bindString(0, AssetCategoryAdapter.uidAdapter.encode(AssetCategory.uid))
          bindString(1,
              AssetCategory.createdAt?.let { AssetCategoryAdapter.createdAtAdapter.encode(it) })
          bindString(2, AssetCategory.createdBy)
          bindString(3, AssetCategory.categoryName)
          bindString(4, AssetCategory.categoryDescription)
          bindString(5, AssetCategory.parentId)
          bindBoolean(6, AssetCategory.isRoot)
          bindBoolean(7, AssetCategory.isActive)
          bindString(8,
              AssetCategory.globalUid?.let { AssetCategoryAdapter.globalUidAdapter.encode(it) })
        }
    // Runs after the write so that listeners registered on "AssetCategory" re-run. Every query in
    // this class listens on that table, including those that also watch Asset or the attribute
    // tables.
    notifyQueries(208010057) { emit ->
      emit("AssetCategory")
    }
  }

  public fun deleteAll() {
    // Removes every row. The notify that follows refreshes all live category queries, which then
    // see an empty table.
    driver.execute(239585180, """DELETE FROM AssetCategory""", 0)
    notifyQueries(239585180) { emit ->
      emit("AssetCategory")
    }
  }

  public fun deleteByGlobalUid(globalUid: Collection<AssetCategoryGlobalUid>) {
    // createArguments builds one placeholder per element, so the SQL text changes with the
    // collection size. That is why the statement gets null instead of a fixed identifier, and why
    // each element is bound at its own index. Duplicate globalUids only repeat a value in the IN
    // list.
    val globalUidIndexes = createArguments(count = globalUid.size)
    driver.execute(null, """DELETE FROM AssetCategory WHERE globalUid IN $globalUidIndexes""",
        globalUid.size) {
          globalUid.forEachIndexed { index, globalUid_ ->
            bindString(index, AssetCategoryAdapter.globalUidAdapter.encode(globalUid_))
          }
        }
    notifyQueries(1637263889) { emit ->
      emit("AssetCategory")
    }
  }

  /**
   * Keeps parentId and graphSeparator and builds the SQL when executed. It writes IS instead of =
   * when parentId is null, because = NULL is never true in SQL. Since the text can differ between
   * calls, it also runs with a null identifier.
   */
  inner class AllSubCategoriesQuery<out T : Any>(
    public val parentId: String?,
    public val graphSeparator: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only under AssetCategory, the one table the SQL reads. Asset or attribute changes
     * do not re-run this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * categoryGraph collects the rows under parentId by following parentId links downward.
     * parentGraph holds one row per ancestor chain for every row with a non-null parentId,
     * extending the uid chain with the separator and each next parentId. The outer query keeps
     * only categoryGraph uids and sorts each uid's rows deepest first, then GROUP BY uid folds
     * them. Example with "/": R, A under R, B under A gives B the rows (A, depth 1) and (R/A,
     * depth 2). A null separator makes every chain longer than one step NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH RECURSIVE
    |    categoryGraph(uid, parentId, type, name) AS (
    |        SELECT base.uid, base.parentId, base.categoryDescription, base.categoryName
    |        FROM AssetCategory AS base
    |        WHERE parentId ${ if (parentId == null) "IS" else "=" } ?
    |        UNION ALL
    |            SELECT c.uid, c.parentId, c.categoryDescription, c.categoryName
    |            FROM AssetCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
    |    ),
    |     parentGraph(uid, name, parents, depth) AS ( -- getting children's full graphs
    |         SELECT uid, categoryName, parentId, 1
    |         FROM AssetCategory
    |         WHERE parentId IS NOT NULL
    |         UNION ALL
    |             SELECT ca.uid, ca.categoryName, parentGraph.parents || ? || ca.parentId, parentGraph.depth + 1
    |             FROM AssetCategory ca
    |             INNER JOIN parentGraph ON parentGraph.uid = ca.parentId
    |     )
    | SELECT * FROM(
    |      SELECT uid, name, parents FROM parentGraph WHERE uid IN (SELECT uid FROM categoryGraph)
    |      ORDER BY uid, depth DESC
    |  )
    | GROUP BY uid
    """.trimMargin(), mapper, 2) {
          // Placeholders are numbered in text order: the first ? is categoryGraph's parentId
          // filter and the second the separator inside parentGraph.
          bindString(0, parentId)
          bindString(1, graphSeparator)
        }

    override fun toString(): String = "AssetCategory.sq:allSubCategories"
  }

  /**
   * Keeps the separator and the uid collection, and rebuilds the IN list on each execute because
   * the collection's size sets the placeholder count.
   */
  inner class CategoriesFullGraphQuery<out T : Any>(
    public val graphSeparator: String,
    public val categories: Collection<AssetCategoryUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val categoriesIndexes = createArguments(count = categories.size)
      // The three separator placeholders come before the IN list in the text. The separator
      // therefore binds at 0–2, the uids start at index 3, and the argument count is
      // categories.size + 3. parentName starts as the category's own name and gains "separator +
      // child name" at each step. parents and parentIdsGraph both start at parentId and gain the
      // child's parentId at each step, so they hold the same value. Example with "/": R, A under
      // R, B under A gives B's deepest row parentName A/B and parents R/A.
      return driver.executeQuery(null, """
          |WITH RECURSIVE
          |    categoryGraph(uid, createdAt, createdBy, categoryName, categoryDescription,
          |                  parentId, isRoot, isActive, globalUid,
          |                  parentName, depth, parents, parentIdsGraph) AS (
          |        SELECT *, categoryName AS parentName, 1, parentId, parentId AS parentIdsGraph
          |        FROM AssetCategory
          |        WHERE parentId IS NOT NULL
          |        UNION ALL
          |            SELECT c.*, categoryGraph.parentName || ? || c.categoryName, categoryGraph.depth + 1,
          |                    categoryGraph.parents || ? || c.parentId, categoryGraph.parentIdsGraph || ? || c.parentId
          |            FROM AssetCategory c
          |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
          |    )
          |SELECT * FROM(
          |    SELECT uid, createdAt, createdBy, categoryName, categoryDescription,
          |           parents, isRoot, isActive, globalUid, parentName, parentIdsGraph
          |    FROM categoryGraph
          |    WHERE uid IN $categoriesIndexes ORDER BY depth DESC
          |)
          |GROUP BY uid
          """.trimMargin(), mapper, categories.size + 3) {
            bindString(0, graphSeparator)
            bindString(1, graphSeparator)
            bindString(2, graphSeparator)
            categories.forEachIndexed { index, categories_ ->
              bindString(3 + index, AssetCategoryAdapter.uidAdapter.encode(categories_))
            }
          }
    }

    override fun toString(): String = "AssetCategory.sq:categoriesFullGraph"
  }

  /**
   * Listens to Asset as well as AssetCategory, because assetsCount depends on Asset rows.
   */
  inner class CategoriesWithAssetsCountQuery<out T : Any>(
    public val parentId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "Asset", listener = listener)
    }

    /**
     * The seed takes the active direct children of parentId, sets realCategoryUid to each child's
     * uid, and sets rootParentId to the argument, made text by `? || ''`. The recursion walks
     * every descendant, active or not, copying realCategoryUid, parentName and rootParentId
     * unchanged. Each descendant row thus remembers the direct child it hangs under. The outer
     * query LEFT JOINs Asset on each descendant uid and groups by that child, so
     * COUNT(a.categoryId) totals the whole subtree and is 0 when it holds no assets. Example: A
     * has 2 assets and A1 under it has 3, so A shows 5.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1942675312, """
    |WITH RECURSIVE
    |    categoryGraph(categoryUid, categoryCreatedAt, categoryCreatedBy, categoryName, categoryDescription,
    |    parentId, categoryIsRoot, categoryIsActive, globalUid, parentName, depth, rootParentId, realCategoryUid)
    |	AS (
    |        SELECT *, categoryName AS parentName, 1, ? || '', uid
    |        FROM AssetCategory
    |        WHERE parentId = ?
    |		AND isActive = 1
    |        UNION ALL
    |            SELECT c.*, categoryGraph.parentName, categoryGraph.depth + 1, rootParentId, realCategoryUid
    |            FROM AssetCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.categoryUid = c.parentId
    |    )
    |
    |SELECT ct.realCategoryUid AS categoryUid, ct.categoryCreatedAt, ct.categoryCreatedBy, ct.parentName AS categoryName, ct.categoryDescription,
    |       ct.rootParentId AS parentId, ct.categoryIsRoot, ct.categoryIsActive, COUNT(a.categoryId) AS assetsCount,
    |	   (SELECT EXISTS (SELECT 1 FROM AssetCategory WHERE isActive = 1 AND parentId = realCategoryUid)) AS hasChildren
    |FROM AssetCategory ac
    |JOIN categoryGraph ct ON ct.realCategoryUid = ac.uid
    |LEFT JOIN Asset a ON a.categoryId = ct.categoryUid
    |WHERE ac.parentId = ?
    |AND  ac.isActive = 1
    |GROUP BY ac.uid
    |ORDER BY ac.categoryName ASC
    """.trimMargin(), mapper, 3) {
          // All three placeholders take parentId, in text order: the seed's rootParentId, the
          // seed's parent filter, and the outer filter on ac.parentId.
          bindString(0, parentId)
          bindString(1, parentId)
          bindString(2, parentId)
        }

    override fun toString(): String = "AssetCategory.sq:categoriesWithAssetsCount"
  }

  /**
   * Keeps the separator and categoryId. The separator binds first and categoryId second, matching
   * their order in the SQL text.
   */
  inner class CategoryExtendedFullGraphQuery<out T : Any>(
    public val graphSeparator: String,
    public val categoryId: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * The recursion gives each category one row per ancestor chain. ORDER BY depth DESC LIMIT 1
     * keeps the row from the longest chain, the one started at the farthest ancestor that still
     * has a parentId. That is why a single row comes back even though the graph holds several per
     * uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1937274126, """
    |WITH RECURSIVE
    |    categoryGraph(uid, createdAt, createdBy, categoryName, categoryDescription,
    |                  parentId, isRoot, isActive, parentIds, depth) AS (
    |        SELECT uid, createdAt, createdBy, categoryName, categoryDescription,
    |             parentId, isRoot, isActive, categoryName AS parentName, 1
    |        FROM AssetCategory
    |        WHERE parentId IS NOT NULL
    |        UNION ALL
    |            SELECT c.uid, c.createdAt, c.createdBy, c.categoryName, c.categoryDescription,
    |                 c.parentId, c.isRoot, c.isActive, categoryGraph.parentIds || ? || c.parentId, categoryGraph.depth + 1
    |            FROM AssetCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
    |    )
    |SELECT uid, createdAt, createdBy, categoryName, categoryDescription,
    |       parentId, isRoot, isActive,
    |       (SELECT COUNT(_rowid_) > 0 FROM AssetCategory WHERE parentId = uid) AS hasChildren,
    |       parentIds
    |FROM categoryGraph
    |WHERE uid = ? ORDER BY depth DESC LIMIT 1
    """.trimMargin(), mapper, 2) {
          bindString(0, graphSeparator)
          bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
        }

    override fun toString(): String = "AssetCategory.sq:categoryExtendedFullGraph"
  }

  /**
   * Keeps the separator and categoryId. The separator binds twice, for the name path and for the
   * uid chain, and then categoryId.
   */
  inner class CategoryFullGraphQuery<out T : Any>(
    public val graphSeparator: String,
    public val categoryId: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * SELECT * and c.* must return exactly the nine AssetCategory columns named in the CTE header,
     * followed by the three computed ones. Adding or removing a table column makes the counts
     * disagree. depth DESC LIMIT 1 keeps the longest chain. Example with "/": R with NULL
     * parentId, A under R, B under A, C under B gives C's kept row depth 3, parentName A/B/C and
     * parentIdsGraph R/A/B.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-129779129, """
    |WITH RECURSIVE
    |    categoryGraph(uid, createdAt, createdBy, categoryName, categoryDescription,
    |                  parentId, isRoot, isActive, globalUid,
    |                  parentName, depth, parentIdsGraph) AS (
    |        SELECT *, categoryName AS parentName, 1, parentId AS parentIdsGraph
    |        FROM AssetCategory
    |        WHERE parentId IS NOT NULL
    |        UNION ALL
    |            SELECT c.*, categoryGraph.parentName || ? || c.categoryName, categoryGraph.depth + 1, categoryGraph.parentIdsGraph || ? || c.parentId
    |            FROM AssetCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
    |    )
    |SELECT uid, createdAt, createdBy, categoryName, categoryDescription,
    |       parentId, isRoot, isActive, globalUid, parentName, parentIdsGraph
    |FROM categoryGraph
    |WHERE uid = ? ORDER BY depth DESC LIMIT 1
    """.trimMargin(), mapper, 3) {
          bindString(0, graphSeparator)
          bindString(1, graphSeparator)
          bindString(2, AssetCategoryAdapter.uidAdapter.encode(categoryId))
        }

    override fun toString(): String = "AssetCategory.sq:categoryFullGraph"
  }

  /**
   * The SQL text switches between IS and = depending on whether assetCategoryUid is null, so a
   * null argument matches the rows that have no parent.
   */
  inner class CountCategoryChildrenQuery<out T : Any>(
    public val assetCategoryUid: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT COUNT(*) FROM AssetCategory WHERE isActive = 1 AND parentId ${ if (assetCategoryUid == null) "IS" else "=" } ?""",
            mapper, 1) {
          bindString(0, assetCategoryUid)
        }

    override fun toString(): String = "AssetCategory.sq:countCategoryChildren"
  }

  inner class CountForSearchByCategoryNameQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * The argument sits between two '%' literals, so an empty searchQuery matches every non-NULL
     * categoryName. Characters after a backslash are matched literally.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-602539684, """
    |SELECT COUNT(*) FROM AssetCategory
    |WHERE isActive = 1
    |AND isRoot = 0
    |AND categoryName LIKE ('%' || ? || '%') ESCAPE '\'
    """.trimMargin(), mapper, 1) {
          bindString(0, searchQuery)
        }

    override fun toString(): String = "AssetCategory.sq:countForSearchByCategoryName"
  }

  /**
   * Uses the same IS/= switch on parentId as the other parent-filtered queries, so a null argument
   * counts active rows without a parent.
   */
  inner class CountForSelectForParentQuery<out T : Any>(
    public val parentId: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(*) FROM AssetCategory
    |WHERE isActive = 1 AND parentId ${ if (parentId == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
          bindString(0, parentId)
        }

    override fun toString(): String = "AssetCategory.sq:countForSelectForParent"
  }

  /**
   * Uses the same filter as CountForSearchByCategoryNameQuery, but counts _rowid_ instead of *.
   * Each counts every matching row once.
   */
  inner class CountSearchAssetCategoriesQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(858508719, """
    |SELECT COUNT(_rowid_) FROM AssetCategory
    |WHERE isActive = 1
    |AND isRoot = 0
    |AND categoryName LIKE ('%' || ? || '%') ESCAPE '\'
    """.trimMargin(), mapper, 1) {
          bindString(0, searchQuery)
        }

    override fun toString(): String = "AssetCategory.sq:countSearchAssetCategories"
  }

  inner class CountSelectCategoriesByParentQuery<out T : Any>(
    public val parentCategory: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * When parentCategory is null, the CASE test is false and the ELSE branch counts the root
     * row's active children. Otherwise parentId must equal the argument. Example: null counts the
     * children of the isRoot row, while 'X' counts the active rows whose parentId is 'X'.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT count(_rowid_)
    |FROM AssetCategory
    |WHERE isActive = 1
    |AND
    |    CASE
    |        WHEN ? IS NOT NULL THEN
    |            parentId ${ if (parentCategory == null) "IS" else "=" } ?
    |        ELSE
    |            parentId = (SELECT uid FROM AssetCategory WHERE isRoot = 1)
    |    END
    """.trimMargin(), mapper, 2) {
          // Both placeholders get parentCategory: the first feeds the CASE test and the second the
          // parentId comparison.
          bindString(0, parentCategory)
          bindString(1, parentCategory)
        }

    override fun toString(): String = "AssetCategory.sq:countSelectCategoriesByParent"
  }

  inner class GetGlobalUidByIdQuery<out T : Any>(
    public val uid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * In SQLite == is the same operator as =, so this is a plain equality lookup on the encoded
     * uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1235027709, """SELECT globalUid FROM AssetCategory WHERE uid == ?""",
            mapper, 1) {
          bindString(0, AssetCategoryAdapter.uidAdapter.encode(uid))
        }

    override fun toString(): String = "AssetCategory.sq:getGlobalUidById"
  }

  inner class GgAllCustomAttributesByAssetUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to all four tables the SQL reads, including Asset, whose categoryId decides where
     * the upward walk starts.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetCustomAttribute",
          "AssetCustomAttributeCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetCustomAttribute",
          "AssetCustomAttributeCategory", listener = listener)
    }

    /**
     * The seed joins Asset to its category and keeps the row for the given asset uid; each
     * recursive step then climbs to the parent. The walk stops at a category whose parentId
     * matches no uid. Parent links must not form a loop, because UNION ALL keeps no visited set.
     * ORDER BY cac.categoryId sorts attributes by category uid as text, not by tree level, with
     * sortOrder ascending within each category.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1875950810, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca JOIN Asset a ON a.categoryId == ca.uid WHERE a.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid AND categoryTree.categoryUid IS NOT NULL
    |    )
    |
    |SELECT customAttribute.*, cac.sortOrder
    |FROM AssetCustomAttribute customAttribute
    |JOIN AssetCustomAttributeCategory cac
    |ON cac.customAttributeId = customAttribute.uid
    |JOIN categoryTree
    |ON categoryTree.categoryUid = cac.categoryId
    |ORDER BY cac.categoryId, cac.sortOrder ASC
    """.trimMargin(), mapper, 1) {
          bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
        }

    override fun toString(): String = "AssetCategory.sq:ggAllCustomAttributesByAssetUid"
  }

  inner class GgAllCustomAttributesQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the three tables that are joined; the SQL reads no Asset rows, so Asset changes
     * do not re-run it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "AssetCustomAttribute",
          "AssetCustomAttributeCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "AssetCustomAttribute",
          "AssetCustomAttributeCategory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2004039409, """
    |SELECT category.uid,
    |        json_object(
    |            'id', customAttribute.uid,
    |            'displayName', customAttribute.displayName,
    |            'description', customAttribute.description,
    |            'maxLengthOnIngress', customAttribute.maxLengthOnIngress,
    |            'defaultValue', customAttribute.defaultValue,
    |            'dataType', customAttribute.dataType,
    |            'enumValues', customAttribute.enumValues,
    |            'createdAt', customAttribute.createdAt,
    |            'createdBy', customAttribute.createdBy,
    |            'updatedAt', customAttribute.updatedAt,
    |            'updatedBy', customAttribute.updatedBy,
    |            'deletedAt', customAttribute.deletedAt,
    |            'deletedBy', customAttribute.deletedBy,
    |            'version', customAttribute.version,
    |            'name', customAttribute.name,
    |            'isRequired', customAttribute.isRequired
    |        )
    |     AS customAttributeJson
    |FROM AssetCategory category
    |JOIN AssetCustomAttributeCategory cac ON cac.categoryId = category.uid
    |JOIN AssetCustomAttribute customAttribute ON customAttribute.uid = cac.customAttributeId
    |WHERE category.uid = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
        }

    override fun toString(): String = "AssetCategory.sq:ggAllCustomAttributes"
  }

  inner class GgAllCustomAttributesStartingWithCategoryQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "AssetCustomAttribute",
          "AssetCustomAttributeCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "AssetCustomAttribute",
          "AssetCustomAttributeCategory", listener = listener)
    }

    /**
     * Starts the walk from categoryUid itself instead of from an asset's category, then climbs the
     * same way as GgAllCustomAttributesByAssetUidQuery. An unknown uid gives an empty tree and no
     * rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(169238515, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid AND categoryTree.categoryUid IS NOT NULL
    |    )
    |SELECT customAttribute.*, cac.sortOrder
    |FROM AssetCustomAttribute customAttribute
    |JOIN AssetCustomAttributeCategory cac
    |ON cac.customAttributeId = customAttribute.uid
    |JOIN categoryTree
    |ON categoryTree.categoryUid = cac.categoryId
    |ORDER BY cac.categoryId, cac.sortOrder ASC
    """.trimMargin(), mapper, 1) {
          bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
        }

    override fun toString(): String = "AssetCategory.sq:ggAllCustomAttributesStartingWithCategory"
  }

  inner class GgAllParentCategoryUidsByAssetUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "Asset", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "Asset", listener = listener)
    }

    /**
     * The scalar subquery yields the asset's categoryId, or NULL for an unknown asset, in which
     * case the seed matches nothing and recursion never starts.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-982772727, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca
    |        WHERE ca.uid = (SELECT categoryId FROM Asset WHERE uid = ?)
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND categoryTree.categoryUid IS NOT NULL
    |    )
    |SELECT categoryUid FROM categoryTree
    """.trimMargin(), mapper, 1) {
          bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
        }

    override fun toString(): String = "AssetCategory.sq:ggAllParentCategoryUidsByAssetUid"
  }

  inner class SearchAssetCategoriesQuery<out T : Any>(
    public val graphSeparator: String,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * Builds the same per-chain graph as the other graph queries and filters active non-root rows
     * by name. The inner query sorts each uid's rows by longest parentName first before GROUP BY
     * uid folds them. The final ORDER BY categoryName and LIMIT/OFFSET then page the grouped list.
     * Example: limit 20, offset 40 returns rows 41–60 of that list.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(815650058, """
    |WITH RECURSIVE
    |    categoryGraph(uid, createdAt, createdBy, categoryName, categoryDescription,
    |                  parentId, isRoot, isActive, parentName, depth, parents) AS (
    |        SELECT uid, createdAt, createdBy, categoryName, categoryDescription,
    |             parentId, isRoot, isActive, categoryName AS parentName, 1, parentId
    |        FROM AssetCategory
    |        WHERE parentId IS NOT NULL
    |        UNION ALL
    |            SELECT c.uid, c.createdAt, c.createdBy, c.categoryName, c.categoryDescription,
    |                 c.parentId, c.isRoot, c.isActive, categoryGraph.parentName || ? || c.categoryName,
    |            categoryGraph.depth + 1,
    |             categoryGraph.parents || ? || c.parentId
    |            FROM AssetCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
    |    )
    |SELECT uid, createdAt, createdBy, categoryName, categoryDescription, parentId, isRoot, isActive,
    |     (SELECT COUNT(_rowid_) > 0 FROM AssetCategory WHERE parentId = uid) AS hasChildren,
    |     parents, parentName
    |FROM (
    |    SELECT c.*
    |    FROM categoryGraph c
    |    WHERE c.isActive = 1
    |    AND c.isRoot = 0
    |    AND c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'
    |    ORDER BY c.uid, LENGTH(c.parentName) DESC -- needs ORDER BY to avoid undefined order
    |)
    |GROUP BY uid
    |ORDER BY categoryName
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 5) {
          // Bind order follows the text: the two separators in the recursion, then the search
          // term, then limit and offset.
          bindString(0, graphSeparator)
          bindString(1, graphSeparator)
          bindString(2, searchQuery)
          bindLong(3, limit)
          bindLong(4, offset)
        }

    override fun toString(): String = "AssetCategory.sq:searchAssetCategories"
  }

  inner class SearchByCategoryNamePaginatedQuery<out T : Any>(
    public val graphSeparator: String,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * The SELECT list places c.parentName fourth, where the other queries place categoryName.
     * GROUP BY uid with HAVING depth = max(depth) compares each uid's depth with the largest depth
     * in its group, so each category's longest chain is the row that counts. Paging then applies
     * after the name sort.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1461278229, """
    |WITH RECURSIVE
    |    categoryGraph(uid, createdAt, createdBy, categoryName, categoryDescription,
    |                  parentId, isRoot, isActive, globalUid,
    |                  parentName, depth, parents) AS (
    |        SELECT *, categoryName AS parentName, 1, parentId
    |        FROM AssetCategory
    |        WHERE parentId IS NOT NULL
    |        UNION ALL
    |            SELECT c.*, categoryGraph.parentName || ? || c.categoryName, categoryGraph.depth + 1,
    |             categoryGraph.parents || ? || c.parentId
    |            FROM AssetCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.uid = c.parentId
    |    )
    |SELECT c.uid, c.createdAt, c.createdBy, c.parentName, c.categoryDescription, c.parents, c.isRoot, c.isActive, c.globalUid, c.parentName
    |FROM categoryGraph c
    |WHERE c.isActive = 1
    |AND c.isRoot = 0
    |AND c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'
    |GROUP BY uid
    |HAVING depth = max(depth)
    |ORDER BY categoryName
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 5) {
          // Bind order follows the text: the name-path and uid-chain separators, the search term,
          // limit and offset.
          bindString(0, graphSeparator)
          bindString(1, graphSeparator)
          bindString(2, searchQuery)
          bindLong(3, limit)
          bindLong(4, offset)
        }

    override fun toString(): String = "AssetCategory.sq:searchByCategoryNamePaginated"
  }

  inner class SelectCategoriesByParentQuery<out T : Any>(
    public val parentCategory: String?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * hasChildren is true when any row, active or not, has ac.uid as its parentId. The ELSE branch
     * compares with a scalar subquery on the root flag, so a null parentCategory pages through the
     * root's active children by name.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT ac.uid, ac.createdAt, ac.createdBy, ac.categoryName, ac.categoryDescription,
    |        ac.parentId, ac.isRoot, ac.isActive,
    |(SELECT COUNT(_rowid_) > 0 FROM AssetCategory WHERE parentId = ac.uid) AS hasChildren
    |FROM AssetCategory ac
    |WHERE ac.isActive = 1
    |AND
    |    CASE
    |        WHEN ? IS NOT NULL THEN
    |            ac.parentId ${ if (parentCategory == null) "IS" else "=" } ?
    |        ELSE
    |            ac.parentId = (SELECT uid FROM AssetCategory WHERE isRoot = 1)
    |    END
    |ORDER BY ac.categoryName ASC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 4) {
          // parentCategory fills both the CASE test and the comparison; limit and offset follow at
          // indices 2 and 3.
          bindString(0, parentCategory)
          bindString(1, parentCategory)
          bindLong(2, limit)
          bindLong(3, offset)
        }

    override fun toString(): String = "AssetCategory.sq:selectCategoriesByParent"
  }

  inner class SelectCategoriesForParentPaginatedQuery<out T : Any>(
    public val graphSeparator: String?,
    public val parentId: String?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * parentGraph holds one row per ancestor chain for each category with a non-null parentId.
     * parents gains each next parentId and parentName each next categoryName, both joined by the
     * separator. The IN filter keeps only active direct children of parentId, and GROUP BY uid
     * with HAVING depth = max(depth) picks each child's longest chain. Example with "/": R, A
     * under R, B under A; asking for A's children gives B with parents R/A and parentName A/B.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH RECURSIVE
    |    parentGraph(uid, createdAt, createdBy, categoryName, categoryDescription,
    |              parentId, isRoot, isActive, globalUid,
    |              parents, depth, parentName)
    |    AS ( -- getting children's full graphs
    |        SELECT uid, createdAt, createdBy, categoryName, categoryDescription,
    |             parentId, isRoot, isActive, globalUid, parentId, 1, categoryName
    |        FROM AssetCategory
    |        WHERE parentId IS NOT NULL
    |        UNION ALL
    |            SELECT ca.uid, ca.createdAt, ca.createdBy, ca.categoryName, ca.categoryDescription,
    |                   ca.parentId, ca.isRoot, ca.isActive, ca.globalUid,
    |                    parentGraph.parents || ? || ca.parentId, parentGraph.depth + 1,
    |                    parentGraph.parentName || ? || ca.categoryName
    |            FROM AssetCategory ca
    |            INNER JOIN parentGraph ON parentGraph.uid = ca.parentId
    |    )
    |SELECT uid, createdAt, createdBy, categoryName, categoryDescription, parents, isRoot, isActive, globalUid, parentName
    |FROM parentGraph
    |WHERE uid IN (SELECT c.uid FROM AssetCategory c WHERE c.isActive = 1 AND c.parentId ${ if (parentId == null) "IS" else "=" } ?)
    |GROUP BY uid
    |HAVING depth = max(depth)
    |ORDER BY categoryName
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 5) {
          // The two separators bind at indices 0 and 1, in text order, before parentId, limit and
          // offset.
          bindString(0, graphSeparator)
          bindString(1, graphSeparator)
          bindString(2, parentId)
          bindLong(3, limit)
          bindLong(4, offset)
        }

    override fun toString(): String = "AssetCategory.sq:selectCategoriesForParentPaginated"
  }

  inner class SelectInitialCategoriesPaginatedQuery<out T : Any>(
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * Example: limit 10 with offset 0 returns the first ten root children by name, and offset 10
     * returns the next ten.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-599420445, """
    |SELECT * FROM AssetCategory
    |WHERE isActive = 1
    |AND parentId = (SELECT uid FROM AssetCategory WHERE isRoot = 1)
    |ORDER BY categoryName -- needs ORDER BY to avoid undefined order
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 2) {
          bindLong(0, limit)
          bindLong(1, offset)
        }

    override fun toString(): String = "AssetCategory.sq:selectInitialCategoriesPaginated"
  }

  inner class UidQuery<out T : Any>(
    public val assetCategoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * Binds the encoded uid as the only argument. SELECT * ties the mapper's positional reads to
     * the table's column order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-772167562, """SELECT * FROM AssetCategory WHERE uid = ?""", mapper,
            1) {
          bindString(0, AssetCategoryAdapter.uidAdapter.encode(assetCategoryUid))
        }

    override fun toString(): String = "AssetCategory.sq:uid"
  }
}
