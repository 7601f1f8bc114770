/*
 * Turns a uid taken from an operation into a short readable label by looking it up in the
 * repository for that object kind and taking one field, such as a title, name, subject or number.
 * Every lookup is synchronous: it either waits on an RxJava stream with blockingFirst or reads a
 * nullable result through maybe(), so each call returns only after its repository answers. The
 * methods are independent of each other and need no call order. Apart from the injected
 * repositories, the only state they share is the Resources object read from the application
 * context at construction.
 */
package com.ixlebex.android.domain.utils

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

/**
 * Resolves display names of the objects an operation refers to, falling back to an empty string.
 */
interface OperationDescriptionRepository {

    fun getFormIdentifierName(destinationParentUid: String?): String

    fun getScheduleActivityName(destinationUid: String): String

    fun getScheduleName(destinationParentUid: String?): String

    fun getScheduleActivityNameByUniqueId(destinationParentUid: String): String

    fun getPlanTaskNameByTaskId(destinationUid: String): String

    fun getRfiTitle(destinationUid: String): String

    fun getIssueName(destinationUid: String): String

    fun getAssetName(destinationUid: String): String

    fun getSystemName(destinationUid: String): String

    fun getSheetName(destinationUid: String): String

    fun getPhotoName(destinationUid: String): String

    fun getFileName(destinationUid: String): String

    fun getMarkupName(destinationUid: String): String

    fun getSheetNameByAnnotation(id: String): String

    fun getMeetingName(destinationUid: String): String

    fun getSubmittalName(destinationUid: String): String

    fun getCorrespondenceName(destinationUid: String): String

