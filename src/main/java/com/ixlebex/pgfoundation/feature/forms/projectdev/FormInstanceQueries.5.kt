package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.GGIssueTypeReferenceUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.asOxygenUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Each query class below lists the tables its SQL reads, so writes to any of those tables tell
 * active listeners to re-run it. The unchecked-cast suppression covers the cursor-to-T mappers.
 */
@Suppress("UNCHECKED_CAST")
public class FormInstanceQueries(driver: SqlDriver) : TransacterImpl(driver) {
  /**
   * Column 0 is unwrapped with !!, so a row with a null domainEntityId throws while mapping
   * instead of reaching the mapper.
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

  public fun getQuestionAttachmentsByFormInstanceUid(formInstanceUid: String): Query<GetQuestionAttachmentsByFormInstanceUid>
      = getQuestionAttachmentsByFormInstanceUid(formInstanceUid) { domainEntityId, fileType ->
    GetQuestionAttachmentsByFormInstanceUid(
      domainEntityId,
      fileType
    )
  }

  /**
   * Matches whole ids exactly, unlike the prefix match done by
   * getQuestionAttachmentsByFormInstanceUid.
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

  public fun getQuestionAttachmentsByDomainEntityIds(domainEntityIds: Collection<String>): Query<GetQuestionAttachmentsByDomainEntityIds>
      = getQuestionAttachmentsByDomainEntityIds(domainEntityIds) { domainEntityId, fileType ->
    GetQuestionAttachmentsByDomainEntityIds(
      domainEntityId,
      fileType
    )
  }

  /**
   * Yields one row holding the number of distinct visible form instances whose status is in
   * statuses.
   */
  public fun <T : Any> getProjectFormCountsByUserAndStatus(userOxygenUid: OxygenUid,
      statuses: Collection<DbEnum<FormInstanceStatus>>, mapper: (count: Long) -> T): Query<T> =
      GetProjectFormCountsByUserAndStatusQuery(userOxygenUid, statuses) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  public fun getProjectFormCountsByUserAndStatus(userOxygenUid: OxygenUid,
      statuses: Collection<DbEnum<FormInstanceStatus>>): Query<Long> = getProjectFormCountsByUserAndStatus(userOxygenUid, statuses) { count ->
    count
  }

  /**
   * The argument is matched as an id prefix of RelationshipEntity.uid, not as an exact form
   * instance uid.
   */
  public fun <T : Any> getQuestionReferencesByFormInstanceUid(entityIdPrefix: String, mapper: (
    sourceUid: RelationshipEntityUid,
    destinationUid: RelationshipEntityUid,
    type: String?,
    typeUid: GGIssueTypeReferenceUid?
  ) -> T): Query<T> = GetQuestionReferencesByFormInstanceUidQuery(entityIdPrefix) { cursor ->
    mapper(
      cursor.getString(0)!!.asOxygenUid<RelationshipEntityUid>(),
      cursor.getString(1)!!.asOxygenUid<RelationshipEntityUid>(),
      cursor.getString(2),
      cursor.getString(3)?.asOxygenUid<GGIssueTypeReferenceUid>()
    )
  }

  public fun getQuestionReferencesByFormInstanceUid(entityIdPrefix: String): Query<GetQuestionReferencesByFormInstanceUid>
      = getQuestionReferencesByFormInstanceUid(entityIdPrefix) { sourceUid, destinationUid, type,
      typeUid ->
    GetQuestionReferencesByFormInstanceUid(
      sourceUid,
      destinationUid,
      type,
      typeUid
    )
  }

