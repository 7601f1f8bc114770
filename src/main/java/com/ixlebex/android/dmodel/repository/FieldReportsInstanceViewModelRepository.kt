/*
 * Builds FieldReportInstanceViewModel objects for a field report instance, either from an entity
 * the caller already holds or by watching the database row for an instance uid. Both paths
 * assemble the same dependencies. These are a FieldReportsRepository fed by the app-wide
 * environment component, the project component looked up by project uid, and a
 * FieldReportInstanceDaoHelper over weather and values-row DAOs. The Flowable path delivers its
 * view models on the Android main thread.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceViewModel
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class FieldReportsInstanceViewModelRepository (val app: IxleBexApp) {

    /**
     * Read once at construction, so every helper built by this instance shares this
     * pgfValuesRowDao; the weather DAOs are read from app.pgDatabase on each call instead.
     */
    private val instancesDao = app.pgDatabase.fieldReportInstanceDao
    private val pgfValuesRowDao = app.pgDatabase.pgfValuesRowDao

    /**
     * Takes the project from the entity's own projectUid; the `!!` throws NullPointerException
     * when it is null, before any dependency is built.
     */
    fun getInstanceViewModel(instance: FieldReportInstanceEntity): FieldReportInstanceViewModel {
        val environmentComponent = app.environmentComponent
        val projectComponent = app.getProjectComponent(ProjectUid(instance.projectUid!!))

        return FieldReportInstanceViewModel(app, instance, FieldReportsRepository(
                app,
                projectComponent.projectMode,
                environmentComponent.cacahuete,
                FieldReportInstanceDaoHelper(
                        app,
                        app.pgDatabase.weatherRelationshipDao,
                        app.pgDatabase.dailyWeatherDao,
                        pgfValuesRowDao
                ),
                projectComponent.fieldReportsReferenceRepository,
                projectComponent.formSectionRepository,
                projectComponent.projectFlags,
                projectComponent.formFileRepository,
                projectComponent.binaryResourceDownloader,
                projectComponent.resourceFetcher,
                projectComponent.fieldReportAnalytics),
                projectComponent.analytics.fieldReport,
                app.appComponent.preferences)
    }

    /**
     * Here the project comes from the projectUid argument, and the row's own projectUid is never
     * read. isShowingItemLevelReferences defaults to false and is forwarded only from this
     * overload.
     */
    fun getInstanceViewModel(instanceUid: String, projectUid: String, isShowingItemLevelReferences: Boolean = false): Flowable<FieldReportInstanceViewModel> {
        // Each emission builds a new view model and a new FieldReportsRepository. Emissions that
        // are an empty list are skipped, so instances[0] always has a row.
        return instancesDao.fetchInstanceByUid(instanceUid).filter { it.isNotEmpty() }.map { instances ->
            val environmentComponent = app.environmentComponent
            // Runs inside map, so the project lookup is repeated for every emission and happens on
            // whatever thread the DAO emits on.
            val projectComponent = app.getProjectComponent(ProjectUid(projectUid))

            FieldReportInstanceViewModel(app, instances[0], FieldReportsRepository(
                    app,
                    projectComponent.projectMode,
                    environmentComponent.cacahuete,
                    FieldReportInstanceDaoHelper(
                            app,
                            app.pgDatabase.weatherRelationshipDao,
                            app.pgDatabase.dailyWeatherDao,
                            pgfValuesRowDao
                    ),
                    projectComponent.fieldReportsReferenceRepository,
                    projectComponent.formSectionRepository,
                    projectComponent.projectFlags,
                    projectComponent.formFileRepository,
                    projectComponent.binaryResourceDownloader,
                    projectComponent.resourceFetcher,
                    projectComponent.fieldReportAnalytics),
                    projectComponent.analytics.fieldReport,
                    app.appComponent.preferences,
                    isShowingItemLevelReferences = isShowingItemLevelReferences)
        }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
