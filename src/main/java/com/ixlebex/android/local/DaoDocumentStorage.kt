package com.ixlebex.android.local

import com.ixlebex.android.documents.extensions.toDisk
import com.ixlebex.android.documents.room.daos.DocumentDao
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.sync.LocalSyncStorage
import io.reactivex.schedulers.Schedulers

class DaoDocumentStorage(private val dao: DocumentDao) : LocalSyncStorage<Document> {
    override val delegate = object : LocalSyncStorage.Delegate<Document> {
        override fun insert(items: List<Document>): Int {
            // The reported count is always items.size, whatever the upsert actually changed.
            dao.insertOrUpdate(items.map(Document::toDisk))
            return items.size
        }

        // blockingGet holds the calling thread until the IO-scheduled soft delete finishes, so
        // callers see the row count synchronously.
        override fun delete(projectUid: String, uids: List<String>): Int =
                dao.softDeleteByUid(projectUid, uids).subscribeOn(Schedulers.io()).blockingGet()

        override fun deleteAll(projectUid: String): Int =
                dao.deleteByProjectUid(projectUid).subscribeOn(Schedulers.io()).blockingGet()
    }

    /**
     * max number of elements per chunk - which is the max number of elements that will
     * be passed to each call to one of the Delegate methods.
     */
    override val maxChunk: Int = 800
}
