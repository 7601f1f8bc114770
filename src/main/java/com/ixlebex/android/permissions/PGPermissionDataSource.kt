/*
 * Looks up a project by uid in the repository or in the shared in-memory cache, and returns either
 * result as an RxJava Observable. The repository lookup runs on the IO scheduler and writes each
 * project it finds into the cache, so a later cache read for that uid can emit it.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Observable
import io.reactivex.Scheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.asObservable
import javax.inject.Inject

class PGPermissionDataSource @Inject constructor(
        private val cacheDataSource: PGPermissionCacheDataSource,
        val projectRepository: ProjectRepository,
        @IoScheduler private val ioScheduler: Scheduler
) {
    fun getProjectWithUidFromRepository(projectUid: String): Observable<out ProjectModel> {
        return projectRepository.getProjectWithUid(projectUid)
                .map {
                    when (it) {
                        // error() throws IllegalStateException, so a missing project ends the
                        // stream with an error and never reaches the cache.
                        Optional.None -> error("Expected Project not in the database: $projectUid")
                        is Optional.Some -> it.item
                    }
                }.subscribeOn(ioScheduler)
                .doOnSuccess { cacheDataSource.data = it }
                .toObservable()
    }
    /**
     * Emits at most one project, or completes empty if the cache is unset or holds another uid.
     */
    fun getProjectWithUidFromCache(projectUid: String): Observable<ProjectModel> {
       return cacheDataSource.getData(projectUid)
            .flowOn(Dispatchers.IO)
            .asObservable()
    }

}
