/*
 * Returns the render view's dialog data, or, when that is null, a default with an empty title, an
 * empty operation description and DialogType.NoOp, so callers always get a non-null value.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

private object DialogDataOrDefault : (FormInstanceMobius.RenderData.RenderView) -> DialogData {

    override fun invoke(it: FormInstanceMobius.RenderData.RenderView): DialogData {
        return it.dialogData
            ?: DialogData(
                title = "",
                dialogType = DialogType.NoOp,
                operationDescription = ""
            )
    }

}
