package com.ixlebex.android.project.list.compose.presentation.mobius.acc

/**
 * Maps any new-user flag to the single NewUser action.
 */
internal object NewUserMapper :
    (Boolean) -> AccProjectListMobius.Action.Processor.NewUser {
    /**
     * The value is ignored, so false yields the same action.
     */
    override fun invoke(isNewUser: Boolean) =
        AccProjectListMobius.Action.Processor.NewUser
}
