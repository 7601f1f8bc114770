/*
 * Wraps the FormInstance SQL statements behind typed Kotlin calls. Reads return SQLDelight Query
 * objects whose mapper lambdas decode cursor columns through the injected column adapters. Writes
 * run one statement and then call notifyQueries for the FormInstance table. Each Query subclass
 * lists the tables it reads in addListener, so a change to any of them re-runs the query for live
 * observers. SQL whose text changes with a collection size or a null section uid runs without a
 * cache identifier, and its binder block must fill positions in the exact order the placeholders
 * appear.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.feature.issues.projectdev.GGIssue
import com.ixlebex.pgfoundation.feature.misc.projectdev.RelationshipEntity
import com.ixlebex.pgfoundation.feature.misc.projectdev.User
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import kotlin.jvm.functions.FunctionN

/**
 * Row mapper of the queries that read every FormInstance column, in table order.
 */
typealias FormInstanceColumnsMapper<T> = (
  uid: FormInstanceUid,
  assigneeType: DbEnum<FormAssigneeType>?,
  assigneeUid: String?,
  createdAt: AbsoluteDateTime,
  createdBy: OxygenUid,
  description: String?,
  dueDate: RelativeDate?,
  formDate: RelativeDate?,
  formNum: Long?,
  formTemplateUid: FormTemplateUid,
  lastFetchedAt: AbsoluteDateTime,
  lastReopenedBy: OxygenUid?,
  lastSubmittedBy: OxygenUid?,
  lastSubmittedAt: AbsoluteDateTime?,
  lastSubmitterSignature: String?,
  locationUid: GGLocationUid?,
  name: String?,
  notes: String?,
  status: DbEnum<FormInstanceStatus>,
  updatedAt: AbsoluteDateTime,
  updatedBy: OxygenUid,
  userCreatedAt: AbsoluteDateTime?,
  weatherId: Long?,
  nativeFormUid: FormNativeFormUid?,
  layoutUid: FormLayoutUid?,
  nativeFormVersion: String?,
  pdfFileName: String?,
  pdfFileUid: FormFileUid?,
) -> T

/**
 * Row mapper of the form item queries.
 */
typealias FormInstanceItemColumnsMapper<T> = (
  uid: FormInstanceUid,
  formTemplateUid: FormTemplateUid,
  formNum: Long?,
  name: String?,
  formDate: RelativeDate?,
  description: String?,
  updatedByUserName: String?,
  status: DbEnum<FormInstanceStatus>,
  ggLocationName: String?,
) -> T

/**
 * Takes one column adapter per table it encodes or decodes, and the reads here decode with the
 * same adapter fields that the writes encode with. TransacterImpl supplies driver, notifyQueries,
 * createArguments and transaction support. The class-wide UNCHECKED_CAST suppression covers the
 * casts of row mappers to (SqlCursor) -> T, which the compiler cannot check for a generic T.
 */
