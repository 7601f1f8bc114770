package com.ixlebex.android.permissions

import io.reactivex.Flowable

/**
 * The returned [Flowable] maps each permission list to whether markups may be published.
 */
internal class MarkupPublishableFlow(private val permissionsFlow: Flowable<List<String>>) : () -> Flowable<Boolean> {
    /**
     * Each permission list yields exactly one Boolean; map never drops an emission.
     */
    override fun invoke(): Flowable<Boolean> = permissionsFlow.map(MarkupPublishablePredicate::invoke)
}
