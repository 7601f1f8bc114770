package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Every write method notifies listeners of the "FormInstance" table once its statement has run.
 * Typed columns go through FormInstanceAdapter for both encoding and decoding.
 */
class FormInstanceQueries internal constructor(
    sqlDriver: SqlDriver,
    internal val FormInstanceAdapter: FormInstance.Adapter,
) : TransacterImpl(sqlDriver) {

    /**
     * This overload maps each row into GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered.
     */
    fun getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
    ) = getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(formInstanceUid, formLayoutUid) { fieldUid, sectionUid, layoutUid ->
        GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered(fieldUid, sectionUid, layoutUid)
    }

    /**
     * Column 0 is asserted non-null and throws NullPointerException on a NULL. Columns 1 and 2 may
     * be NULL, and column 2 is decoded only when present.
     */
    fun <T : Any> getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid?,
        mapper: (
            String,
            String?,
            FormLayoutUid?,
        ) -> T,
    ): Query<T> = GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySectionQuery(formInstanceUid, formLayoutUid, formSectionUid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2)?.let { FormInstanceAdapter.layoutUidAdapter.decode(it) }
        )
    }

    fun getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
        formInstanceUid: FormInstanceUid,
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid?,
    ) = getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(formInstanceUid, formLayoutUid, formSectionUid) { fieldUid, sectionUid, layoutUid ->
        GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(fieldUid, sectionUid, layoutUid)
    }

    /**
     * The single result column is read as a Boolean and asserted non-null, so a NULL result
     * throws.
     */
    fun getFormInstanceHasAnyPhotoReference(formInstanceUid: RelationshipEntityUid): Query<Boolean> =
        GetFormInstanceHasAnyPhotoReferenceQuery(formInstanceUid) { cursor ->
            cursor.getBoolean(0)!!
        }

    /**
     * All four columns are asserted non-null. Column 3 is decoded into a FormInstanceUid through
     * the uid adapter.
     */
    fun <T : Any> getQuestionReferencesByFormInstanceUid(
        entityIdPrefix: String,
        mapper: (
            String,
            String,
            String,
            FormInstanceUid,
        ) -> T,
    ): Query<T> = GetQuestionReferencesByFormInstanceUidQuery(entityIdPrefix) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            FormInstanceAdapter.uidAdapter.decode(cursor.getString(3)!!)
        )
    }

    fun getQuestionReferencesByFormInstanceUid(entityIdPrefix: String) =
        getQuestionReferencesByFormInstanceUid(entityIdPrefix) { domainEntityId, referenceType, referenceUid, instanceUid ->
            GetQuestionReferencesByFormInstanceUid(domainEntityId, referenceType, referenceUid, instanceUid)
        }

    fun <T : Any> getQuestionAttachmentsByFormInstanceUid(
        formInstanceUid: String,
        mapper: (
            String,
            String,
        ) -> T,
    ): Query<T> = GetQuestionAttachmentsByFormInstanceUidQuery(formInstanceUid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!
        )
    }

    fun getQuestionAttachmentsByFormInstanceUid(formInstanceUid: String) =
        getQuestionAttachmentsByFormInstanceUid(formInstanceUid) { domainEntityId, attachmentUid ->
            GetQuestionAttachmentsByFormInstanceUid(domainEntityId, attachmentUid)
        }

    /**
     * The number of bound parameters follows the size of relationshipEntityUids.
     */
    fun <T : Any> getQuestionReferencesByRelationshipEntityUids(
        relationshipEntityUids: Collection<RelationshipEntityUid>,
        mapper: (
            String,
            String,
            String,
            FormInstanceUid,
        ) -> T,
    ): Query<T> = GetQuestionReferencesByRelationshipEntityUidsQuery(relationshipEntityUids) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            FormInstanceAdapter.uidAdapter.decode(cursor.getString(3)!!)
        )
    }

    fun getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids: Collection<RelationshipEntityUid>) =
        getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids) { domainEntityId, referenceType, referenceUid, instanceUid ->
            GetQuestionReferencesByRelationshipEntityUids(domainEntityId, referenceType, referenceUid, instanceUid)
        }

    /**
     * The number of bound parameters follows the size of domainEntityIds, and both result columns
     * must be non-null.
     */
    fun <T : Any> getQuestionAttachmentsByDomainEntityIds(
        domainEntityIds: Collection<String>,
        mapper: (
            String,
            String,
        ) -> T,
    ): Query<T> = GetQuestionAttachmentsByDomainEntityIdsQuery(domainEntityIds) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!
        )
    }

    fun getQuestionAttachmentsByDomainEntityIds(domainEntityIds: Collection<String>) =
        getQuestionAttachmentsByDomainEntityIds(domainEntityIds) { domainEntityId, attachmentUid ->
            GetQuestionAttachmentsByDomainEntityIds(domainEntityId, attachmentUid)
        }

    /**
     * Only column 2 may be NULL. Column 3 is read as a non-null Long and column 4 is decoded as
     * the instance uid.
     */
    fun <T : Any> getQuestionsThatRequireReferences(
        formLayoutUid: FormLayoutUid,
        formInstanceUid: FormInstanceUid,
        mapper: (
            String,
            String,
            String?,
            Long,
            FormInstanceUid,
        ) -> T,
    ): Query<T> = GetQuestionsThatRequireReferencesQuery(formLayoutUid, formInstanceUid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3)!!,
            FormInstanceAdapter.uidAdapter.decode(cursor.getString(4)!!)
        )
    }

    fun getQuestionsThatRequireReferences(formLayoutUid: FormLayoutUid, formInstanceUid: FormInstanceUid) =
        getQuestionsThatRequireReferences(formLayoutUid, formInstanceUid) { questionUid, fieldUid, sectionUid, referenceCount, instanceUid ->
            GetQuestionsThatRequireReferences(questionUid, fieldUid, sectionUid, referenceCount, instanceUid)
        }

    /**
     * This matches the unsectioned variant but also takes formSectionUid, which may be null.
     */
    fun <T : Any> getQuestionsThatRequireReferencesBySection(
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid?,
        formInstanceUid: FormInstanceUid,
        mapper: (
            String,
            String,
            String?,
            Long,
            FormInstanceUid,
        ) -> T,
    ): Query<T> = GetQuestionsThatRequireReferencesBySectionQuery(formLayoutUid, formSectionUid, formInstanceUid) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getLong(3)!!,
            FormInstanceAdapter.uidAdapter.decode(cursor.getString(4)!!)
        )
    }

    fun getQuestionsThatRequireReferencesBySection(
        formLayoutUid: FormLayoutUid,
        formSectionUid: FormSectionUid?,
        formInstanceUid: FormInstanceUid,
    ) = getQuestionsThatRequireReferencesBySection(formLayoutUid, formSectionUid, formInstanceUid) { questionUid, fieldUid, sectionUid, referenceCount, instanceUid ->
        GetQuestionsThatRequireReferencesBySection(questionUid, fieldUid, sectionUid, referenceCount, instanceUid)
    }

    /**
     * Columns 2, 3 and 4 may be NULL. Columns 3 and 4 are decoded only when present, while uid and
     * status must always be set.
     */
    fun <T : Any> getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(
        formInstanceUid: FormInstanceUid,
        mapper: (
            FormInstanceUid,
            DbEnum<FormInstanceStatus>,
            Long?,
            OxygenUid?,
            AbsoluteDateTime?,
        ) -> T,
    ): Query<T> = GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUidQuery(formInstanceUid) { cursor ->
        mapper(
            FormInstanceAdapter.uidAdapter.decode(cursor.getString(0)!!),
            FormInstanceAdapter.statusAdapter.decode(cursor.getString(1)!!),
            cursor.getLong(2),
            cursor.getString(3)?.let { FormInstanceAdapter.lastReopenedByAdapter.decode(it) },
            cursor.getString(4)?.let { FormInstanceAdapter.lastSubmittedAtAdapter.decode(it) }
        )
    }

    fun getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(formInstanceUid: FormInstanceUid) =
        getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(formInstanceUid) { uid, status, requiresReviewCount, lastReopenedBy, lastSubmittedAt ->
            GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUid(uid, status, requiresReviewCount, lastReopenedBy, lastSubmittedAt)
        }

    /**
     * COUNT of FormInstance.uid skips rows whose uid is NULL. Only rows that have some locationUid
     * are counted.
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
     * The number of bound parameters follows the size of locationUids. The single count column is
     * asserted non-null.
     */
    fun getCountWithLocationUids(locationUids: Collection<GGLocationUid>): Query<Long> =
        GetCountWithLocationUidsQuery(locationUids) { cursor ->
            cursor.getLong(0)!!
        }

    /**
     * limit caps the number of rows returned. A NULL lastSubmittedAt is passed to the mapper as
     * null.
     */
    fun <T : Any> getRecentlyClosedTemplates(
        userOxygenId: OxygenUid,
        limit: Long,
        mapper: (
            String,
            String,
            AbsoluteDateTime?,
        ) -> T,
    ): Query<T> = GetRecentlyClosedTemplatesQuery(userOxygenId, limit) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)?.let { FormInstanceAdapter.lastSubmittedAtAdapter.decode(it) }
        )
    }

    fun getRecentlyClosedTemplates(userOxygenId: OxygenUid, limit: Long) =
        getRecentlyClosedTemplates(userOxygenId, limit) { formTemplateUid, name, lastSubmittedAt ->
            GetRecentlyClosedTemplates(formTemplateUid, name, lastSubmittedAt)
        }

    fun setFormInstanceStatusByFormInstanceUid(
        status: DbEnum<FormInstanceStatus>,
        formInstanceUid: FormInstanceUid,
    ) {
        // This only updates existing rows. An unknown uid changes nothing, but the notification
        // below still fires.
        driver.execute(
            identifier = -1664914225,
            sql = """UPDATE FormInstance SET status = ? WHERE uid = ?""",
            parameters = 2,
            binders = {
                bindString(0, this@FormInstanceQueries.FormInstanceAdapter.statusAdapter.encode(status))
                bindString(1, this@FormInstanceQueries.FormInstanceAdapter.uidAdapter.encode(formInstanceUid))
            }
        )
        // The notification comes after the write, so re-run queries see the new status.
        notifyQueries(-1664914225) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * A null lastSubmittedBy or lastSubmittedAt binds SQL NULL, so passing nulls clears the stored
     * submitter rather than leaving it unchanged.
     */
    fun setFormInstanceSubmitterByFormInstanceUid(
        lastSubmittedBy: OxygenUid?,
        lastSubmittedAt: AbsoluteDateTime?,
        formInstanceUid: FormInstanceUid,
    ) {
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
        // Listeners on "FormInstance" re-query after the submitter columns change.
        notifyQueries(-852003530) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * INSERT OR REPLACE overwrites the whole row when the insert conflicts with an existing one.
     * Every column is rewritten from this object, so a null field clears what was stored before.
     */
    fun upsert(FormInstance: FormInstance): Unit {
        // The 28 binder indexes must follow the column list in the same order. Adding or moving a
        // column means shifting every later index and updating parameters.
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
        notifyQueries(-962328949) { emit ->
            emit("FormInstance")
        }
    }

    fun delete(uid: Collection<FormInstanceUid>) {
        // createArguments yields one placeholder per uid, for example three uids give "(?, ?, ?)",
        // and the binders below fill indexes 0 to uid.size - 1, so the placeholder count and the
        // bound values stay equal.
        val uidIndexes = createArguments(count = uid.size)
        // The statement text depends on the number of uids, so it is executed without a cache identifier.
        driver.execute(identifier = null,
            sql = """DELETE FROM FormInstance WHERE uid IN $uidIndexes""",
            parameters = uid.size) {
                // The collection's iteration order sets the bind index of each uid. Any order is
                // fine, because IN does not depend on position.
                uid.forEachIndexed { index, formInstanceUid ->
                    bindString(index, this@FormInstanceQueries.FormInstanceAdapter.uidAdapter.encode(formInstanceUid))
                }
            }
        // The fixed identifier here only tags the notification. Listeners are matched by the table
        // name "FormInstance", so every query that reads that table is re-run after the delete.
        notifyQueries(-1459391737) { emit ->
            emit("FormInstance")
        }
    }

    /**
     * This removes every FormInstance row without a filter, then notifies listeners.
     */
    fun deleteAll() {
        driver.execute(identifier = 1214766362,
            sql = """DELETE FROM FormInstance""",
            parameters = 0)
        notifyQueries(1214766362) { emit ->
            emit("FormInstance")
        }
    }
}
