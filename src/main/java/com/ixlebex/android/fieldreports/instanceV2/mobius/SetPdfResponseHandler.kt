/*
 * Completes a pending PDF open request through the field reports repository and reports the
 * resulting operation uid back to the loop.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

internal class SetPdfResponseHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.SetPdfResponse) -> FormInstanceMobius.Action? {
  override fun invoke(it: FormInstanceMobius.Effect.SetPdfResponse): FormInstanceMobius.Action? {
    val operationUid = processor.fieldReportsRepository.finishPdfOpenRequest(
        it.openResponse,
        processor.templateUid.uidString,
        processor.instanceUid.uidString)
    // A null uid means no operation was started, so Nothing is returned in place of
    // AddOperationUid.
    return operationUid?.let { FormInstanceMobius.Action.AddOperationUid(operationUid) }
        ?: FormInstanceMobius.Action.Nothing
  }
}
