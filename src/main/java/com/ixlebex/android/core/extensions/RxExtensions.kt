package com.ixlebex.android.core.extensions

import io.reactivex.Observable

/**
 * Removes nulls from the observable stream of objects.
 */
fun <I, O> Observable<I>.mapNotNull(transformation: (I) -> O?) = flatMap { input ->
    val output = transformation.invoke(input)
    // Null results emit nothing; just() keeps the upstream order.
    if (output == null) Observable.empty<O>() else Observable.just(output)
}
