/*
 * Maps incoming effects to actions for the bulk multi-status selector. invoke shares the effect
 * stream and sends it through loadStatusStepSets, which turns each LoadStatusStepSets effect into
 * one SetStatusStepSets action. With a selected category, only that category's step set or the
 * default one is offered. Otherwise the assets' own step sets are fetched and their invalid
 * current statuses are counted.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetStatusInfo
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import io.reactivex.Observable
import javax.inject.Inject

class MultiStatusProcessor @Inject constructor(
  private val statusRepository: AssetStatusRepository,
  private val assetBulkRepository: AssetBulkRepository,
  private val statusSetRepository: AssetStatusStepSetRepository
) : (Observable<Effect>) -> Observable<out Action> {

  /**
   * ofType drops every other effect type, and the repository calls run synchronously inside map on
   * whichever thread delivers the effect.
   */
  private val loadStatusStepSets: (Observable<Effect>) -> Observable<Action> = { effects ->
    effects.ofType(Effect.LoadStatusStepSets::class.java)
        .map { effect ->
          val preSelectedStepSetMap = effect.preSelectedStepSets.associate {
            AssetStatusStepSetUid(it.stepSetUid) to AssetStatusUid(it.statusUid)
          }

          val assetStatuses = statusRepository.getForAssetUids(
              effect.assetUids.map { AssetUid(it) }
          ).list()

          val selectedCategoryUid = effect.selectedCategoryUid
          if (selectedCategoryUid != null) {
            // Fall back to the default step set when the category has none
            val statusStepSet = statusSetRepository.ggGetStatusSetByCategory(AssetCategoryUid(selectedCategoryUid))
                .maybe()
                ?: statusSetRepository.ggGetDefaultStatusStepSet()
                    .single()

            // This path computes no invalid counts, and stepSets holds at most one entry.
            Action.SetStatusStepSets(
                statuses = assetStatuses,
                stepSets = listOfNotNull(statusStepSet),
                selectedStatusByStepSet = preSelectedStepSetMap,
                invalidStatusesCount = emptyMap()
            )

          } else {
            // The list has one uid per asset status, taken from realStepSetUid, so the same uid
            // can appear more than once in what is passed to getStatusStepSets.
            val statusSetUids = assetStatuses.map { it.realStepSetUid }
            val statusSets = assetBulkRepository.getStatusStepSets(statusSetUids).list()
            val unspecifiedCounts = countUnspecifiedStatuses(assetStatuses)

            Action.SetStatusStepSets(
                statuses = assetStatuses,
                stepSets = statusSets,
                selectedStatusByStepSet = preSelectedStepSetMap,
                invalidStatusesCount = unspecifiedCounts
            )
          }
        }
  }

  override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
    // publish subscribes upstream once and shares that subscription with every handler merged
    // below.
    return effectsOnBgThread.publish { shared ->
      Observable.merge(
          listOf(
              shared.compose(loadStatusStepSets)
          )
      )
    }
  }

  /**
   * Counts, per step set, the assets whose current status is set but rejected by isValidStatus.
   * For example, three assets in step set A with null, valid and invalid statuses give A to 1.
   * Step sets with no such asset are absent from the map.
   */
  private fun countUnspecifiedStatuses(statuses: List<AssetStatusInfo>): Map<AssetStatusStepSetUid, Int> =
      statuses.filter {
        val currentStatusUid = it.currentStatusUid
        currentStatusUid != null && !assetBulkRepository.isValidStatus(it.realStepSetUid, currentStatusUid)
      }
          .groupingBy { it.realStepSetUid }
          .eachCount()
}
