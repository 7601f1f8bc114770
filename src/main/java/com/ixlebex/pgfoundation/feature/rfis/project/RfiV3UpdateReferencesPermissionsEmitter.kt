package com.ixlebex.pgfoundation.feature.rfis.project

/**
 * Functional interface used in generating the rfiV3 query [updateReferencesPermissions].
 */
internal object RfiV3UpdateReferencesPermissionsEmitter : ((String) -> Unit) -> Unit {
  /**
   * Only the RfiV3 table is reported as changed, so only its listeners re-run.
   */
  public override fun invoke(emit: (String) -> Unit): Unit = emit("RfiV3")
}
