/*
 * Declares project storage and sync operations over ProjectModel, using RxJava Single, Observable
 * and Flowable for reads and plain calls for writes and deletes. ProjectResponse pairs the IxleBex
 * and Build project lists, each wrapped in RemoteData. From those two states it derives a combined
 * list and the success and failure flags. Exception carries only a message.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.android.domain.model.BuildProjectModel
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.domain.utils.isFailure
import com.ixlebex.android.domain.utils.isSuccess
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface ProjectRepository {
    fun insertOrUpdateProject(project: ProjectModel)

    fun getAllProjects(): Single<ProjectResponse>

    fun fetchAndSaveProjects(): Observable<ProjectResponse>

    fun observeLocalProjectChanges(): Flowable<ProjectResponse>

    fun observeIxlebexProjectsChanges(): Flowable<RemoteData<List<ProjectModel.IxleBex>>>

    /**
     * This is overloaded on ProjectUid and String, and the out projection lets implementations
     * emit any ProjectModel subtype.
     */
    fun observeProjectWithUid(uid: ProjectUid): Flowable<out ProjectModel>

    fun observeProjectWithUid(uid: String): Flowable<out ProjectModel>

    fun observeProjectWithUidWithoutDirtySyncStateKeys(uid: ProjectUid): Flowable<out ProjectModel>

    fun deletePGProjectsByUid(uids: Collection<String>)

    fun observeAcsProjectsChanges(): Flowable<RemoteData<List<ProjectModel.Build>>>

    fun getProjectSizeObservable(uid: ProjectUid): Observable<Long>

    fun getProjectSize(uid: ProjectUid): Observable<Long>

    fun getLocalCurrentAcsProjects(): Flowable<RemoteData<List<BuildProjectModel>>>

    fun getProjectModeForUid(uid: ProjectUid): ProjectMode?

    fun getProjectWithUid(uid: String): Single<Optional<ProjectModel>>

    fun removeDeletedAcsProjectData(oldAcsProjects: RemoteData<List<BuildProjectModel>>, acs: RemoteData<List<ProjectModel.Build>>)

    fun deletePGProjectPendingUploads(uid: ProjectUid)
    fun getPGProjectPendingUploadsCount(uid: ProjectUid) : Long

    /**
     * useGlobalSync defaults to false, so responses built without it, including failure results,
     * report false.
     */
    data class ProjectResponse(
        val pgProjects: RemoteData<List<ProjectModel.IxleBex>>,
        val acsProjects: RemoteData<List<ProjectModel.Build>>,
        val useGlobalSync: Boolean = false
    ) {
        companion object {
            /**
             * Both sides carry the same throwable, so isFailure is true for the result.
             */
            fun failure(t: Throwable) = ProjectResponse(
                RemoteData.Failure(t),
                RemoteData.Failure(t)
            )
        }

        /**
         * The lists are concatenated only when both sides succeed, with IxleBex entries first:
         * Success([a]) plus Success([b]) gives Success([a, b]). Otherwise the IxleBex state wins
         * whenever it is not Success, so a pg Loading is returned even if acs failed.
         */
        fun allProjects(): RemoteData<List<ProjectModel>> {
            return when (val pg = pgProjects) {
                is RemoteData.Success -> {
                    // Once pg has succeeded, the acs state alone decides the result, and pg.data
                    // is dropped unless acs also succeeded.
                    when (val acs = acsProjects) {
                        is RemoteData.Success -> RemoteData.Success(pg.data + acs.data)
                        is RemoteData.Failure -> RemoteData.Failure(acs.e)
                        is RemoteData.Loading -> RemoteData.Loading()
                        is RemoteData.NotAsked -> RemoteData.NotAsked()
                    }
                }
                is RemoteData.Failure -> RemoteData.Failure(pg.e)
                is RemoteData.Loading -> RemoteData.Loading()
                is RemoteData.NotAsked -> RemoteData.NotAsked()
            }
        }

        /**
         * Both flags need both sides to agree: with pg Success and acs Failure, isSuccess and
         * isFailure are both false while allProjects still returns Failure.
         */
        fun isSuccess(): Boolean = pgProjects.isSuccess() && acsProjects.isSuccess()

        fun isFailure(): Boolean = pgProjects.isFailure() && acsProjects.isFailure()
    }

    /**
     * Only the message is set; no cause is passed to RuntimeException.
     */
    class Exception(override val message: String) : RuntimeException()
}
