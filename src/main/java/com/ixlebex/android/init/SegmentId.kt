package com.ixlebex.android.init

import com.ixlebex.android.domain.di.ApplicationScope
import java.util.UUID

@ApplicationScope
class SegmentId {
    /**
     * Random per instance; the ApplicationScope annotation shares one instance across that scope.
     */
    val anonymousId: String = UUID.randomUUID().toString()
}
