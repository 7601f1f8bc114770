/*
 * Reads specification rows from the Specs table as observable SQLDelight queries, most of them
 * joined with the path of the spec's SPECS_PDF binary. Each query has a generic method that hands
 * every cursor row to a caller-supplied mapper. That method decodes the id, parentId and date
 * columns through the shared SpecsAdapter. Each query also has an overload that maps rows into a
 * named row class. Fixed-SQL queries are built with the Query factory and a list of table names,
 * while the two queries with an argument use inner Query subclasses that register table listeners
 * and bind the argument when they execute.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.specs.project.Specs

/**
 * The driver is shared by every query and by the transaction support from TransacterImpl.
 * SpecsAdapter supplies the adapters that turn stored strings into SpecUid and AbsoluteDateTime
 * values and back, so they must match how Specs rows were written.
 */
public class SpecsCompositeQueries(
  driver: SqlDriver,
  internal val SpecsAdapter: Specs.Adapter,
) : TransacterImpl(driver) {
  /**
   * Lists every spec that has a PDF object key, newest createdAt first. The LEFT JOIN keeps specs
   * with no SPECS_PDF binary, giving a null relativeFilePath, and returns a spec once per matching
   * binary. Columns 0 to 17 are s.* in table order and column 18 is the joined path. Because the
   * WHERE clause drops null keys, column 12 is read with !!, and specSectionPdfObjectKey is
   * non-null here only. The table names make listeners fire when Specs or BinaryData changes.
   */
  public fun <T : Any> fetchAllSpecSection(mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    relativeFilePath: String?,
  ) -> T): Query<T> = Query(-1503401712, arrayOf("Specs", "BinaryData"), driver, "SpecsComposite.sq",
      "fetchAllSpecSection", """
  |SELECT s.*, bd.relativeFilePath
  |FROM Specs s
  |LEFT JOIN BinaryData bd
  |ON s.id = bd.ownerUid AND bd.type = 'SPECS_PDF'
  |WHERE specSectionPdfObjectKey IS NOT NULL
  |ORDER BY createdAt DESC
  """.trimMargin()) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12)!!,
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Wraps the generic overload with a mapper that builds FetchAllSpecSection from the nineteen
   * values in column order. Swapping two arguments of the same type, such as createdBy and
   * lastModifiedBy, would still compile but fill the wrong fields.
   */
  public fun fetchAllSpecSection(): Query<FetchAllSpecSection> = fetchAllSpecSection { id, createdAt, createdBy, lastModifiedAt, lastModifiedBy, specNumber, specName, displayOrder, revision, sequenceNumber, description, notes, specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version, relativeFilePath ->
    FetchAllSpecSection(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      relativeFilePath
    )
  }

  /**
   * Uses the same join and ordering as fetchAllSpecSection but has no WHERE clause, so specs
   * without a PDF object key are included and column 12 is nullable. Each nullable adapted column
   * is decoded through ?.let, so a stored null stays null and never reaches the adapter.
   */
  public fun <T : Any> fetchSpecList(mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    relativeFilePath: String?,
  ) -> T): Query<T> = Query(146504448, arrayOf("Specs", "BinaryData"), driver, "SpecsComposite.sq",
      "fetchSpecList", """
  |SELECT s.*, bd.relativeFilePath
  |FROM Specs s
  |LEFT JOIN BinaryData bd
  |ON s.id = bd.ownerUid AND bd.type = 'SPECS_PDF'
  |ORDER BY createdAt DESC
  """.trimMargin()) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Maps each row of the unfiltered spec list into FetchSpecList in the positional order of the
   * generic overload.
   */
  public fun fetchSpecList(): Query<FetchSpecList> = fetchSpecList { id, createdAt, createdBy, lastModifiedAt, lastModifiedBy, specNumber, specName, displayOrder, revision, sequenceNumber, description, notes, specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version, relativeFilePath ->
    FetchSpecList(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      relativeFilePath
    )
  }

  /**
   * Keeps only top-level specs, treating both a NULL parentId and an empty string as having no
   * parent, newest createdAt first. A row whose parentId is '' is still passed to parentIdAdapter
   * at column 14, because only a null skips decoding.
   */
  public fun <T : Any> fetchPrimarySpecSection(mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    relativeFilePath: String?,
  ) -> T): Query<T> = Query(598655631, arrayOf("Specs", "BinaryData"), driver, "SpecsComposite.sq",
      "fetchPrimarySpecSection", """
  |SELECT s.*, bd.relativeFilePath
  |FROM Specs s
  |LEFT JOIN BinaryData bd
  |ON s.id = bd.ownerUid AND bd.type = 'SPECS_PDF'
  |WHERE parentId IS NULL OR parentId = ''
  |ORDER BY createdAt DESC
  """.trimMargin()) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Builds FetchPrimarySpecSection rows from the top-level spec query.
   */
  public fun fetchPrimarySpecSection(): Query<FetchPrimarySpecSection> = fetchPrimarySpecSection {
      // The lambda parameters are positional, so their order must follow the generic mapper's
      // parameter list, which in turn follows the cursor's column order.
      id, createdAt, createdBy, lastModifiedAt, lastModifiedBy, specNumber, specName, displayOrder,
      revision, sequenceNumber, description, notes, specSectionPdfObjectKey, label, parentId,
      versionSetName, issuedDate, version, relativeFilePath ->
    FetchPrimarySpecSection(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      relativeFilePath
    )
  }

  /**
   * Returns the specs whose parentId equals specUid, or those with a NULL parentId when specUid is
   * null, each with its PDF path. Unlike fetchPrimarySpecSection, a null argument does not match
   * rows whose parentId is an empty string. The SQL and binding live in FetchSubSpecSectionQuery,
   * because the argument changes the statement text; this method only decodes the rows.
   */
  public fun <T : Any> fetchSubSpecSection(specUid: SpecUid?, mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    relativeFilePath: String?,
  ) -> T): Query<T> = FetchSubSpecSectionQuery(specUid) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Maps the child spec rows into FetchSubSpecSection. Passing null asks for parentless specs
   * through the IS NULL form.
   */
  public fun fetchSubSpecSection(specUid: SpecUid?): Query<FetchSubSpecSection> =
      fetchSubSpecSection(specUid) { id, createdAt, createdBy, lastModifiedAt, lastModifiedBy,
      specNumber, specName, displayOrder, revision, sequenceNumber, description, notes,
      specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version, relativeFilePath ->
    FetchSubSpecSection(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      relativeFilePath
    )
  }

  /**
   * Groups top-level specs by number and name joined with a space, reading only Specs, so
   * listeners react to that table alone. For example, three rows with specNumber 01 and specName
   * General become one row with combinedSpecsName 01 General and specsVersionCount 3. Columns 18
   * and 19 hold these two computed values, and there is no relativeFilePath column. The other
   * columns come from whichever row of the group SQLite reports for bare columns beside COUNT.
   */
  public fun <T : Any> fetchPrimarySpecSectionV3(mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    combinedSpecsName: String,
    specsVersionCount: Long,
  ) -> T): Query<T> = Query(-217553556, arrayOf("Specs"), driver, "SpecsComposite.sq",
      "fetchPrimarySpecSectionV3", """
  |SELECT *, specNumber || " " || specName AS combinedSpecsName,
  |COUNT(specNumber || " " || specName) AS specsVersionCount
  |FROM (
  |    SELECT * FROM Specs
  |    ORDER BY version DESC
  |)
  |WHERE parentId IS NULL OR parentId = ''
  |GROUP BY specNumber || " " || specName
  """.trimMargin()) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)!!,
      cursor.getLong(19)!!
    )
  }

  /**
   * Builds FetchPrimarySpecSectionV3 rows, carrying the grouped name and the count as the last two
   * fields.
   */
  public fun fetchPrimarySpecSectionV3(): Query<FetchPrimarySpecSectionV3> =
      fetchPrimarySpecSectionV3 { id, createdAt, createdBy, lastModifiedAt, lastModifiedBy,
      specNumber, specName, displayOrder, revision, sequenceNumber, description, notes,
      specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version, combinedSpecsName,
      specsVersionCount ->
    FetchPrimarySpecSectionV3(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      combinedSpecsName,
      specsVersionCount
    )
  }

  /**
   * Groups only rows with version 0 by specNumber, so combinedSpecsName is the number alone and
   * specsVersionCount is how many version-0 rows share it. For example, two version-0 rows
   * numbered 02 and one numbered 03 give two rows, with counts 2 and 1. COUNT(specNumber) skips
   * NULL numbers, while column 5 is read with !! and so expects a value in every returned row.
   */
  public fun <T : Any> fetchGroupSpecification(mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    combinedSpecsName: String,
    specsVersionCount: Long,
  ) -> T): Query<T> = Query(-1995909109, arrayOf("Specs"), driver, "SpecsComposite.sq",
      "fetchGroupSpecification", """
  |SELECT *,specNumber  AS combinedSpecsName,
  |COUNT(specNumber) AS specsVersionCount
  |FROM (
  |    SELECT * FROM Specs
  |    ORDER BY createdAt DESC
  |) AS SpecsNew
  |WHERE
  |version =0
  |GROUP BY specNumber
  """.trimMargin()) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)!!,
      cursor.getLong(19)!!
    )
  }

  /**
   * Maps each version-0 group into FetchGroupSpecification.
   */
  public fun fetchGroupSpecification(): Query<FetchGroupSpecification> =
      fetchGroupSpecification { id, createdAt, createdBy, lastModifiedAt, lastModifiedBy,
      specNumber, specName, displayOrder, revision, sequenceNumber, description, notes,
      specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version, combinedSpecsName,
      specsVersionCount ->
    FetchGroupSpecification(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      combinedSpecsName,
      specsVersionCount
    )
  }

  /**
   * Counterpart to fetchGroupSpecification for versioned rows. It drops rows with version 0 and
   * rows with an empty specNumber, then groups by specNumber. The inner query orders by version
   * DESC rather than by createdAt; this ordering does not change the counts. For example, rows
   * numbered 04 at versions 1, 2 and 3 give one row with specsVersionCount 3.
   */
  public fun <T : Any> fetchSpecificationWithSpecificationNumber(mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    combinedSpecsName: String,
    specsVersionCount: Long,
  ) -> T): Query<T> = Query(633403018, arrayOf("Specs"), driver, "SpecsComposite.sq",
      "fetchSpecificationWithSpecificationNumber", """
  |SELECT *,specNumber  AS combinedSpecsName,
  |COUNT(specNumber) AS specsVersionCount
  |FROM (
  |    SELECT * FROM Specs
  |    ORDER BY version DESC
  |) AS SpecsNew
  |WHERE
  |specNumber !="" AND
  |version !=0
  |GROUP BY specNumber
  """.trimMargin()) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)!!,
      cursor.getLong(19)!!
    )
  }

  /**
   * Maps each numbered, versioned group into FetchSpecificationWithSpecificationNumber.
   */
  public fun fetchSpecificationWithSpecificationNumber():
      Query<FetchSpecificationWithSpecificationNumber> =
      fetchSpecificationWithSpecificationNumber { id, createdAt, createdBy, lastModifiedAt,
      lastModifiedBy, specNumber, specName, displayOrder, revision, sequenceNumber, description,
      notes, specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version,
      combinedSpecsName, specsVersionCount ->
    FetchSpecificationWithSpecificationNumber(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      combinedSpecsName,
      specsVersionCount
    )
  }

  /**
   * Covers the versioned rows that fetchSpecificationWithSpecificationNumber leaves out: those
   * whose specNumber is empty. With an empty number, grouping on number, space and name groups by
   * name alone. For example, rows named Scope give a combinedSpecsName of a space followed by
   * Scope, with one count per such row. Together, the two queries cover each versioned row with a
   * non-null specNumber exactly once.
   */
  public fun <T : Any> fetchSpecificationWithEmptySpecificationNumber(mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    combinedSpecsName: String,
    specsVersionCount: Long,
  ) -> T): Query<T> = Query(1571726849, arrayOf("Specs"), driver, "SpecsComposite.sq",
      "fetchSpecificationWithEmptySpecificationNumber", """
  |SELECT *,specNumber || " " || specName AS combinedSpecsName,
  |COUNT(specNumber || " " || specName) AS specsVersionCount
  |FROM (
  |    SELECT * FROM Specs
  |    ORDER BY createdAt DESC
  |) AS SpecsNew
  |WHERE specNumber =""  AND
  |version !=0
  |GROUP BY specNumber || " " || specName
  """.trimMargin()) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)!!,
      cursor.getLong(19)!!
    )
  }

  /**
   * Maps each unnumbered, versioned group into FetchSpecificationWithEmptySpecificationNumber.
   */
  public fun fetchSpecificationWithEmptySpecificationNumber():
      Query<FetchSpecificationWithEmptySpecificationNumber> =
      fetchSpecificationWithEmptySpecificationNumber { id, createdAt, createdBy, lastModifiedAt,
      lastModifiedBy, specNumber, specName, displayOrder, revision, sequenceNumber, description,
      notes, specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version,
      combinedSpecsName, specsVersionCount ->
    FetchSpecificationWithEmptySpecificationNumber(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      combinedSpecsName,
      specsVersionCount
    )
  }

  /**
   * Looks up a spec by id together with its PDF path. It yields one row per matching SPECS_PDF
   * binary, a single row with a null path when there is none, and no rows for an unknown id. The
   * SQL and binding live in FetchSpecificationModelFromIdQuery; this method decodes the nineteen
   * columns in the same order as the other joined queries.
   */
  public fun <T : Any> fetchSpecificationModelFromId(specUid: SpecUid, mapper: (
    id: SpecUid,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    lastModifiedAt: AbsoluteDateTime?,
    lastModifiedBy: String?,
    specNumber: String,
    specName: String,
    displayOrder: Long,
    revision: Long,
    sequenceNumber: Long,
    description: String?,
    notes: String?,
    specSectionPdfObjectKey: String?,
    label: String?,
    parentId: SpecUid?,
    versionSetName: String,
    issuedDate: AbsoluteDateTime?,
    version: Long,
    relativeFilePath: String?,
  ) -> T): Query<T> = FetchSpecificationModelFromIdQuery(specUid) { cursor ->
    mapper(
      SpecsAdapter.idAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SpecsAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { SpecsAdapter.lastModifiedAtAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!,
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { SpecsAdapter.parentIdAdapter.decode(it) },
      cursor.getString(15)!!,
      cursor.getString(16)?.let { SpecsAdapter.issuedDateAdapter.decode(it) },
      cursor.getLong(17)!!,
      cursor.getString(18)
    )
  }

  /**
   * Maps the id lookup into FetchSpecificationModelFromId; the same id-to-row rules as the generic
   * overload apply.
   */
  public fun fetchSpecificationModelFromId(specUid: SpecUid): Query<FetchSpecificationModelFromId> =
      fetchSpecificationModelFromId(specUid) { id, createdAt, createdBy, lastModifiedAt,
      lastModifiedBy, specNumber, specName, displayOrder, revision, sequenceNumber, description,
      notes, specSectionPdfObjectKey, label, parentId, versionSetName, issuedDate, version,
      relativeFilePath ->
    FetchSpecificationModelFromId(
      id,
      createdAt,
      createdBy,
      lastModifiedAt,
      lastModifiedBy,
      specNumber,
      specName,
      displayOrder,
      revision,
      sequenceNumber,
      description,
      notes,
      specSectionPdfObjectKey,
      label,
      parentId,
      versionSetName,
      issuedDate,
      version,
      relativeFilePath
    )
  }

  /**
   * This Query subclass is used instead of the Query factory because the statement needs a bound
   * argument. The specUid is stored on the instance and read on every execute, so re-runs
   * triggered by listeners use the same id.
   */
  internal inner class FetchSpecificationModelFromIdQuery<out T : Any>(
    public val specUid: SpecUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both tables the join reads, so a change in BinaryData notifies the listener,
     * not only a change to Specs.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Specs", "BinaryData", listener = listener)
    }

    /**
     * Must name the same tables as addListener; otherwise the listener would stay registered on a
     * table after removal.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Specs", "BinaryData", listener = listener)
    }

    /**
     * The fixed identifier lets the driver reuse the prepared statement, which works because this
     * SQL text never changes. The trailing 1 is the number of bound parameters.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1831763982,
        """
    |SELECT s.*, bd.relativeFilePath
    |FROM Specs s
    |LEFT JOIN BinaryData bd
    |ON s.id = bd.ownerUid AND bd.type = 'SPECS_PDF'
    |WHERE s.id = ?
    |ORDER BY createdAt DESC
    """.trimMargin(), mapper, 1) {
      // Encodes the id with idAdapter, the inverse of the decoding at column 0, so the stored form
      // and the compared form agree.
      bindString(0, SpecsAdapter.idAdapter.encode(specUid))
    }

    /**
     * Labels the query with its .sq file and query name.
     */
    override fun toString(): String = "SpecsComposite.sq:fetchSpecificationModelFromId"
  }

  /**
   * Holds the optional parent id for fetchSubSpecSection and chooses the comparison operator at
   * execution time, depending on whether the id is null.
   */
  internal inner class FetchSubSpecSectionQuery<out T : Any>(
    public val specUid: SpecUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on Specs and BinaryData because a child spec's PDF path can change without the spec
     * row changing.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Specs", "BinaryData", listener = listener)
    }

    /**
     * Unregisters from the same two tables that addListener used.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Specs", "BinaryData", listener = listener)
    }

    // A null parent id is matched with "IS" so that the bound null compares as IS NULL.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT s.*, bd.relativeFilePath
    |FROM Specs s
    |LEFT JOIN BinaryData bd
    |ON s.id = bd.ownerUid AND bd.type = 'SPECS_PDF'
    |WHERE parentId ${if (specUid == null) "IS" else "="} ?
    |ORDER BY createdAt DESC
    """.trimMargin(), mapper, 1) {
      // Encodes the parent with parentIdAdapter, matching the decoding at column 14. For a null
      // specUid the bound value is null, which matches only through the IS form, since parentId =
      // NULL is never true in SQL. executeQuery receives null instead of an identifier because the
      // SQL text differs between the two forms.
      bindString(0, specUid?.let { SpecsAdapter.parentIdAdapter.encode(it) })
    }

    /**
     * Identifies this object as fetchSubSpecSection from SpecsComposite.sq when it is printed.
     */
    override fun toString(): String = "SpecsComposite.sq:fetchSubSpecSection"
  }
}
