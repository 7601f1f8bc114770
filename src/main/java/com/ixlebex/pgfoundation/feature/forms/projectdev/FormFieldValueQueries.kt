/*
 * Reads and writes FormFieldValue rows, each found by a form field uid and form instance uid pair,
 * and also reads linked RelationshipEntity, GGIssue and Attachment rows. Each read comes as a pair
 * of methods. A generic one decodes cursor columns with the injected adapters and passes them to a
 * caller's mapper, and an overload builds the default row type. Reads that take arguments are
 * backed by inner Query classes that hold those arguments, run the SQL on execute and attach
 * listeners to the tables they read. Every write runs one statement and then notifies
 * FormFieldValue listeners, so queries on that table re-run; the two partial upserts read the
 * current row inside the same statement before INSERT OR REPLACE overwrites it.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutSectionItemValue
import com.ixlebex.pgfoundation.GGIssueTypeUid
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.issues.projectdev.GGIssue
import com.ixlebex.pgfoundation.feature.misc.projectdev.RelationshipEntity
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer

/**
 * The adapters convert between Kotlin domain types and the strings stored in each table's columns.
 * The same instances are used for encoding bound arguments and decoding cursor columns, so a value
 * written here reads back through the same conversion. The driver goes to TransacterImpl, which
 * supplies the driver field, transactions and notifyQueries used below.
 */
