/*
 * Maps any deprecation flag to the single AppVersionDeprecated action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

internal object AppVersionDeprecatedMapper :
    (Boolean) -> AccProjectListMobius.Action.Processor.AppVersionDeprecated {
    /**
     * The flag is ignored and false yields the same action, so any filtering has to happen before
     * this mapper.
     */
    override fun invoke(isDeprecated: Boolean) =
        AccProjectListMobius.Action.Processor.AppVersionDeprecated
}
