/*
 * Reads and writes the SpecsSearch table through a SqlDriver, with the nested adapter converting
 * ids and timestamps to and from strings. Reads join each search to at most its index and spec
 * file paths in BinaryData. Each write then notifies listeners of the SpecsSearch table, so live
 * fetch queries run again.
 */
package com.ixlebex.pgfoundation.feature.specs.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SpecSearchUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public class SpecsSearchQueries(
  driver: SqlDriver,
  private val SpecsSearchAdapter: SpecsSearch.Adapter
) : TransacterImpl(driver) {
  /**
   * Maps each row through the caller's lambda. Rows come from all SpecsSearch rows, each
   * left-joined twice to BinaryData rows of type SPECS_SEARCH_FILES owned by the search. One join
   * keeps paths ending in /IndexFile.json and the other keeps paths ending in /SpecFile.json. A
   * search with no matching file gets null for that path. Two matching index files would give two
   * result rows. The query listens to both SpecsSearch and BinaryData, so changes to either table
   * re-run it.
   */
  public fun <T : Any> fetchSpecSearchData(mapper: (
    id: SpecSearchUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    projectId: String,
    indexFileBucketKey: String,
    indexFileObjectKey: String,
    specFileBucketKey: String,
    specFileObjectKey: String,
    indexFilePath: String?,
    specFilePath: String?,
  ) -> T): Query<T> = Query(-1923623398, arrayOf("SpecsSearch", "BinaryData"), driver, "SpecsSearch.sq", "fetchSpecSearchData", "SELECT\n    s.*,\n    bd1.relativeFilePath AS indexFilePath,\n    bd2.relativeFilePath AS specFilePath\nFROM\n    SpecsSearch s\nLEFT JOIN\n    BinaryData bd1 ON s.id = bd1.ownerUid AND bd1.type = 'SPECS_SEARCH_FILES' AND bd1.relativeFilePath LIKE '%/IndexFile.json'\nLEFT JOIN\n    BinaryData bd2 ON s.id = bd2.ownerUid AND bd2.type = 'SPECS_SEARCH_FILES' AND bd2.relativeFilePath LIKE '%/SpecFile.json'") {
      // Indexes 0–9 read s.* and rely on the table's column order matching the mapper's
      // parameters. Indexes 10 and 11 are the two joined paths and may be null. The non-null
      // columns use !!, so a null there throws.
      cursor ->
    mapper(
      SpecsSearchAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsSearchAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsSearchAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getString(11)
    )
  }

  /**
   * Default overload that packs each row's twelve values into a FetchSpecSearchData.
   */
  public fun fetchSpecSearchData(): Query<FetchSpecSearchData> = fetchSpecSearchData { id, createdAt, createdBy, lastModifiedAt, lastModifiedBy, projectId, indexFileBucketKey, indexFileObjectKey, specFileBucketKey, specFileObjectKey, indexFilePath, specFilePath ->
    FetchSpecSearchData(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      projectId,
      indexFileBucketKey,
      indexFileObjectKey,
      specFileBucketKey,
      specFileObjectKey,
      indexFilePath,
      specFilePath
    )
  }

  public fun upsert(search: SpecsSearch) {
    // INSERT OR REPLACE makes this an upsert. In SQLite, a row that clashes on a unique key, such
    // as the id, is deleted and the new row inserted, so every column is overwritten, including
    // createdAt and createdBy.
    driver.execute(-864834276, "INSERT OR REPLACE INTO SpecsSearch (id, createdAt, createdBy, lastModifiedAt, lastModifiedBy, projectId, indexFileBucketKey, indexFileObjectKey, specFileBucketKey, specFileObjectKey) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10) {
          bindString(0, SpecsSearchAdapter.idAdapter.encode(search.id))
          bindString(1, search.createdAt?.let { SpecsSearchAdapter.createdAtAdapter.encode(it) })
          bindString(2, search.createdBy)
          bindString(3, search.lastModifiedAt?.let { SpecsSearchAdapter.lastModifiedAtAdapter.encode(it) })
          bindString(4, search.lastModifiedBy)
          bindString(5, search.projectId)
          bindString(6, search.indexFileBucketKey)
          bindString(7, search.indexFileObjectKey)
          bindString(8, search.specFileBucketKey)
          bindString(9, search.specFileObjectKey)
        }
    notifyQueries(-864834276) { emit ->
      emit("SpecsSearch")
    }
  }

  public fun deleteAll() {
    driver.execute(-2014289687, """DELETE FROM SpecsSearch""", 0)
    notifyQueries(-2014289687) { emit ->
      emit("SpecsSearch")
    }
  }

  /**
   * Deletes every search whose id is in the collection, binding each id through idAdapter.
   */
  public fun delete(id: Collection<SpecSearchUid>) {
    // createArguments builds one placeholder per id. For three ids it gives "(?, ?, ?)", so the
    // statement's parameter count equals id.size.
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, "DELETE FROM SpecsSearch WHERE id IN $idIndexes", id.size) {
      id.forEachIndexed { index, id_ ->
          bindString(index, SpecsSearchAdapter.idAdapter.encode(id_))
      }
    }
    notifyQueries(-1361897064) { emit ->
      emit("SpecsSearch")
    }
  }
}