  public fun <T : Any> getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids:
      Collection<RelationshipEntityUid>, mapper: (
    sourceUid: RelationshipEntityUid,
    destinationUid: RelationshipEntityUid,
    type: String?,
    typeUid: GGIssueTypeReferenceUid?
  ) -> T): Query<T> = GetQuestionReferencesByRelationshipEntityUidsQuery(relationshipEntityUids) {
      cursor ->
    mapper(
      cursor.getString(0)!!.asOxygenUid<RelationshipEntityUid>(),
      cursor.getString(1)!!.asOxygenUid<RelationshipEntityUid>(),
      cursor.getString(2),
      cursor.getString(3)?.asOxygenUid<GGIssueTypeReferenceUid>()
    )
  }

  public fun getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids:
      Collection<RelationshipEntityUid>): Query<GetQuestionReferencesByRelationshipEntityUids> =
      getQuestionReferencesByRelationshipEntityUids(relationshipEntityUids) { sourceUid,
      destinationUid, type, typeUid ->
    GetQuestionReferencesByRelationshipEntityUids(
      sourceUid,
      destinationUid,
      type,
      typeUid
    )
  }

  public fun getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(formInstanceUid: FormInstanceUid,
      formLayoutUid: FormLayoutUid): Query<GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered> =
      getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(formInstanceUid,
      formLayoutUid) { formFieldUid, sectionDisplayIndex, sectionItemDisplayIndex ->
    GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
      formFieldUid,
      sectionDisplayIndex,
      sectionItemDisplayIndex
    )
  }

  /**
   * Both display indexes can be null; the SQL sorts those rows after all indexed ones.
   */
  public fun <T : Any> getQuestionFormFieldUidsThatAreRequiredAndNotAnswered(formInstanceUid:
      FormInstanceUid, formLayoutUid: FormLayoutUid, mapper: (
    formFieldUid: FormFieldUid,
    sectionDisplayIndex: Long?,
    sectionItemDisplayIndex: Long?
  ) -> T): Query<T> = GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredQuery(formInstanceUid,
      formLayoutUid) { cursor ->
    mapper(
      cursor.getString(0)!!.asOxygenUid<FormFieldUid>(),
      cursor.getLong(1),
      cursor.getLong(2)
    )
  }

  public fun <T : Any> getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(formInstanceUid:
      FormInstanceUid, formLayoutUid: FormLayoutUid, formSectionUid: FormSectionUid?,
      mapper: (
    formFieldUid: FormFieldUid,
    sectionDisplayIndex: Long?,
    sectionItemDisplayIndex: Long?
  ) -> T): Query<T> =
      GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySectionQuery(formInstanceUid,
      formLayoutUid,
      formSectionUid) { cursor ->
    mapper(
      cursor.getString(0)!!.asOxygenUid<FormFieldUid>(),
      cursor.getLong(1),
      cursor.getLong(2)
    )
  }

  public fun getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(formInstanceUid:
      FormInstanceUid, formLayoutUid: FormLayoutUid, formSectionUid: FormSectionUid?):
      Query<GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection> =
      getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(formInstanceUid, formLayoutUid,
      formSectionUid) { formFieldUid, sectionDisplayIndex, sectionItemDisplayIndex ->
    GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
      formFieldUid,
      sectionDisplayIndex,
      sectionItemDisplayIndex
    )
  }

  private inner class GetQuestionAttachmentsByFormInstanceUidQuery<out T : Any>(
    public val formInstanceUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    /**
     * The fixed identifier lets the driver reuse a prepared statement. Queries whose SQL text
     * changes with their arguments pass null instead.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(299557520,
        """
        |SELECT domainEntityId, fileType FROM Attachment WHERE domainType='form' AND attachmentType='form-field' AND domainEntityId LIKE ? || '+%'
        """.trimMargin(), mapper, 1) {
      bindString(0, formInstanceUid)
    }

    override fun toString(): String =
        "FormInstance.sq:getQuestionAttachmentsByFormInstanceUid"
  }

  private inner class GetQuestionAttachmentsByDomainEntityIdsQuery<out T : Any>(
    public val domainEntityIds: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Attachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Attachment", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per element, so the SQL text depends on the collection size. For 3 ids the
      // clause reads IN (?, ?, ?), and the identifier is null because the text is not fixed.
      val domainEntityIdsIndexes = createArguments(count = domainEntityIds.size)
      return driver.executeQuery(null,
          """SELECT domainEntityId, fileType FROM Attachment WHERE domainEntityId IN $domainEntityIdsIndexes""",
          mapper, domainEntityIds.size) {
        // Placeholders are numbered from 0 in iteration order, so each element binds to its own
        // slot.
        domainEntityIds.forEachIndexed { index, domainEntityIds_ ->
          bindString(index + 0,
              domainEntityIds_)
        }
      }
    }

    override fun toString(): String = "FormInstance.sq:getQuestionAttachmentsByDomainEntityIds"
  }

  private inner class GetProjectFormCountsByUserAndStatusQuery<out T : Any>(
    public val userOxygenUid: OxygenUid,
    public val statuses: Collection<DbEnum<FormInstanceStatus>>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * All seven joined tables are watched, because a change to users, roles, companies or
     * permissions can change the count without touching FormInstance.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User",
          "Company", "UserRole", "Role", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val statusesIndexes = createArguments(count = statuses.size)
      // COUNT(DISTINCT ...) is needed because the permission, role and user joins can repeat one
      // form instance across many rows.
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
        // Bind order must follow placeholder order in the SQL: the user join first, then the
        // status list, then grantedByUid, then createdBy. With 2 statuses the slots are 0, then
        // 1-2, then 3 and 4, for 5 in total. This matches the count of statuses.size + 3.
        bindString(0, userOxygenUid.toString())
        statuses.forEachIndexed { index, statuses_ ->
          bindString(index + 1, statuses_?.value)
        }
        // The same user uid fills all three user placeholders. Adding a placeholder before the IN
        // list shifts every later index.
        bindString(statuses.size + 1, userOxygenUid.toString())
        bindString(statuses.size + 2, userOxygenUid.toString())
      }
    }

    override fun toString(): String = "FormInstance.sq:getProjectFormCountsByUserAndStatus"
  }

  /**
   * R1 keeps only live form-field entities whose uid is in the list. Each one is paired with every
   * other entity in the same relationship, so a relationship with three entities gives two rows
   * per source.
   */
  private inner class GetQuestionReferencesByRelationshipEntityUidsQuery<out T : Any>(
    public val relationshipEntityUids: Collection<RelationshipEntityUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val relationshipEntityUidsIndexes = createArguments(count = relationshipEntityUids.size)
      // The GGIssue join is a LEFT JOIN, so typeUid is null when the destination is not an issue.
      return driver.executeQuery(null,
          """
          |SELECT R1.uid AS sourceUid, R2.uid AS destinationUid, type, GGIssue.typeUid
          |FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid IN $relationshipEntityUidsIndexes AND isDeleted = 0 AND type ='formfield' AND domain = 'autodesk-construction-form') AS R1
          |INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid
          |LEFT JOIN GGIssue ON R2.uid = GGIssue.uid
          """.trimMargin(), mapper, relationshipEntityUids.size) {
        // A null element binds SQL NULL, and it never matches under IN.
        relationshipEntityUids.forEachIndexed { index, relationshipEntityUids_ ->
          bindString(index + 0,
              relationshipEntityUids_?.toString())
        }
      }
    }

    override fun toString(): String = "FormInstance.sq:getQuestionReferencesByRelationshipEntityUids"
  }

  private inner class GetQuestionReferencesByFormInstanceUidQuery<out T : Any>(
    public val entityIdPrefix: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    /**
     * Same self-join as the uid-list variant, but R1 is chosen by uid prefix, with no separator
     * appended.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1955846280,
        """
        |SELECT R1.uid AS sourceUid, R2.uid AS destinationUid, type, GGIssue.typeUid
        |FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid LIKE ? || '%' AND isDeleted = 0 AND type ='formfield' AND domain = 'autodesk-construction-form') AS R1
        |INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid
        |LEFT JOIN GGIssue ON R2.uid = GGIssue.uid
        """.trimMargin(), mapper, 1) {
      bindString(0, entityIdPrefix)
    }

    override fun toString(): String = "FormInstance.sq:getQuestionReferencesByFormInstanceUid"
  }

  private inner class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    public val formLayoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", "FormLayoutSection", "FormFieldValue",
          listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutSectionItem", "FormLayoutSection", "FormFieldValue",
          listener = listener)
    }

    /**
     * The instance filter sits in the LEFT JOIN's ON clause, not in WHERE. A required field with
     * no value row for this instance therefore still appears, with NULL answers, and counts as
     * unanswered. Moved to WHERE, it would drop those fields.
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
      // Slot 0 is the instance uid, because its placeholder appears in the JOIN before the layout
      // filter in WHERE.
      bindString(0, formInstanceUid?.toString())
      bindString(1, formLayoutUid?.toString())
    }

    override fun toString(): String =
        "FormInstance.sq:getQuestionFormFieldUidsThatAreRequiredAndNotAnswered"
  }

  /**
   * The section operator changes between IS and = with formSectionUid, so the SQL text varies and
   * no fixed statement identifier is used.
   */
  private inner class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySectionQuery<out T : Any>(
    public val formInstanceUid: FormInstanceUid,
    public val formLayoutUid: FormLayoutUid,
    public val formSectionUid: FormSectionUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutSectionItem", "FormLayoutSection", "FormFieldValue",
          listener = listener)
    }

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
      // The section uid is bound even when null, because the placeholder is present in both forms
      // of the SQL.
      bindString(0, formInstanceUid?.toString())
      bindString(1, formLayoutUid?.toString())
      bindString(2, formSectionUid?.toString())
    }

    override fun toString(): String =
        "FormInstance.sq:getQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection"
  }

  /**
   * Each result class mirrors its query's selected columns in order, and is built by the overload
   * that takes no mapper.
   */
  public data class GetQuestionReferencesByFormInstanceUid(
    public val sourceUid: RelationshipEntityUid,
    public val destinationUid: RelationshipEntityUid,
    public val type: String?,
    public val typeUid: GGIssueTypeReferenceUid?,
  )

  public data class GetQuestionReferencesByRelationshipEntityUids(
    public val sourceUid: RelationshipEntityUid,
    public val destinationUid: RelationshipEntityUid,
    public val type: String?,
    public val typeUid: GGIssueTypeReferenceUid?,
  )

  public data class GetQuestionFormFieldUidsThatAreRequiredAndNotAnswered(
    public val formFieldUid: FormFieldUid,
    public val sectionDisplayIndex: Long?,
    public val sectionItemDisplayIndex: Long?,
  )

  public data class GetQuestionFormFieldUidsThatAreRequiredAndNotAnsweredBySection(
    public val formFieldUid: FormFieldUid,
    public val sectionDisplayIndex: Long?,
    public val sectionItemDisplayIndex: Long?,
  )
}
