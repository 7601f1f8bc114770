/*
 * Supplies the UI with one field report type's name, PDF flag, thumbnail and recent drafts. The
 * constructor builds a FieldReportsRepository from the app's project component for projectUid. It
 * takes the instance repository from the application context, so that context must implement
 * ProjectComponentProvider. Drafts are read on the io scheduler, paired with each updater's short
 * name from repo, and delivered on the main thread. Thumbnails arrive asynchronously in a binding
 * field that the class creates once and fills each time thumbnail() is called.
 */
package com.ixlebex.android.fieldreports.types

import android.content.Context

import androidx.databinding.ObservableField

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.dmodel.repository.FieldReportsInstanceRepository
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.extensions.isLessThanAWeekOld
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.core.entities.visitors.usermodel.pg.ShortNameVisitor
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import timber.log.Timber

class TypeViewModel(
    context: Context,
    private val fieldReportType: FieldReportTypeEntity,
    projectUid: String
) {
    private val app: IxleBexApp = IxleBexApp.getApp(context)
    private val repo: FieldReportsRepository

    private val instanceRepository: FieldReportsInstanceRepository

    private val dataBindingObservables = DataBindingObservables()

    init {

        this.repo = FieldReportsRepository(
            context,
            app.getProjectComponent(ProjectUid(projectUid)).projectMode,
            app.cacahueteService,
            FieldReportInstanceDaoHelper(
            app,
                app.pgDatabase.weatherRelationshipDao,
                app.pgDatabase.dailyWeatherDao,
                app.pgDatabase.pgfValuesRowDao
        ),
            app.getProjectComponent(ProjectUid(projectUid)).fieldReportsReferenceRepository,
            app.getProjectComponent(ProjectUid(projectUid)).formSectionRepository,
            app.getProjectComponent(ProjectUid(projectUid)).projectFlags,
            app.getProjectComponent(ProjectUid(projectUid)).formFileRepository,
            app.getProjectComponent(ProjectUid(projectUid)).binaryResourceDownloader,
            app.getProjectComponent(ProjectUid(projectUid)).resourceFetcher,
            app.getProjectComponent(ProjectUid(projectUid)).fieldReportAnalytics

        )

        // The cast throws ClassCastException if the application context does not implement
        // ProjectComponentProvider.
        instanceRepository = (context.applicationContext as ProjectComponentProvider)
            .getProjectComponent(projectUid)
            .fieldReportsInstanceRepository
    }

    fun name(): String = fieldReportType.name ?: ""

    /**
     * Emits a single value: the first result the drafts stream produces, or an empty picker with
     * containsMoreThanMax false if the stream completes without emitting.
     */
    fun recentDrafts(): Single<RecentFieldReportDraftsPickerData> {
        return instanceRepository.drafts(fieldReportType)
            .subscribeOn(Schedulers.io())
            .map {
                // Six drafts is one more than MAX_DRAFTS_SHOWN, so the later size check can tell
                // whether more than five are recent. For example, with eight drafts all under a
                // week old, six are kept, five are shown and the flag is true.
                it.sortedByDescending { instance -> instance.reportDate }.take(6).filter {
                    it.reportDate!!.isLessThanAWeekOld()
                }
            }
            .switchMapSingle {
                // flatMapSingle runs the user lookups concurrently and collects them in completion
                // order, which is why the pairs are sorted by reportDate again below.
                Flowable.fromIterable(it)
                    .flatMapSingle { instance ->
                        repo.singleUser(instance.updatedBy!!)
                            .firstOrError()
                            .map { userOrGroup ->
                                instance to userOrGroup.toDomain().accept(ShortNameVisitor(app.resources))
                            }
                    }
                    .toList()
                    .map { instancesWithFormattedUpdaters ->
                        val containsMoreThanMax = instancesWithFormattedUpdaters.size > MAX_DRAFTS_SHOWN
                        val list = instancesWithFormattedUpdaters
                            .sortedByDescending { (instance, _) -> instance.reportDate }
                            .take(MAX_DRAFTS_SHOWN)

                        RecentFieldReportDraftsPickerData(list, containsMoreThanMax)
                    }

            }
            .observeOn(AndroidSchedulers.mainThread())
            .first(RecentFieldReportDraftsPickerData(emptyList(), false))
    }

    fun fieldReportType(): FieldReportTypeEntity = fieldReportType

    fun hasPdf(): Boolean = fieldReportType.hasPdf ?: false

    /**
     * The field is created on the first call and reused afterwards, and every call starts a new
     * load into it. Callers should bind to the returned field rather than read it straight away.
     * If projectUid is null, nothing is loaded and the field keeps whatever it held before.
     */
    fun thumbnail() : ObservableField<File>? {
        if(dataBindingObservables.pdfThumbnail == null){
            dataBindingObservables.pdfThumbnail = ObservableField()
        }

        fieldReportType.projectUid?.let {
            // Types with a PDF get that PDF's thumbnail, and all other types get the repository's
            // default thumbnail.
            val thumbnailObservable = (if(hasPdf()){
                repo.pdfThumbnail(fieldReportType.uid,
                    ProjectUid(fieldReportType.projectUid!!)
                )
            }else{
                repo.defaultPdfThumbnail(fieldReportType)
            }).observeOn(AndroidSchedulers.mainThread())

            // Errors are only logged, so the field keeps its previous file.
            thumbnailObservable.subscribe(
                { dataBindingObservables.pdfThumbnail?.set(it) },
                { Timber.e(it) })
        }

        return dataBindingObservables.pdfThumbnail
    }

    /**
     * Holds the binding fields so the same instances survive repeated calls.
     */
    private inner class DataBindingObservables {
        internal var pdfThumbnail: ObservableField<File>? = null
    }

    private companion object {
        /**
         * Caps the number of drafts the picker shows.
         */
        const val MAX_DRAFTS_SHOWN = 5
    }
}