public class FormFieldValueQueries(
  driver: SqlDriver,
  internal val FormFieldValueAdapter: FormFieldValue.Adapter,
  internal val FormLayoutSectionItemAdapter: FormLayoutSectionItem.Adapter,
  internal val RelationshipEntityAdapter: RelationshipEntity.Adapter,
  internal val GGIssueAdapter: GGIssue.Adapter,
) : TransacterImpl(driver) {
  /**
   * Listens on FormFieldValue only and returns every row, including those whose deleted flag is
   * set. Cursor columns follow the SELECT order: indexes 0 to 13 match the mapper's parameters one
   * for one. The non-null columns are read with !!, so a NULL there throws, and the nullable
   * encoded columns are decoded only when present.
   */
  public fun <T : Any> getAll(mapper: (
    formFieldUid: FormFieldUid,
    formInstanceUid: FormInstanceUid,
    deleted: Boolean,
    notes: String?,
    signatureSvgValue: String?,
    signeeName: String?,
    multipleSelectResponseAnswer: List<String>?,
    singleSelectResponseAnswer: String?,
    dateAnswer: RelativeDate?,
    numberResponseAnswer: Double?,
    textResponseAnswer: String?,
    preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
  ) -> T): Query<T> = Query(-596696311, arrayOf("FormFieldValue"), driver, "FormFieldValue.sq",
      "getAll",
      """
  |SELECT formFieldUid,
  |       formInstanceUid,
  |       deleted,
  |       notes,
  |       signatureSvgValue,
  |       signeeName,
  |       multipleSelectResponseAnswer,
  |       singleSelectResponseAnswer,
  |       dateAnswer,
  |       numberResponseAnswer,
  |       textResponseAnswer,
  |       preconfiguredResponseAnswer,
  |       updatedAt,
  |       updatedBy
  |FROM FormFieldValue
  """.trimMargin()) { cursor ->
    mapper(
      FormFieldValueAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      FormFieldValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)?.let { FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)?.let { FormFieldValueAdapter.dateAnswerAdapter.decode(it) },
      cursor.getDouble(9),
      cursor.getString(10),
      cursor.getString(11)?.let { FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.decode(it) },
      FormFieldValueAdapter.updatedAtAdapter.decode(cursor.getString(12)!!),
      FormFieldValueAdapter.updatedByAdapter.decode(cursor.getString(13)!!)
    )
  }

  /**
   * Builds a FormFieldValue from each row by passing the decoded columns through unchanged.
   */
  public fun getAll(): Query<FormFieldValue> = getAll { formFieldUid, formInstanceUid, deleted,
      notes, signatureSvgValue, signeeName, multipleSelectResponseAnswer, singleSelectResponseAnswer,
      dateAnswer, numberResponseAnswer, textResponseAnswer, preconfiguredResponseAnswer, updatedAt,
      updatedBy ->
    FormFieldValue(
      formFieldUid,
      formInstanceUid,
      deleted,
      notes,
      signatureSvgValue,
      signeeName,
      multipleSelectResponseAnswer,
      singleSelectResponseAnswer,
      dateAnswer,
      numberResponseAnswer,
      textResponseAnswer,
      preconfiguredResponseAnswer,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Returns the rows for one field of one form instance. The decoding is the same as in getAll
   * because the SELECT lists the same fourteen columns in the same order; only the WHERE clause
   * and the bound arguments, held by the inner query class, differ.
   */
  public fun <T : Any> getByFormInstanceUidAndFieldUid(
    formInstanceUid: FormInstanceUid,
    formFieldUid: FormFieldUid,
    mapper: (
      formFieldUid: FormFieldUid,
      formInstanceUid: FormInstanceUid,
      deleted: Boolean,
      notes: String?,
      signatureSvgValue: String?,
      signeeName: String?,
      multipleSelectResponseAnswer: List<String>?,
      singleSelectResponseAnswer: String?,
      dateAnswer: RelativeDate?,
      numberResponseAnswer: Double?,
      textResponseAnswer: String?,
      preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
      updatedAt: AbsoluteDateTime,
      updatedBy: OxygenUid,
    ) -> T,
  ): Query<T> = GetByFormInstanceUidAndFieldUidQuery(formInstanceUid, formFieldUid) { cursor ->
    mapper(
      FormFieldValueAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      FormFieldValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)?.let { FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)?.let { FormFieldValueAdapter.dateAnswerAdapter.decode(it) },
      cursor.getDouble(9),
      cursor.getString(10),
      cursor.getString(11)?.let { FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.decode(it) },
      FormFieldValueAdapter.updatedAtAdapter.decode(cursor.getString(12)!!),
      FormFieldValueAdapter.updatedByAdapter.decode(cursor.getString(13)!!)
    )
  }

  /**
   * Builds a FormFieldValue from each matching row.
   */
  public fun getByFormInstanceUidAndFieldUid(formInstanceUid: FormInstanceUid, formFieldUid: FormFieldUid):
      Query<FormFieldValue> = getByFormInstanceUidAndFieldUid(formInstanceUid, formFieldUid) {
      // The trailing underscores keep the row values from shadowing the method parameters of the
      // same name.
      formFieldUid_, formInstanceUid_, deleted, notes, signatureSvgValue, signeeName,
      multipleSelectResponseAnswer, singleSelectResponseAnswer, dateAnswer, numberResponseAnswer,
      textResponseAnswer, preconfiguredResponseAnswer, updatedAt, updatedBy ->
    FormFieldValue(
      formFieldUid_,
      formInstanceUid_,
      deleted,
      notes,
      signatureSvgValue,
      signeeName,
      multipleSelectResponseAnswer,
      singleSelectResponseAnswer,
      dateAnswer,
      numberResponseAnswer,
      textResponseAnswer,
      preconfiguredResponseAnswer,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Joins values with layout section items, so the row shape differs from the other reads. Column
   * 1 is the layout item's valueName, decoded with the FormLayoutSectionItem adapter, and there is
   * no formInstanceUid or deleted column, so every later index is one or two lower than in getAll,
   * for example numberResponseAnswer at 8 rather than 9.
   */
  public fun <T : Any> getByFormInstanceUidAndFieldUids(
    formInstanceUid: FormInstanceUid,
    formLayoutUid: FormLayoutUid,
    formFieldUids: Collection<FormFieldUid>,
    mapper: (
      formFieldUid: FormFieldUid,
      valueName: DbEnum<FormLayoutSectionItemValue>,
      notes: String?,
      signatureSvgValue: String?,
      signeeName: String?,
      multipleSelectResponseAnswer: List<String>?,
      singleSelectResponseAnswer: String?,
      dateAnswer: RelativeDate?,
      numberResponseAnswer: Double?,
      textResponseAnswer: String?,
      preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
      updatedAt: AbsoluteDateTime,
      updatedBy: OxygenUid,
    ) -> T,
  ): Query<T> = GetByFormInstanceUidAndFieldUidsQuery(formInstanceUid, formLayoutUid,
      formFieldUids) { cursor ->
    mapper(
      FormFieldValueAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      FormLayoutSectionItemAdapter.valueNameAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)?.let { FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)?.let { FormFieldValueAdapter.dateAnswerAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getString(9),
      cursor.getString(10)?.let { FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.decode(it) },
      FormFieldValueAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
      FormFieldValueAdapter.updatedByAdapter.decode(cursor.getString(12)!!)
    )
  }

  /**
   * Packs each joined row into GetByFormInstanceUidAndFieldUids, in the same order the mapper
   * receives the columns.
   */
  public fun getByFormInstanceUidAndFieldUids(
    formInstanceUid: FormInstanceUid,
    formLayoutUid: FormLayoutUid,
    formFieldUids: Collection<FormFieldUid>,
  ): Query<GetByFormInstanceUidAndFieldUids> = getByFormInstanceUidAndFieldUids(formInstanceUid,
      formLayoutUid, formFieldUids) { formFieldUid, valueName, notes, signatureSvgValue, signeeName,
      multipleSelectResponseAnswer, singleSelectResponseAnswer, dateAnswer, numberResponseAnswer,
      textResponseAnswer, preconfiguredResponseAnswer, updatedAt, updatedBy ->
    GetByFormInstanceUidAndFieldUids(
      formFieldUid,
      valueName,
      notes,
      signatureSvgValue,
      signeeName,
      multipleSelectResponseAnswer,
      singleSelectResponseAnswer,
      dateAnswer,
      numberResponseAnswer,
      textResponseAnswer,
      preconfiguredResponseAnswer,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Returns the other ends of relationships that start at one form field relationship entity.
   * Source and destination are both RelationshipEntity uids, so both use the same uid adapter.
   * typeUid is nullable because it comes from a LEFT JOIN and is NULL when the destination has no
   * GGIssue row.
   */
  public fun <T : Any> getQuestionReferencesByRelationshipEntityUid(relationshipEntityUid:
      RelationshipEntityUid, mapper: (
    sourceUid: RelationshipEntityUid,
    destinationUid: RelationshipEntityUid,
    type: String,
    typeUid: GGIssueTypeUid?,
  ) -> T): Query<T> = GetQuestionReferencesByRelationshipEntityUidQuery(relationshipEntityUid) {
      // Column 2 is read with !!, so a relationship row whose type is NULL throws while mapping.
      cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)?.let { GGIssueAdapter.typeUidAdapter.decode(it) }
    )
  }

  /**
   * Packs each reference row into GetQuestionReferencesByRelationshipEntityUid with no conversion.
   */
  public fun getQuestionReferencesByRelationshipEntityUid(relationshipEntityUid: RelationshipEntityUid):
      Query<GetQuestionReferencesByRelationshipEntityUid> =
      getQuestionReferencesByRelationshipEntityUid(relationshipEntityUid) {
      // Values arrive in SELECT order: source, destination, type, typeUid.
      sourceUid, destinationUid, type, typeUid ->
    GetQuestionReferencesByRelationshipEntityUid(
      sourceUid,
      destinationUid,
      type,
      typeUid
    )
  }

  /**
   * The domain entity id is bound and returned as a raw string with no adapter, and both columns
   * are read with !!, so NULL values throw.
   */
  public fun <T : Any> getQuestionAttachmentsByDomainEntityId(domainEntityId: String, mapper: (
    domainEntityId: String,
    fileType: String,
  ) -> T): Query<T> = GetQuestionAttachmentsByDomainEntityIdQuery(domainEntityId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * Packs each attachment row into GetQuestionAttachmentsByDomainEntityId.
   */
  public fun getQuestionAttachmentsByDomainEntityId(domainEntityId: String):
      Query<GetQuestionAttachmentsByDomainEntityId> = getQuestionAttachmentsByDomainEntityId(domainEntityId) {
      // The underscore keeps the row value apart from the method parameter of the same name.
      domainEntityId_, fileType ->
    GetQuestionAttachmentsByDomainEntityId(
      domainEntityId_,
      fileType
    )
  }

  /**
   * The SQL returns a single EXISTS value, 0 or 1. Comparing with 1 turns it into a Boolean, so a
   * question with at least one photo relationship gives true and one with none gives false.
   */
  public fun getFormQuestionHasAnyPhotoReference(formItemRelationshipUid: RelationshipEntityUid): Query<Boolean>
      = GetFormQuestionHasAnyPhotoReferenceQuery(formItemRelationshipUid) { cursor ->
    cursor.getLong(0)!!.toInt() == 1
  }

  /**
   * Returns every value row of one form instance, deleted ones included, using the same
   * fourteen-column layout and decoding as getAll.
   */
  public fun <T : Any> getByFormInstanceUid(formInstanceUid: FormInstanceUid, mapper: (
    formFieldUid: FormFieldUid,
    formInstanceUid: FormInstanceUid,
    deleted: Boolean,
    notes: String?,
    signatureSvgValue: String?,
    signeeName: String?,
    multipleSelectResponseAnswer: List<String>?,
    singleSelectResponseAnswer: String?,
    dateAnswer: RelativeDate?,
    numberResponseAnswer: Double?,
    textResponseAnswer: String?,
    preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
  ) -> T): Query<T> = GetByFormInstanceUidQuery(formInstanceUid) { cursor ->
    mapper(
      FormFieldValueAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      FormFieldValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)?.let { FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)?.let { FormFieldValueAdapter.dateAnswerAdapter.decode(it) },
      cursor.getDouble(9),
      cursor.getString(10),
      cursor.getString(11)?.let { FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.decode(it) },
      FormFieldValueAdapter.updatedAtAdapter.decode(cursor.getString(12)!!),
      FormFieldValueAdapter.updatedByAdapter.decode(cursor.getString(13)!!)
    )
  }

  /**
   * Builds a FormFieldValue from each row of the form instance.
   */
  public fun getByFormInstanceUid(formInstanceUid: FormInstanceUid): Query<FormFieldValue> =
      getByFormInstanceUid(formInstanceUid) { formFieldUid, formInstanceUid_, deleted, notes,
      signatureSvgValue, signeeName, multipleSelectResponseAnswer, singleSelectResponseAnswer,
      dateAnswer, numberResponseAnswer, textResponseAnswer, preconfiguredResponseAnswer, updatedAt,
      updatedBy ->
    FormFieldValue(
      formFieldUid,
      formInstanceUid_,
      deleted,
      notes,
      signatureSvgValue,
      signeeName,
      multipleSelectResponseAnswer,
      singleSelectResponseAnswer,
      dateAnswer,
      numberResponseAnswer,
      textResponseAnswer,
      preconfiguredResponseAnswer,
      updatedAt,
      updatedBy
    )
  }

  /**
   * Returns the form instance's rows that have neither a signature SVG nor a signee name. The
   * mapper still receives both signature columns, and after the filter they are always NULL.
   */
  public fun <T : Any> getByFormInstanceUidExcludeSignature(formInstanceUid: FormInstanceUid, mapper: (
    formFieldUid: FormFieldUid,
    formInstanceUid: FormInstanceUid,
    deleted: Boolean,
    notes: String?,
    signatureSvgValue: String?,
    signeeName: String?,
    multipleSelectResponseAnswer: List<String>?,
    singleSelectResponseAnswer: String?,
    dateAnswer: RelativeDate?,
    numberResponseAnswer: Double?,
    textResponseAnswer: String?,
    preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
  ) -> T): Query<T> = GetByFormInstanceUidExcludeSignatureQuery(formInstanceUid) { cursor ->
    mapper(
      FormFieldValueAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      FormFieldValueAdapter.formInstanceUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)?.let { FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8)?.let { FormFieldValueAdapter.dateAnswerAdapter.decode(it) },
      cursor.getDouble(9),
      cursor.getString(10),
      cursor.getString(11)?.let { FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.decode(it) },
      FormFieldValueAdapter.updatedAtAdapter.decode(cursor.getString(12)!!),
      FormFieldValueAdapter.updatedByAdapter.decode(cursor.getString(13)!!)
    )
  }

  /**
   * Builds a FormFieldValue from each row that has no signature data.
   */
  public fun getByFormInstanceUidExcludeSignature(formInstanceUid: FormInstanceUid):
      Query<FormFieldValue> = getByFormInstanceUidExcludeSignature(formInstanceUid) {
      // formInstanceUid_ keeps the row value apart from the method parameter.
      formFieldUid, formInstanceUid_, deleted, notes, signatureSvgValue, signeeName,
      multipleSelectResponseAnswer, singleSelectResponseAnswer, dateAnswer, numberResponseAnswer,
      textResponseAnswer, preconfiguredResponseAnswer, updatedAt, updatedBy ->
    FormFieldValue(
      formFieldUid,
      formInstanceUid_,
      deleted,
      notes,
      signatureSvgValue,
      signeeName,
      multipleSelectResponseAnswer,
      singleSelectResponseAnswer,
      dateAnswer,
      numberResponseAnswer,
      textResponseAnswer,
      preconfiguredResponseAnswer,
      updatedAt,
      updatedBy
    )
  }

  // Replaces every value except the notes, which are carried over from the existing row.
  public fun upsertNonNoteFieldValues(
    formFieldUid: FormFieldUid,
    formInstanceUid: FormInstanceUid,
    signatureSvgValue: String?,
    signeeName: String?,
    multipleSelectResponseAnswer: List<String>?,
    singleSelectResponseAnswer: String?,
    dateAnswer: RelativeDate?,
    numberResponseAnswer: Double?,
    textResponseAnswer: String?,
    preconfiguredResponseAnswer: DbEnum<FormPreconfiguredResponseAnswer>?,
    deleted: Boolean,
    updatedAt: AbsoluteDateTime,
    updatedBy: OxygenUid,
  ) {
    // The CTE reads the current notes before INSERT OR REPLACE deletes and re-inserts the row,
    // which keeps them. When no row exists yet, the subquery yields NULL and the new row gets NULL
    // notes. Fifteen arguments: two for the CTE lookup and thirteen for the inserted columns.
    driver.execute(-1954659958, """
    |WITH existing AS (
    |    SELECT notes
    |    FROM FormFieldValue
    |    WHERE formFieldUid = ? AND formInstanceUid = ?
    |)
    |INSERT OR REPLACE INTO FormFieldValue (
    |    formFieldUid,
    |    formInstanceUid,
    |    signatureSvgValue,
    |    signeeName,
    |    multipleSelectResponseAnswer,
    |    singleSelectResponseAnswer,
    |    dateAnswer,
    |    numberResponseAnswer,
    |    textResponseAnswer,
    |    preconfiguredResponseAnswer,
    |    deleted,
    |    updatedAt,
    |    updatedBy,
    |    notes
    |) VALUES (
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    ?,
    |    COALESCE((SELECT notes FROM existing), NULL)
    |)
    """.trimMargin(), 15) {
      // The two keys are encoded once because each is bound twice, once for the CTE filter and
      // once for the inserted key columns.
      val formFieldUidValue =
          FormFieldValueAdapter.formFieldUidAdapter.encode(formFieldUid)
      val formInstanceUidValue =
          FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid)
      // Indexes 0 and 1 fill the CTE's WHERE clause; the order must match the formFieldUid and
      // formInstanceUid placeholders there.
      bindString(0, formFieldUidValue)
      bindString(1, formInstanceUidValue)
      // Indexes 2 and 3 fill the inserted key columns with the same values, so the existing row
      // being read and the row being written are the same one.
      bindString(2, formFieldUidValue)
      bindString(3, formInstanceUidValue)
      // From here the indexes follow the INSERT column list, which puts deleted, updatedAt and
      // updatedBy after the answers, unlike the SELECTs and upsert.
      bindString(4, signatureSvgValue)
      bindString(5, signeeName)
      // A null list is bound as SQL NULL and is not passed to the adapter.
      bindString(6, multipleSelectResponseAnswer?.let {
          FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.encode(it) })
      bindString(7, singleSelectResponseAnswer)
      // Dates are stored as adapter-encoded strings; a null date stays NULL.
      bindString(8, dateAnswer?.let { FormFieldValueAdapter.dateAnswerAdapter.encode(it) })
      // numberResponseAnswer is bound as a nullable double, so null becomes SQL NULL.
      bindDouble(9, numberResponseAnswer)
      bindString(10, textResponseAnswer)
      bindString(11, preconfiguredResponseAnswer?.let {
          FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.encode(it) })
      // deleted comes from the caller, so this call can also clear or set the deleted flag.
      bindBoolean(12, deleted)
      // updatedAt and updatedBy always take the caller's values and replace the stored ones.
      bindString(13, FormFieldValueAdapter.updatedAtAdapter.encode(updatedAt))
      bindString(14, FormFieldValueAdapter.updatedByAdapter.encode(updatedBy))
    }
    // Re-runs any listening query on FormFieldValue, including the join query, which also reads
    // that table.
    notifyQueries(-1954659958) { emit ->
      emit("FormFieldValue")
    }
  }

  // Replaces the notes only; all other values are carried over from the existing row.
  public fun upsertNotes(
    formFieldUid: FormFieldUid,
    formInstanceUid: FormInstanceUid,
    notes: String?,
    updatedAt: String?,
    updatedBy: String?,
  ) {
    // The CTE copies every non-note column of the current row so INSERT OR REPLACE keeps them
    // while the notes change. When no row exists, the answers become NULL, deleted becomes 0, and
    // updatedAt and updatedBy fall back to the bound arguments. With an existing row, those two
    // keep their stored values, so editing notes does not change them. Seven arguments in all.
    driver.execute(1418028276, """
    |WITH existing AS (
    |    SELECT
    |        signatureSvgValue,
    |        signeeName,
    |        multipleSelectResponseAnswer,
    |        singleSelectResponseAnswer,
    |        dateAnswer,
    |        numberResponseAnswer,
    |        textResponseAnswer,
    |        preconfiguredResponseAnswer,
    |        deleted,
    |        updatedAt,
    |        updatedBy
    |    FROM FormFieldValue
    |    WHERE formFieldUid = ? AND formInstanceUid = ?
    |)
    |INSERT OR REPLACE INTO FormFieldValue (
    |    formFieldUid,
    |    formInstanceUid,
    |    notes,
    |    signatureSvgValue,
    |    signeeName,
    |    multipleSelectResponseAnswer,
    |    singleSelectResponseAnswer,
    |    dateAnswer,
    |    numberResponseAnswer,
    |    textResponseAnswer,
    |    preconfiguredResponseAnswer,
    |    deleted,
    |    updatedAt,
    |    updatedBy
    |) VALUES (
    |    ?,
    |    ?,
    |    ?,
    |    COALESCE((SELECT signatureSvgValue FROM existing), NULL),
    |    COALESCE((SELECT signeeName FROM existing), NULL),
    |    COALESCE((SELECT multipleSelectResponseAnswer FROM existing), NULL),
    |    COALESCE((SELECT singleSelectResponseAnswer FROM existing), NULL),
    |    COALESCE((SELECT dateAnswer FROM existing), NULL),
    |    COALESCE((SELECT numberResponseAnswer FROM existing), NULL),
    |    COALESCE((SELECT textResponseAnswer FROM existing), NULL),
    |    COALESCE((SELECT preconfiguredResponseAnswer FROM existing), NULL),
    |    COALESCE((SELECT deleted FROM existing), 0),
    |    COALESCE((SELECT updatedAt FROM existing), ?),
    |    COALESCE((SELECT updatedBy FROM existing), ?)
    |)
    """.trimMargin(), 7) {
      // Encoded once because both keys are bound twice.
      val formFieldUidValue =
          FormFieldValueAdapter.formFieldUidAdapter.encode(formFieldUid)
      val formInstanceUidValue =
          FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid)
      // Indexes 0 and 1 fill the CTE lookup.
      bindString(0, formFieldUidValue)
      bindString(1, formInstanceUidValue)
      // Indexes 2 and 3 fill the inserted key columns, pointing the write at the row the CTE read.
      bindString(2, formFieldUidValue)
      bindString(3, formInstanceUidValue)
      // notes is the only value that always replaces the stored one; null clears it.
      bindString(4, notes)
      // updatedAt and updatedBy are bound as strings without the adapters and land in the table
      // only when the row is new.
      bindString(5, updatedAt)
      bindString(6, updatedBy)
    }
    // Tells FormFieldValue listeners about the change, whether the row was inserted or replaced.
    notifyQueries(1418028276) { emit ->
      emit("FormFieldValue")
    }
  }

  /**
   * Writes the whole row from value, replacing any stored row with the same key, so every column,
   * notes included, comes from value.
   */
  public fun upsert(value: FormFieldValue) {
    // Fourteen placeholders in the same column order as the SELECTs, so bind index n is SELECT
    // column n.
    driver.execute(-185724467, """INSERT OR REPLACE INTO FormFieldValue (formFieldUid, formInstanceUid, deleted, notes, signatureSvgValue, signeeName, multipleSelectResponseAnswer, singleSelectResponseAnswer, dateAnswer, numberResponseAnswer, textResponseAnswer, preconfiguredResponseAnswer, updatedAt, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        14) {
      // Keys and timestamps go through the same adapters that decode them on read.
      bindString(0, FormFieldValueAdapter.formFieldUidAdapter.encode(value.formFieldUid))
      bindString(1, FormFieldValueAdapter.formInstanceUidAdapter.encode(value.formInstanceUid))
      bindBoolean(2, value.deleted)
      bindString(3, value.notes)
      bindString(4, value.signatureSvgValue)
      bindString(5, value.signeeName)
      // Nullable encoded columns are passed to their adapters only when non-null, and otherwise
      // bound as NULL.
      bindString(6, value.multipleSelectResponseAnswer?.let {
          FormFieldValueAdapter.multipleSelectResponseAnswerAdapter.encode(it) })
      bindString(7, value.singleSelectResponseAnswer)
      bindString(8, value.dateAnswer?.let { FormFieldValueAdapter.dateAnswerAdapter.encode(it) })
      // bindDouble accepts null, so a missing number is stored as NULL.
      bindDouble(9, value.numberResponseAnswer)
      bindString(10, value.textResponseAnswer)
      bindString(11, value.preconfiguredResponseAnswer?.let {
          FormFieldValueAdapter.preconfiguredResponseAnswerAdapter.encode(it) })
      bindString(12, FormFieldValueAdapter.updatedAtAdapter.encode(value.updatedAt))
      bindString(13, FormFieldValueAdapter.updatedByAdapter.encode(value.updatedBy))
    }
    // Notifies FormFieldValue listeners after the write.
    notifyQueries(-185724467) { emit ->
      emit("FormFieldValue")
    }
  }

  /**
   * Deletes the listed fields of one form instance in a single statement. For instance X and
   * fields [a, b] the statement has three arguments: X at index 0, a at 1 and b at 2.
   */
  public fun deleteByFormInstanceUidAndFieldUids(formInstanceUid: FormInstanceUid,
      formFieldUid: Collection<FormFieldUid>) {
    // Builds one parenthesized placeholder per field uid, so the SQL text depends on the
    // collection size.
    val formFieldUidIndexes = createArguments(count = formFieldUid.size)
    // The identifier is null because the SQL text changes with the number of placeholders, so the
    // statement is not cached under a fixed key.
    driver.execute(null, """DELETE FROM FormFieldValue WHERE formInstanceUid = ? AND formFieldUid IN $formFieldUidIndexes""",
        1 + formFieldUid.size) {
      // The instance uid takes index 0, so the field uids start at index 1.
      bindString(0, FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
      // Each field uid is bound at its collection position plus one, following the placeholder
      // order in the IN list.
      formFieldUid.forEachIndexed { index, formFieldUid_ ->
        bindString(index + 1, FormFieldValueAdapter.formFieldUidAdapter.encode(formFieldUid_))
      }
    }
    // Notifies FormFieldValue listeners after the delete.
    notifyQueries(1569565501) { emit ->
      emit("FormFieldValue")
    }
  }

  /**
   * Deletes every value row of all the given form instances. The argument count equals the
   * collection size because the IN list holds the only placeholders.
   */
  public fun deleteByFormInstanceUid(formInstanceUid: Collection<FormInstanceUid>) {
    // One placeholder per instance uid; the SQL text varies with the count.
    val formInstanceUidIndexes = createArguments(count = formInstanceUid.size)
    // The null identifier keeps this size-dependent SQL out of the statement cache.
    driver.execute(null, """DELETE FROM FormFieldValue WHERE formInstanceUid IN $formInstanceUidIndexes""",
        formInstanceUid.size) {
      // With no leading argument, binding starts at index 0.
      formInstanceUid.forEachIndexed { index, formInstanceUid_ ->
        bindString(index + 0, FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid_))
      }
    }
    // Notifies FormFieldValue listeners after the delete.
    notifyQueries(893008759) { emit ->
      emit("FormFieldValue")
    }
  }

  /**
   * Removes at most one field's value row for one form instance by the uid pair.
   */
  public fun delete(formInstanceUid: FormInstanceUid, formFieldUid: FormFieldUid) {
    // Argument order is formInstanceUid then formFieldUid, following the WHERE clause.
    driver.execute(-682787255, """
    |DELETE FROM FormFieldValue WHERE formInstanceUid = ? AND formFieldUid = ?
    """.trimMargin(), 2) {
      // Index 0 is the form instance uid, matching the first placeholder.
      bindString(0, FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
      bindString(1, FormFieldValueAdapter.formFieldUidAdapter.encode(formFieldUid))
    }
    // Notifies FormFieldValue listeners after the delete.
    notifyQueries(-682787255) { emit ->
      emit("FormFieldValue")
    }
  }

  /**
   * Removes every row of the table.
   */
  public fun deleteAll() {
    // No placeholders, so the argument count is 0 and no binder is given.
    driver.execute(50066072, """DELETE FROM FormFieldValue""", 0)
    // Notifies FormFieldValue listeners so every query on the table re-runs and sees it empty.
    notifyQueries(50066072) { emit ->
      emit("FormFieldValue")
    }
  }

  /**
   * Holds the instance and field uid pair so execute can bind them each time the query runs or
   * re-runs after a notification.
   */
  inner class GetByFormInstanceUidAndFieldUidQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    public val formFieldUid: FormFieldUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribing only to FormFieldValue is enough because the SELECT reads no other table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormFieldValue", listener = listener)
    }

    /**
     * Must name the same table as addListener so the listener is fully detached.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormFieldValue", listener = listener)
    }

    /**
     * The cached statement identifier is fixed because the SQL text never changes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1383945381, """
    |SELECT formFieldUid,
    |       formInstanceUid,
    |       deleted,
    |       notes,
    |       signatureSvgValue,
    |       signeeName,
    |       multipleSelectResponseAnswer,
    |       singleSelectResponseAnswer,
    |       dateAnswer,
    |       numberResponseAnswer,
    |       textResponseAnswer,
    |       preconfiguredResponseAnswer,
    |       updatedAt,
    |       updatedBy
    |FROM FormFieldValue WHERE formInstanceUid = ? AND formFieldUid = ?
    """.trimMargin(), mapper, 2) {
      // Bind order follows the WHERE clause: instance uid first, then field uid.
      bindString(0, FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
      bindString(1, FormFieldValueAdapter.formFieldUidAdapter.encode(formFieldUid))
    }

    /**
     * The label names the query for logs and debugging.
     */
    override fun toString(): String = "FormFieldValue.sq:getByFormInstanceUidAndFieldUid"
  }

  /**
   * Holds the instance uid, layout uid and field uid collection for the joined query.
   */
  inner class GetByFormInstanceUidAndFieldUidsQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    public val formLayoutUid: FormLayoutUid,
    public val formFieldUids: Collection<FormFieldUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables the join reads, so a change to either layout items or values re-runs
     * it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormFieldValue", "FormLayoutSectionItem", listener = listener)
    }

    /**
     * Removes the listener from the same two tables it was added to.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormFieldValue", "FormLayoutSectionItem", listener = listener)
    }

    /**
     * The placeholder list is rebuilt on each run from the current collection size, and the
     * identifier is null because the SQL text varies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val formFieldUidIndexes = createArguments(count = formFieldUids.size)
      // Rows come back only where the value belongs to the given instance, the field is in the
      // list, a FIELD item of the given layout has a non-null valueName for that field, and the
      // value's deleted flag is 0. A field with no matching layout item is left out, and a field
      // matching several items of that layout gives several rows.
      return driver.executeQuery(null, """
      |SELECT FormFieldValue.formFieldUid,
      |       FormLayoutSectionItem.valueName,
      |       FormFieldValue.notes,
      |       FormFieldValue.signatureSvgValue,
      |       FormFieldValue.signeeName,
      |       FormFieldValue.multipleSelectResponseAnswer,
      |       FormFieldValue.singleSelectResponseAnswer,
      |       FormFieldValue.dateAnswer,
      |       FormFieldValue.numberResponseAnswer,
      |       FormFieldValue.textResponseAnswer,
      |       FormFieldValue.preconfiguredResponseAnswer,
      |       FormFieldValue.updatedAt,
      |       FormFieldValue.updatedBy
      |FROM FormFieldValue
      |INNER JOIN FormLayoutSectionItem ON FormFieldValue.formFieldUid = FormLayoutSectionItem.formFieldUid
      |WHERE FormFieldValue.formInstanceUid = ?
      |AND FormLayoutSectionItem.layoutUid = ?
      |AND FormFieldValue.formFieldUid IN $formFieldUidIndexes
      |AND FormLayoutSectionItem.type = 'FIELD'
      |AND FormLayoutSectionItem.valueName IS NOT NULL
      |AND deleted = 0
      """.trimMargin(), mapper, 2 + formFieldUids.size) {
        // Index 0 is the form instance uid, encoded with the FormFieldValue adapter.
        bindString(0, FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
        // Index 1 is the layout uid, encoded with the FormLayoutSectionItem adapter because it
        // filters that table's layoutUid column.
        bindString(1, FormLayoutSectionItemAdapter.layoutUidAdapter.encode(formLayoutUid))
        // Field uids start at index 2, after the two fixed arguments.
        formFieldUids.forEachIndexed { index, formFieldUid_ ->
          bindString(index + 2, FormFieldValueAdapter.formFieldUidAdapter.encode(formFieldUid_))
        }
      }
    }

    /**
     * The label names the query for logs and debugging.
     */
    override fun toString(): String = "FormFieldValue.sq:getByFormInstanceUidAndFieldUids"
  }

  /**
   * Holds the relationship entity uid whose linked entities are listed.
   */
  inner class GetQuestionReferencesByRelationshipEntityUidQuery<out T : Any>(
    public val relationshipEntityUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the two tables the SQL reads. No write in this class notifies either of them.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    /**
     * Detaches from the same two tables.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    /**
     * R1 keeps the starting entity only if it is not deleted, has type formfield and the fixed
     * domain value. R2 collects every other entity sharing its relationshipUid, excluding the
     * start itself, and the LEFT JOIN adds a GGIssue typeUid when the destination uid has one. A
     * missing or deleted start entity gives no rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2146835064, """
    |SELECT R1.uid AS sourceUid, R2.uid AS destinationUid, type, GGIssue.typeUid
    |FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0 AND type ='formfield' AND domain = 'autodesk-construction-form') AS R1
    |INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid
    |LEFT JOIN GGIssue ON R2.uid = GGIssue.uid
    """.trimMargin(), mapper, 1) {
      // The single argument is the starting entity uid for R1's filter.
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(relationshipEntityUid))
    }

    /**
     * The label names the query for logs and debugging.
     */
    override fun toString(): String = "FormFieldValue.sq:getQuestionReferencesByRelationshipEntityUid"
  }

  /**
   * Holds the raw domain entity id used as the only filter value.
   */
  inner class GetQuestionAttachmentsByDomainEntityIdQuery<out T : Any>(
    public val domainEntityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only the Attachment table is read, so only its notifications re-run this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    /**
     * Detaches from Attachment.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * Returns only attachments with domain type form and attachment type form-field for the given
     * entity id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1962594027, """
    |SELECT domainEntityId, fileType FROM Attachment WHERE domainType = 'form' AND attachmentType = 'form-field' AND domainEntityId = ?
    """.trimMargin(), mapper, 1) {
      // Bound as a plain string because the id has no adapter.
      bindString(0, domainEntityId)
    }

    /**
     * The label names the query for logs and debugging.
     */
    override fun toString(): String = "FormFieldValue.sq:getQuestionAttachmentsByDomainEntityId"
  }

  /**
   * Holds the form item relationship uid checked for photo links.
   */
  inner class GetFormQuestionHasAnyPhotoReferenceQuery<out T : Any>(
    public val formItemRelationshipUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the tables named in the SQL, which no write in this class notifies.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    /**
     * Detaches from the same two tables.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    /**
     * Uses the same R1 filter as the references query but keeps only other entities of type photo
     * in the same relationship. EXISTS stops at the first match and yields 1, or 0 when the start
     * entity is missing, deleted or has no photo partner.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-988894643, """
    |SELECT EXISTS (
    |    SELECT 1
    |    FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0 AND type ='formfield' AND domain = 'autodesk-construction-form') AS R1
    |    INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid AND R2.type = 'photo'
    |    LEFT JOIN GGIssue ON R2.uid = GGIssue.uid
    |)
    """.trimMargin(), mapper, 1) {
      // Index 0 is the relationship uid used in R1's filter.
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(formItemRelationshipUid))
    }

    /**
     * The label names the query for logs and debugging.
     */
    override fun toString(): String =
        "FormFieldValue.sq:getFormQuestionHasAnyPhotoReference"
  }

  /**
   * Holds the form instance uid for the per-instance read.
   */
  inner class GetByFormInstanceUidQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Reads only FormFieldValue, so only writes to that table re-run it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormFieldValue", listener = listener)
    }

    /**
     * Detaches from FormFieldValue.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormFieldValue", listener = listener)
    }

    /**
     * No deleted filter, so soft-deleted rows are returned too.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-684502488, """
    |SELECT formFieldUid,
    |       formInstanceUid,
    |       deleted,
    |       notes,
    |       signatureSvgValue,
    |       signeeName,
    |       multipleSelectResponseAnswer,
    |       singleSelectResponseAnswer,
    |       dateAnswer,
    |       numberResponseAnswer,
    |       textResponseAnswer,
    |       preconfiguredResponseAnswer,
    |       updatedAt,
    |       updatedBy
    |FROM FormFieldValue WHERE formInstanceUid = ?
    """.trimMargin(), mapper, 1) {
      // Only one argument: the encoded form instance uid.
      bindString(0, FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
    }

    /**
     * The label names the query for logs and debugging.
     */
    override fun toString(): String = "FormFieldValue.sq:getByFormInstanceUid"
  }

  /**
   * Holds the form instance uid for the read that skips signature rows.
   */
  inner class GetByFormInstanceUidExcludeSignatureQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Reads only FormFieldValue.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormFieldValue", listener = listener)
    }

    /**
     * Detaches from FormFieldValue.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormFieldValue", listener = listener)
    }

    /**
     * A row is excluded if either signatureSvgValue or signeeName is non-null; a row with only a
     * signee name set is also left out. Deleted rows are not filtered.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1107290554, """
    |SELECT formFieldUid,
    |       formInstanceUid,
    |       deleted,
    |       notes,
    |       signatureSvgValue,
    |       signeeName,
    |       multipleSelectResponseAnswer,
    |       singleSelectResponseAnswer,
    |       dateAnswer,
    |       numberResponseAnswer,
    |       textResponseAnswer,
    |       preconfiguredResponseAnswer,
    |       updatedAt,
    |       updatedBy
    |FROM FormFieldValue WHERE formInstanceUid = ? AND (signatureSvgValue IS NULL AND signeeName IS NULL)
    """.trimMargin(), mapper, 1) {
      // Only one argument: the encoded form instance uid.
      bindString(0, FormFieldValueAdapter.formInstanceUidAdapter.encode(formInstanceUid))
    }

    /**
     * The label names the query for logs and debugging.
     */
    override fun toString(): String = "FormFieldValue.sq:getByFormInstanceUidExcludeSignature"
  }
}
