/*
 * Records which product the selected project list tab belongs to by writing the matching
 * ProductContext raw value into the processor's preferences, then returns Action.None.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.evrinex.analyticslib.ProductContext
import com.ixlebex.android.project.list.ProjectListTab

internal class UpdateProductContextEffectHandler(private val processor: AccProjectListProcessor) :
    (AccProjectListMobius.Effect.UpdateProductContext) -> AccProjectListMobius.Action {

    override fun invoke(effect: AccProjectListMobius.Effect.UpdateProductContext): AccProjectListMobius.Action {
        // This when is an expression with no else branch, so a new tab will not compile until it
        // is mapped here.
        processor.preferences.productContext = when(effect.tab) {
            ProjectListTab.IXLEBEX -> ProductContext.IXLEBEX.rawValue
            ProjectListTab.BUILD -> ProductContext.ACC.rawValue
        }
        return AccProjectListMobius.Action.None
    }
}
