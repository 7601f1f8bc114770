/*
 * Orders activity actors with required ones before all others, then alphabetically by
 * humanReadableName using the case-sensitive String.compareTo. A null isRequired counts as not
 * required.
 */
package com.ixlebex.pgfoundation.acssubmittals.activityLog

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson

internal object ActorComparator : (GGSubmittalActivityResponseJson.ChangeJson.ActorJson, GGSubmittalActivityResponseJson.ChangeJson.ActorJson) -> Int by { actor1, actor2 ->
    val isActor1Required = actor1.isRequired ?: false
    val isActor2Required = actor2.isRequired ?: false

    if (isActor1Required == isActor2Required) {
        actor1.humanReadableName.compareTo(actor2.humanReadableName)
    } else {
        if (isActor1Required) -1 else 1
    }
}
