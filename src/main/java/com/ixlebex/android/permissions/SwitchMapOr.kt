package com.ixlebex.android.permissions

import io.reactivex.Flowable
import org.reactivestreams.Publisher

/**
 * As soon as you hit a `true` value, that is good enough for us.
 * This is because it's OR'd, so as soon as one thing is true it doesn't matter what else is there!
 */
internal class SwitchMapOr(private val doIfFalse: () -> Publisher<*>) : (Flowable<Boolean>) -> Publisher<*> {
    override fun invoke(stream: Flowable<Boolean>): Publisher<*> {
        // The stream is subscribed twice; a later true does not cancel a running doIfFalse
        // publisher, so its results still merge in.
        return Flowable.merge(stream.filter(SwitchMapOrIdentity::invoke),
                stream.filter(SwitchMapOrNegate::invoke).switchMap(SwitchMapOrDoIfFalse(doIfFalse)::invoke))
    }
}
