package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel

/**
 * Packs the has-references flag, the steps, the tasks and the view-all-closed flag in the order
 * SubmittalDetailsCombiner reads them.
 */
internal class StepsTasksCombiner :
  (Boolean, List<GGSubmittalStepModel>, List<GGSubmittalTaskModel>, Boolean) ->
  NTuple4<Boolean?, List<GGSubmittalStepModel>, List<GGSubmittalTaskModel>, Boolean> {
  override fun invoke(
    hasReferences: Boolean,
    steps: List<GGSubmittalStepModel>,
    tasks: List<GGSubmittalTaskModel>,
    viewAllClosedSubmittals: Boolean,
  ): NTuple4<Boolean?, List<GGSubmittalStepModel>, List<GGSubmittalTaskModel>, Boolean> =
    NTuple4(hasReferences, steps, tasks, viewAllClosedSubmittals)
}
