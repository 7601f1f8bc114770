package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Punch
import io.reactivex.Flowable

/**
 * We return a flow of whether the current user is not the creator of the issue the [Punch] belongs to.
 */
internal class AnnotationDisappearsFlow(private val engine: PrivilegeEngine,
                                        private val ann: Annotation) : () -> Flowable<Boolean> {
    /**
     * The cast runs on each invoke and throws unless ann is a Punch; every issue emission is
     * re-evaluated.
     */
    override fun invoke(): Flowable<Boolean> = engine.issueDao.fetchByUid((ann as Punch).issueUid)
            .map(AnnotationDisappearsFilter(engine)::invoke)
}
