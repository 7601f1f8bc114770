package com.ixlebex.android.ggrfi.details.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.ixlebex.android.components.acsRfis.AcsDomainRfiResponse

// Places the element below the "on behalf" line when present, otherwise below the user name.
internal fun ReviewersSectionRowOnBehalfConstraint(
    item: AcsDomainRfiResponse,
    onBehalf: ConstrainedLayoutReference,
    userName: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo((if (item.onBehalf != null) onBehalf else userName).bottom)
    start.linkTo(parent.start)
}
