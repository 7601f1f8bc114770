/*
 * Turns a stream of upload-screen effects into a stream of actions. invoke shares the incoming
 * effects once, and each transformer keeps only its own effect type with ofType. Three handlers
 * emit actions: the one that loads the record list, the one that checks for unfinished uploads and
 * the one that fetches the operation type. The retry, discard, upload and analytics handlers call
 * the repository or the analytics object and emit nothing. The list loader remembers the last list
 * it emitted so it can report which folders gained finished uploads.
 */
package com.ixlebex.android.files.upload.mobius

import com.ixlebex.android.domain.documents.UploadFileRecordRepository
import com.ixlebex.android.domain.documents.model.UploadFileRecordItemModel
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadStatus
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel
import com.ixlebex.pgfoundation.feature.documents.repositories.FilesNavigationRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The class is itself the effect handler function, so an instance can be passed wherever an
 * (Observable<Effect>) -> Observable<out Action> is expected.
 */
class UploadFileRecordProcessor @Inject constructor(
    val uploadRecordRepository: UploadFileRecordRepository,
    private val filesNavigationRepository: FilesNavigationRepository,
    val uploadFileRecordRepository: UploadFileRecordRepository,
    private val pgFoundationContext: PGFoundationContext,
    val projectUid: ProjectUid,
    val uploadAnalytics: UploadAnalytics,
    val pgFoundationNetwork: PGFoundationNetwork,
    val fileSystem: FileSystem
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * previousFileRecordList is created each time this lambda is applied, so it lives for one
     * subscription of invoke. It carries across reloads, letting status changes be detected
     * between a new LoadUploadRecordList and the last list seen.
     */
    private val loadUploadFileRecordList: (Observable<Effect>) -> Observable<Action> = { effects ->
        var previousFileRecordList: List<UploadFileRecordItemModel>? = null

        effects.ofType(Effect.LoadUploadRecordList::class.java)
            .switchMap {
                // switchMap drops the previous repository stream when a new load effect arrives.
                // Each list the repository emits produces one UploadFileRecordListLoaded action.
                uploadRecordRepository
                    .allUploadFileRecordList(projectUid)
                    .subscribeOn(Schedulers.io())
                    .switchMap { newFileRecordList ->

                        val fileRecordList = newFileRecordList.sortedByDescending { it.createdAt.unixMillis() }
                        // Example: if record A was PENDING in folder F and is now SUCCESS, F is
                        // added. A record that first appears already SUCCESS adds nothing, since
                        // it has no previous entry. On the first emission the previous list is
                        // null, so this set stays empty.
                        val parentFoldersUpdated = mutableSetOf<String>()

                        // Collect parent folders of uploads that turned successful since the previous list
                        previousFileRecordList?.associateBy { it.uid.uidString }?.let { prevFileListMap ->
                            fileRecordList.forEach { newUploadFileModel ->
                                prevFileListMap[newUploadFileModel.uid.uidString]?.let { previousUploadFileModel ->
                                    if (newUploadFileModel.status == FileUploadStatus.SUCCESS &&
                                        previousUploadFileModel.status != newUploadFileModel.status
                                    ) {
                                        parentFoldersUpdated.add(newUploadFileModel.parentFolderUid.uidString)
                                    }
                                }
                            }
                        }

                        // This must come after the comparison above; storing it earlier would
                        // compare the list with itself and never find a change.
                        previousFileRecordList = fileRecordList
                        // Example: five records, two of them FAILED, give totalRecords 5 and
                        // errorRecords 2.
                        Observable.just(
                            Action.UploadFileRecordListLoaded(
                                records = fileRecordList, totalRecords = fileRecordList.size,
                                errorRecords = fileRecordList.count { it.status == FileUploadStatus.FAILED },
                                updatedFolders = parentFoldersUpdated.toSet()
                            )
                        )
                    }
            }
    }

    private val retryFileUpload: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.RetryUploadFile::class.java)
            .switchMap {
                // The repository call runs when the effect arrives and its return value is not
                // used. The empty observable means no action follows.
                uploadRecordRepository.retryUploadFile(projectUid, it.uid)
                Observable.empty<Action>()
            }
    }

    private val discardFileUpload: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.DiscardUpload::class.java)
            .switchMap {
                // As with retry, the call's result is ignored and no action is emitted.
                uploadRecordRepository.discardUploadFile(
                    projectUid,
                    it.uploadFileRecordUid,
                    it.operationUid
                )
                Observable.empty<Action>()
            }
    }

    private val uploadFileToCloud: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.UploadFileToCloud::class.java)
            .switchMap {
                // When the effect carries no folder, no record is built and nothing is uploaded.
                // Either way, no action is emitted.
                when (val destinationFolder = it.folder) {
                    null -> {
                    }
                    else -> {
                        // A new record always starts as PENDING, stamped with the current time,
                        // and reuses the effect's uid as its record uid.
                        val uploadFileRecordModel = UploadFileModel(
                            uid = UploadFileRecordUid(it.uid),
                            name = it.fileName,
                            parentFolderUrn = destinationFolder.urn,
                            parentFolderUid = destinationFolder.uid,
                            parentFolderName = destinationFolder.name,
                            createdAt = AbsoluteDateTime.now(),
                            fileSize = it.fileSize,
                            binaryPath = it.filePath,
                            status = FileUploadStatus.PENDING
                        )
                        // The local file is resolved from the same binaryPath stored on the
                        // record.
                        uploadFileRecordRepository.uploadFileToDocuments(
                            uploadFileRecord = uploadFileRecordModel,
                            description = it.description,
                            destinationFile = fileSystem.getLocalFile(uploadFileRecordModel.binaryPath)
                        )
                    }
                }
                Observable.empty<Action>()
            }
    }

    private val hasAnyNonSuccessUploadFile: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.HasAnyNonSuccess::class.java)
            .switchMap {
                // The repository result is converted to an Observable, subscribed on the io
                // scheduler, and each value it yields becomes one HasAnyNonSuccess action.
                uploadRecordRepository
                    .hasAnyNonSuccess()
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .switchMap {
                        Observable.just<Action>(
                            Action.HasAnyNonSuccess(it)
                        )
                    }
            }
    }

    private val reportUploadFileAction: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.ReportUploadFileAction::class.java)
            .switchMap {
                // Network availability is read at the moment the effect is handled and is sent
                // along with the event.
                uploadAnalytics.triggerUploadFileEvent(
                    it.action, it.from,
                    it.folderPermission,
                    it.filesCount,
                    pgFoundationNetwork.isAvailable()
                )
                Observable.empty<Action>()
            }
    }

    private val reportUploadListAction: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.ReportUploadListAction::class.java)
            .switchMap {
                uploadAnalytics.triggerUploadListEvent(
                    it.action,
                    pgFoundationNetwork.isAvailable()
                )
                Observable.empty<Action>()
            }
    }

    private val fetchUploadOperationType: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType(Effect.FetchUploadOperationTypeValue::class.java)
            .switchMap {
                // getUploadOperationTypeValue is called when the effect arrives, on the thread
                // that delivers it, and its value is wrapped directly in the action.
                Observable.just<Action>(
                    Action.UploadOperationTypeValue(uploadRecordRepository.getUploadOperationTypeValue())
                )
            }
    }

    /**
     * Order here does not affect routing, because each transformer filters its own effect type. An
     * effect type with no transformer in this list is silently dropped.
     */
    private val transformers: List<(Observable<Effect>) -> Observable<Action>> =
        listOf(
            loadUploadFileRecordList,
            retryFileUpload,
            uploadFileToCloud,
            discardFileUpload,
            hasAnyNonSuccessUploadFile,
            reportUploadFileAction,
            reportUploadListAction,
            fetchUploadOperationType
        )

    /**
     * publish lets all transformers share one upstream subscription instead of subscribing once
     * each. merge interleaves their actions in the order they are emitted.
     */
    override fun invoke(effects: Observable<Effect>): Observable<out Action> =
                effects.publish { effectList ->
                    Observable.merge(
                        transformers.map { transformer ->
                            effectList.compose(transformer)
                        }
                    )
                }
}
