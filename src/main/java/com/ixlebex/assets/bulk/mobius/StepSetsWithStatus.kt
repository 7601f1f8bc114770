/*
 * Serializable pair of a step set uid and its chosen status uid.
 */
package com.ixlebex.assets.bulk.mobius

import java.io.Serializable

data class StepSetsWithStatus(val stepSetUid: String, val statusUid: String) : Serializable
