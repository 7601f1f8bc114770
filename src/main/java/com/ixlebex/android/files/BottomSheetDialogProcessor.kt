/*
 * Turns the bottom-sheet menu's effects into actions. The incoming effect stream is split by
 * effect subtype, each branch calls the document repository synchronously inside map, and the
 * three resulting action streams are merged back into one. Effects of any other subtype are
 * dropped. Loading a setting yields DownloadSettingLoaded. An update yields ClearUpdatingItem once
 * the write and the analytics event are done. A permission fetch yields
 * FetchFolderPermissionResult.
 */
package com.ixlebex.android.files

import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import io.reactivex.Observable

class BottomSheetDialogProcessor (
        private val documentRepository: DocumentRepository,
        private val fileAnalytics: FileAnalytics
) : (Observable<MenuEffect>) -> Observable<out MenuAction> {


    /**
     * An exception thrown by a repository call inside any map ends the whole merged stream, so all
     * three branches stop.
     */
    override fun invoke(effects: Observable<MenuEffect>): Observable<out MenuAction> {


        val loadUidAction = effects.ofType(MenuEffect.LoadDownloadSetting::class.java)
                .map { effect ->
                    val downloadSetting = documentRepository.getFolderDocumentDownloadSettingByUid(effect.uid)
                    MenuAction.DownloadSettingLoaded(BottomSheetActiveItem(effect.uid, downloadSetting))
                }

        // AUTO becomes true for both the repository write and the analytics event, and any other
        // setting sends false.
        val setUidDownloadAction = effects.ofType(MenuEffect.UpdateDownloadSetting::class.java)
                .map { effect ->
                    documentRepository.updateFolderDocumentDownloadSetting(effect.uid, effect.downloadSetting == DownloadSetting.AUTO, effect.isFolder)
                    // The two listed MIME types report "unknown" as their extension, and every
                    // other type passes its own extension through.
                    val extensionToSend = when (effect.mimeType) {
                        "application/vnd.autodesk.fdx" -> "unknown"
                        "application/vnd.autodesk.composite" -> "unknown"
                        else -> effect.extension
                    }
                    fileAnalytics.toggleDownloadSetting(
                            effect.isFolder,
                            effect.downloadSetting == DownloadSetting.AUTO,
                            effect.isTop,
                            extensionToSend,
                            effect.mimeType
                    )
                    MenuAction.ClearUpdatingItem(effect.uid)
                }

        val loadFldrPermissionAction = effects.ofType(MenuEffect.FetchFolderPermission::class.java)
                .map { effect ->
                    val permission = documentRepository.getFolderPermissionString(FolderUid(effect.uid))
                    MenuAction.FetchFolderPermissionResult(effect.uid, permission)
                }

        return Observable.mergeArray(
                loadUidAction,
                setUidDownloadAction,
                loadFldrPermissionAction)

    }

}
