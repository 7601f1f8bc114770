/*
 * Exposes the stored form layout actions of one project as domain models and passes writes
 * straight to the generated SQLDelight queries. Each read wraps a generated query in ListQuery or
 * OneQuery and hands it one of two private mappers, which turn raw column values into models. The
 * mappers convert the same columns in the same way, and the second adds an issue type name. Writes
 * (upsert, delete, deleteAll) apply no conversion, and the transacter lets callers group them into
 * one transaction.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutAction
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormLayoutActionQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormLayoutActionRepository
import com.ixlebex.pgfoundation.forms.models.FormPreconfiguredResponseAnswer
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionConditionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionModel
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionWithIssueTypeNameModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * The project uid is only handed to the project-scoped base class. Every query and write here goes
 * through formLayoutActionQueries.
 */
internal class FormLayoutActionRepositoryImpl(
    private val pushOperationConsumerProvider: () -> Any?,
    projectUid: ProjectUid,
    private val formLayoutActionQueries: FormLayoutActionQueries,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<FormLayoutAction>(projectUid),
    SyncableRepository<FormLayoutAction, FormLayoutActionUid>,
    FormLayoutActionRepository,
    Upsertable<FormLayoutAction>,
    Deletable<FormLayoutActionUid> {

    /**
     * SQLDelight query classes are themselves Transacters, so callers that open a transaction
     * through this property run on the same database as the queries below.
     */
    override val transacter: Transacter = formLayoutActionQueries

    /**
     * The query is built here but not run; ListQuery decides when rows are fetched and mapped.
     */
    override fun getAll(): ListQuery<FormLayoutActionModel> =
        ListQuery(
            formLayoutActionQueries.getAll(::formLayoutActionMapper),
        )

    override fun getByUid(uid: FormLayoutActionUid): OneQuery<FormLayoutActionModel> =
        OneQuery(
            formLayoutActionQueries.getByUid(uid, ::formLayoutActionMapper),
        )

    override fun getByLayoutUid(uid: FormLayoutUid): ListQuery<FormLayoutActionModel> =
        ListQuery(
            formLayoutActionQueries.getByLayoutUid(uid, ::formLayoutActionMapper),
        )

    /**
     * These reads use the mapper that also takes an issue type name, so the generated query must
     * return that extra column.
     */
    override fun getByLayoutUidWithNonNullSchema(
        layoutUid: FormLayoutUid,
    ): ListQuery<FormLayoutActionWithIssueTypeNameModel> =
        ListQuery(
            formLayoutActionQueries.getByLayoutUidWithNonNullSchema(
                layoutUid,
                ::formLayoutActionWithIssueTypeNameMapper
            ),
        )

    /**
     * The generated query takes plain strings for the field list, so each FormFieldUid is reduced
     * to its uidString first.
     */
    override fun getByLayoutUidAndFormFieldUids(
        layoutUid: FormLayoutUid,
        formFieldUids: List<FormFieldUid>,
    ): ListQuery<FormLayoutActionModel> =
        ListQuery(
            formLayoutActionQueries.getByLayoutUidAndFormFieldUids(
                layoutUid,
                formFieldUids.map { it.uidString },
                ::formLayoutActionMapper,
            ),
        )

    /**
     * A Set is taken here, so duplicate field uids are dropped before the strings are built.
     */
    override fun getByLayoutUidAndFormFieldUidsWithNonNullSchema(
        layoutUid: FormLayoutUid,
        formFieldUids: Set<FormFieldUid>,
    ): ListQuery<FormLayoutActionWithIssueTypeNameModel> =
        ListQuery(
            formLayoutActionQueries.getByLayoutUidAndFormFieldUidsWithNonNullSchema(
                layoutUid,
                formFieldUids.map { it.uidString },
                ::formLayoutActionWithIssueTypeNameMapper,
            ),
        )

    override fun deleteAll() {
        formLayoutActionQueries.deleteAll()
    }

    override fun delete(uids: Collection<FormLayoutActionUid>) {
        formLayoutActionQueries.delete(uids)
    }

    override fun upsert(item: FormLayoutAction) {
        formLayoutActionQueries.upsert(item)
    }

    /**
     * Reuses the collection delete with a one-element set; run { Unit } throws away that call's
     * result so this override returns Unit.
     */
    override fun delete(key: FormLayoutActionUid) = formLayoutActionQueries.delete(setOf(key)).run { Unit }

    /**
     * Generated code calls this mapper with the selected columns by position, so the parameter
     * order must match the query's column order. Unknown condition and effect type values fall
     * back to UNDEFINED. A null effect reference type stays null.
     */
    @Suppress("LongParameterList")
    private fun formLayoutActionMapper(
        uid: FormLayoutActionUid,
        layoutUid: FormLayoutUid,
        conditionType: DbEnum<FormLayoutActionConditionType>,
        conditionSchema: String?,
        conditionToggleValue: Long?,
        conditionChoiceValue: String?,
        effectType: DbEnum<FormLayoutActionEffectType>,
        effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
        effectIssueTypeId: String?,
    ): FormLayoutActionModel = FormLayoutActionModel(
        uid = uid,
        layoutUid = layoutUid,
        conditionType = conditionType.enumValue(FormLayoutActionConditionType.UNDEFINED),
        conditionSchema = conditionSchema,
        conditionToggleValue = FormPreconfiguredResponseAnswer.entries.firstOrNull {
            // The stored Long is compared with each entry's Int value, and the first match wins.
            // For example, 2L selects the first entry whose value is 2. A null column, or a value
            // no entry has, gives null.
            conditionToggleValue != null && it.value == conditionToggleValue.toInt()
        },
        conditionChoiceValue = conditionChoiceValue,
        effectType = effectType.enumValue(FormLayoutActionEffectType.UNDEFINED),
        effectReferenceType = effectReferenceType?.enumValue(),
        effectIssueTypeId = effectIssueTypeId,
    )

    /**
     * Same conversion as formLayoutActionMapper plus a trailing issue type name column, which is
     * passed through as is. The return type is inferred as FormLayoutActionWithIssueTypeNameModel.
     */
    @Suppress("LongParameterList")
    private fun formLayoutActionWithIssueTypeNameMapper(
        uid: FormLayoutActionUid,
        layoutUid: FormLayoutUid,
        conditionType: DbEnum<FormLayoutActionConditionType>,
        conditionSchema: String?,
        conditionToggleValue: Long?,
        conditionChoiceValue: String?,
        effectType: DbEnum<FormLayoutActionEffectType>,
        effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
        effectIssueTypeId: String?,
        effectIssueTypeName: String?,
    ) = FormLayoutActionWithIssueTypeNameModel(
        uid = uid,
        layoutUid = layoutUid,
        conditionType = conditionType.enumValue(FormLayoutActionConditionType.UNDEFINED),
        conditionSchema = conditionSchema,
        conditionToggleValue = FormPreconfiguredResponseAnswer.entries.firstOrNull {
            // This must keep the same matching rule as the other mapper, so both model types read
            // a stored toggle value the same way.
            conditionToggleValue != null && it.value == conditionToggleValue.toInt()
        },
        conditionChoiceValue = conditionChoiceValue,
        effectType = effectType.enumValue(FormLayoutActionEffectType.UNDEFINED),
        effectReferenceType = effectReferenceType?.enumValue(),
        effectIssueTypeId = effectIssueTypeId,
        effectIssueTypeName = effectIssueTypeName
    )
}
