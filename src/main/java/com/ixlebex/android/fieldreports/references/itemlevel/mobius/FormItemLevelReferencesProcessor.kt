/*
 * Turns effects into actions by sending each effect to one of four handlers and merging what they
 * emit. The processor is itself a function from an effect stream to an action stream. Two handlers
 * persist data (report values, references) and reply with Action.Nothing. The other two load data
 * (issue references, an issue type name) and reply with an action that carries it. The handler
 * lambdas capture the constructor dependencies, with schemaUid and itemLevelData supplying the
 * schema and form identity.
 */
package com.ixlebex.android.fieldreports.references.itemlevel.mobius

import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.fieldreports.instanceV2.IssueReferenceInfo
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelData
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius.Action
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius.Effect
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius.Effect.GetIssueReferences
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius.Effect.GetIssueType
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius.Effect.SavePgfValues
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius.Effect.SaveReferences
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueTypeRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import io.reactivex.Observable
import timber.log.Timber

/**
 * Only itemLevelData is kept as a property; the other parameters live on inside the handler
 * lambdas below.
 */
internal class FormItemLevelReferencesProcessor(
    private val itemLevelData: ItemLevelData,
    fieldRepository: FieldReportsRepository,
    referenceRepository: ReferenceRepository,
    ggIssueTypeRepository: GGIssueTypeRepository,
    schemaUid: String,
    forgeApiEnvironment: ForgeAPIEnvironment
) : (Observable<Effect>) -> Observable<out Action> {

    private val savePgfValues: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
        effects.ofType(SavePgfValues::class.java)
            .doOnError { Timber.e(it) }
            .map {
                // Runs synchronously inside map with a fresh FieldReportInstancePushValues and
                // false, so this thread blocks until the update returns.
                fieldRepository.update(it.fieldReportInstanceEntity, it.pgfValues,
                    FieldReportInstancePushValues(), false, it.operationDescription
                )
                // A save produces no state change, so the loop receives a no-op action.
                Action.Nothing
            }
    }

    private val getIssueReferences: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
        effects.ofType(GetIssueReferences::class.java)
            .flatMap {
                // flatMap keeps earlier lookups running when a new effect arrives, so results from
                // several requests can interleave in any order.
                fieldRepository.formItemIssueReferences(it.formUid, schemaUid).toObservable()
            }
            .doOnError { Timber.e(it) }
            .map { Action.SetIssueReferences(IssueReferenceInfo(it)) }
    }

    private val getIssueType: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
        effects.ofType(GetIssueType::class.java)
            .map {
                // maybe() yields null when no type is found, and the elvis then emits
                // Action.Nothing instead of a name.
                ggIssueTypeRepository.getIssueType(GGIssueTypeUid(it.typeUid)).maybe()?.let {
                    Action.SetTypeName(it.name)
                } ?: Action.Nothing
            }
    }

    private val saveReference: (Observable<Effect>) -> Observable<Action> = { effects: Observable<Effect> ->
        effects.ofType(SaveReferences::class.java)
            .doOnError { Timber.e(it) }
            .map {
                // Each uid becomes one ReferenceItem sharing the effect's type; for example, uids
                // [a, b] with type T give two items. fieldReportInstanceEntityTypeUid must be
                // non-null, or the !! throws and ends this handler's stream.
                referenceRepository.createReferences(
                    ReferenceRepository.CreateReferencesRequest.FieldReportItem(
                        referrerUid = schemaUid,
                        references = it.uids.map { uid ->
                            ReferenceRepository.ReferenceItem(
                                referenceUid = uid,
                                referenceType = it.type
                            )
                        },
                        createdAt = AbsoluteDateTime.now(),
                        formUid = itemLevelData.fieldReportInstanceEntityUid,
                        fieldReportTypeUid = itemLevelData.fieldReportInstanceEntityTypeUid!!
                    ), {}, forge = forgeApiEnvironment
                )
                Action.Nothing
            }
    }

    /**
     * Every handler here is composed onto the shared stream in invoke, and ofType lets only the
     * matching one act on a given effect.
     */
    private val listOfEffects = listOf(
        savePgfValues,
        getIssueReferences,
        saveReference,
        getIssueType
    )

    // Shares the effect stream between all handlers and merges their actions.
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        // publish gives all handlers one upstream subscription, so the source stream is subscribed
        // to once rather than four times.
        return effectsOnBgThread.publish { effects: Observable<Effect> ->
            Observable.merge(listOfEffects.map { effect ->
                effects.compose(effect)
            })
        }
    }
}
