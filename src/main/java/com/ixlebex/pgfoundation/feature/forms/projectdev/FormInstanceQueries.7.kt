package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus

/**
 * Each query is an inner class so it binds and listens through this transacter's driver.
 */
class FormInstanceQueries(
    driver: SqlDriver,
) : TransacterImpl(driver) {

    /**
     * A form is returned if its template is assignable or collaborative, if a view or manage grant
     * reaches the user, or if the user created it. DISTINCT is needed because every matching
     * permission, role and user-role join row yields a copy of the same form.
     */
    private inner class GetVisibleFormsByTemplateUidQuery<out T : Any>(
        val userOxygenUid: OxygenUid,
        val formTemplateUid: FormTemplateUid,
        val statuses: Collection<DbEnum<FormInstanceStatus>>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            // Every table read by the joins is listed, so a change to any of them notifies
            // listeners and the results are fetched again. A table added to the SQL needs adding
            // here and in removeListener.
            driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        override fun removeListener(listener: Listener) {
            driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        /**
         * Bind indices must follow the textual order of the '?' marks: user join, template uid,
         * each status, grantedByUid, createdBy. With 3 statuses that is 2 + 3 + 2 = 7 parameters:
         * 0 user, 1 template, 2–4 statuses, 5 grantedByUid, 6 createdBy.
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
              // The same OxygenUid value is bound for User.autodeskId, the USER grant check and
              // createdBy.
              bindString(0, userOxygenUid.value)
              bindString(1, formTemplateUid.value)
              // The count of statuses decides both the placeholder list built by createArguments
              // and the indices bound here, so the two must stay in step.
              statuses.forEachIndexed { index, status ->
                  bindString(2 + index, status.value)
              }
              // The statuses occupy indices 2 through 2 + statuses.size - 1, so the user value for
              // the USER grant check goes right after them. It must move whenever the status
              // binding does.
              bindString(2 + statuses.size,  userOxygenUid.value)
              bindString(2 + statuses.size + 1,  userOxygenUid.value)
        }
        override fun toString(): String = "FormInstance.sq:getVisibleFormsByTemplateUid"
    }

    /**
     * FormTemplate is inner-joined here, unlike the other two queries. A form whose template row
     * is absent is therefore never returned, even to its creator. The output also carries the
     * creator's name and the template name and status.
     */
    private inner class GetVisibleFormsForReferenceSelectionQuery<out T : Any>(
        val userOxygenUid: OxygenUid,
        statuses: Collection<DbEnum<FormInstanceStatus>>,
        val searchQuery: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        val statuses: Collection<DbEnum<FormInstanceStatus>>

        init {
            this.statuses = statuses
        }

        override fun addListener(listener: Listener) {
            // "User" also covers the CreatedByUser alias, since both joins read the same table.
            driver.addListener("FormInstance", "User", "FormTemplate", "FormTemplatePermission", "Company", "UserRole", "Role", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("FormInstance", "User", "FormTemplate", "FormTemplatePermission", "Company", "UserRole", "Role", listener = listener)
        }

        /**
         * The four search placeholders come last in the SQL, after both user placeholders, so they
         * bind last. The total is 1 user join + statuses.size + 2 user checks + 4 search terms.
         * The expression is written as 2 + statuses.size + 5, which gives the same sum. With 2
         * statuses that is 9 parameters: 0 user, 1–2 statuses, 3 grantedByUid, 4 createdBy, 5–8
         * search.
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
            bindString(index = 0, string = userOxygenUid.value)
            statuses.forEachIndexed { index, status ->
                bindString(index = 1 + index, string = status.value)
            }
            // Index 1 + statuses.size is the first slot after the statuses. The search terms
            // follow from 1 + statuses.size + 2.
            bindString(index = 1 + statuses.size, string = userOxygenUid.value)
            bindString(index = 1 + statuses.size + 1, string = userOxygenUid.value)
            // The same searchQuery fills all four LIKE slots, so a form matches if any one of the
            // four columns contains it. It is wrapped in '%' on both sides, so any '%' or '_' it
            // contains also acts as a wildcard. An empty string matches every non-null value.
            bindString(index = 1 + statuses.size + 2, string = searchQuery)
            bindString(index = 1 + statuses.size + 3, string = searchQuery)
            bindString(index = 1 + statuses.size + 4, string = searchQuery)
            bindString(index = 1 + statuses.size + 5, string = searchQuery)
        }

        override fun toString(): String = "FormInstance.sq:getVisibleFormsForReferenceSelection"
    }

    private inner class GetVisibleFormsQuery<out T : Any>(
        val userOxygenUid: OxygenUid,
        val statuses: Collection<DbEnum<FormInstanceStatus>>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        override fun removeListener(listener: Listener) {
            driver.removeListener("FormInstance", "FormTemplate", "FormTemplatePermission", "User", "Company", "UserRole", "Role", listener = listener)
        }
        /**
         * Same visibility rules as the by-template query, but without a template filter, so there
         * is one fewer leading parameter. With 2 statuses that is 1 + 2 + 2 = 5 parameters: 0
         * user, 1–2 statuses, 3 grantedByUid, 4 createdBy.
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
              bindString(0, userOxygenUid.value)
              statuses.forEachIndexed { index, status ->
                  bindString(1 + index, status.value)
              }
              // Index 1 + statuses.size is the first slot after the status list. Shifting the
              // status binding means shifting these two as well.
              bindString(1 + statuses.size,  userOxygenUid.value)
              bindString(1 + statuses.size + 1,  userOxygenUid.value)
        }
        override fun toString(): String = "FormInstance.sq:getVisibleForms"
    }
}
