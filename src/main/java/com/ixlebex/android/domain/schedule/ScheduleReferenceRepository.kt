/*
 * Resolves schedule-activity reference uids into activity models with their schedule name and
 * activity-name map, and counts the uids that could not be resolved. Uids come either from a
 * referrer's reference ids or from a caller's list. Each uid is looked up on its own as an
 * Optional, and the Optionals are gathered into one list. filterReferences then splits that list
 * into present models and a missing count.
 */
package com.ixlebex.android.domain.schedule

import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository

import io.reactivex.Flowable
import javax.inject.Inject

class ScheduleReferenceRepository @Inject constructor(private val referenceRepo: ReferenceRepository,
                                              private val scheduleActivityRepository: ScheduleActivityRepository,
                                              private val scheduleRepository: ScheduleRepository) {

    fun getScheduleActivities(referrerUid: String): Flowable<ScheduleActivityListAndMissingCount> {
        // Each emission of reference ids starts a new lookup, and switchMap drops the lookup still
        // running for the previous id list.
        return referenceRepo.getReferenceIds(referrerUid, ReferenceType.SCHEDULE_ACTIVITY)
                .switchMap {
                    getScheduleActivityReferenceModels(it)
                }
                .map {
                    filterReferences(it)
                }
    }

    fun getScheduleActivities(referenceUids: List<String>): Flowable<ScheduleActivityListAndMissingCount> {
        return getScheduleActivityReferenceModels(referenceUids)
                .map { filterReferences(it) }
    }

    /**
     * Emits one list once every uid has been looked up; an empty input yields an empty list.
     */
    private fun getScheduleActivityReferenceModels(references: List<String>): Flowable<List<Optional<ScheduleActivityReferenceModel>>> {
        return Flowable.fromIterable(references)
                .flatMap { getScheduleActivityReferenceModel(it) }
                .toList()
                .toFlowable()
    }

    private fun getScheduleActivityReferenceModel(referenceUid: String):
            Flowable<Optional<ScheduleActivityReferenceModel>> {
        return Flowable.fromCallable {
            // The reference uid is "<scheduleUid>-<activityUid>", split at the last dash
            val scheduleUid = referenceUid.substring(0, referenceUid.lastIndexOf("-"))
            // For example, "s-1-a7" gives scheduleUid "s-1" and activityUid "a7".
            val activityUid = referenceUid.substring(referenceUid.lastIndexOf("-") + 1, referenceUid.length)

            val activityMaybe = scheduleActivityRepository.activityWithUniqueId(scheduleUid, activityUid).maybe()

            var referenceModel: ScheduleActivityReferenceModel? = null

            // If the activity or its schedule is not found, referenceModel stays null and becomes
            // an empty Optional, which is later counted as missing.
            if(activityMaybe != null) {
                val activitiesNamesList = scheduleActivityRepository.activitiesNamesByScheduleUid(ScheduleUid(scheduleUid)).list()
                // Activities without a name are left out of the map; if a uid repeats, toMap keeps
                // the last name.
                val activityNameMap = activitiesNamesList.mapNotNull { activity -> activity.name?.let { activity.uid to it } }.toMap()

                val scheduleMaybe = scheduleRepository.getSchedule(ScheduleUid(scheduleUid)).maybe()

                if (scheduleMaybe != null) {
                    referenceModel = ScheduleActivityReferenceModel(activityMaybe, scheduleMaybe.name, ActivityNameMap(activityNameMap))
                }
            }

            referenceModel.toOptional()
        }
    }

    private fun filterReferences(references: List<Optional<ScheduleActivityReferenceModel>>): ScheduleActivityListAndMissingCount {
        val filteredReferences = mutableListOf<ScheduleActivityReferenceModel>()
        references.filter { it.isPresent }.map { it.get() }.forEach { filteredReferences.add(it!!) }
        return ScheduleActivityListAndMissingCount(
                scheduleActivityList = filteredReferences,
                activitiesMissing = references.size - filteredReferences.size
        )
    }
}
