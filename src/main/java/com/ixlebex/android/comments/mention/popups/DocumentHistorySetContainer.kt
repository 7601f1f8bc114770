/*
 * Wraps either a document or a history set in one type so callers can read a uid, a header and a
 * body line the same way for both. The two boolean flags are always opposite, and only the
 * document case carries a non-null document.
 */
package com.ixlebex.android.comments.mention.popups

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.documents.MakeReadableFolderPath
import com.ixlebex.android.dmodel.HistorySetItemView
import com.ixlebex.pgfoundation.ProjectUid

sealed class DocumentHistorySetContainer {
    abstract val uid: String
    abstract val document: com.ixlebex.android.domain.documents.model.Document?
    abstract val header: String
    abstract fun getBody(context: Context?): String?
    abstract val isDocument: Boolean
    abstract val isHistorySet: Boolean

    class Document(override val document: com.ixlebex.android.domain.documents.model.Document): DocumentHistorySetContainer() {
        override val uid: String
            get() = document.uid
        override val header: String
            get() = document.name
        /**
         * Turns the document's path into a readable folder path using the document repository of
         * the document's own project. The context must be non-null, or the !! throws.
         */
        override fun getBody(context: Context?): String? {
            val projectUid = ProjectUid(document.projectUid)
            val documentRepository = IxleBexApp.getApp(context!!).getProjectComponent(projectUid).documentRepository
            return MakeReadableFolderPath(documentRepository).execute(document.path)
        }
        override val isDocument: Boolean
            get() = true
        override val isHistorySet: Boolean
            get() = false
    }

    class HistorySet(val historySetItemView: HistorySetItemView): DocumentHistorySetContainer() {
        /**
         * This is read once at construction. The document case instead reads its uid from the
         * document on each access.
         */
        override val uid: String = historySetItemView.historySetUid
        override val header: String
            get() = historySetItemView.title
        /**
         * The description is returned unchanged, so a null description gives a null body; the
         * context is not used.
         */
        override fun getBody(context: Context?): String? {
            return historySetItemView.description
        }
        override val document: com.ixlebex.android.domain.documents.model.Document?
            get() = null
        override val isDocument: Boolean
            get() = false
        override val isHistorySet: Boolean
            get() = true
    }
}
