/*
 * Builds ReferencesProcessor instances for Dagger by holding one javax.inject.Provider per
 * dependency. Each get() call pulls a value from every provider, casts it to its concrete
 * repository or service type and passes the fourteen values to newInstance. create only wraps a
 * set of providers into a factory, and newInstance is the one place that calls the
 * ReferencesProcessor constructor. A change to that constructor's parameters has to be mirrored,
 * in the same order, in the field list, create, get and newInstance.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.components.forms.FormReferencesRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.meetings.MeetingReferenceRepository
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.domain.schedule.ScheduleReferenceRepository
import com.ixlebex.android.domain.schedule.ScheduleWorkplanReferenceRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.photos.references.RelationshipPhotoReferencesRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Providers are star-projected, so the type each one must supply is set only by the cast at the
 * same position in get().
 */
class ReferencesProcessor_Factory(
    private val referenceRepository: Provider<*>,
    private val submittalsRepository: Provider<*>,
    private val meetingReferenceRepository: Provider<*>,
    private val scheduleReferenceRepository: Provider<*>,
    private val workplanReferenceRepository: Provider<*>,
    private val sheetRepository: Provider<*>,
    private val markupRepository: Provider<*>,
    private val linkRepository: Provider<*>,
    private val formReferencesRepository: Provider<*>,
    private val photoReferencesRepository: Provider<*>,
    private val formRepository: Provider<*>,
    private val syncOperationStringProvider: Provider<*>,
    private val forge: Provider<*>,
    private val projectFlags: Provider<*>,
) : Factory<ReferencesProcessor> {
    /**
     * Each call asks every provider again and returns a new ReferencesProcessor; whether the
     * dependencies themselves are shared depends on how each Provider is bound. The casts are
     * positional: the first provider must yield a ReferenceRepository, the second a
     * GGSubmittalReferenceRepository, and so on. An object of another type makes its cast throw
     * ClassCastException before any processor is built.
     */
    override fun get() = Companion.newInstance(
        referenceRepository.get() as ReferenceRepository,
        submittalsRepository.get() as GGSubmittalReferenceRepository,
        meetingReferenceRepository.get() as MeetingReferenceRepository,
        scheduleReferenceRepository.get() as ScheduleReferenceRepository,
        workplanReferenceRepository.get() as ScheduleWorkplanReferenceRepository,
        sheetRepository.get() as SheetListItemRepository,
        markupRepository.get() as AnnotationRepository,
        linkRepository.get() as LinkRepository,
        formReferencesRepository.get() as FormReferencesRepository,
        photoReferencesRepository.get() as RelationshipPhotoReferencesRepository,
        formRepository.get() as FormRepository,
        syncOperationStringProvider.get() as SyncOperationStringProvider,
        forge.get() as ForgeAPIEnvironment,
        projectFlags.get() as ProjectFlags,
    )

    companion object {
        // Only stores the providers; none of them is invoked until get() runs, so dependencies are
        // resolved when an instance is requested, not when the factory is made.
        @JvmStatic
        fun create(
            referenceRepository: Provider<*>,
            submittalsRepository: Provider<*>,
            meetingReferenceRepository: Provider<*>,
            scheduleReferenceRepository: Provider<*>,
            workplanReferenceRepository: Provider<*>,
            sheetRepository: Provider<*>,
            markupRepository: Provider<*>,
            linkRepository: Provider<*>,
            formReferencesRepository: Provider<*>,
            photoReferencesRepository: Provider<*>,
            formRepository: Provider<*>,
            syncOperationStringProvider: Provider<*>,
            forge: Provider<*>,
            projectFlags: Provider<*>,
        ): ReferencesProcessor_Factory {
            // Every argument has the same type, Provider<*>, so swapping two of them still
            // compiles. The mistake would only show up as a failed cast in get(), so this order
            // has to match the constructor's field order exactly.
            return ReferencesProcessor_Factory(
                referenceRepository,
                submittalsRepository,
                meetingReferenceRepository,
                scheduleReferenceRepository,
                workplanReferenceRepository,
                sheetRepository,
                markupRepository,
                linkRepository,
                formReferencesRepository,
                photoReferencesRepository,
                formRepository,
                syncOperationStringProvider,
                forge,
                projectFlags,
            )
        }

        // Takes dependencies that are already resolved, so a ReferencesProcessor can be built
        // directly without any providers.
        @JvmStatic
        fun newInstance(
            referenceRepository: ReferenceRepository,
            submittalsRepository: GGSubmittalReferenceRepository,
            meetingReferenceRepository: MeetingReferenceRepository,
            scheduleReferenceRepository: ScheduleReferenceRepository,
            workplanReferenceRepository: ScheduleWorkplanReferenceRepository,
            sheetRepository: SheetListItemRepository,
            markupRepository: AnnotationRepository,
            linkRepository: LinkRepository,
            formReferencesRepository: FormReferencesRepository,
            photoReferencesRepository: RelationshipPhotoReferencesRepository,
            formRepository: FormRepository,
            syncOperationStringProvider: SyncOperationStringProvider,
            forge: ForgeAPIEnvironment,
            projectFlags: ProjectFlags,
        ): ReferencesProcessor {
            // Passes the parameters straight through in the constructor's order and adds no
            // defaults or checks of its own.
            return ReferencesProcessor(
                referenceRepository,
                submittalsRepository,
                meetingReferenceRepository,
                scheduleReferenceRepository,
                workplanReferenceRepository,
                sheetRepository,
                markupRepository,
                linkRepository,
                formReferencesRepository,
                photoReferencesRepository,
                formRepository,
                syncOperationStringProvider,
                forge,
                projectFlags,
            )
        }
    }
}
