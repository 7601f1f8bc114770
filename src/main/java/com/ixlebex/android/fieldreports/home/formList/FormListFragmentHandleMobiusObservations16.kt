/*
 * Identity mapping on FormListMobius.RenderData.Data that returns the very instance it receives,
 * untransformed.
 */
package com.ixlebex.android.fieldreports.home.formList

internal object FormListFragmentHandleMobiusObservations16 : Function1<FormListMobius.RenderData.Data, FormListMobius.RenderData.Data> {
    override fun invoke(data: FormListMobius.RenderData.Data): FormListMobius.RenderData.Data = data
}
