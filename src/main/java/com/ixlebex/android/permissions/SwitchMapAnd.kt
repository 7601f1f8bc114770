package com.ixlebex.android.permissions

import io.reactivex.Flowable
import org.reactivestreams.Publisher

/**
 * `false` values pass straight through; a `true` value switches to the result of [doIfTrue].
 */
internal class SwitchMapAnd(private val doIfTrue: () -> Publisher<*>) : (Flowable<Boolean>) -> Publisher<*> {
    override fun invoke(stream: Flowable<Boolean>): Publisher<*> {
        // The stream is subscribed twice; a later false does not cancel an active doIfTrue
        // publisher, so both keep emitting.
        return Flowable.merge(stream.filter(SwitchMapAndIdentity::invoke)
                .switchMap(SwitchMapAndDoIfTrue(doIfTrue)::invoke), stream.filter(SwitchMapAndNegate::invoke))
    }
}