@Suppress("UNCHECKED_CAST")
class FormInstanceQueries internal constructor(
    sqlDriver: SqlDriver,
    internal val FormInstanceAdapter: FormInstance.Adapter,
    internal val UserAdapter: User.Adapter,
    internal val FormLayoutSectionItemAdapter: FormLayoutSectionItem.Adapter,
    internal val FormFieldValueAdapter: FormFieldValue.Adapter,
    internal val FormLayoutSectionAdapter: FormLayoutSection.Adapter,
    internal val RelationshipEntityAdapter: RelationshipEntity.Adapter,
    internal val FormLayoutActionAdapter: FormLayoutAction.Adapter,
    internal val FormTemplateAdapter: FormTemplate.Adapter,
    internal val GGIssueAdapter: GGIssue.Adapter,
) : TransacterImpl(sqlDriver) {

    /**
     * Mapper-less overload: the trailing lambda sends the call to the generic overload, and each
     * decoded row becomes a GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered value. The rows
     * are the required items of the layout whose answer for this instance is missing, ordered by
     * section index and then item index.
     */
    fun getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
    ) = getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(formInstanceUid, formLayoutUid) { fieldUid, sectionUid, layoutUid ->
        GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered(fieldUid, sectionUid, layoutUid)
    }

    /**
     * Same as the layout-wide overload but limited to one section. Passing null for formSectionUid
     * still binds a parameter, and the SQL then compares with IS instead of "=", so each of the
     * two SQL texts is a distinct statement.
     */
    fun getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid?,
    ) = getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(formInstanceUid, formLayoutUid, formSectionUid) { fieldUid, sectionUid, layoutUid ->
        GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(fieldUid, sectionUid, layoutUid)
    }

    /**
     * EXISTS always yields exactly one row holding 0 or 1, so the non-null assertion on column 0
     * cannot fail, and getBoolean turns the value into false or true. The argument is the form's
     * own relationship entity uid. True means another entity in the same relationship has type
     * 'photo'.
     */
    fun getFormInstanceHasAnyPhotoReference(relationshipEntityUid: RelationshipEntityUid): Query<Boolean> =
        GetFormInstanceHasAnyPhotoReferenceQuery(relationshipEntityUid) { cursor ->
            cursor.getBoolean(0)!!
        }

    /**
     * Wraps each reference row in GetQuestionReferencesByFormInstanceUid. entityIdPrefix is
     * matched against the start of RelationshipEntity.uid, so one call returns the references of
     * every live form-field entity whose uid begins with it.
     */
    fun getQuestionReferencesByFormInstanceUid(entityIdPrefix: String) =
        getQuestionReferencesByFormInstanceUid(entityIdPrefix) { sourceUid, destinationUid, type, typeUid ->
            GetQuestionReferencesByFormInstanceUid(sourceUid, destinationUid, type, typeUid)
        }

    /**
     * Returns the form-field attachments whose domainEntityId is the given uid followed by '+'.
     * For example "abc" matches "abc+q1" but not "abcd+q1", because the SQL appends '+%' to the
     * bound value.
     */
    fun getQuestionAttachmentsByFormInstanceUid(formInstanceUid: String) =
        getQuestionAttachmentsByFormInstanceUid(formInstanceUid) { domainEntityId, fileType ->
            GetQuestionAttachmentsByFormInstanceUid(domainEntityId, fileType)
        }

    /**
     * Same lookup as the prefix variant, but for an explicit list of form-field entity uids. An
     * empty collection gives an empty IN list, which matches no rows in SQLite.
     */
    fun getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids: Collection<RelationshipEntityUid>) =
        getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids) { sourceUid, destinationUid, type, typeUid ->
            GetQuestionReferencesByRelationshipEntityUids(sourceUid, destinationUid, type, typeUid)
        }

    /**
     * Looks up attachments by exact domainEntityId. Unlike the prefix query, it does not filter on
     * domainType or attachmentType, so it returns any attachment type stored under those ids.
     */
    fun getQuestionAttachmentsByDomainEntityIds(domainEntityIds: Collection<String>) =
        getQuestionAttachmentsByDomainEntityIds(domainEntityIds) { domainEntityId, fileType ->
            GetQuestionAttachmentsByDomainEntityIds(domainEntityId, fileType)
        }

    /**
     * Only columns 2 and 4 may be NULL. Column 1 is decoded through the FormLayoutAction adapter.
     */
    fun <T : Any> getQuestionsThatRequireReferences(
        formLayoutUid: FormLayoutUid,
        formInstanceUid: FormInstanceUid,
        mapper: (
            String,
            DbEnum<FormLayoutActionEffectReferenceType>,
            String?,
            Long,
            Long?,
        ) -> T,
    ): Query<T> = GetQuestionsThatRequireReferencesQuery(formLayoutUid, formInstanceUid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2),
            cursor.getLong(3)!!,
            cursor.getLong(4)
        )
    }

    /**
     * Mapper-less overload. Its lambda parameters follow the SELECT order (form field uid,
     * reference type, issue type id, section index, item index) and are wrapped in a
     * GetQuestionsThatRequireReferences row.
     */
    fun getQuestionsThatRequireReferences(formLayoutUid: FormLayoutUid, formInstanceUid: FormInstanceUid) =
        getQuestionsThatRequireReferences(formLayoutUid, formInstanceUid) { formFieldUid, effectReferenceType, effectIssueTypeId, sectionDisplayIndex, sectionItemDisplayIndex ->
            GetQuestionsThatRequireReferences(formFieldUid, effectReferenceType, effectIssueTypeId, sectionDisplayIndex, sectionItemDisplayIndex)
        }

    /**
     * Decodes exactly like getQuestionsThatRequireReferences; only the query differs, adding a
     * section filter. Column 1 can be asserted non-null because the SQL keeps only actions with
     * effectReferenceType IS NOT NULL. Column 4, the item display index, may be NULL and is passed
     * through as Long?.
     */
    fun <T : Any> getQuestionsThatRequireReferencesBySection(
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid?,
        formInstanceUid: FormInstanceUid,
        mapper: (
            String,
            DbEnum<FormLayoutActionEffectReferenceType>,
            String?,
            Long,
            Long?,
        ) -> T,
    ): Query<T> = GetQuestionsThatRequireReferencesBySectionQuery(formLayoutUid, formSectionUid, formInstanceUid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2),
            cursor.getLong(3)!!,
            cursor.getLong(4)
        )
    }

    /**
     * Mapper-less section variant; each row becomes a GetQuestionsThatRequireReferencesBySection
     * value with the same five fields, in the same order, as the generic mapper.
     */
    fun getQuestionsThatRequireReferencesBySection(
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid?,
        formInstanceUid: FormInstanceUid,
    ) = getQuestionsThatRequireReferencesBySection(formLayoutUid, formSectionUid, formInstanceUid) { formFieldUid, effectReferenceType, effectIssueTypeId, sectionDisplayIndex, sectionItemDisplayIndex ->
        GetQuestionsThatRequireReferencesBySection(formFieldUid, effectReferenceType, effectIssueTypeId, sectionDisplayIndex, sectionItemDisplayIndex)
    }

    /**
     * Columns 2 and 3 may be NULL and are decoded only when present, while uid, status and the
     * template's formsRequireReviewState must always be set.
     */
    fun <T : Any> getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(
        formInstanceUid: FormInstanceUid,
        mapper: (
            FormInstanceUid,
            DbEnum<FormInstanceStatus>,
            OxygenUid?,
            AbsoluteDateTime?,
            Boolean,
        ) -> T,
    ): Query<T> = GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUidQuery(formInstanceUid) { cursor ->
        mapper(
            FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!),
            FormInstanceAdapter.statusAdapter.decode(cursor.getString(1)!!),
            cursor.getString(2)?.let { FormInstanceAdapter.lastSubmittedByAdapter.decode(it) },
            cursor.getString(3)?.let { FormInstanceAdapter.lastSubmittedAtAdapter.decode(it) },
            cursor.getBoolean(4)!!
        )
    }

    /**
     * Mapper-less overload. The query inner-joins FormTemplate, so an instance whose template row
     * is absent returns no row at all rather than a row with a missing review flag.
     */
    fun getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(formInstanceUid: FormInstanceUid) =
        getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(formInstanceUid) { uid, status, lastSubmittedBy, lastSubmittedAt, formsRequireReviewState ->
            GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(uid, status, lastSubmittedBy, lastSubmittedAt, formsRequireReviewState)
        }

    /**
     * Built with the Query factory rather than a Query subclass because the statement has no
     * parameters; it listens only on FormInstance. SQLite's postfix NOT NULL is the same test as
     * IS NOT NULL, so this counts every instance that has any location. COUNT always returns one
     * row, 0 on an empty table, so the assertion holds.
     */
    fun getCountWithAnyLocationUid(): Query<Long> = Query(
        -1676486710,
        arrayOf("FormInstance"),
        driver,
        "FormInstance.sq",
        "getCountWithAnyLocationUid",
        "SELECT COUNT(FormInstance.uid) FROM FormInstance WHERE locationUid NOT NULL"
    ) { cursor ->
        cursor.getLong(0)!!
    }

    /**
     * Counts instances whose locationUid is in the collection. Listing a uid twice does not count
     * its instances twice, because IN only tests membership. An empty collection yields 0.
     */
    fun getCountWithLocationUids(locationUids: Collection<GGLocationUid>): Query<Long> =
        GetCountWithLocationUidsQuery(locationUids) { cursor ->
            cursor.getLong(0)!!
        }

    /**
     * limit caps the number of rows returned. A template missing from FormTemplate (LEFT JOIN)
     * gives a null name and type.
     */
    fun <T : Any> getRecentlyClosedTemplates(
        userOxygenId: OxygenUid,
        limit: Long,
        mapper: (
            FormTemplateUid,
            String?,
            DbEnum<FormTemplateType>?,
        ) -> T,
    ): Query<T> = GetRecentlyClosedTemplatesQuery(userOxygenId, limit) { cursor ->
        mapper(
            FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(0)!!),
            cursor.getString(1),
            cursor.getString(2)?.let { FormTemplateAdapter.templateTypeAdapter.decode(it) }
        )
    }

    /**
     * Mapper-less overload. Each row becomes a GetRecentlyClosedTemplates value, with a null name
     * and type when the template row is absent.
     */
    fun getRecentlyClosedTemplates(userOxygenId: OxygenUid, limit: Long) =
        getRecentlyClosedTemplates(userOxygenId, limit) { formTemplateUid, name, templateType ->
            GetRecentlyClosedTemplates(formTemplateUid, name, templateType)
        }

    /**
     * Changes only the status column of one instance. An unknown uid updates no rows and raises no
     * error, but listeners on FormInstance are still notified.
     */
    fun setFormInstanceStatusByFormInstanceUid(
        status: DbEnum<FormInstanceStatus>,
        formInstanceUid: FormInstanceUid,
    ) {
        // The SQL text never changes, so a fixed identifier is given, which lets the driver reuse
        // the prepared statement. The status goes through statusAdapter and is stored in its
        // encoded string form, the same form the read queries decode.
        driver.execute(
            identifier = -1664914225,
            sql = """UPDATE FormInstance SET status = ? WHERE uid = ?""",
            parameters = 2,
            binders = {
                bindString(0, this@FormInstanceQueries.FormInstanceAdapter.statusAdapter.encode(status))
                bindString(1, this@FormInstanceQueries.FormInstanceAdapter.uidAdapter.encode(formInstanceUid))
            }
        )
        // Notifies every live query that lists FormInstance among its tables, including the
        // multi-table permission queries, so they re-execute. Inside a SQLDelight transaction the
        // notification is held until the transaction commits.
        notifyQueries(-1664914225) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * Writes the submitter and the submission time together in one statement. Null arguments are
     * bound as SQL NULL, so passing null for both clears them.
     */
    fun setFormInstanceSubmitterByFormInstanceUid(
        lastSubmittedBy: OxygenUid?,
        lastSubmittedAt: AbsoluteDateTime?,
        formInstanceUid: FormInstanceUid,
    ) {
        // Positions 0 and 1 use ?.let, so a null value skips the adapter and binds NULL. Position
        // 2 is the uid in the WHERE clause and is never null.
        driver.execute(
            identifier = -852003530,
            sql = """UPDATE FormInstance SET lastSubmittedBy = ?, lastSubmittedAt = ? WHERE uid = ?""",
            parameters = 3,
            binders = {
                bindString(0, lastSubmittedBy?.let { this@FormInstanceQueries.FormInstanceAdapter.lastSubmittedByAdapter.encode(it) })
                bindString(1, lastSubmittedAt?.let { this@FormInstanceQueries.FormInstanceAdapter.lastSubmittedAtAdapter.encode(it) })
                bindString(2, this@FormInstanceQueries.FormInstanceAdapter.uidAdapter.encode(formInstanceUid))
            }
        )
        // Uses the same number as the execute identifier, as every fixed write in this class does.
        notifyQueries(-852003530) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * INSERT OR REPLACE removes any existing row that conflicts on a unique key and then inserts
     * the new one. Every column is therefore overwritten from the given object, so a caller that
     * changes one field must pass a fully populated FormInstance.
     */
    fun upsert(FormInstance: FormInstance): Unit {
        // The 28 binder positions follow the column list one to one. Adding a column means
        // extending the column list, the placeholders, the parameters count and the binders
        // together, or every later position shifts. Nullable properties go through ?.let so that
        // null binds NULL, and formNum and weatherId are bound as longs.
        driver.execute(
            identifier = -962328949,
            sql = """INSERT OR REPLACE INTO FormInstance (uid, assigneeType, assigneeUid, createdAt, createdBy, description, dueDate, formDate, formNum, formTemplateUid, lastFetchedAt, lastReopenedBy, lastSubmittedBy, lastSubmittedAt, lastSubmitterSignature, locationUid, name, notes, status, updatedAt, updatedBy, userCreatedAt, weatherId, nativeFormUid, layoutUid, nativeFormVersion, pdfFileName, pdfFileUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
            parameters = 28,
            binders = {
                bindString(0, this@FormInstanceQueries.FormInstanceAdapter.uidAdapter.encode(FormInstance.uid))
                bindString(1, FormInstance.assigneeType?.let { this@FormInstanceQueries.FormInstanceAdapter.assigneeTypeAdapter.encode(it) })
                bindString(2, FormInstance.assigneeUid)
                bindString(3, this@FormInstanceQueries.FormInstanceAdapter.createdAtAdapter.encode(FormInstance.createdAt))
                bindString(4, this@FormInstanceQueries.FormInstanceAdapter.createdByAdapter.encode(FormInstance.createdBy))
                bindString(5, FormInstance.description)
                bindString(6, FormInstance.dueDate?.let { this@FormInstanceQueries.FormInstanceAdapter.dueDateAdapter.encode(it) })
                bindString(7, FormInstance.formDate?.let { this@FormInstanceQueries.FormInstanceAdapter.formDateAdapter.encode(it) })
                bindLong(8, FormInstance.formNum)
                bindString(9, this@FormInstanceQueries.FormInstanceAdapter.formTemplateUidAdapter.encode(FormInstance.formTemplateUid))
                bindString(10, this@FormInstanceQueries.FormInstanceAdapter.lastFetchedAtAdapter.encode(FormInstance.lastFetchedAt))
                bindString(11, FormInstance.lastReopenedBy?.let { this@FormInstanceQueries.FormInstanceAdapter.lastReopenedByAdapter.encode(it) })
                bindString(12, FormInstance.lastSubmittedBy?.let { this@FormInstanceQueries.FormInstanceAdapter.lastSubmittedByAdapter.encode(it) })
                bindString(13, FormInstance.lastSubmittedAt?.let { this@FormInstanceQueries.FormInstanceAdapter.lastSubmittedAtAdapter.encode(it) })
                bindString(14, FormInstance.lastSubmitterSignature)
                bindString(15, FormInstance.locationUid?.let { this@FormInstanceQueries.FormInstanceAdapter.locationUidAdapter.encode(it) })
                bindString(16, FormInstance.name)
                bindString(17, FormInstance.notes)
                bindString(18, this@FormInstanceQueries.FormInstanceAdapter.statusAdapter.encode(FormInstance.status))
                bindString(19, this@FormInstanceQueries.FormInstanceAdapter.updatedAtAdapter.encode(FormInstance.updatedAt))
                bindString(20, this@FormInstanceQueries.FormInstanceAdapter.updatedByAdapter.encode(FormInstance.updatedBy))
                bindString(21, FormInstance.userCreatedAt?.let { this@FormInstanceQueries.FormInstanceAdapter.userCreatedAtAdapter.encode(it) })
                bindLong(22, FormInstance.weatherId)
                bindString(23, FormInstance.nativeFormUid?.let { this@FormInstanceQueries.FormInstanceAdapter.nativeFormUidAdapter.encode(it) })
                bindString(24, FormInstance.layoutUid?.let { this@FormInstanceQueries.FormInstanceAdapter.layoutUidAdapter.encode(it) })
                bindString(25, FormInstance.nativeFormVersion)
                bindString(26, FormInstance.pdfFileName)
                bindString(27, FormInstance.pdfFileUid?.let { this@FormInstanceQueries.FormInstanceAdapter.pdfFileUidAdapter.encode(it) })
            }
        )
        // One notification covers the insert or replacement, and listeners re-read whichever
        // queries include FormInstance.
        notifyQueries(-962328949) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * Deletes every instance whose uid is in the collection. Uids that do not exist are ignored,
     * and duplicates in the collection are harmless.
     */
    fun delete(uid: Collection<FormInstanceUid>) {
        // createArguments builds one placeholder per uid, so three uids give a list of three
        // question marks. An empty collection gives an empty list, which deletes nothing.
        val uidIndexes = createArguments(count = uid.size)
        // The statement text depends on the number of uids, so it is executed without a cache identifier.
        driver.execute(identifier = null,
            sql = """DELETE FROM FormInstance WHERE uid IN $uidIndexes""",
            parameters = uid.size) {
                // Binds in iteration order at positions 0 to size-1, the same order and count as
                // the placeholders built above.
                uid.forEachIndexed { index, formInstanceUid ->
                    bindString(index, this@FormInstanceQueries.FormInstanceAdapter.uidAdapter.encode(formInstanceUid))
                }
            }
        // notifyQueries still needs a fixed key for this write even though the statement itself
        // was run without a cache identifier.
        notifyQueries(-1459391737) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * Removes every row in one statement, whatever its status. Nothing else is deleted here; rows
     * in other tables that refer to these instances stay in place.
     */
    fun deleteAll() {
        // Fixed SQL with no parameters, so a cache identifier can be used.
        driver.execute(identifier = 1214766362,
            sql = """DELETE FROM FormInstance""",
            parameters = 0)
        // Fires even when the table was already empty, so observers re-run and see zero rows.
        notifyQueries(1214766362) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * Every FormInstance column in table order; FormInstanceCursorMapper decodes the row.
     */
    public fun <T : Any> getAll(mapper: FormInstanceColumnsMapper<T>): Query<T> = Query(-1414603484,
        arrayOf("FormInstance"), driver, "FormInstance.sq", "getAll", """
        |SELECT uid,
        |       assigneeType,
        |       assigneeUid,
        |       createdAt,
        |       createdBy,
        |       description,
        |       dueDate,
        |       formDate,
        |       formNum,
        |       formTemplateUid,
        |       lastFetchedAt,
        |       lastReopenedBy,
        |       lastSubmittedBy,
        |       lastSubmittedAt,
        |       lastSubmitterSignature,
        |       locationUid,
        |       name,
        |       notes,
        |       status,
        |       updatedAt,
        |       updatedBy,
        |       userCreatedAt,
        |       weatherId,
        |       nativeFormUid,
        |       layoutUid,
        |       nativeFormVersion,
        |       pdfFileName,
        |       pdfFileUid
        |FROM FormInstance
        """.trimMargin(), formInstanceRow(mapper))

    /**
     * Filters on uid only and returns no row for an unknown uid. The columns come back in table
     * order, so formInstanceRow(mapper) decodes them exactly as it does for getAll.
     */
    public fun <T : Any> getByUid(uid: FormInstanceUid, mapper: FormInstanceColumnsMapper<T>): Query<T> =
        GetByUidQuery(uid, formInstanceRow(mapper))

    /**
     * Returns every instance of one template whatever its status, ordered by the status ranking,
     * then newest formDate, then newest updatedAt.
     */
    public fun <T : Any> getByTemplateUid(formTemplateUid: FormTemplateUid,
        mapper: FormInstanceColumnsMapper<T>): Query<T> =
        GetByTemplateUidQuery(formTemplateUid, formInstanceRow(mapper))

    /**
     * Like getByTemplateUid but limited to the given statuses. An empty status collection matches
     * nothing. The order of the collection has no effect on the row order, which comes from the
     * status ranking in the SQL.
     */
    public fun <T : Any> getByTemplateUidAndStatuses(formTemplateUid: FormTemplateUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>, mapper: FormInstanceColumnsMapper<T>): Query<T> =
        GetByTemplateUidAndStatusesQuery(formTemplateUid, statuses, formInstanceRow(mapper))

    /**
     * Matches instances that are not discarded and whose formNum, template name or own name
     * contains searchQuery. Results come one per instance, newest formDate first.
     */
    public fun <T : Any> getBySearchQuery(userOxygenUid: OxygenUid, searchQuery: String,
        mapper: FormInstanceColumnsMapper<T>): Query<T> =
        GetBySearchQueryQuery(userOxygenUid, searchQuery, formInstanceRow(mapper))

    /**
     * maxResults caps the combined result of all four UNION branches, not each branch separately.
     */
    public fun <T : Any> getMyCurrentForms(userOxygenId: OxygenUid, maxResults: Long,
        mapper: FormInstanceColumnsMapper<T>): Query<T> =
        GetMyCurrentFormsQuery(userOxygenId, maxResults, formInstanceRow(mapper))

    /**
     * Returns the instances in the given statuses that the user may see through template settings,
     * permissions or authorship, newest update first.
     */
    public fun <T : Any> getVisibleForms(userOxygenId: OxygenUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>, mapper: FormInstanceColumnsMapper<T>): Query<T> =
        GetVisibleFormsQuery(userOxygenId, statuses, formInstanceRow(mapper))

    /**
     * Same visibility rules as getVisibleForms, restricted to one template.
     */
    public fun <T : Any> getVisibleFormsByTemplateUid(userOxygenId: OxygenUid,
        formTemplateUid: FormTemplateUid, statuses: Collection<DbEnum<FormInstanceStatus>>,
        mapper: FormInstanceColumnsMapper<T>): Query<T> =
        GetVisibleFormsByTemplateUidQuery(userOxygenId, formTemplateUid, statuses, formInstanceRow(mapper))

    /**
     * COUNT always returns exactly one row, so the assertion on column 0 holds. The value is the
     * number of distinct matching instances, 0 when none match.
     */
    public fun getAssignedFormCountsByUserAndStatus(userOxygenId: OxygenUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>): Query<Long> =
        GetAssignedFormCountsByUserAndStatusQuery(userOxygenId, statuses) { cursor ->
      cursor.getLong(0)!!
    }

    /**
     * The query selects the count first and the template uid second.
     */
    public fun <T : Any> getVisibleFormCountsByTemplateUids(userOxygenId: OxygenUid,
        formTemplateUids: Collection<FormTemplateUid>, statuses: Collection<DbEnum<FormInstanceStatus>>,
        mapper: (formTemplateUid: FormTemplateUid, count: Long) -> T): Query<T> =
        GetVisibleFormCountsByTemplateUidsQuery(userOxygenId, formTemplateUids, statuses) { cursor ->
      mapper(
        FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(1)!!),
        cursor.getLong(0)!!
      )
    }

    /**
     * The query selects uid and then status, so the mapper reads column 1; column 0 is not passed
     * to the mapper.
     */
    public fun <T : Any> getStatusByUid(uid: FormInstanceUid,
        mapper: (status: DbEnum<FormInstanceStatus>) -> T): Query<T> = GetStatusByUidQuery(uid) { cursor ->
      mapper(FormInstanceAdapter.statusAdapter.decode(cursor.getString(1)!!))
    }

    /**
     * Both values may be null: hasSectionAssignees when the instance's layout row is absent (LEFT
     * JOIN), and nativeFormUid when the column is empty. An unknown instance uid returns no row.
     */
    public fun <T : Any> getHasSectionAssigneesAndNativeFormUidByFormInstanceUid(uid: FormInstanceUid,
        mapper: (hasSectionAssignees: Boolean?, nativeFormUid: FormNativeFormUid?) -> T): Query<T> =
        GetHasSectionAssigneesAndNativeFormUidByFormInstanceUidQuery(uid) { cursor ->
      mapper(
        cursor.getBoolean(0),
        cursor.getString(1)?.let { FormInstanceAdapter.nativeFormUidAdapter.decode(it) }
      )
    }

    /**
     * formTemplateName is read with !! because the query inner-joins FormTemplate, so instances
     * without a template row are left out rather than returned with a null name. Template status
     * is decoded only when present.
     */
    public fun <T : Any> getVisibleFormsForReferenceSelection(userOxygenId: OxygenUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>, searchQuery: String, mapper: (
      uid: FormInstanceUid,
      createdByUid: OxygenUid,
      createdByName: String?,
      formDate: RelativeDate?,
      formNum: Long?,
      formTemplateUid: FormTemplateUid,
      formName: String?,
      formStatus: DbEnum<FormInstanceStatus>,
      updatedAt: AbsoluteDateTime,
      formTemplateName: String,
      formTemplateStatus: DbEnum<FormTemplateStatus>?,
    ) -> T): Query<T> = GetVisibleFormsForReferenceSelectionQuery(userOxygenId, statuses, searchQuery) {
        // Columns are read in SELECT order. formNum uses getLong without an assertion because the
        // column is nullable, and createdByName is null when no User row matches the creator.
        cursor ->
      mapper(
        FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!),
        FormInstanceAdapter.createdByAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2),
        cursor.getString(3)?.let { FormInstanceAdapter.formDateAdapter.decode(it) },
        cursor.getLong(4),
        FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(5)!!),
        cursor.getString(6),
        FormInstanceAdapter.statusAdapter.decode(cursor.getString(7)!!),
        FormInstanceAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
        cursor.getString(9)!!,
        cursor.getString(10)?.let { FormTemplateAdapter.statusAdapter.decode(it) }
      )
    }

    /**
     * Decoding is handed to FilterableBySearchCursorMapper together with this instance for its
     * adapters. The cast to (SqlCursor) -> T is unchecked, so the mapper's parameter order must
     * keep matching the nine selected columns, from uid to formTemplateType.
     */
    public fun <T : Any> getFilterableBySearchQuery(viewableFormTemplateUids: Collection<FormTemplateUid>,
        searchQuery: String, mapper: (
      uid: FormInstanceUid,
      formTemplateUid: FormTemplateUid,
      status: DbEnum<FormInstanceStatus>,
      assigneeUid: String?,
      createdBy: OxygenUid,
      formDate: RelativeDate?,
      locationUid: GGLocationUid?,
      dueDate: RelativeDate?,
      formTemplateType: DbEnum<FormTemplateType>?,
    ) -> T): Query<T> = GetFilterableBySearchQueryQuery(viewableFormTemplateUids, searchQuery,
        FilterableBySearchCursorMapper(mapper, this) as (SqlCursor) -> T)

    /**
     * Shares FormInstancesByUidsCursorMapper with getMyCurrentFormItems because both statements
     * select the same nine columns in the same order. Changing one SELECT list without the other
     * would break the shared mapper.
     */
    public fun <T : Any> getFormInstancesByFormInstanceUids(formInstanceUids: Collection<FormInstanceUid>,
        mapper: FormInstanceItemColumnsMapper<T>): Query<T> = GetFormInstancesByFormInstanceUidsQuery(
        formInstanceUids, FormInstancesByUidsCursorMapper(mapper, this) as (SqlCursor) -> T)

    /**
     * Returns the short item columns for the same selection as getMyCurrentForms, capped at
     * maxResults.
     */
    public fun <T : Any> getMyCurrentFormItems(userOxygenId: OxygenUid, maxResults: Long,
        mapper: FormInstanceItemColumnsMapper<T>): Query<T> = GetMyCurrentFormItemsQuery(userOxygenId,
        maxResults, FormInstancesByUidsCursorMapper(mapper, this) as (SqlCursor) -> T)

    /**
     * Discarded instances are excluded. No ORDER BY is given, so row order is not defined and
     * callers that need an order must sort. The display names are null when the creator, updater
     * or template row is missing.
     */
    public fun <T : Any> getFormInstancesWithDisplayNamesByFormInstanceUids(uids: Collection<FormInstanceUid>,
        mapper: (
      uid: FormInstanceUid,
      createdAt: AbsoluteDateTime,
      createdByDisplayName: String?,
      formDate: RelativeDate?,
      formNum: Long?,
      formTemplateUid: FormTemplateUid,
      name: String?,
      status: DbEnum<FormInstanceStatus>,
      updatedAt: AbsoluteDateTime,
      updatedByDisplayName: String?,
      formTemplateDisplayName: String?,
    ) -> T): Query<T> = GetFormInstancesWithDisplayNamesByFormInstanceUidsQuery(uids) { cursor ->
      mapper(
        FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!),
        FormInstanceAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2),
        cursor.getString(3)?.let { FormInstanceAdapter.formDateAdapter.decode(it) },
        cursor.getLong(4),
        FormInstanceAdapter.formTemplateUidAdapter.decode(cursor.getString(5)!!),
        cursor.getString(6),
        FormInstanceAdapter.statusAdapter.decode(cursor.getString(7)!!),
        FormInstanceAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
        cursor.getString(9),
        cursor.getString(10)
      )
    }

    /**
     * A null field uid can never match the IN list, so only the non-null ones are bound.
     */
    public fun <T : Any> getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
      uid: FormInstanceUid,
      formFieldUids: Collection<FormFieldUid?>,
      mapper: (
        uid: FormInstanceUid,
        createdAt: AbsoluteDateTime,
        createdByDisplayName: String?,
        formDate: RelativeDate?,
        formNum: Long?,
        formTemplateUid: FormTemplateUid,
        name: String?,
        status: DbEnum<FormInstanceStatus>,
        updatedAt: AbsoluteDateTime,
        updatedByDisplayName: String?,
        formTemplateDisplayName: String?,
        sectionDisplayIndex: Long,
        sectionItemDisplayIndex: Long?,
        label: String?,
        formFieldUid: FormFieldUid,
      ) -> T,
    ): Query<T> = GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUidQuery(uid,
        formFieldUids.filterNotNull(),
        FormInstancesWithDisplayNamesCursorMapper(mapper, this) as (SqlCursor) -> T)

    /**
     * A lambda with 28 parameters is above Kotlin's 22-parameter limit for the fixed function
     * interfaces, so at runtime it implements kotlin.jvm.functions.FunctionN. That cast lets
     * FormInstanceCursorMapper call it with an argument list. Every full-row FormInstance query
     * goes through this one conversion.
     */
    private fun <T : Any> formInstanceRow(mapper: FormInstanceColumnsMapper<T>): (SqlCursor) -> T =
        FormInstanceCursorMapper(mapper as FunctionN<Any>, this) as (SqlCursor) -> T

    /**
     * Counts instances in the given statuses that the user created, is assigned to directly or
     * through their company or a role, or holds an incomplete section of. Section assignments also
     * match through the GROUP entries the SQL lists for project users and project admins.
     */
    inner class GetAssignedFormCountsByUserAndStatusQuery<out T : Any>(
      public val userOxygenUid: OxygenUid,
      public val statuses: Collection<out DbEnum<FormInstanceStatus>>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Listens on every joined table, so a change to users, roles, companies, permissions or
       * sections re-runs the count, not only a change to FormInstance.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", "FormSection", listener = listener)
      }

      /**
       * Must name the same tables as addListener, or the listener would stay attached to the
       * tables left out.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", "FormSection", listener = listener)
      }

      /**
       * The SQL text varies with the number of statuses, so identifier is null and the statement
       * is not cached.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // For two statuses this builds a two-placeholder list, giving three parameters in all: the
        // user id at 0 and the statuses at 1 and 2.
        val statusesIndexes = createArguments(count = statuses.size)
        // COUNT(DISTINCT) is needed because the joins with permissions, roles and sections repeat
        // each instance once per matching combination; with plain COUNT an instance reached
        // through two roles would count twice. The commented-out permission block inside the SQL
        // takes no placeholder, so the parameter count does not include it.
        return driver.executeQuery(null, """
            |SELECT COUNT(DISTINCT FormInstance.uid) AS count FROM FormInstance
            |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
            |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
            |LEFT JOIN User ON User.autodeskId = ?
            |LEFT JOIN Company ON Company.uid = User.companyId
            |LEFT JOIN UserRole ON UserRole.userUid = User.uid
            |LEFT JOIN Role ON Role.uid = UserRole.roleUid
            |LEFT JOIN FormSection ON FormInstance.nativeFormUid = FormSection.form_uid
            |WHERE FormInstance.status IN $statusesIndexes
            |AND (
            |	-- Permission granted by user
            |-- 	(
            |-- 		FormInstance.assigneeUid = NULL
            |-- 		AND FormTemplate.formsAreCollaborative
            |-- 		AND (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = User.autodeskId)
            |-- 		OR (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
            |-- 		OR (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
            |-- 	) OR
            |	-- Created by User or assigned to user, role, or company
            |	FormInstance.createdBy = User.autodeskId
            |	OR (FormInstance.assigneeType = 'USER' AND FormInstance.assigneeUid = User.autodeskId)
            |	OR (FormInstance.assigneeType = 'ROLE' AND FormInstance.assigneeUid = Role.memberGroupId)
            |	OR (FormInstance.assigneeType = 'COMPANY' AND FormInstance.assigneeUid = Company.memberGroupId)
            |-- INCOMPLETE Sections assigned to User, User's Company or One of User's Roles
            |	OR (FormSection.status = 'INCOMPLETE' AND (
            |		(FormSection.assignee_type = 'USER' AND FormSection.assignee_id = User.autodeskId)
            |		OR (FormSection.assignee_type = 'COMPANY' AND FormSection.assignee_id = Company.memberGroupId)
            |		OR (FormSection.assignee_type = 'ROLE' AND FormSection.assignee_id = Role.memberGroupId)
            |		OR (FormSection.assignee_type = 'GROUP'
            |			AND (
            |				(FormSection.assignee_id = "hq_access_level:project-admin" AND User.projectAdmin = 1)
            |				OR FormSection.assignee_id = "hq_access_level:project-user"
            |			)
            |		)
            |	))
            |)
            |ORDER BY FormInstance.updatedAt DESC
            """.trimMargin(), mapper, statuses.size + 1) {
          // Position 0 is the single placeholder, the one in the User join; every later
          // User.autodeskId reference reads it through the join, so one binding serves them all.
          bindString(0, userOxygenUid.uidString)
          // Statuses follow from position 1 in iteration order, encoded with the same adapter that
          // stores status.
          statuses.forEachIndexed { index, value ->
            bindString(index + 1, FormInstanceAdapter.statusAdapter.encode(value))
          }
        }
      }

      /**
       * Label shown when the query object is printed, naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getAssignedFormCountsByUserAndStatus"
    }

    /**
     * Returns full FormInstance rows for free-text search, leaving out discarded instances.
     */
    inner class GetBySearchQueryQuery<out T : Any>(
      public val userOxygenUid: OxygenUid,
      public val searchQuery: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * FormTemplate is listed because a renamed template changes which rows match the
       * template-name LIKE.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "FormTemplate", "User", listener = listener)
      }

      /**
       * Mirrors the addListener table list.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "FormTemplate", "User", listener = listener)
      }

      /**
       * GROUP BY uid collapses any duplicates the joins could add, leaving one row per instance,
       * sorted by formDate and then formNum, both descending. LIKE with % on both sides is a
       * substring test, case-insensitive for ASCII letters in SQLite, and % or _ inside
       * searchQuery act as wildcards. formNum is compared as text, so "12" matches form number
       * 312.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
          identifier = 306774479,
          sql = """
          |SELECT FormInstance.uid,
          |       FormInstance.assigneeType,
          |       FormInstance.assigneeUid,
          |       FormInstance.createdAt,
          |       FormInstance.createdBy,
          |       FormInstance.description,
          |       FormInstance.dueDate,
          |       FormInstance.formDate,
          |       FormInstance.formNum,
          |       FormInstance.formTemplateUid,
          |       FormInstance.lastFetchedAt,
          |       FormInstance.lastReopenedBy,
          |       FormInstance.lastSubmittedBy,
          |       FormInstance.lastSubmittedAt,
          |       FormInstance.lastSubmitterSignature,
          |       FormInstance.locationUid,
          |       FormInstance.name,
          |       FormInstance.notes,
          |       FormInstance.status,
          |       FormInstance.updatedAt,
          |       FormInstance.updatedBy,
          |       FormInstance.userCreatedAt,
          |       FormInstance.weatherId,
          |       FormInstance.nativeFormUid,
          |       FormInstance.layoutUid,
          |       FormInstance.nativeFormVersion,
          |       FormInstance.pdfFileName,
          |       FormInstance.pdfFileUid
          |FROM FormInstance
          |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
          |LEFT JOIN User ON User.autodeskId = ? -- Will be used later
          |WHERE FormInstance.status != 'DISCARDED'
          |AND (
          |    FormInstance.formNum LIKE '%' || ? || '%'
          |    OR
          |    FormTemplate.name LIKE '%' || ? || '%'
          |    OR
          |    FormInstance.name LIKE '%' || ? || '%'
          |)
          |GROUP BY FormInstance.uid
          |ORDER BY formDate DESC, formNum DESC
          """.trimMargin(),
          mapper = mapper,
          parameters = 4
      ) {
        // Position 0 feeds the User join placeholder.
        bindString(0, userOxygenUid.uidString)
        // Positions 1 to 3 each repeat searchQuery because each LIKE has its own placeholder; the
        // OR between them means a match in any one field is enough.
        bindString(1, searchQuery)
        bindString(2, searchQuery)
        bindString(3, searchQuery)
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getBySearchQuery"
    }

    /**
     * Template-scoped full-row query limited to a status list.
     */
    inner class GetByTemplateUidAndStatusesQuery<out T : Any>(
      public val formTemplateUid: FormTemplateUid,
      public val statuses: Collection<out DbEnum<FormInstanceStatus>>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Listens only on FormInstance because no other table is read.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", listener = listener)
      }

      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", listener = listener)
      }

      /**
       * The SQL text changes with the status count, so it runs without a cache identifier.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // With statuses [CLOSED, IN_REVIEW] the parameters are the template uid at 0, CLOSED at 1
        // and IN_REVIEW at 2. IN_REVIEW rows still come first, because ORDER BY ranks IN_PROGRESS
        // 1, IN_REVIEW 2, CLOSED 3 and so on, whatever the order of the collection.
        val statusesIndexes = createArguments(count = statuses.size)
        return driver.executeQuery(null, """
            |SELECT uid,
            |       assigneeType,
            |       assigneeUid,
            |       createdAt,
            |       createdBy,
            |       description,
            |       dueDate,
            |       formDate,
            |       formNum,
            |       formTemplateUid,
            |       lastFetchedAt,
            |       lastReopenedBy,
            |       lastSubmittedBy,
            |       lastSubmittedAt,
            |       lastSubmitterSignature,
            |       locationUid,
            |       name,
            |       notes,
            |       status,
            |       updatedAt,
            |       updatedBy,
            |       userCreatedAt,
            |       weatherId,
            |       nativeFormUid,
            |       layoutUid,
            |       nativeFormVersion,
            |       pdfFileName,
            |       pdfFileUid
            |FROM FormInstance WHERE formTemplateUid = ?
            |AND status IN $statusesIndexes
            |ORDER BY CASE
            |     WHEN status = 'IN_PROGRESS' THEN 1
            |     WHEN status = 'IN_REVIEW' THEN 2
            |     WHEN status = 'CLOSED' THEN 3
            |     WHEN status = 'ARCHIVED' THEN 4
            |     WHEN status = 'DISCARDED' THEN 5
            |     WHEN status = 'UNDEFINED' THEN 6
            |     ELSE 7 END,
            |formDate DESC, updatedAt DESC
            """.trimMargin(), mapper, statuses.size + 1) {
          // The template uid takes position 0 because its placeholder appears before the IN list.
          bindString(0, formTemplateUid.uidString)
          // index + 1 shifts the statuses past the template uid.
          statuses.forEachIndexed { index, value ->
            bindString(index + 1, FormInstanceAdapter.statusAdapter.encode(value))
          }
        }
      }

      override fun toString(): String = "FormInstance.sq:getByTemplateUidAndStatuses"
    }

    /**
     * All instances of one template, with no status filter.
     */
    inner class GetByTemplateUidQuery<out T : Any>(
      public val formTemplateUid: FormTemplateUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", listener = listener)
      }

      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", listener = listener)
      }

      /**
       * The SQL never changes, so a fixed identifier allows statement reuse. Any status outside
       * the six named ones ranks 7 and sorts last, after UNDEFINED.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
          identifier = -1666421947,
          sql = """
          |SELECT uid,
          |       assigneeType,
          |       assigneeUid,
          |       createdAt,
          |       createdBy,
          |       description,
          |       dueDate,
          |       formDate,
          |       formNum,
          |       formTemplateUid,
          |       lastFetchedAt,
          |       lastReopenedBy,
          |       lastSubmittedBy,
          |       lastSubmittedAt,
          |       lastSubmitterSignature,
          |       locationUid,
          |       name,
          |       notes,
          |       status,
          |       updatedAt,
          |       updatedBy,
          |       userCreatedAt,
          |       weatherId,
          |       nativeFormUid,
          |       layoutUid,
          |       nativeFormVersion,
          |       pdfFileName,
          |       pdfFileUid
          |FROM FormInstance
          |WHERE formTemplateUid = ?
          |ORDER BY CASE
          |     WHEN status = 'IN_PROGRESS' THEN 1
          |     WHEN status = 'IN_REVIEW' THEN 2
          |     WHEN status = 'CLOSED' THEN 3
          |     WHEN status = 'ARCHIVED' THEN 4
          |     WHEN status = 'DISCARDED' THEN 5
          |     WHEN status = 'UNDEFINED' THEN 6
          |     ELSE 7 END,
          |formDate DESC, updatedAt DESC
          """.trimMargin(),
          mapper = mapper,
          parameters = 1
      ) {
        // The only parameter, the template uid in the WHERE clause.
        bindString(0, formTemplateUid.uidString)
      }

      override fun toString(): String = "FormInstance.sq:getByTemplateUid"
    }

    /**
     * Full-row lookup of a single instance.
     */
    inner class GetByUidQuery<out T : Any>(
      public val uid: FormInstanceUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", listener = listener)
      }

      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", listener = listener)
      }

      /**
       * The columns are listed in table order to match FormInstanceColumnsMapper.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
          identifier = -1185810145,
          sql = """
          |SELECT uid,
          |       assigneeType,
          |       assigneeUid,
          |       createdAt,
          |       createdBy,
          |       description,
          |       dueDate,
          |       formDate,
          |       formNum,
          |       formTemplateUid,
          |       lastFetchedAt,
          |       lastReopenedBy,
          |       lastSubmittedBy,
          |       lastSubmittedAt,
          |       lastSubmitterSignature,
          |       locationUid,
          |       name,
          |       notes,
          |       status,
          |       updatedAt,
          |       updatedBy,
          |       userCreatedAt,
          |       weatherId,
          |       nativeFormUid,
          |       layoutUid,
          |       nativeFormVersion,
          |       pdfFileName,
          |       pdfFileUid
          |FROM FormInstance WHERE uid = ?
          """.trimMargin(),
          mapper = mapper,
          parameters = 1
      ) {
        // The uid is bound as its uidString text.
        bindString(0, uid.uidString)
      }

      override fun toString(): String = "FormInstance.sq:getByUid"
    }

    /**
     * Counts the instances located at any of the given locations.
     */
    inner class GetCountWithLocationUidsQuery<out T : Any>(
      public val locationUids: Collection<GGLocationUid>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", listener = listener)
      }

      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", listener = listener)
      }

      /**
       * Each execution rebuilds the placeholder list from the current collection size.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // Three location uids give three placeholders; an empty collection gives an empty list and
        // a count of 0.
        val locationUidsIndexes = createArguments(count = locationUids.size)
        // identifier is null because the SQL text depends on the collection size.
        return driver.executeQuery(null, """SELECT COUNT(FormInstance.uid) FROM FormInstance WHERE locationUid IN $locationUidsIndexes""", mapper, locationUids.size) {
          // index + 0 is just the element's position, since the location uids are the only
          // parameters.
          locationUids.forEachIndexed { index, value ->
            bindString(index + 0, value.uidString)
          }
        }
      }

      override fun toString(): String = "FormInstance.sq:getCountWithLocationUids"
    }

    /**
     * Searches instances of the templates the caller may view, returning the fields needed for
     * filtering.
     */
    inner class GetFilterableBySearchQueryQuery<out T : Any>(
      public val viewableFormTemplateUids: Collection<FormTemplateUid>,
      public val searchQuery: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * FormTemplate is listed because template names are searched and template types are
       * selected.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "FormTemplate", listener = listener)
      }

      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "FormTemplate", listener = listener)
      }

      /**
       * Builds the IN list first, because the search placeholders follow it.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // The IN list length equals the number of viewable templates; an empty collection returns
        // no rows.
        val viewableFormTemplateUidsIndexes = createArguments(count = viewableFormTemplateUids.size)
        // The LEFT JOIN keeps instances whose template row is missing. Those have a null
        // formTemplateType and can match only on formNum or the instance name, since LIKE on a
        // NULL template name is never true. Discarded instances are left out, and the newest
        // update comes first.
        return driver.executeQuery(null, """
            |SELECT FormInstance.uid,
            |    FormInstance.formTemplateUid,
            |    FormInstance.status,
            |    FormInstance.assigneeUid,
            |    FormInstance.createdBy,
            |    FormInstance.formDate,
            |    FormInstance.locationUid,
            |    FormInstance.dueDate,
            |    FormTemplate.templateType AS formTemplateType
            |FROM FormInstance
            |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
            |WHERE FormInstance.formTemplateUid IN $viewableFormTemplateUidsIndexes
            |AND FormInstance.status != 'DISCARDED'
            |AND (
            |    FormInstance.formNum LIKE '%' || ? || '%'
            |    OR
            |    FormTemplate.name LIKE '%' || ? || '%'
            |    OR
            |    FormInstance.name LIKE '%' || ? || '%'
            |)
            |ORDER BY FormInstance.updatedAt DESC
            """.trimMargin(), mapper, viewableFormTemplateUids.size + 3) {
          // The template uids take positions 0 to n-1, matching the IN list that comes before the
          // search placeholders.
          viewableFormTemplateUids.forEachIndexed { index, value ->
            bindString(index + 0, value.uidString)
          }
          // The search copies start right after the template uids: with two template uids they sit
          // at 2, 3 and 4, for five parameters in all.
          bindString(viewableFormTemplateUids.size + 0, searchQuery)
          // Second search copy, for the template-name LIKE.
          bindString(viewableFormTemplateUids.size + 1, searchQuery)
          // Third search copy, for the instance-name LIKE.
          bindString(viewableFormTemplateUids.size + 2, searchQuery)
        }
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getFilterableBySearchQuery"
    }

    /**
     * Checks whether a form's relationship entity is linked to any photo.
     */
    inner class GetFormInstanceHasAnyPhotoReferenceQuery<out T : Any>(
      public val formInstanceUid: RelationshipEntityUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Listens on both joined tables; FormInstance is not read, so changes to it do not re-run
       * this query.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
      }

      /**
       * R1 is the form's own live entity (isDeleted = 0, type 'form'); R2 is any other entity in
       * the same relationship whose type is 'photo'. The LEFT JOIN to GGIssue never removes rows,
       * so it does not change whether EXISTS is true.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(-2068004482,
          """
          |SELECT EXISTS (
          |    SELECT 1
          |    FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0 AND type ='form' AND domain = 'autodesk-construction-form') AS R1
          |    INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid AND R2.type = 'photo'
          |    LEFT JOIN GGIssue ON R2.uid = GGIssue.uid
          |)
          """.trimMargin(), mapper, 1) {
            // The parameter is bound as the entity uid's uidString.
            bindString(0, formInstanceUid.uidString)
          }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String =
          "FormInstance.sq:getFormInstanceHasAnyPhotoReference"
    }

    /**
     * Reads an instance's status, last submitter and submission time together with its template's
     * review setting.
     */
    inner class GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUidQuery<out
        T : Any>(
      public val formInstanceUid: FormInstanceUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      // FormTemplate is listed because the review flag comes from it.
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "FormTemplate", listener = listener)
      }

      // Mirrors addListener.
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "FormTemplate", listener = listener)
      }

      // The INNER JOIN drops the row when the template is missing, so the mapper sees only rows
      // that have a template.
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(-425255609,
          """
          |SELECT FormInstance.uid, FormInstance.status, FormInstance.lastSubmittedBy, FormInstance.lastSubmittedAt, FormTemplate.formsRequireReviewState
          |FROM FormInstance
          |INNER JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
          |WHERE FormInstance.uid = ?
          """.trimMargin(), mapper, 1) {
            // The single placeholder is the instance uid.
            bindString(0, formInstanceUid.uidString)
          }

      override fun toString(): String =
          "FormInstance.sq:getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid"
    }

    /**
     * Short list items for a given set of instance uids.
     */
    inner class GetFormInstancesByFormInstanceUidsQuery<out T : Any>(
      public val uid: Collection<FormInstanceUid>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * GGLocation and User are listed because the location name and the updater's name come from
       * them.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "User", "GGLocation", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "User", "GGLocation", listener = listener)
      }

      /**
       * The SQL changes with the uid count, so it runs uncached.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // One placeholder per uid; an empty collection returns no rows.
        val uidIndexes = createArguments(count = uid.size)
        // updatedByUser.name and location.name come from LEFT JOINs and are null when the user or
        // location row is absent. Discarded instances are not filtered here; they sort after
        // archived ones by status rank, then by newest formDate and updatedAt.
        return driver.executeQuery(null,
            """
            |SELECT FormInstance.uid,
            |    formTemplateUid,
            |    formNum,
            |    FormInstance.name,
            |    formDate,
            |    FormInstance.description,
            |    updatedByUser.name,
            |    FormInstance.status,
            |    location.name
            |FROM FormInstance
            |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
            |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
            |WHERE FormInstance.uid IN $uidIndexes
            |ORDER BY CASE
            |     WHEN FormInstance.status = 'IN_PROGRESS' THEN 1
            |     WHEN FormInstance.status = 'IN_REVIEW' THEN 2
            |     WHEN FormInstance.status = 'CLOSED' THEN 3
            |     WHEN FormInstance.status = 'ARCHIVED' THEN 4
            |     WHEN FormInstance.status = 'DISCARDED' THEN 5
            |     WHEN FormInstance.status = 'UNDEFINED' THEN 6
            |     ELSE 7 END,
            |formDate DESC, updatedAt DESC
            """.trimMargin(), mapper, uid.size) {
              // The uids take positions 0 to n-1 in iteration order.
              uid.forEachIndexed { index, uid_ ->
                bindString(index, uid_.uidString)
              }
            }
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getFormInstancesByFormInstanceUids"
    }

    /**
     * One row per section item of the instance's layout whose field uid is in the given list,
     * carrying the instance's display fields.
     */
    inner class GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUidQuery<out
        /**
         * The type parameter is covariant, like the other Query subclasses.
         */
        T : Any>(
      public val formInstanceUid: FormInstanceUid,
      public val formFieldUids: Collection<FormFieldUid>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      // The section tables are listed because the rows and their order come from them.
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "User", "FormTemplate", "FormLayoutSection",
            "FormLayoutSectionItem", listener = listener)
      }

      // Mirrors addListener.
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "User", "FormTemplate", "FormLayoutSection",
            "FormLayoutSectionItem", listener = listener)
      }

      // The SQL changes with the field count, so it runs uncached.
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // The public method filters out null field uids, so every placeholder here gets a real
        // uid. An empty list matches no items.
        val formFieldUidsIndexes = createArguments(count = formFieldUids.size)
        // The INNER JOINs on FormLayoutSectionItem and FormLayoutSection mean that an instance
        // with no layoutUid, or fields that are not in its layout, yields no rows. Rows come
        // ordered by section index, then item index with null item indexes last.
        return driver.executeQuery(null,
            """
            |SELECT FormInstance.uid,
            |       FormInstance.createdAt,
            |       CreatedByUser.name AS createdByDisplayName,
            |       FormInstance.formDate,
            |       FormInstance.formNum,
            |       FormInstance.formTemplateUid,
            |       FormInstance.name,
            |       FormInstance.status,
            |       FormInstance.updatedAt,
            |       UpdatedByUser.name AS updatedByDisplayName,
            |       FormTemplate.name AS formTemplateDisplayName,
            |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
            |       FormLayoutSectionItem.displayIndex AS sectionItemDisplayIndex,
            |       FormLayoutSectionItem.label,
            |       FormLayoutSectionItem.formFieldUid
            |FROM FormInstance
            |LEFT JOIN User AS CreatedByUser ON CreatedByUser.autodeskId = FormInstance.createdBy
            |LEFT JOIN User AS UpdatedByUser ON UpdatedByUser.autodeskId = FormInstance.updatedBy
            |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
            |INNER JOIN FormLayoutSectionItem ON FormLayoutSectionItem.layoutUid = FormInstance.layoutUid
            |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
            |WHERE FormInstance.uid = ? AND
            |      FormLayoutSectionItem.formFieldUid IN $formFieldUidsIndexes AND
            |      FormInstance.status <> 'DISCARDED'
            |ORDER BY sectionDisplayIndex, FormLayoutSectionItem.displayIndex NULLS LAST
            """.trimMargin(), mapper, 1 + formFieldUids.size) {
              // The instance uid takes position 0, before the field uids at 1 to n; two fields
              // make three parameters.
              bindString(0, formInstanceUid.uidString)
              // index + 1 shifts each field uid past the instance uid.
              formFieldUids.forEachIndexed { index, formFieldUid ->
                bindString(index + 1, formFieldUid.uidString)
              }
            }
      }

      // Label naming the .sq file and the statement.
      override fun toString(): String =
          "FormInstance.sq:getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid"
    }

    /**
     * Display-name rows for a set of instance uids, without section data.
     */
    inner class GetFormInstancesWithDisplayNamesByFormInstanceUidsQuery<out T : Any>(
      public val uid: Collection<FormInstanceUid>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * User and FormTemplate are listed because the creator, updater and template names come from
       * them.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "User", "FormTemplate", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "User", "FormTemplate", listener = listener)
      }

      /**
       * The SQL changes with the uid count, so it runs uncached.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // One placeholder per uid; with no uids no rows come back.
        val uidIndexes = createArguments(count = uid.size)
        // Both User joins are LEFT JOINs on different aliases, so a missing creator does not hide
        // the updater's name, and neither hides the row.
        return driver.executeQuery(null,
            """
            |SELECT FormInstance.uid,
            |       FormInstance.createdAt,
            |       CreatedByUser.name AS createdByDisplayName,
            |       FormInstance.formDate,
            |       FormInstance.formNum,
            |       FormInstance.formTemplateUid,
            |       FormInstance.name,
            |       FormInstance.status,
            |       FormInstance.updatedAt,
            |       UpdatedByUser.name AS updatedByDisplayName,
            |       FormTemplate.name AS formTemplateDisplayName
            |FROM FormInstance
            |LEFT JOIN User AS CreatedByUser ON CreatedByUser.autodeskId = FormInstance.createdBy
            |LEFT JOIN User AS UpdatedByUser ON UpdatedByUser.autodeskId = FormInstance.updatedBy
            |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
            |WHERE FormInstance.uid IN $uidIndexes AND FormInstance.status <> 'DISCARDED'
            """.trimMargin(), mapper, uid.size) {
              // The uids take positions 0 to n-1.
              uid.forEachIndexed { index, uid_ ->
                bindString(index, uid_.uidString)
              }
            }
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String =
          "FormInstance.sq:getFormInstancesWithDisplayNamesByFormInstanceUids"
    }

    /**
     * Reads the layout's section-assignee flag and the instance's native form uid in one row.
     */
    inner class GetHasSectionAssigneesAndNativeFormUidByFormInstanceUidQuery<out T : Any>(
      public val uid: FormInstanceUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * FormLayout is listed because the flag comes from it.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormLayout", "FormInstance", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormLayout", "FormInstance", listener = listener)
      }

      /**
       * The LEFT JOIN keeps the instance even when its layout is absent, giving a null
       * hasSectionAssignees, which is why the mapper takes Boolean?.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(-1447823901,
          """
          |SELECT FormLayout.hasSectionAssignees, FormInstance.nativeFormUid
          |FROM FormInstance
          |LEFT JOIN FormLayout ON FormInstance.layoutUid = FormLayout.uid
          |WHERE FormInstance.uid = ?
          """.trimMargin(), mapper, 1) {
            // The single placeholder is the instance uid.
            bindString(0, uid.uidString)
          }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String =
          "FormInstance.sq:getHasSectionAssigneesAndNativeFormUidByFormInstanceUid"
    }

    // In-progress form summaries the user is assigned to, created, may submit, or holds incomplete sections of.
    inner class GetMyCurrentFormItemsQuery<out T : Any>(
      public val userOxygenUid: OxygenUid,
      public val maxResults: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Lists every table that any of the four UNION branches reads, so a change in any branch's
       * source re-runs the whole query.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "User", "GGLocation", "FormLayout", "Company",
            "UserRole", "Role", "FormTemplate", "FormTemplatePermission", "FormSection",
            listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "User", "GGLocation", "FormLayout", "Company",
            "UserRole", "Role", "FormTemplate", "FormTemplatePermission", "FormSection",
            listener = listener)
      }

      /**
       * UNION, not UNION ALL, removes identical rows, so an instance matched by several branches
       * appears once; ORDER BY and LIMIT then apply to the combined set. Branches one and two take
       * layouts without section assignees (flag 0 or no layout row), branch three takes
       * collaborative templates whose layout flag is 0, and branch four takes layouts with section
       * assignees.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(-1_194_800_439, """
          |SELECT FormInstance.uid,
          |   formTemplateUid,
          |   formNum,
          |   FormInstance.name,
          |   formDate,
          |   FormInstance.description,
          |   updatedByUser.name,
          |   FormInstance.status,
          |   location.name
          |FROM FormInstance
          |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
          |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |LEFT JOIN User me ON me.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = me.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = me.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND (FormLayout.hasSectionAssignees = 0 OR FormLayout.hasSectionAssignees IS NULL)
          |AND (
          |    FormInstance.assigneeType = 'USER' AND FormInstance.assigneeUid = me.autodeskId
          |    OR
          |    FormInstance.assigneeType = 'COMPANY' AND FormInstance.assigneeUid = Company.memberGroupId
          |    OR
          |    FormInstance.assigneeType = 'ROLE' AND FormInstance.assigneeUid = Role.memberGroupId
          |)
          |UNION
          |-- Unassigned In progress forms created by me (No section assignees)
          |SELECT FormInstance.uid,
          |   formTemplateUid,
          |   formNum,
          |   FormInstance.name,
          |   formDate,
          |   FormInstance.description,
          |   updatedByUser.name,
          |   FormInstance.status,
          |   location.name
          |FROM FormInstance
          |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
          |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND (FormLayout.hasSectionAssignees IS NULL OR FormLayout.hasSectionAssignees = 0)
          |AND FormInstance.createdBy = ?
          |AND FormInstance.assigneeUid IS NULL
          |UNION
          |-- Unassigned Coeditable Native forms I have submit permissions for
          |SELECT FormInstance.uid,
          |   formTemplateUid,
          |   formNum,
          |   FormInstance.name,
          |   formDate,
          |   FormInstance.description,
          |   updatedByUser.name,
          |   FormInstance.status,
          |   location.name
          |FROM FormInstance
          |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
          |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
          |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
          |LEFT JOIN User me ON me.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = me.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = me.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND FormTemplate.formsAreCollaborative = 1
          |AND FormLayout.hasSectionAssignees = 0
          |-- -- Permission to submit
          |AND (
          |	-- No assignee and I can submit
          |	((FormTemplatePermission.permissionsMask & 1) > 0) AND FormInstance.assigneeUid IS NULL
          |	OR
          |	-- I can manage
          |	((FormTemplatePermission.permissionsMask & 8) > 0)
          |)
          |AND (
          |    -- Permission granted by user
          |    (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
          |    OR
          |     -- Permission granted by company
          |    (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
          |    OR
          |    -- Granted by role
          |    (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
          |    OR
          |    -- Granted by group
          |    (
          |        FormTemplatePermission.grantedByType = 'GROUP' AND
          |        (
          |            -- Granted by being a project user
          |            FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
          |            OR
          |            -- Granted by being a project admin
          |           (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND me.projectAdmin = 1)
          |        )
          |    )
          |)
          |UNION
          |-- Section assigment forms that have incomplete sections assigned to My -- self, Role(s), Company
          |SELECT FormInstance.uid,
          |    formTemplateUid,
          |    formNum,
          |    FormInstance.name,
          |    formDate,
          |    FormInstance.description,
          |    updatedByUser.name,
          |    FormInstance.status,
          |   location.name
          |FROM FormInstance
          |LEFT JOIN GGLocation location ON location.uid = FormInstance.locationUid
          |LEFT JOIN User updatedByUser ON updatedByUser.autodeskId = FormInstance.updatedBy
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |-- FormSection.form_uid is actually formNativeFormUid
          |LEFT JOIN FormSection ON FormSection.form_uid = FormInstance.nativeFormUid
          |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
          |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
          |LEFT JOIN User me ON me.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = me.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = me.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND FormLayout.hasSectionAssignees = 1
          |-- Sometimes section hasn't been created yet??
          |AND (FormSection.status = 'INCOMPLETE' OR FormSection.status IS NULL)
          |AND (
          |    -- Permission granted by user
          |    (FormSection.assignee_type = 'USER' AND FormSection.assignee_id = ?)
          |    OR
          |    -- Permission granted by company
          |    (FormSection.assignee_type = 'COMPANY' AND FormSection.assignee_id = Company.memberGroupId)
          |    OR
          |    -- Granted by role
          |    (FormSection.assignee_type = 'ROLE' AND FormSection.assignee_id = Role.memberGroupId)
          |)
          |ORDER BY formDate DESC, formNum DESC
          |LIMIT ?
          """.trimMargin(), mapper, 7) {
        // Seven parameters in text order: branch one's me join at 0, branch two's createdBy at 1,
        // branch three's me join at 2 and grantedByUid at 3, branch four's me join at 4 and
        // assignee_id at 5, then LIMIT at 6.
        bindString(0, userOxygenUid.uidString)
        // Branch two compares createdBy with this value directly, without the User join.
        bindString(1, userOxygenUid.uidString)
        // Branch three's own me join; each branch joins User separately, so each needs its own
        // binding.
        bindString(2, userOxygenUid.uidString)
        // Branch three's USER-type permission grant.
        bindString(3, userOxygenUid.uidString)
        // Branch four's me join.
        bindString(4, userOxygenUid.uidString)
        // Branch four's USER-type section assignee.
        bindString(5, userOxygenUid.uidString)
        // LIMIT is bound as a long. In SQLite a negative limit means no limit.
        bindLong(6, maxResults)
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getMyCurrentFormItems"
    }

    // Same selection as GetMyCurrentFormItemsQuery, returning full FormInstance rows.
    inner class GetMyCurrentFormsQuery<out T : Any>(
      public val userOxygenUid: OxygenUid,
      public val maxResults: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Same table set as the item variant, minus GGLocation, which this query does not join.
       */
      override fun addListener(listener: Listener) {
        driver.addListener("FormInstance", "FormLayout", "User", "Company", "UserRole", "Role",
            "FormTemplate", "FormTemplatePermission", "FormSection", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Listener) {
        driver.removeListener("FormInstance", "FormLayout", "User", "Company", "UserRole", "Role",
            "FormTemplate", "FormTemplatePermission", "FormSection", listener = listener)
      }

      /**
       * The branch logic is the same as getMyCurrentFormItems, but each branch selects all 28
       * FormInstance columns in table order so that formInstanceRow can decode them. UNION then
       * removes rows that are identical across all 28 columns.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(1_035_980_828, """
          |SELECT FormInstance.uid,
          |       assigneeType,
          |       assigneeUid,
          |       FormInstance.createdAt,
          |       FormInstance.createdBy,
          |       FormInstance.description,
          |       dueDate,
          |       formDate,
          |       formNum,
          |       formTemplateUid,
          |       lastFetchedAt,
          |       lastReopenedBy,
          |       lastSubmittedBy,
          |       lastSubmittedAt,
          |       lastSubmitterSignature,
          |       locationUid,
          |       FormInstance.name,
          |       notes,
          |       FormInstance.status,
          |       FormInstance.updatedAt,
          |       FormInstance.updatedBy,
          |       FormInstance.userCreatedAt,
          |       weatherId,
          |       nativeFormUid,
          |       layoutUid,
          |       nativeFormVersion,
          |       pdfFileName,
          |       FormInstance.pdfFileUid
          |FROM FormInstance
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |LEFT JOIN User ON User.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = User.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = User.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND (FormLayout.hasSectionAssignees = 0 OR FormLayout.hasSectionAssignees IS NULL)
          |AND (
          |    FormInstance.assigneeType = 'USER' AND FormInstance.assigneeUid = User.autodeskId
          |    OR
          |    FormInstance.assigneeType = 'COMPANY' AND FormInstance.assigneeUid = Company.memberGroupId
          |    OR
          |    FormInstance.assigneeType = 'ROLE' AND FormInstance.assigneeUid = Role.memberGroupId
          |)
          |UNION
          |-- Unassigned In progress forms created by me (No section assignees)
          |SELECT FormInstance.uid,
          |       assigneeType,
          |       assigneeUid,
          |       FormInstance.createdAt,
          |       FormInstance.createdBy,
          |       FormInstance.description,
          |       dueDate,
          |       formDate,
          |       formNum,
          |       formTemplateUid,
          |       lastFetchedAt,
          |       lastReopenedBy,
          |       lastSubmittedBy,
          |       lastSubmittedAt,
          |       lastSubmitterSignature,
          |       locationUid,
          |       FormInstance.name,
          |       notes,
          |       FormInstance.status,
          |       FormInstance.updatedAt,
          |       FormInstance.updatedBy,
          |       FormInstance.userCreatedAt,
          |       weatherId,
          |       nativeFormUid,
          |       layoutUid,
          |       nativeFormVersion,
          |       pdfFileName,
          |       FormInstance.pdfFileUid
          |FROM FormInstance
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND (FormLayout.hasSectionAssignees IS NULL OR FormLayout.hasSectionAssignees = 0)
          |AND FormInstance.createdBy = ?
          |AND FormInstance.assigneeUid IS NULL
          |UNION
          |-- Unassigned Coeditable Native forms I have submit permissions for
          |SELECT FormInstance.uid,
          |       assigneeType,
          |       assigneeUid,
          |       FormInstance.createdAt,
          |       FormInstance.createdBy,
          |       FormInstance.description,
          |       dueDate,
          |       formDate,
          |       formNum,
          |       formTemplateUid,
          |       lastFetchedAt,
          |       lastReopenedBy,
          |       lastSubmittedBy,
          |       lastSubmittedAt,
          |       lastSubmitterSignature,
          |       locationUid,
          |       FormInstance.name,
          |       notes,
          |       FormInstance.status,
          |       FormInstance.updatedAt,
          |       FormInstance.updatedBy,
          |       FormInstance.userCreatedAt,
          |       weatherId,
          |       nativeFormUid,
          |       layoutUid,
          |       nativeFormVersion,
          |       pdfFileName,
          |       FormInstance.pdfFileUid
          |FROM FormInstance
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
          |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
          |LEFT JOIN User ON User.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = User.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = User.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND FormTemplate.formsAreCollaborative = 1
          |AND FormLayout.hasSectionAssignees = 0
          |-- -- Permission to submit
          |AND (
          |	-- No assignee and I can submit
          |	((FormTemplatePermission.permissionsMask & 1) > 0) AND FormInstance.assigneeUid IS NULL
          |	OR
          |	-- I can manage
          |	((FormTemplatePermission.permissionsMask & 8) > 0)
          |)
          |AND (
          |    -- Permission granted by user
          |    (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
          |    OR
          |     -- Permission granted by company
          |    (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
          |    OR
          |    -- Granted by role
          |    (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
          |    OR
          |    -- Granted by group
          |    (
          |        FormTemplatePermission.grantedByType = 'GROUP' AND
          |        (
          |            -- Granted by being a project user
          |            FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
          |            OR
          |            -- Granted by being a project admin
          |           (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
          |        )
          |    )
          |)
          |UNION
          |-- Section assigment forms that have incomplete sections assigned to My -- self, Role(s), Company
          |SELECT FormInstance.uid,
          |       assigneeType,
          |       assigneeUid,
          |       FormInstance.createdAt,
          |       FormInstance.createdBy,
          |       FormInstance.description,
          |       dueDate,
          |       formDate,
          |       formNum,
          |       formTemplateUid,
          |       lastFetchedAt,
          |       lastReopenedBy,
          |       lastSubmittedBy,
          |       lastSubmittedAt,
          |       lastSubmitterSignature,
          |       locationUid,
          |       FormInstance.name,
          |       notes,
          |       FormInstance.status,
          |       FormInstance.updatedAt,
          |       FormInstance.updatedBy,
          |       FormInstance.userCreatedAt,
          |       weatherId,
          |       nativeFormUid,
          |       layoutUid,
          |       nativeFormVersion,
          |       pdfFileName,
          |       FormInstance.pdfFileUid
          |FROM FormInstance
          |LEFT JOIN FormLayout ON FormLayout.uid = FormInstance.layoutUid
          |-- FormSection.form_uid is actually formNativeFormUid
          |LEFT JOIN FormSection ON FormSection.form_uid = FormInstance.nativeFormUid
          |LEFT JOIN FormTemplate ON FormTemplate.uid = FormInstance.formTemplateUid
          |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
          |LEFT JOIN User ON User.autodeskId = ?
          |LEFT JOIN Company ON Company.uid = User.companyId
          |LEFT JOIN UserRole ON UserRole.userUid = User.uid
          |LEFT JOIN Role ON Role.uid = UserRole.roleUid
          |WHERE FormInstance.status = 'IN_PROGRESS'
          |AND FormLayout.hasSectionAssignees = 1
          |-- Sometimes section hasn't been created yet??
          |AND (FormSection.status = 'INCOMPLETE' OR FormSection.status IS NULL)
          |AND (
          |    -- Permission granted by user
          |    (FormSection.assignee_type = 'USER' AND FormSection.assignee_id = ?)
          |    OR
          |    -- Permission granted by company
          |    (FormSection.assignee_type = 'COMPANY' AND FormSection.assignee_id = Company.memberGroupId)
          |    OR
          |    -- Granted by role
          |    (FormSection.assignee_type = 'ROLE' AND FormSection.assignee_id = Role.memberGroupId)
          |)
          |ORDER BY formDate DESC, formNum DESC
          |LIMIT ?
          """.trimMargin(), mapper, 7) {
        // The same seven-parameter layout as the item variant: six user slots, in branch order,
        // then the limit.
        bindString(0, userOxygenUid.uidString)
        // Branch two's createdBy.
        bindString(1, userOxygenUid.uidString)
        // Branch three's User join.
        bindString(2, userOxygenUid.uidString)
        // Branch three's USER-type permission grant.
        bindString(3, userOxygenUid.uidString)
        // Branch four's User join.
        bindString(4, userOxygenUid.uidString)
        // Branch four's USER-type section assignee.
        bindString(5, userOxygenUid.uidString)
        // The row cap for the combined union.
        bindLong(6, maxResults)
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getMyCurrentForms"
    }

    /**
     * domainEntityId is asserted non-null because it is the column the LIKE filter matches on;
     * fileType may be NULL and is passed through.
     */
    public fun <T : Any> getQuestionAttachmentsByFormInstanceUid(formInstanceUid: String,
        mapper: (
      domainEntityId: String,
      fileType: String?
    ) -> T): Query<T> = GetQuestionAttachmentsByFormInstanceUidQuery(formInstanceUid) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)
      )
    }

    /**
     * Same two columns and decoding as the prefix variant, with no adapters involved.
     */
    public fun <T : Any> getQuestionAttachmentsByDomainEntityIds(domainEntityIds: Collection<String>,
        mapper: (
      domainEntityId: String,
      fileType: String?
    ) -> T): Query<T> = GetQuestionAttachmentsByDomainEntityIdsQuery(domainEntityIds) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)
      )
    }

    /**
     * COUNT returns one row, so the assertion on column 0 holds; the mapper receives the distinct
     * instance count.
     */
    public fun <T : Any> getProjectFormCountsByUserAndStatus(userOxygenUid: OxygenUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>, mapper: (count: Long) -> T): Query<T> =
        GetProjectFormCountsByUserAndStatusQuery(userOxygenUid, statuses) { cursor ->
      mapper(
        cursor.getLong(0)!!
      )
    }

    /**
     * Mapper-less overload that returns the count unchanged as a Query<Long>.
     */
    public fun getProjectFormCountsByUserAndStatus(userOxygenUid: OxygenUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>): Query<Long> = getProjectFormCountsByUserAndStatus(userOxygenUid, statuses) { count ->
      count
    }

    /**
     * Source and destination are decoded with the RelationshipEntity uid adapter. typeUid is
     * decoded only when the destination matched a GGIssue row through the LEFT JOIN.
     */
    public fun <T : Any> getQuestionReferencesByFormInstanceUid(entityIdPrefix: String, mapper: (
      sourceUid: RelationshipEntityUid,
      destinationUid: RelationshipEntityUid,
      type: String,
      typeUid: GGIssueTypeUid?
    ) -> T): Query<T> = GetQuestionReferencesByFormInstanceUidQuery(entityIdPrefix) { cursor ->
      mapper(
        RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
        RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        cursor.getString(3)?.let { GGIssueAdapter.typeUidAdapter.decode(it) }
      )
    }

    /**
     * Same decoding as the prefix variant; only the source selection differs.
     */
    public fun <T : Any> getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids:
        Collection<RelationshipEntityUid>, mapper: (
      sourceUid: RelationshipEntityUid,
      destinationUid: RelationshipEntityUid,
      type: String,
      typeUid: GGIssueTypeUid?
    ) -> T): Query<T> = GetQuestionReferencesByRelationshipEntityUidsQuery(relationshipEntityUids) {
        // Column 2, the type, is asserted non-null, while the issue type uid in column 3 is
        // optional.
        cursor ->
      mapper(
        RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
        RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        cursor.getString(3)?.let { GGIssueAdapter.typeUidAdapter.decode(it) }
      )
    }

    /**
     * Column 0 goes through the FormLayoutSectionItem field-uid adapter; the item display index in
     * column 2 may be NULL.
     */
    public fun <T : Any> getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(formInstanceUid:
        FormInstanceUid, formLayoutUid: FormLayoutUid, mapper: (
      formFieldUid: FormFieldUid,
      sectionDisplayIndex: Long,
      sectionItemDisplayIndex: Long?
    ) -> T): Query<T> = GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredQuery(formInstanceUid,
        formLayoutUid) { cursor ->
      mapper(
        FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
        cursor.getLong(1)!!,
        cursor.getLong(2)
      )
    }

    /**
     * Identical decoding to the layout-wide variant; formSectionUid only changes the SQL.
     */
    public fun <T : Any> getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(formInstanceUid:
        FormInstanceUid, formLayoutUid: FormLayoutUid, formSectionUid: FormSectionUid?,
        mapper: (
      formFieldUid: FormFieldUid,
      sectionDisplayIndex: Long,
      sectionItemDisplayIndex: Long?
    ) -> T): Query<T> =
        GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySectionQuery(formInstanceUid,
        formLayoutUid,
        formSectionUid) { cursor ->
      mapper(
        FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
        cursor.getLong(1)!!,
        cursor.getLong(2)
      )
    }

    /**
     * Prefix search over form-field attachments for one form.
     */
    inner class GetQuestionAttachmentsByFormInstanceUidQuery<out T : Any>(
      public val formInstanceUid: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Listens only on Attachment, so only attachment writes re-run it.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("Attachment", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("Attachment", listener = listener)
      }

      /**
       * Only attachments with domainType 'form' and attachmentType 'form-field' match. LIKE treats
       * % or _ inside the given uid as wildcards.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(299557520,
          """
          |SELECT domainEntityId, fileType FROM Attachment WHERE domainType='form' AND attachmentType='form-field' AND domainEntityId LIKE ? || '+%'
          """.trimMargin(), mapper, 1) {
        // The uid is bound as a plain String with no adapter; the '+%' suffix is added in SQL.
        bindString(0, formInstanceUid)
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String =
          "FormInstance.sq:getQuestionAttachmentsByFormInstanceUid"
    }

    /**
     * Exact-match attachment lookup for a list of domain entity ids.
     */
    inner class GetQuestionAttachmentsByDomainEntityIdsQuery<out T : Any>(
      public val domainEntityIds: Collection<String>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Listens only on Attachment.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("Attachment", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("Attachment", listener = listener)
      }

      /**
       * The SQL changes with the id count, so it runs uncached.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // One placeholder per id; an empty collection returns no rows.
        val domainEntityIdsIndexes = createArguments(count = domainEntityIds.size)
        // identifier is null, matching the other variable-length IN queries.
        return driver.executeQuery(null,
            """SELECT domainEntityId, fileType FROM Attachment WHERE domainEntityId IN $domainEntityIdsIndexes""",
            mapper, domainEntityIds.size) {
          // The ids take positions 0 to n-1 in iteration order.
          domainEntityIds.forEachIndexed { index, domainEntityIds_ ->
            bindString(index + 0,
                domainEntityIds_)
          }
        }
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getQuestionAttachmentsByDomainEntityIds"
    }

    /**
     * Counts instances in the given statuses that the user may see across the project.
     */
    inner class GetProjectFormCountsByUserAndStatusQuery<out T : Any>(
      public val userOxygenUid: OxygenUid,
      public val statuses: Collection<DbEnum<FormInstanceStatus>>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * The permission and membership tables are listed because visibility depends on them.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", listener = listener)
      }

      /**
       * The SQL changes with the status count, so it runs uncached.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // One placeholder per status, placed after the User join placeholder.
        val statusesIndexes = createArguments(count = statuses.size)
        // An instance counts when its template is assignable or collaborative, when the user holds
        // a manage or view permission granted to them, their company, a role or a group, or when
        // they created it. COUNT(DISTINCT) offsets the repetition from the permission and role
        // joins.
        return driver.executeQuery(null,
            """
            |SELECT COUNT(DISTINCT FormInstance.uid) AS count FROM FormInstance
            |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
            |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
            |LEFT JOIN User ON User.autodeskId = ?
            |LEFT JOIN Company ON Company.uid = User.companyId
            |LEFT JOIN UserRole ON UserRole.userUid = User.uid
            |LEFT JOIN Role ON Role.uid = UserRole.roleUid
            |WHERE FormInstance.status IN $statusesIndexes
            |AND (
            |    -- Get all forms if template is collaborative or assignable
            |    (FormTemplate.formsAreAssignable = 1 OR FormTemplate.formsAreCollaborative = 1)
            |    -- Get all forms if user is a viewer or manager
            |    OR (
            |        (
            |            -- I can manage
            |            (FormTemplatePermission.permissionsMask & 8) > 0
            |            OR
            |            -- I can view
            |            (FormTemplatePermission.permissionsMask & 2) > 0
            |        ) AND (
            |            -- Permission granted by user
            |            (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
            |            OR
            |            -- Permission granted by company
            |            (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
            |            OR
            |            -- Granted by role
            |            (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
            |            OR
            |            -- Granted by group
            |            (
            |                FormTemplatePermission.grantedByType = 'GROUP' AND
            |                (
            |                    -- Granted by being a project user
            |                    FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
            |                    OR
            |                    -- Granted by being a project admin
            |                    (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
            |                )
            |            )
            |        )
            |    )
            |    -- Get forms where createdBy is my userUid
            |    OR FormInstance.createdBy = ?
            |)
            |ORDER BY FormInstance.updatedAt DESC
            """.trimMargin(), mapper, statuses.size + 3) {
          // Parameter order: the user for the join at 0, statuses from 1, then grantedByUid and
          // createdBy. With one status that is positions 0, 1, 2 and 3, four parameters in all.
          bindString(0, userOxygenUid.toString())
          // Statuses fill positions 1 to n, encoded with statusAdapter.
          statuses.forEachIndexed { index, statuses_ ->
            bindString(index + 1, statuses_?.let { FormInstanceAdapter.statusAdapter.encode(it) })
          }
          // The USER-type grant placeholder comes right after the last status.
          bindString(statuses.size + 1, userOxygenUid.toString())
          // The final placeholder is the createdBy comparison.
          bindString(statuses.size + 2, userOxygenUid.toString())
        }
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getProjectFormCountsByUserAndStatus"
    }

    /**
     * References for an explicit list of form-field relationship entities.
     */
    inner class GetQuestionReferencesByRelationshipEntityUidsQuery<out T : Any>(
      public val relationshipEntityUids: Collection<RelationshipEntityUid>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * GGIssue is listed because the issue type uid comes from it.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
      }

      /**
       * The SQL changes with the uid count, so it runs uncached.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // One placeholder per entity uid; an empty list returns no rows.
        val relationshipEntityUidsIndexes = createArguments(count = relationshipEntityUids.size)
        // R1 keeps only live form-field entities from the list; R2 is every other entity in the
        // same relationship, whatever its type. GGIssue.typeUid is null unless R2's uid is an
        // issue.
        return driver.executeQuery(null,
            """
            |SELECT R1.uid AS sourceUid, R2.uid AS destinationUid, type, GGIssue.typeUid
            |FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid IN $relationshipEntityUidsIndexes AND isDeleted = 0 AND type ='formfield' AND domain = 'autodesk-construction-form') AS R1
            |INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid
            |LEFT JOIN GGIssue ON R2.uid = GGIssue.uid
            """.trimMargin(), mapper, relationshipEntityUids.size) {
          // The uids take positions 0 to n-1.
          relationshipEntityUids.forEachIndexed { index, relationshipEntityUids_ ->
            bindString(index + 0,
                relationshipEntityUids_?.toString())
          }
        }
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getQuestionReferencesByRelationshipEntityUids"
    }

    /**
     * References for every form-field entity whose uid begins with a prefix.
     */
    inner class GetQuestionReferencesByFormInstanceUidQuery<out T : Any>(
      public val entityIdPrefix: String,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Listens on both tables read by the join.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
      }

      /**
       * The fixed SQL allows a cache identifier. uid LIKE prefix || '%' matches any uid that
       * starts with the prefix, and % or _ inside the prefix act as wildcards.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(-1955846280,
          """
          |SELECT R1.uid AS sourceUid, R2.uid AS destinationUid, type, GGIssue.typeUid
          |FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid LIKE ? || '%' AND isDeleted = 0 AND type ='formfield' AND domain = 'autodesk-construction-form') AS R1
          |INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid
          |LEFT JOIN GGIssue ON R2.uid = GGIssue.uid
          """.trimMargin(), mapper, 1) {
        // The prefix is bound as given; the trailing % comes from the SQL.
        bindString(0, entityIdPrefix)
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getQuestionReferencesByFormInstanceUid"
    }

    /**
     * Finds the required layout items that have no answer for one instance.
     */
    inner class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredQuery<out T : Any>(
      public val formInstanceUid: FormInstanceUid,
      public val formLayoutUid: FormLayoutUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * FormFieldValue is listed so that saving an answer re-runs the check.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormLayoutSectionItem", "FormLayoutSection", "FormFieldValue",
            listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormLayoutSectionItem", "FormLayoutSection", "FormFieldValue",
            listener = listener)
      }

      /**
       * The LEFT JOIN is limited to this instance in its ON clause, so an item with no saved value
       * still appears, with all answer columns NULL, and counts as unanswered. The CASE picks the
       * answer column by valueName; any other valueName falls to ELSE 0 and is never reported. An
       * SVG item counts as unanswered if either the signee name or the signature is missing.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(1283191244,
          """
          |SELECT FormLayoutSectionItem.formFieldUid, FormLayoutSection.displayIndex AS sectionDisplayIndex, FormLayoutSectionItem.displayIndex AS sectionItemDisplayIndex
          |FROM FormLayoutSectionItem
          |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
          |LEFT JOIN FormFieldValue ON FormFieldValue.formFieldUid = FormLayoutSectionItem.formFieldUid AND FormFieldValue.formInstanceUid = ?
          |WHERE FormLayoutSectionItem.layoutUid = ? AND FormLayoutSectionItem.isRequired = 1
          |AND
          |	(
          |		CASE
          |			WHEN FormLayoutSectionItem.valueName = 'ARRAY' AND FormFieldValue.multipleSelectResponseAnswer IS NULL THEN 1
          |			WHEN FormLayoutSectionItem.valueName = 'CHOICE' AND FormFieldValue.singleSelectResponseAnswer IS NULL THEN 1
          |			WHEN FormLayoutSectionItem.valueName = 'DATE' AND FormFieldValue.dateAnswer IS NULL THEN 1
          |			WHEN FormLayoutSectionItem.valueName = 'NUMBER' AND FormFieldValue.numberResponseAnswer IS NULL THEN 1
          |			WHEN FormLayoutSectionItem.valueName = 'TEXT' AND FormFieldValue.textResponseAnswer IS NULL THEN 1
          |			WHEN FormLayoutSectionItem.valueName = 'TOGGLE' AND FormFieldValue.preconfiguredResponseAnswer IS NULL THEN 1
          |			WHEN FormLayoutSectionItem.valueName = 'SVG' AND (FormFieldValue.signeeName IS NULL OR FormFieldValue.signatureSvgValue IS NULL) THEN 1
          |			ELSE 0
          |		END
          |	) = 1
          |ORDER BY FormLayoutSection.displayIndex NULLS LAST, FormLayoutSectionItem.displayIndex NULLS LAST
          """.trimMargin(), mapper, 2) {
        // The instance uid takes position 0 because its placeholder sits in the join, before the
        // layout filter.
        bindString(0, formInstanceUid?.toString())
        // The layout uid in the WHERE clause.
        bindString(1, formLayoutUid?.toString())
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String =
          "FormInstance.sq:getQuestionFormFieldUidsThatAreRequiredAndNotAnswered"
    }

    /**
     * Section-limited form of the required-and-unanswered check.
     */
    inner class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySectionQuery<out T : Any>(
      public val formInstanceUid: FormInstanceUid,
      public val formLayoutUid: FormLayoutUid,
      public val formSectionUid: FormSectionUid?,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Same table set as the layout-wide variant.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormLayoutSectionItem", "FormLayoutSection", "FormFieldValue",
            listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormLayoutSectionItem", "FormLayoutSection", "FormFieldValue",
            listener = listener)
      }

      // A null section uid is compared with IS so that it matches sections without an id.
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(null,
          """
      |SELECT FormLayoutSectionItem.formFieldUid, FormLayoutSection.displayIndex AS sectionDisplayIndex, FormLayoutSectionItem.displayIndex AS sectionItemDisplayIndex
      |FROM FormLayoutSectionItem
      |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
      |LEFT JOIN FormFieldValue ON FormFieldValue.formFieldUid = FormLayoutSectionItem.formFieldUid AND FormFieldValue.formInstanceUid = ?
      |WHERE FormLayoutSectionItem.layoutUid = ? AND FormLayoutSection.id ${if (formSectionUid ==
          null) "IS" else "="} ? AND FormLayoutSectionItem.isRequired = 1
      |AND
      |	(
      |		CASE
      |			WHEN FormLayoutSectionItem.valueName = 'ARRAY' AND FormFieldValue.multipleSelectResponseAnswer IS NULL THEN 1
      |			WHEN FormLayoutSectionItem.valueName = 'CHOICE' AND FormFieldValue.singleSelectResponseAnswer IS NULL THEN 1
      |			WHEN FormLayoutSectionItem.valueName = 'DATE' AND FormFieldValue.dateAnswer IS NULL THEN 1
      |			WHEN FormLayoutSectionItem.valueName = 'NUMBER' AND FormFieldValue.numberResponseAnswer IS NULL THEN 1
      |			WHEN FormLayoutSectionItem.valueName = 'TEXT' AND FormFieldValue.textResponseAnswer IS NULL THEN 1
      |			WHEN FormLayoutSectionItem.valueName = 'TOGGLE' AND FormFieldValue.preconfiguredResponseAnswer IS NULL THEN 1
      |			WHEN FormLayoutSectionItem.valueName = 'SVG' AND (FormFieldValue.signeeName IS NULL OR FormFieldValue.signatureSvgValue IS NULL) THEN 1
      |			ELSE 0
      |		END
      |	) = 1
      |ORDER BY FormLayoutSection.displayIndex NULLS LAST, FormLayoutSectionItem.displayIndex NULLS LAST
      """.trimMargin(), mapper, 3) {
        // Three parameters in placeholder order: the instance for the FormFieldValue join, then
        // the layout, then the section.
        bindString(0, formInstanceUid?.toString())
        // The layout uid in the WHERE clause.
        bindString(1, formLayoutUid?.toString())
        // The section uid, or NULL, which the IS form of the comparison then matches.
        bindString(2, formSectionUid?.toString())
      }

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String =
          "FormInstance.sq:getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection"
    }

    /**
     * Holds one reference row: the form-field entity, the entity linked to it, that entity's type,
     * and the issue type uid when the linked entity is an issue.
     */
    public data class GetQuestionReferencesByFormInstanceUid(
      public val sourceUid: RelationshipEntityUid,
      public val destinationUid: RelationshipEntityUid,
      public val type: String?,
      public val typeUid: GGIssueTypeUid?,
    )

    /**
     * Same shape as the prefix-query row, for lookups by an explicit uid list.
     */
    public data class GetQuestionReferencesByRelationshipEntityUids(
      public val sourceUid: RelationshipEntityUid,
      public val destinationUid: RelationshipEntityUid,
      public val type: String?,
      public val typeUid: GGIssueTypeUid?,
    )

    /**
     * One required but unanswered item, with the section and item display indexes that give its
     * position in the layout.
     */
    public data class GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
      public val formFieldUid: FormFieldUid,
      public val sectionDisplayIndex: Long?,
      public val sectionItemDisplayIndex: Long?,
    )

    /**
     * Same shape as the layout-wide row, for the section-limited query.
     */
    public data class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
      public val formFieldUid: FormFieldUid,
      public val sectionDisplayIndex: Long?,
      public val sectionItemDisplayIndex: Long?,
    )

    /**
     * Section-limited version of the require-reference query. It adds a FormLayoutSection.id
     * filter and so has four parameters: the layout uid for the item join, the section uid, the
     * layout uid for the action filter, and the instance uid. Because the SQL text has an IS and
     * an "=" form, it runs with a null identifier.
     */
    inner class GetQuestionsThatRequireReferencesBySectionQuery<out T : Any>(
      public val formLayoutUid: FormLayoutUid,
      public val formSectionUid: FormSectionUid?,
      public val formInstanceUid: FormInstanceUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Lists the four tables joined, so editing an answer or a layout action re-runs the query.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
            "FormFieldValue", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
            "FormFieldValue", listener = listener)
      }

      // A null section cannot be matched with "=", so the comparison switches to "IS".
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(
        identifier = null,
        sql = """
            |SELECT FormLayoutAction.conditionSchema AS formFieldUid,
            |       FormLayoutAction.effectReferenceType,
            |       FormLayoutAction.effectIssueTypeId,
            |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
            |       FormLayoutSectionItem.displayIndex AS sectionItemDisplayIndex
            |FROM FormLayoutAction
            |INNER JOIN FormFieldValue ON FormLayoutAction.conditionSchema =  FormFieldValue.formFieldUid
            |INNER JOIN FormLayoutSectionItem ON FormLayoutSectionItem.formFieldUid = FormLayoutAction.conditionSchema AND FormLayoutSectionItem.layoutUid = ?
            |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
            |WHERE
            |(
            |    FormLayoutSection.id ${ if (formSectionUid == null) "IS" else "=" } ? AND
            |    FormLayoutAction.layoutUid = ? AND
            |    FormLayoutAction.conditionSchema IS NOT NULL AND
            |    FormLayoutAction.effectReferenceType IS NOT NULL AND
            |    FormFieldValue.formInstanceUid = ? AND
            |    FormFieldValue.deleted = 0 AND
            |    FormLayoutAction.conditionType = 'PRESET_ANSWER' AND
            |    FormLayoutAction.effectType = 'REQUIRE_REFERENCE' AND
            |    (
            |        CASE
            |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'TRUTHY' THEN FormLayoutAction.conditionToggleValue = 1
            |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'FALSY' THEN FormLayoutAction.conditionToggleValue = 0
            |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'NOT_APPLICABLE' THEN FormLayoutAction.conditionToggleValue = 2
            |            ELSE FormLayoutAction.conditionChoiceValue IS NOT NULL AND FormFieldValue.singleSelectResponseAnswer = FormLayoutAction.conditionChoiceValue
            |        END
            |    )
            |) ORDER BY FormLayoutSection.displayIndex, FormLayoutSectionItem.displayIndex
            """.trimMargin(),
        mapper = mapper,
        parameters = 4,
        binders = {
          bindString(0, formLayoutUid.uidString)
          bindString(1, formSectionUid?.uidString)
          bindString(2, formLayoutUid.uidString)
          bindString(3, formInstanceUid.uidString)
        },
      )

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getQuestionsThatRequireReferencesBySection"
    }

    /**
     * Layout actions that require a reference and whose triggering answer is currently given on
     * this instance.
     */
    inner class GetQuestionsThatRequireReferencesQuery<out T : Any>(
      public val formLayoutUid: FormLayoutUid,
      public val formInstanceUid: FormInstanceUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * FormFieldValue is listed because answer changes decide which actions apply.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
            "FormFieldValue", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormLayoutAction", "FormLayoutSection", "FormLayoutSectionItem",
            "FormFieldValue", listener = listener)
      }

      /**
       * The CASE maps the toggle answers TRUTHY, FALSY and NOT_APPLICABLE to conditionToggleValue
       * 1, 0 and 2; any other answer is treated as a choice and must equal conditionChoiceValue.
       * For example, a FALSY answer on a field whose action has conditionToggleValue 0 yields a
       * row, and the same answer against value 1 yields none. Values with deleted set never
       * trigger.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(
        identifier = -1530958413,
        sql = """
            |SELECT FormLayoutAction.conditionSchema AS formFieldUid,
            |       FormLayoutAction.effectReferenceType,
            |       FormLayoutAction.effectIssueTypeId,
            |       FormLayoutSection.displayIndex AS sectionDisplayIndex,
            |       FormLayoutSectionItem.displayIndex AS sectionItemDisplayIndex
            |FROM FormLayoutAction
            |INNER JOIN FormFieldValue ON FormLayoutAction.conditionSchema =  FormFieldValue.formFieldUid
            |INNER JOIN FormLayoutSectionItem ON FormLayoutSectionItem.formFieldUid = FormLayoutAction.conditionSchema AND FormLayoutSectionItem.layoutUid = ?
            |INNER JOIN FormLayoutSection ON FormLayoutSectionItem.sectionUid = FormLayoutSection.uid
            |WHERE
            |(
            |    FormLayoutAction.layoutUid = ? AND
            |    FormLayoutAction.conditionSchema IS NOT NULL AND
            |    FormLayoutAction.effectReferenceType IS NOT NULL AND
            |    FormFieldValue.formInstanceUid = ? AND
            |    FormFieldValue.deleted = 0 AND
            |    FormLayoutAction.conditionType = 'PRESET_ANSWER' AND
            |    FormLayoutAction.effectType = 'REQUIRE_REFERENCE' AND
            |    (
            |        CASE
            |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'TRUTHY' THEN FormLayoutAction.conditionToggleValue = 1
            |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'FALSY' THEN FormLayoutAction.conditionToggleValue = 0
            |            WHEN FormFieldValue.preconfiguredResponseAnswer = 'NOT_APPLICABLE' THEN FormLayoutAction.conditionToggleValue = 2
            |            ELSE FormLayoutAction.conditionChoiceValue IS NOT NULL AND FormFieldValue.singleSelectResponseAnswer = FormLayoutAction.conditionChoiceValue
            |        END
            |    )
            |) ORDER BY FormLayoutSection.displayIndex, FormLayoutSectionItem.displayIndex
            """.trimMargin(),
        mapper = mapper,
        parameters = 3,
        binders = {
          bindString(0, formLayoutUid.uidString)
          bindString(1, formLayoutUid.uidString)
          bindString(2, formInstanceUid.uidString)
        },
      )

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getQuestionsThatRequireReferences"
    }

    /**
     * The distinct templates of closed instances whose templates the user may submit or manage.
     */
    inner class GetRecentlyClosedTemplatesQuery<out T : Any>(
      public val userOxygenId: OxygenUid,
      public val limit: Long,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * The permission and membership tables are listed because they decide which templates
       * qualify.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", listener = listener)
      }

      /**
       * DISTINCT over template uid, name and type leaves one row per template even when many of
       * its instances are closed. The subquery keeps templates where the user, their company, a
       * role or a group holds a submit or manage permission; LIMIT then caps the number of
       * templates returned. Bindings: the user at 0 and 1, the limit at 2.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(
        identifier = -1061616629,
        sql = """
            |SELECT DISTINCT
            |    FormInstance.formTemplateUid,
            |    FormTemplate.name,
            |    FormTemplate.templateType
            |FROM FormInstance
            |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
            |WHERE FormInstance.status = 'CLOSED'
            |AND FormInstance.formTemplateUid IN (
            |    SELECT FormTemplate.uid
            |    FROM FormTemplate
            |    LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
            |    -- Left join User to get company and uid
            |    LEFT JOIN User ON User.autodeskId = ?
            |    -- Left join Company to get company memberGroupId
            |    LEFT JOIN  Company ON Company.uid = User.companyId
            |    -- Left join UserRole to get use roles by uid
            |    LEFT JOIN UserRole ON UserRole.userUid = User.uid
            |    -- Left join Role to get role memberGroupId
            |    LEFT JOIN Role ON Role.uid = UserRole.roleUid
            |    WHERE
            |    (
            |     -- Permission granted by user
            |     (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
            |     OR
            |      -- Permission granted by company
            |     (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
            |     OR
            |     -- Granted by role
            |     (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
            |     OR
            |     -- Granted by group
            |     (
            |         FormTemplatePermission.grantedByType = 'GROUP' AND
            |         (
            |             -- Granted by being a project user
            |             FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
            |             OR
            |             -- Granted by being a project admin
            |            (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
            |         )
            |     )
            |    )
            |    AND
            |    (
            |        -- can submit
            |        ((FormTemplatePermission.permissionsMask & 1) > 0)
            |        OR
            |        -- can manage
            |        ((FormTemplatePermission.permissionsMask & 8) > 0)
            |    )
            |    GROUP BY FormTemplatePermission.permissionsMask, FormTemplate.uid
            |)
            |ORDER BY FormInstance.updatedAt DESC
            |LIMIT ?
            """.trimMargin(),
        mapper = mapper,
        parameters = 3,
        binders = {
          bindString(0, userOxygenId.uidString)
          bindString(1, userOxygenId.uidString)
          bindLong(2, limit)
        },
      )

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getRecentlyClosedTemplates"
    }

    /**
     * Reads one instance's status.
     */
    inner class GetStatusByUidQuery<out T : Any>(
      public val uid: FormInstanceUid,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Listens only on FormInstance.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormInstance", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormInstance", listener = listener)
      }

      /**
       * Selects uid as well as status; getStatusByUid decodes only status, from column 1. An
       * unknown uid returns no row.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(
        identifier = -484914227,
        sql = "SELECT uid, status FROM FormInstance WHERE uid = ?",
        mapper = mapper,
        parameters = 1,
        binders = { bindString(0, uid.uidString) },
      )

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getStatusByUid"
    }

    /**
     * Visible instance counts per template for a set of templates and statuses.
     */
    inner class GetVisibleFormCountsByTemplateUidsQuery<out T : Any>(
      public val userOxygenUid: OxygenUid,
      public val formTemplateUids: Collection<FormTemplateUid>,
      public val statuses: Collection<DbEnum<FormInstanceStatus>>,
      mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
      /**
       * Same table set as the other visibility queries.
       */
      override fun addListener(listener: Query.Listener) {
        driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", listener = listener)
      }

      /**
       * Mirrors addListener.
       */
      override fun removeListener(listener: Query.Listener) {
        driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
            "Company", "UserRole", "Role", listener = listener)
      }

      /**
       * GROUP BY formTemplateUid gives one row per template that has at least one visible
       * instance; a template with none gives no row rather than a zero. Bindings run user,
       * template uids, statuses, grant, creator. With 2 templates and 3 statuses there are 8
       * parameters: user 0, templates 1–2, statuses 3–5, grant 6, creator 7. The running
       * parameterOffset keeps these positions in step with the placeholders.
       */
      override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
          driver.executeQuery(
        identifier = null,
        sql = """
            |SELECT COUNT(FormInstance.uid) AS count,
            |       FormInstance.formTemplateUid
            |FROM FormInstance
            |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
            |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
            |LEFT JOIN User ON User.autodeskId = ?
            |LEFT JOIN Company ON Company.uid = User.companyId
            |LEFT JOIN UserRole ON UserRole.userUid = User.uid
            |LEFT JOIN Role ON Role.uid = UserRole.roleUid
            |WHERE formTemplateUid IN ${createArguments(formTemplateUids.size)}
            |AND FormInstance.status IN ${createArguments(statuses.size)}
            |-- Get all forms if template is collaborative or assignable
            |AND (
            |    (FormTemplate.formsAreAssignable = 1 OR FormTemplate.formsAreCollaborative = 1)
            |    -- Get all forms if user is a viewer or manager
            |    OR (
            |        (
            |            -- I can manage
            |            (FormTemplatePermission.permissionsMask & 8) > 0
            |            OR
            |            -- I can view
            |            (FormTemplatePermission.permissionsMask & 2) > 0
            |        ) AND (
            |            -- Permission granted by user
            |            (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
            |            OR
            |            -- Permission granted by company
            |            (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
            |            OR
            |            -- Granted by role
            |            (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
            |            OR
            |            -- Granted by group
            |            (
            |                FormTemplatePermission.grantedByType = 'GROUP' AND
            |                (
            |                    -- Granted by being a project user
            |                    FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
            |                    OR
            |                    -- Granted by being a project admin
            |                    (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
            |                )
            |            )
            |        )
            |    )
            |    -- Get forms where createdBy is my userUid
            |    OR FormInstance.createdBy = ?
            |)
            |GROUP BY FormInstance.formTemplateUid
            """.trimMargin(),
        mapper = mapper,
        parameters = formTemplateUids.size + 3 + statuses.size,
        binders = {
          var parameterOffset = 0
          bindString(0, userOxygenUid.uidString)
          parameterOffset += 1
          formTemplateUids.forEachIndexed { index, formTemplateUid ->
            bindString(index + parameterOffset, formTemplateUid.uidString)
          }
          parameterOffset += formTemplateUids.size
          statuses.forEachIndexed { index, status ->
            bindString(index + parameterOffset, FormInstanceAdapter.statusAdapter.encode(status))
          }
          parameterOffset += statuses.size
          bindString(parameterOffset, userOxygenUid.uidString)
          bindString(parameterOffset + 1, userOxygenUid.uidString)
        },
      )

      /**
       * Label naming the .sq file and the statement.
       */
      override fun toString(): String = "FormInstance.sq:getVisibleFormCountsByTemplateUids"
    }

    /**
     * Full rows of one template's instances that the user may see, in the given statuses.
     */
    inner class GetVisibleFormsByTemplateUidQuery<out T : Any>(
        val userOxygenUid: OxygenUid,
        val formTemplateUid: FormTemplateUid,
        val statuses: Collection<DbEnum<FormInstanceStatus>>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Same table set as getVisibleForms.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        /**
         * Mirrors addListener.
         */
        override fun removeListener(listener: Listener) {
            driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        /**
         * DISTINCT removes the copies that the permission, role and company joins would otherwise
         * add. The visibility rule is the same as in getVisibleForms, plus the template filter.
         * The SQL changes with the status count, so it runs uncached.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
              |SELECT DISTINCT FormInstance.uid,
              |       assigneeType,
              |       assigneeUid,
              |       FormInstance.createdAt,
              |       FormInstance.createdBy,
              |       description,
              |       dueDate,
              |       formDate,
              |       formNum,
              |       formTemplateUid,
              |       lastFetchedAt,
              |       lastReopenedBy,
              |       lastSubmittedBy,
              |       lastSubmittedAt,
              |       lastSubmitterSignature,
              |       locationUid,
              |       FormInstance.name,
              |       notes,
              |       FormInstance.status,
              |       FormInstance.updatedAt,
              |       FormInstance.updatedBy,
              |       FormInstance.userCreatedAt,
              |       weatherId,
              |       nativeFormUid,
              |       layoutUid,
              |       nativeFormVersion,
              |       pdfFileName,
              |       FormInstance.pdfFileUid
              |FROM FormInstance
              |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
              |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
              |LEFT JOIN User ON User.autodeskId = ?
              |LEFT JOIN Company ON Company.uid = User.companyId
              |LEFT JOIN UserRole ON UserRole.userUid = User.uid
              |LEFT JOIN Role ON Role.uid = UserRole.roleUid
              |WHERE FormInstance.formTemplateUid = ?
              |AND FormInstance.status IN ${createArguments(statuses.size)}
              |AND (
              |    -- Get all forms if template is collaborative or assignable
              |    (FormTemplate.formsAreAssignable = 1 OR FormTemplate.formsAreCollaborative = 1)
              |    -- Get all forms if user is a viewer or manager
              |    OR (
              |        (
              |            -- I can manage
              |            (FormTemplatePermission.permissionsMask & 8) > 0
              |            OR
              |            -- I can view
              |            (FormTemplatePermission.permissionsMask & 2) > 0
              |        ) AND (
              |            -- Permission granted by user
              |            (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
              |            OR
              |            -- Permission granted by company
              |            (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
              |            OR
              |            -- Granted by role
              |            (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
              |            OR
              |            -- Granted by group
              |            (
              |                FormTemplatePermission.grantedByType = 'GROUP' AND
              |                (
              |                    -- Granted by being a project user
              |                    FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
              |                    OR
              |                    -- Granted by being a project admin
              |                    (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
              |                )
              |            )
              |        )
              |    )
              |    -- Get forms where createdBy is my userUid
              |    OR FormInstance.createdBy = ?
              |)
              |ORDER BY FormInstance.updatedAt DESC
            """.trimMargin(), mapper, 2 + statuses.size + 2) {
              // The user for the join at 0 and the template uid at 1 come first because their
              // placeholders appear before the status list.
              bindString(0, userOxygenUid.uidString)
              // The template uid in the WHERE clause.
              bindString(1, formTemplateUid.uidString)
              // Statuses start at 2; with three statuses they take positions 2 to 4, giving seven
              // parameters in all.
              statuses.forEachIndexed { index, status ->
                  bindString(2 + index, FormInstanceAdapter.statusAdapter.encode(status))
              }
              // The USER-type grant placeholder comes right after the statuses.
              bindString(2 + statuses.size,  userOxygenUid.uidString)
              // The creator comparison is the last placeholder.
              bindString(2 + statuses.size + 1,  userOxygenUid.uidString)
        }
        /**
         * Label naming the .sq file and the statement.
         */
        override fun toString(): String = "FormInstance.sq:getVisibleFormsByTemplateUid"
    }

    /**
     * Visible instances for picking a reference target, filtered by status and free text.
     */
    inner class GetVisibleFormsForReferenceSelectionQuery<out T : Any>(
        val userOxygenUid: OxygenUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>,
        val searchQuery: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Holds the constructor's status collection so the query exposes it like its other
         * parameters.
         */
        val statuses: Collection<DbEnum<FormInstanceStatus>>

        /**
         * Assigns the property from the constructor parameter before any execute call reads it.
         */
        init {
            // Keeps the caller's collection as given; the IN list size is computed from it at each
            // execution.
            this.statuses = statuses
        }

        /**
         * CreatedByUser is another alias of User, so the User entry covers both joins.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("FormInstance", "User", "FormTemplate", "FormTemplatePermission", "Company", "UserRole", "Role", listener = listener)
        }

        /**
         * Mirrors addListener.
         */
        override fun removeListener(listener: Listener) {
            driver.removeListener("FormInstance", "User", "FormTemplate", "FormTemplatePermission", "Company", "UserRole", "Role", listener = listener)
        }

        /**
         * formName and formTemplateName in the search filter are SELECT aliases, which SQLite lets
         * WHERE refer to. The INNER JOIN on FormTemplate drops instances without a template row.
         * DISTINCT removes repeats from the permission and role joins. The search matches the form
         * name, template name, description or formNum.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = """
              |SELECT DISTINCT
              |       FormInstance.uid,
              |       FormInstance.createdBy AS createdByUid,
              |       CreatedByUser.name AS createdByName,
              |       FormInstance.formDate,
              |       FormInstance.formNum,
              |       FormInstance.formTemplateUid,
              |       FormInstance.name AS formName,
              |       FormInstance.status AS formStatus,
              |       FormInstance.updatedAt,
              |       FormTemplate.name AS formTemplateName,
              |       FormTemplate.status AS formTemplateStatus
              |FROM FormInstance
              |INNER JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
              |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
              |LEFT JOIN User ON User.autodeskId = ?
              |LEFT JOIN User AS CreatedByUser ON CreatedByUser.autodeskId = FormInstance.createdBy
              |LEFT JOIN Company ON Company.uid = User.companyId
              |LEFT JOIN UserRole ON UserRole.userUid = User.uid
              |LEFT JOIN Role ON Role.uid = UserRole.roleUid
              |WHERE FormInstance.status IN ${createArguments(statuses.size)}
              |AND (
              |    -- Get all forms if template is collaborative or assignable
              |    (FormTemplate.formsAreAssignable = 1 OR FormTemplate.formsAreCollaborative = 1)
              |    -- Get all forms if user is a viewer or manager
              |    OR (
              |        (
              |            -- I can manage
              |            (FormTemplatePermission.permissionsMask & 8) > 0
              |            OR
              |            -- I can view
              |            (FormTemplatePermission.permissionsMask & 2) > 0
              |        ) AND (
              |            -- Permission granted by user
              |            (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
              |            OR
              |            -- Permission granted by company
              |            (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
              |            OR
              |            -- Granted by role
              |            (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
              |            OR
              |            -- Granted by group
              |            (
              |                FormTemplatePermission.grantedByType = 'GROUP' AND
              |                (
              |                    -- Granted by being a project user
              |                    FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
              |                    OR
              |                    -- Granted by being a project admin
              |                    (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
              |                )
              |            )
              |        )
              |    )
              |    -- Get forms where createdBy is my userUid
              |    OR FormInstance.createdBy = ?
              |)
              |AND (
              |    formName LIKE '%' || ? || '%'
              |    OR formTemplateName LIKE '%' || ? || '%'
              |    OR FormInstance.description LIKE '%' || ? || '%'
              |    OR FormInstance.formNum LIKE '%' || ? || '%'
              |)
              |ORDER BY FormInstance.updatedAt DESC
            """.trimMargin(),
            mapper = mapper,
            parameters = 2 + statuses.size + 5
        ) {
            // With two statuses there are nine parameters: the user join at 0, statuses at 1–2,
            // the grant at 3, the creator at 4, and the four search copies at 5–8.
            bindString(index = 0, string = userOxygenUid.uidString)
            // Statuses fill positions 1 to n in iteration order.
            statuses.forEachIndexed { index, status ->
                bindString(index = 1 + index, string = FormInstanceAdapter.statusAdapter.encode(status))
            }
            // The USER-type grant placeholder, right after the statuses.
            bindString(index = 1 + statuses.size, string = userOxygenUid.uidString)
            // The createdBy comparison.
            bindString(index = 1 + statuses.size + 1, string = userOxygenUid.uidString)
            // First search copy, for the form-name LIKE.
            bindString(index = 1 + statuses.size + 2, string = searchQuery)
            // Second search copy, for the template-name LIKE.
            bindString(index = 1 + statuses.size + 3, string = searchQuery)
            // Third search copy, for the description LIKE.
            bindString(index = 1 + statuses.size + 4, string = searchQuery)
            // Fourth search copy, for the formNum LIKE, which compares the number as text.
            bindString(index = 1 + statuses.size + 5, string = searchQuery)
        }

        /**
         * Label naming the .sq file and the statement.
         */
        override fun toString(): String = "FormInstance.sq:getVisibleFormsForReferenceSelection"
    }

    /**
     * Full rows of every instance the user may see in the given statuses, across all templates.
     */
    inner class GetVisibleFormsQuery<out T : Any>(
        val userOxygenUid: OxygenUid,
        val statuses: Collection<DbEnum<FormInstanceStatus>>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Listens on the permission and membership tables, since a permission change can alter
         * which rows are visible.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        /**
         * Mirrors addListener.
         */
        override fun removeListener(listener: Listener) {
            driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        /**
         * Visible when the template is assignable or collaborative, when a manage or view
         * permission reaches the user directly or through their company, a role or a group, or
         * when the user created the instance. DISTINCT collapses the join repeats, and the newest
         * update comes first.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
              |SELECT DISTINCT FormInstance.uid,
              |       assigneeType,
              |       assigneeUid,
              |       FormInstance.createdAt,
              |       FormInstance.createdBy,
              |       description,
              |       dueDate,
              |       formDate,
              |       formNum,
              |       formTemplateUid,
              |       lastFetchedAt,
              |       lastReopenedBy,
              |       lastSubmittedBy,
              |       lastSubmittedAt,
              |       lastSubmitterSignature,
              |       locationUid,
              |       FormInstance.name,
              |       notes,
              |       FormInstance.status,
              |       FormInstance.updatedAt,
              |       FormInstance.updatedBy,
              |       FormInstance.userCreatedAt,
              |       weatherId,
              |       nativeFormUid,
              |       layoutUid,
              |       nativeFormVersion,
              |       pdfFileName,
              |       FormInstance.pdfFileUid
              |FROM FormInstance
              |LEFT JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
              |LEFT JOIN FormTemplatePermission ON FormTemplatePermission.templateUid = FormTemplate.uid
              |LEFT JOIN User ON User.autodeskId = ?
              |LEFT JOIN Company ON Company.uid = User.companyId
              |LEFT JOIN UserRole ON UserRole.userUid = User.uid
              |LEFT JOIN Role ON Role.uid = UserRole.roleUid
              |WHERE FormInstance.status IN ${createArguments(statuses.size)}
              |AND (
              |    -- Get all forms if template is collaborative or assignable
              |    (FormTemplate.formsAreAssignable = 1 OR FormTemplate.formsAreCollaborative = 1)
              |    -- Get all forms if user is a viewer or manager
              |    OR (
              |        (
              |            -- I can manage
              |            (FormTemplatePermission.permissionsMask & 8) > 0
              |            OR
              |            -- I can view
              |            (FormTemplatePermission.permissionsMask & 2) > 0
              |        ) AND (
              |            -- Permission granted by user
              |            (FormTemplatePermission.grantedByType = 'USER' AND FormTemplatePermission.grantedByUid = ?)
              |            OR
              |            -- Permission granted by company
              |            (FormTemplatePermission.grantedByType = 'COMPANY' AND FormTemplatePermission.grantedByUid = Company.memberGroupId)
              |            OR
              |            -- Granted by role
              |            (FormTemplatePermission.grantedByType = 'ROLE' AND FormTemplatePermission.grantedByUid = Role.memberGroupId)
              |            OR
              |            -- Granted by group
              |            (
              |                FormTemplatePermission.grantedByType = 'GROUP' AND
              |                (
              |                    -- Granted by being a project user
              |                    FormTemplatePermission.grantedByUid = 'hq_access_level:project-user'
              |                    OR
              |                    -- Granted by being a project admin
              |                    (FormTemplatePermission.grantedByUid = 'hq_access_level:admin' AND User.projectAdmin = 1)
              |                )
              |            )
              |        )
              |    )
              |    -- Get forms where createdBy is my userUid
              |    OR FormInstance.createdBy = ?
              |)
              |ORDER BY FormInstance.updatedAt DESC
            """.trimMargin(), mapper, 1 + statuses.size + 2) {
              // The user for the join at position 0.
              bindString(0, userOxygenUid.uidString)
              // Statuses fill positions 1 to n; with two statuses the last two bindings land at 3
              // and 4, for five parameters.
              statuses.forEachIndexed { index, status ->
                  bindString(1 + index, FormInstanceAdapter.statusAdapter.encode(status))
              }
              // The USER-type grant placeholder, right after the statuses.
              bindString(1 + statuses.size,  userOxygenUid.uidString)
              // The createdBy comparison, the last placeholder.
              bindString(1 + statuses.size + 1,  userOxygenUid.uidString)
        }
        /**
         * Label naming the .sq file and the statement.
         */
        override fun toString(): String = "FormInstance.sq:getVisibleForms"
    }
}
