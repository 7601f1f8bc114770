/*
 * Turns a dot-separated path of folder UUIDs into a slash-separated path of folder names by
 * looking up each name through DocumentRepository.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.android.domain.documents.DocumentRepository
import io.reactivex.schedulers.Schedulers

class MakeReadableFolderPath(private val documentRepository: DocumentRepository) {

    private val uuidRegex =
            "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$".toRegex()

    fun execute(uidPath: String?): String? {
        return uidPath?.split('.').let {
            // A null path returns null. Splitting a non-null string always gives at least one
            // segment, so for a non-null path this branch is not taken.
            if (it.isNullOrEmpty()) {
                return uidPath
            } else {
                for (uid in it) {
                    // If even one segment is not a full UUID, the whole input is returned
                    // unchanged and no lookups are made.
                    if (!uuidRegex.matches(uid)) {
                        return uidPath
                    }
                }
            }
            // Looks up each segment in turn and blocks the calling thread until it returns. A
            // missing name or a failed lookup gives an empty segment, so the path keeps its
            // segment count.
            it.joinToString("/") { folderUid ->
                documentRepository.getFolderNameByUid(folderUid)
                        .defaultIfEmpty(defaultString)
                        .onErrorReturn { defaultString }
                        .subscribeOn(Schedulers.io())
                        .blockingGet()
            }
        }
    }

    companion object {
        private const val defaultString = ""
    }
}
