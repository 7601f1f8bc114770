package com.ixlebex.pgfoundation.feature.submittals.project

internal object UpsertEmitter : Function1<(String) -> Unit, Unit> {
  /**
   * Emits only the table name SubmittalPackage, exactly once per call.
   */
  public override fun invoke(emit: (String) -> Unit): Unit {
    return emit.invoke("SubmittalPackage")
  }
}
