/*
 * Pairs one answer Type with the question's modifier string to pick the button's label resource.
 * The modifier is parsed each time label is read. TRUTHY and FALSY labels depend on the modifier,
 * while NA and NONE always get the N/A label.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.R
import com.ixlebex.android.views.pgf.PgfException

class BooleanishSingleButtonViewModel(val type: BooleanishButtonListValueViewModel.Type, val modifier: String) {
    enum class ModifierType(val value: String) {
        YES_NO("y/n"),
        PASS_FAIL("p/f"),
        PLUS_MINUS("+/-"),
        TRUE_FALSE("t/f");

        companion object {
            /**
             * Matching is exact, so "y/n" gives YES_NO but "Y/N" throws PgfException.
             */
            fun fromString(modifierString: String): ModifierType =
                values().firstOrNull { it.value == modifierString } ?: throw PgfException(
                    "Unknown modifier $modifierString"
                )
        }
    }

    /**
     * For example, TRUTHY with "p/f" resolves to pgf_choice_pass; an unknown modifier throws only
     * for TRUTHY and FALSY, because the NA branch never parses it.
     */
    val label: Int
        get() = when (type) {
            BooleanishButtonListValueViewModel.Type.TRUTHY -> when (ModifierType.fromString(modifier)) {
                ModifierType.YES_NO -> R.string.pgf_choice_yes
                ModifierType.PLUS_MINUS -> R.string.pgf_choice_plus
                ModifierType.PASS_FAIL -> R.string.pgf_choice_pass
                ModifierType.TRUE_FALSE -> R.string.pgf_choice_true
            }
            BooleanishButtonListValueViewModel.Type.FALSY -> when (ModifierType.fromString(modifier)) {
                ModifierType.YES_NO -> R.string.pgf_choice_no
                ModifierType.PLUS_MINUS -> R.string.pgf_choice_minus
                ModifierType.PASS_FAIL -> R.string.pgf_choice_fail
                ModifierType.TRUE_FALSE -> R.string.pgf_choice_false
            }
            BooleanishButtonListValueViewModel.Type.NA, BooleanishButtonListValueViewModel.Type.NONE -> R.string.pgf_choice_na
        }
}
