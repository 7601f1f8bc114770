/*
 * Resolves the meeting items a referrer points to into full meeting, topic and item models, and
 * keeps one item per recurring series. getMeetingItems takes the stream of referenced item ids and
 * switchMaps each emission into a lookup of every id. It then filters the resolved list. Each
 * lookup walks from item to topic to meeting, and a broken link yields an empty Optional that the
 * filter drops. Non-recurring items pass through, items sharing a cross-series id are reduced to
 * the one in the meeting with the highest number in series, and the result is ordered by meeting
 * start time.
 */
package com.ixlebex.android.domain.meetings

import androidx.annotation.VisibleForTesting
import com.ixlebex.android.domain.extensions.toOptional
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.meetings.model.MeetingItemReferenceModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingItemRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingTopicRepository

import io.reactivex.Flowable
import javax.inject.Inject

class MeetingReferenceRepository
@Inject constructor(
    private val referenceRepo: ReferenceRepository,
    private val meetingRepository: MeetingRepository,
    private val meetingTopicRepository: MeetingTopicRepository,
    private val meetingItemRepository: MeetingItemRepository
) {

    // switchMap discards the in-flight lookup for an older id list when a new list arrives, so
    // each output list reflects only the latest references.
    fun getMeetingItems(referrerUid: String): Flowable<List<MeetingItemReferenceModel>> {
        return referenceRepo.getReferenceIds(referrerUid, ReferenceType.MEETING_ITEM)
            .switchMap<List<Optional<MeetingItemReferenceModel>>> { meetingItemUids ->
                getMeetingItemReferenceModels(meetingItemUids)
            }
            .map { meetingReferences ->
                filterMeetingReferencesByLatestMeeting(meetingReferences)
            }
    }

    @VisibleForTesting
    internal fun getMeetingItemReferenceModels(references: List<String>): Flowable<List<Optional<MeetingItemReferenceModel>>> {
        // flatMap may interleave the lookups, so the list order need not follow the id order.
        // toList waits for every lookup to complete and then emits a single list. An empty id list
        // yields an empty list.
        return Flowable.fromIterable(references)
            .flatMap { getMeetingItemReferenceModel(it) }
            .toList()
            .toFlowable()
    }

    private fun getMeetingItemReferenceModel(meetingItemUid: String): Flowable<Optional<MeetingItemReferenceModel>> {
        // fromCallable defers the repository reads until subscription. A null from maybe() at the
        // item, topic or meeting step short-circuits the chain to an empty Optional.
        return Flowable.fromCallable {
            meetingItemRepository.itemWithUid(MeetingItemUid(meetingItemUid))
                .maybe()
                ?.let { meetingItemModel ->
                    meetingTopicRepository.topicWithUid(meetingItemModel.topicId)
                        .maybe()
                        ?.let { meetingTopicModel ->
                            meetingRepository.meetingWithUid(meetingTopicModel.meetingId)
                                .maybe()
                                ?.let { meetingModel ->
                                    MeetingItemReferenceModel(
                                        meetingModel, meetingTopicModel, meetingItemModel
                                    )
                                }
                        }
                }
                .toOptional()
        }
    }

    @VisibleForTesting
    internal fun filterMeetingReferencesByLatestMeeting(references: List<Optional<MeetingItemReferenceModel>>): List<MeetingItemReferenceModel> {
        // Empty Optionals are dropped first, so references whose item, topic or meeting could not
        // be found never reach the result.
        val filteredList = mutableListOf<MeetingItemReferenceModel>()
        val meetingItemReferencesWithCrossSeriesId = mutableListOf<MeetingItemReferenceModel>()

        references
            .filter { it.isPresent }
            .map { it.get() }
            .forEach {
                // An item is kept unchanged if its cross-series id or its meeting's series id is
                // null. Only items where both are set go on to deduplication.
                when {
                    // add all non recurring meetings to the final list
                    it.meetingItemModel.crossSeriesId == null || it.meetingModel.seriesId == null ->
                        filteredList.add(it)
                    // keep track of all recurring items for dedupe
                    else -> meetingItemReferencesWithCrossSeriesId.add(it)
                }
            }

        // group meetingItems by cross series id
        val preFilteredReferences = meetingItemReferencesWithCrossSeriesId.groupBy {
            // The non-null assertion holds here, because the when above routed every null
            // cross-series id to filteredList.
            it.meetingItemModel.crossSeriesId!!
        }

        // for each group, find the meetingItem in the latest meeting of the series and add it to the filtered list
        preFilteredReferences.forEach { (_, meetingReferences) ->
            var latestMeetingReference: MeetingItemReferenceModel? = meetingReferences.firstOrNull()
            // A missing numInSeries counts as 1. Example: meetings numbered null, 3, 3 start at 1,
            // switch to the first 3, and keep it, because the strict < keeps the earlier reference
            // on a tie.
            var currentNumInSeriesHighest: Long = latestMeetingReference?.meetingModel?.numInSeries ?: 1

            meetingReferences.drop(1).forEach { reference ->
                val referenceNumInSeries = reference.meetingModel.numInSeries ?: 1L
                if (currentNumInSeriesHighest < referenceNumInSeries) {
                    latestMeetingReference = reference
                    currentNumInSeriesHighest = referenceNumInSeries
                }
            }

            latestMeetingReference?.let { filteredList.add(it) }
        }

        // A null startsAt gives a null sort key, and sortedBy places nulls first. The sort is
        // stable, so equal start times keep their insertion order.
        return filteredList.sortedBy { it.meetingModel.startsAt?.unixMillis() }
    }
}
