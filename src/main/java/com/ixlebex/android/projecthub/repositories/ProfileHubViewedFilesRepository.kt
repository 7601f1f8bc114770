/*
 * Declares the Observable streams a profile hub reads about recently viewed documents and whether
 * any documents exist.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.documents.model.Document
import io.reactivex.Observable

interface ProfileHubViewedFilesRepository {
    fun moreRecentDocumentsToShow(): Observable<Boolean>
    fun getRecentViewFiles(): Observable<List<Document>>
    fun checkEmptyFiles(): Observable<Boolean>
}
