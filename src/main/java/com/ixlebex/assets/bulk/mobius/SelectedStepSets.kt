/*
 * Serializable wrapper holding a list of step-set and status pairs.
 */
package com.ixlebex.assets.bulk.mobius

import java.io.Serializable

data class SelectedStepSets(val stepSets: List<StepSetsWithStatus>) : Serializable
