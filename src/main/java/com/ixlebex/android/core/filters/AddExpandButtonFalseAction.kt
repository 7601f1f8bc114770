/*
 * Callback that maps false through the optional action mapper and passes the result to
 * fragment.baseFiltersMobius.action; a null mapper does nothing.
 */
package com.ixlebex.android.core.filters

internal class AddExpandButtonFalseAction(
    val action: ((expanded: Boolean) -> BaseFiltersMobius.Action)?,
    val fragment: BaseFiltersFragment
) : () -> Unit {
    override fun invoke() {

        action.let {
            if (it != null) fragment.baseFiltersMobius.action(it.invoke(false))
        }

    }
}
