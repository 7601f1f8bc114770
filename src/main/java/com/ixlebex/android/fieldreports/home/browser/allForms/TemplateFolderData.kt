/*
 * Models browser entries as a closed set: a titled header, or an item that is a folder, a field
 * report type with its draft count stream, or the archived folder. Each entry carries a uid that
 * the controller uses for model ids.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder
import io.reactivex.Flowable

sealed class TemplateFolderData(val uid: String) {
    data class HeaderData(@StringRes val title: Int) : TemplateFolderData("header")

    sealed class ItemData(uid: String) : TemplateFolderData(uid) {
        /**
         * Folder and template items take their uid from the wrapped entity, so two entities with
         * the same uid produce equal item ids in the controller.
         */
        data class FolderData(val folderEntity: Document) : ItemData(folderEntity.uid)
        // All of the below values are datum specific for the template card. See TemplateFolderItemModel.
        data class TemplateData(
                val fieldReportTypeEntity: FieldReportTypePlaceholder,
                val draftCountFlowable: Flowable<Int>,
                @PluralsRes val pluralStringResId: Int) : ItemData(fieldReportTypeEntity.uid)
        object ArchivedFolder : ItemData("archived")
    }
}
