/*
 * Connects the FormFile table to the repository interfaces for one project. upsert, delete and
 * getByUid pass straight through to FormFileQueries, and getByUid maps each row with
 * formFileModelMapper. pushFormPdf copies a FormFileModel into a FormFileCreatable and wraps it in
 * a CreateFormFileOperation. It then hands the operation to whichever push consumer the provider
 * returns at that moment.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.feature.forms.project.FormFileQueries
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFileRepository
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormFileCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.push.CreateFormFileOperation
import com.ixlebex.pgfoundation.forms.models.FormFileModel
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository

/**
 * Stores the form files of one project and queues their upload. Form files live in the main
 * project database.
 */
class FormFileRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: FormFileQueries,
    private val pushOperationConsumerProvider: () -> PushOperationConsumer?,
    private val projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepository,
) : ProjectScopedRepository<FormFile>(projectUid),
    FormFileRepository,
    Upsertable<FormFile>,
    Deletable<FormFileUid> {

    /**
     * The queries object is itself a Transacter, so transactions opened through the base class run
     * on the same driver as these statements.
     */
    override val transacter: Transacter = queries

    override fun upsert(item: FormFile) {
        queries.upsert(item)
    }

    override fun delete(key: FormFileUid) {
        // Wraps the single key in a list because the query deletes by collection.
        queries.delete(listOf(key))
    }

    /**
     * The result is null when no row matches the uid.
     */
    override fun getByUid(uid: FormFileUid): OneQuery<FormFileModel?> =
        OneQuery(queries.getByUid(uid, ::formFileModelMapper))

    /**
     * Queues a CreateFormFileOperation that uploads the file at formFileModel.filePath. The
     * binary itself is committed by the caller once the operation is queued; its uid is returned.
     */
    override fun pushFormPdf(
        formFileModel: FormFileModel,
        binaryDataModel: BinaryDataModel,
        fileSize: Long,
        operationDescription: String,
    ): OperationUid {
        // The file size comes from the caller; every other field is copied from the model.
        val creatable = FormFileCreatable(
            uid = formFileModel.uid,
            fileUid = formFileModel.fileUid,
            fileSize = fileSize,
            filePath = formFileModel.filePath,
            projectUid = formFileModel.projectUid,
            fieldReportTypeUid = formFileModel.fieldReportTypeUid,
            fieldReportInstanceUid = formFileModel.fieldReportInstanceUid,
        )
        // The operation is given this repository and the sync-state repository along with the
        // description and payload.
        val operation = CreateFormFileOperation(
            operationDescription,
            creatable,
            this,
            projectDownloadSyncStateRepository
        )
        // The provider is asked on each call. When it returns null nothing is queued, but the
        // operation's uid is still returned.
        pushOperationConsumerProvider()?.add(operation)
        return operation.uid
    }

    /**
     * Parameters arrive in the column order of getByUid, and each one is renamed to the model's
     * camel-case field.
     */
    private fun formFileModelMapper(
        uid: FormFileUid,
        file_uid: String,
        file_path: String,
        project_uid: String,
        field_report_type_uid: String,
        field_report_instance_uid: String
    ) = FormFileModel(
        uid = uid,
        fileUid = file_uid,
        filePath = file_path,
        projectUid = project_uid,
        fieldReportTypeUid = field_report_type_uid,
        fieldReportInstanceUid = field_report_instance_uid,
    )
}
