/*
 * Callback that hands each DialogData value to the fragment's maybeShowDialogData method.
 */
package com.ixlebex.android.fieldreports.instanceV2

private class DialogDataMaybeShow(
    private val fragment: FormInstanceFragment
) : (DialogData) -> Unit {

    override fun invoke(dialogData: DialogData) {
        fragment.maybeShowDialogData(dialogData)
    }

}