    /**
     * Anvil binds this class as the OperationDescriptionRepository implementation in ProjectScope,
     * so each project scope receives one built from that scope's repositories.
     */
    @ContributesBinding(scope = ProjectScope::class)
    class OperationDescriptionRepositoryImpl @Inject constructor(
            val documentRepository: DocumentRepository,
            val photoRepository: PhotoRepository,
            val sheetRepository: SheetRepository,
            val ggPhotoRepository: GGPhotoRepository,
            val annotationRepository: AnnotationRepository,
            val formRepository: FormRepository,
            private val scheduleActivityRepository: ScheduleActivityRepository,
            private val taskRepository: ScheduleWorkplanTaskRepository,
            val scheduleRepository: ScheduleRepository,
            val rfiRepository: RfiRepository,
            val issueRepository: GGIssueRepository,
            val assetRepository: AssetRepository,
            private val systemRepository: AssetSystemRepository,
            val meetingRepository: MeetingRepository,
            val submittalItemRepository: GGSubmittalItemRepository,
            private val corrRepo: CorrespondenceRepository,
            @AppContext private val context: Context
    ) : OperationDescriptionRepository {
        /**
         * Resources are read once from the application context and used only to turn markup types
         * into display text.
         */
        private val resources = context.resources

        /**
         * The nullable uid goes through toString(), so a null uid becomes the text "null" and is
         * looked up as that. The first form returned gives "#" plus its report number converted
         * with toInt(), so a report number of 12 gives "#12". Without a report number the template
         * type name is used, and with no form or a null template name the result is empty.
         */
        override fun getFormIdentifierName(destinationParentUid: String?): String = formRepository
                .fetchByUids(listOf(destinationParentUid.toString()))
                .toObservable()
                .blockingFirst()
                .firstOrNull()
                ?.let { it.reportNum?.let { num -> "#${num.toInt()}" } ?: it.templateTypeName }
                ?: ""

        /**
         * The uid is wrapped as a ScheduleActivityUid, and a missing activity and a null name both
         * give an empty string.
         */
        override fun getScheduleActivityName(destinationUid: String): String =
                scheduleActivityRepository.activityWithUid(
                        ScheduleActivityUid(destinationUid))
                        .maybe()?.name ?: ""

        /**
         * As in getFormIdentifierName, a null uid is turned into the text "null" by toString()
         * before the schedule lookup.
         */
        override fun getScheduleName(destinationParentUid: String?): String =
                scheduleRepository.getSchedule(ScheduleUid(destinationParentUid.toString()))
                        .maybe()
                        ?.name ?: ""

        // The id is split at its last '-'; without a separator past the first character both parts are empty.
        override fun getScheduleActivityNameByUniqueId(destinationParentUid: String) =
                (scheduleActivityRepository.activitiesWithUniqueId(
                        destinationParentUid.lastIndexOf("-").let {
                            // For "abc-def-7" the unique id is "abc-def" and the list holds "7".
                            // Only the first matching activity is used; an empty result gives "".
                            if (it > 0) destinationParentUid.substring(0, it) else ""
                        },
                        listOf(destinationParentUid.lastIndexOf("-").let {
                            // Everything after the last '-' becomes the only entry of the list, so
                            // a trailing dash, as in "abc-", gives an empty entry with the unique
                            // id "abc".
                            if (it > 0) destinationParentUid.substring(it + 1) else ""
                        }))
                        .list().firstOrNull()?.name
                        ?: "")

        /**
         * The uid is wrapped as a ScheduleWorkplanTaskUid and the task's name is returned, or
         * empty when no task or name comes back.
         */
        override fun getPlanTaskNameByTaskId(destinationUid: String): String =
                (taskRepository.getTask(ScheduleWorkplanTaskUid(destinationUid))
                        .maybe())?.name ?: ""

        /**
         * A custom identifier takes priority over the title when it is set; if both are null, or
         * no RFI is found, the result is empty.
         */
        override fun getRfiTitle(destinationUid: String): String =
                rfiRepository.rfiDetailsForUid(RfiUid(destinationUid))
                        .maybe()
                        ?.let { it.customIdentifier ?: it.title } ?: ""

        /**
         * The display id, rendered as text, takes priority over the title, so an issue with
         * display id 42 is labelled "42" even when it also has a title.
         */
        override fun getIssueName(destinationUid: String): String =
                issueRepository.getIssue(GGIssueUid(destinationUid))
                        .maybe()
                        ?.let { it.displayId?.toString() ?: it.title } ?: ""

        /**
         * An asset is labelled by its client asset id rather than by a name field.
         */
        override fun getAssetName(destinationUid: String): String =
                assetRepository.ggForUid(AssetUid(destinationUid))
                        .maybe()?.clientAssetId ?: ""

        /**
         * Looks the uid up as an asset system and returns the system's name, or empty when none is
         * found.
         */
        override fun getSystemName(destinationUid: String): String =
                systemRepository.byUid(AssetSystemUid(destinationUid))
                        .maybe()
                        ?.name ?: ""

        /**
         * Here the uid is treated as a sheet history uid, unlike getSheetNameByAnnotation, which
         * looks sheets up by sheet uid.
         */
        override fun getSheetName(destinationUid: String): String =
                sheetRepository.getBySheetHistoryUid(SheetHistoryUid(destinationUid))
                        .maybe()
                        ?.name ?: ""

        /**
         * The title comes from the GGPhotoRepository lookup; the other injected photo repository
         * takes no part here.
         */
        override fun getPhotoName(destinationUid: String): String =
                ggPhotoRepository.fetchByUid(GGPhotoUid(destinationUid))
                        .maybe()
                        ?.title ?: ""

        /**
         * The uid is sent as a one-element list to a lookup that accepts uids or URNs and also
         * matches deleted documents. blockingFirst waits for the first list emitted, and only the
         * first document in it is used.
         */
        override fun getFileName(destinationUid: String): String = documentRepository
                .fetchByUidsOrUrnsIncludingDeleted(listOf(destinationUid))
                .blockingFirst()
                .firstOrNull()?.name ?: ""

        /**
         * A markup has no name of its own here: the label is its annotation type converted to
         * display text with the app resources.
         */
        override fun getMarkupName(destinationUid: String): String =
                annotationRepository.byAnnotationUid(AnnotationUid(destinationUid))
                        .maybe()?.type?.toDisplayString(resources) ?: ""

        /**
         * Two lookups run in order: the annotation first, then the sheet whose uid is the
         * annotation's surfaceUid. If the annotation is missing, toString() turns the null surface
         * uid into the text "null", and that text is still used for the sheet lookup.
         */
        override fun getSheetNameByAnnotation(id: String) =
                SheetUid(
                        annotationRepository.byAnnotationUid(AnnotationUid(id)).maybe()?.surfaceUid.toString()
                ).let {
                    sheetRepository.getSheetByUid(it)
                            .maybe()?.name ?: ""
                }

        /**
         * The uid names a meeting item, and the label is the title of the meeting returned for
         * that item.
         */
        override fun getMeetingName(destinationUid: String) =
                meetingRepository.meetingForItemUid(MeetingItemUid(destinationUid))
                        .maybe()
                        ?.title ?: ""

        /**
         * The uid is wrapped as a GGSubmittalItemUid, and the submittal item's title is returned,
         * or empty when none is found.
         */
        override fun getSubmittalName(destinationUid: String): String {
            return submittalItemRepository.submittalItemForUid(GGSubmittalItemUid(destinationUid))
                    .maybe()
                    ?.title ?: ""
        }

        /**
         * A correspondence thread is labelled by its subject line, or empty when no thread is
         * found.
         */
        override fun getCorrespondenceName(destinationUid: String): String =
                corrRepo.getThreadForUid(CorrThreadUid(destinationUid))
                        .maybe()?.subject ?: ""
    }
}
