package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.RelationshipEntityUid

/**
 * Holds the FormInstance read queries. Each inner query registers listeners on the tables its SQL
 * reads, so a write to any of them notifies observers to run it again.
 */
public class FormInstanceQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  private inner class GetFormInstanceHasAnyPhotoReferenceQuery<out T : Any>(
    public val formInstanceUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listeners here must name the same tables as the ones below. Otherwise removeListener
     * would leave some of them attached.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RelationshipEntity", "GGIssue", listener = listener)
    }

    /**
     * Always returns one row holding 0 or 1. A photo counts when it is another RelationshipEntity
     * with the same relationshipUid as the non-deleted form entity. The check R2.uid <> R1.uid
     * keeps the form entity from matching itself.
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
          bindUid(0, formInstanceUid)
        }

    override fun toString(): String =
        "FormInstance.sq:getFormInstanceHasAnyPhotoReference"
  }

  private inner class GetFormInstanceStatusAndRequiresReviewStateByFormInstanceUidQuery<out
      T : Any>(
    public val formInstanceUid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", "FormTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", "FormTemplate", listener = listener)
    }

    // The INNER JOIN means an instance whose template is missing returns no row at all, not a row
    // with a null formsRequireReviewState.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-425255609,
        """
        |SELECT FormInstance.uid, FormInstance.status, FormInstance.lastSubmittedBy, FormInstance.lastSubmittedAt, FormTemplate.formsRequireReviewState
        |FROM FormInstance
        |INNER JOIN FormTemplate ON FormInstance.formTemplateUid = FormTemplate.uid
        |WHERE FormInstance.uid = ?
        """.trimMargin(), mapper, 1) {
          bindUid(0, formInstanceUid)
        }

    override fun toString(): String =
        "FormInstance.sq:getFormInstanceStatusAndRequiresReviewStateByFormInstanceUid"
  }

  private inner class GetFormInstancesByFormInstanceUidsQuery<out T : Any>(
    public val uid: Collection<FormInstanceUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", "User", "GGLocation", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", "User", "GGLocation", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = uid.size)
      // The IN list is built to fit uid.size, so this statement has no fixed identifier. The bind
      // count passed is uid.size, which keeps the placeholders and the bound values in step.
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
            uid.forEachIndexed { index, uid_ ->
              bindUid(index, uid_)
            }
          }
    }

    override fun toString(): String = "FormInstance.sq:getFormInstancesByFormInstanceUids"
  }

  private inner class GetFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUidQuery<out
      T : Any>(
    public val formInstanceUid: FormInstanceUid,
    public val formFieldUids: Collection<FormFieldUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", "User", "FormTemplate", "FormLayoutSection",
          "FormLayoutSectionItem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", "User", "FormTemplate", "FormLayoutSection",
          "FormLayoutSectionItem", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val formFieldUidsIndexes = createArguments(count = formFieldUids.size)
      // The SQL text changes with the number of field uids, so it is passed with a null identifier
      // and the driver does not cache it under a fixed key.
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
            // Slot 0 is taken by the instance uid, so field uids are bound from 1 onward. For 3
            // field uids the slots are 0 to 3, which matches the count of 1 + 3 = 4 given above.
            bindUid(0, formInstanceUid)
            formFieldUids.forEachIndexed { index, formFieldUid ->
              bindUid(index + 1, formFieldUid)
            }
          }
    }

    override fun toString(): String =
        "FormInstance.sq:getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid"
  }

  private inner class GetFormInstancesWithDisplayNamesByFormInstanceUidsQuery<out T : Any>(
    public val uid: Collection<FormInstanceUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormInstance", "User", "FormTemplate", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormInstance", "User", "FormTemplate", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = uid.size)
      // DISCARDED instances are filtered out, so the result can hold fewer rows than uid has
      // entries.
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
            uid.forEachIndexed { index, uid_ ->
              bindUid(index, uid_)
            }
          }
    }

    override fun toString(): String =
        "FormInstance.sq:getFormInstancesWithDisplayNamesByFormInstanceUids"
  }

  private inner class GetHasSectionAssigneesAndNativeFormUidByFormInstanceUidQuery<out T : Any>(
    public val uid: FormInstanceUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormLayout", "FormInstance", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormLayout", "FormInstance", listener = listener)
    }

    /**
     * The LEFT JOIN keeps the instance row when it has no layout. In that case hasSectionAssignees
     * is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1447823901,
        """
        |SELECT FormLayout.hasSectionAssignees, FormInstance.nativeFormUid
        |FROM FormInstance
        |LEFT JOIN FormLayout ON FormInstance.layoutUid = FormLayout.uid
        |WHERE FormInstance.uid = ?
        """.trimMargin(), mapper, 1) {
          bindUid(0, uid)
        }

    override fun toString(): String =
        "FormInstance.sq:getHasSectionAssigneesAndNativeFormUidByFormInstanceUid"
  }
}
