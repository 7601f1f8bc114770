/*
 * Wraps a list of user uid strings in a SetUidsForAcsComments action; AcsCommentsEffectHandler
 * maps the repository result through it.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

object SetUidsForAcsCommentsMapper :
    (List<String>) -> FormInstanceMobius.Action.SetUidsForAcsComments {
        override fun invoke(it: List<String>) =
            FormInstanceMobius.Action.SetUidsForAcsComments(it)
}
