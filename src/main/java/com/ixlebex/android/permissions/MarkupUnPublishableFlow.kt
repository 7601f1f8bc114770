package com.ixlebex.android.permissions

import io.reactivex.Flowable

/**
 * The returned [Flowable] maps each permission list to whether it contains "annotations.removeMaster".
 */
internal class MarkupUnPublishableFlow(private val permissionsFlow: Flowable<List<String>>) : () -> Flowable<Boolean> {
    /**
     * Emits for every upstream list, repeating the same answer if permissions are re-sent.
     */
    override fun invoke(): Flowable<Boolean> = permissionsFlow.map(MarkupUnPublishableFilter::invoke)
}
