package com.ixlebex.android.permissions

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import io.reactivex.Flowable

// True when there is no stamp or the stamp has not been published yet.
internal class IssueCreatorStampNotPublished(
    private val stamp: Optional<Punch>
) : () -> Flowable<Boolean> {

    /**
     * An absent stamp counts as unpublished; get() is reached only when a stamp is present.
     */
    override fun invoke(): Flowable<Boolean> {
        return Flowable.just(!stamp.isPresent || !stamp.get().isPublished)
    }
}
