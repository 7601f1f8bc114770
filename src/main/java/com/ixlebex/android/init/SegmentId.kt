/*
 * Holds one random UUID string per application-scope instance, used as the anonymous analytics id.
 */
package com.ixlebex.android.init

import com.ixlebex.android.domain.di.ApplicationScope
import java.util.UUID
import javax.inject.Inject

@ApplicationScope
class SegmentId @Inject constructor(){
    val anonymousId: String = UUID.randomUUID().toString()
}
