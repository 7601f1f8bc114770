/*
 * Selector that reads only templateTitle from FormListMobius.RenderData.Data and returns that
 * string.
 */
package com.ixlebex.android.fieldreports.home.formList

internal object FormListFragmentHandleMobiusObservations13 : Function1<FormListMobius.RenderData.Data, String> {
    override fun invoke(data: FormListMobius.RenderData.Data): String = data.templateTitle
}
