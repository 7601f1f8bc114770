/*
 * Binds the asset search statement's parameters: a search-enabled flag at zero, eight copies of
 * the search text at one to eight, then status, category and location filters, each an enabled
 * flag followed by its id list. Status and category ids are encoded through their adapters, and
 * null elements are bound as null. Location ids are bound as given.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement

class SelectAssetWithSearchBinder<R : Any>(
  private val query: AssetQueries.SelectAssetWithSearchQuery<R>,
  private val queries: AssetQueries
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    val value_ = query.searchQueryEnabled
    statement.bindLong(0, value_)
    statement.bindString(1, query.searchQuery)
    statement.bindString(2, query.searchQuery)
    statement.bindString(3, query.searchQuery)
    statement.bindString(4, query.searchQuery)
    statement.bindString(5, query.searchQuery)
    statement.bindString(6, query.searchQuery)
    statement.bindString(7, query.searchQuery)
    statement.bindString(8, query.searchQuery)
    statement.bindLong(9, query.statusFilterEnabled)
    // Later parameter positions shift by the sizes of the preceding lists.
    query.statusUids.forEachIndexed { index, status_uid ->
      statement.bindString(index + 10, status_uid?.let(queries.AssetAdapter.statusIdAdapter::encode))
    }
    // With two status uids, the statuses take indexes 10 and 11, so this category flag lands at
    // 12.
    statement.bindLong(query.statusUids.size + 10, query.categoryFilterEnabled)
    query.categoryUids.forEachIndexed { index, category_id ->
      statement.bindString(index + query.statusUids.size + 11,
          category_id?.let(queries.AssetAdapter.categoryIdAdapter::encode))
    }
    // Example: with two statuses and three categories, the categories take indexes 13 to 15, and
    // this location flag lands at 16.
    statement.bindLong(query.statusUids.size + query.categoryUids.size + 11,
        query.locationFilterEnabled)
    // In the same example, the first location id binds at 17; an empty list binds nothing here.
    query.locationIds.forEachIndexed { index, location_id ->
      statement.bindString(index + query.statusUids.size + query.categoryUids.size + 12,
          location_id)
    }
  }
}
