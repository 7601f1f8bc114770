/*
 * Turns a stream of filter effects into filter actions: each InitialFilterSets effect becomes an
 * InitialFilterDataLoaded action carrying the same four data fields. Any error on that path is
 * logged and then given to catchErrors together with an OnError action for the
 * LOAD_INITIAL_FILTER_DATA source.
 */
package com.ixlebex.specification.filters.processors

import com.bugsnag.android.Client
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.ixlebex.specification.util.catchErrors
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

class SpecificationFilterProcessor @Inject constructor(
    private val bugsnagClient :Client,
    private val specificationRepository: SpecificationRepository,
    val projectFlags:ProjectFlags
) : (Observable<SpecificationFilterMobius.Effect>) -> Observable<out SpecificationFilterMobius.Action> {

    /**
     * Effects of any other type are dropped by ofType. doOnError only logs through Timber and does
     * not stop the error from reaching the wrapper in invoke.
     */
    private val loadInitialFilterData: (Observable<SpecificationFilterMobius.Effect>) -> Observable<SpecificationFilterMobius.Action> = { effects ->
        effects
            .ofType(SpecificationFilterMobius.Effect.InitialFilterSets::class.java)
            .doOnError{ Timber.e(it) }
            .map{
                // The effect already carries the loaded data, so no repository call happens here;
                // the four fields are passed through unchanged.
                SpecificationFilterMobius.Action.InitialFilterDataLoaded(
                    versionData = it.versionData,
                    issuanceData = it.issuanceData,
                    data = it.data,
                    parentChildSpecMapping = it.parentChildSpecMapping
                )
            }
    }



    override fun invoke(effectsOnBgThread: Observable<SpecificationFilterMobius.Effect>): Observable<out SpecificationFilterMobius.Action> {

        // publish gives every branch of the merge one shared subscription to the upstream effects,
        // so a new branch added to the list would not subscribe upstream a second time.
        return effectsOnBgThread.publish { effects ->
            Observable.merge(
                listOf(
                    effects.compose(loadInitialFilterData).catchErrors(errorAction = SpecificationFilterMobius.Action.OnError(SpecificationFilterMobius.SpecificationErrorSource.LOAD_INITIAL_FILTER_DATA))
                )
            )
        }

    }
}
