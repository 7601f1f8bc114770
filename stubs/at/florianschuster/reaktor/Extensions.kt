// Stand-in for the Reaktor library (at.florianschuster.reaktor, not served by the registry): the
// state-selection operator the app's presenters use.
package at.florianschuster.reaktor

import io.reactivex.Observable

/**
 * The part of each state that [mapper] selects, emitted only when it changes.
 */
fun <State : Any, SubState : Any> Observable<out State>.changesFrom(
    mapper: (State) -> SubState
): Observable<SubState> = map { state: State -> mapper(state) }.distinctUntilChanged()
