/*
 * Backs one of the three answer buttons inside a booleanish cell. It picks the button's label from
 * its type and the cell's modifier code, and exposes observable selection, editability and
 * text-color state for data binding. Clicks are passed to the owning cell, which decides selection
 * and calls setSelected on each button. Text color is recomputed when selection changes through
 * setSelected and when editability changes through the isEditableField callback, so both paths
 * keep the color in step.
 */
package com.ixlebex.android.fieldreports.pgf

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.pgf.PgfBooleanishButtonsCellViewModel.BooleanishType
import com.ixlebex.android.views.pgf.PgfException

class PgfBooleanishButtonViewModel(
    private val pgfRadioButtonsCellViewModel: PgfBooleanishButtonsCellViewModel,
    val booleanishType: BooleanishType,
    isEditable: Boolean,
    val modifier: String
) {
    /**
     * Plain copy of the constructor flag, used only to seed isEditableField. Later editability
     * changes arrive on isEditableField and do not update this property.
     */
    var isEditable: Boolean = isEditable

    val isEditableField: ObservableBoolean = ObservableBoolean()
    val isSelected: ObservableBoolean = ObservableBoolean()
    val textColor: ObservableInt = ObservableInt()

    init {
        isEditableField.set(this.isEditable)
        setTextColor()

        // Registered after the initial set, so the first color comes from the explicit call above.
        // From then on, each editability change pushed by the owning cell recolors the button.
        isEditableField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                setTextColor()
            }
        })
    }

    /**
     * Returns a string resource id. NA ignores the modifier, while the other two types parse it on
     * every call, so an unknown modifier throws PgfException only for TRUTHY and FALSY. For
     * example, modifier "p/f" gives pgf_choice_pass for TRUTHY and pgf_choice_fail for FALSY.
     */
    fun getLabel(): Int {
        return when (booleanishType) {
            BooleanishType.TRUTHY -> {
                when (ModifierType.fromString(modifier)) {
                    ModifierType.YES_NO -> R.string.pgf_choice_yes
                    ModifierType.PLUS_MINUS -> R.string.pgf_choice_plus
                    ModifierType.PASS_FAIL -> R.string.pgf_choice_pass
                    ModifierType.TRUE_FALSE -> R.string.pgf_choice_true
                }
            }
            BooleanishType.FALSY -> {
                when (ModifierType.fromString(modifier)) {
                    ModifierType.YES_NO -> R.string.pgf_choice_no
                    ModifierType.PLUS_MINUS -> R.string.pgf_choice_minus
                    ModifierType.PASS_FAIL -> R.string.pgf_choice_fail
                    ModifierType.TRUE_FALSE -> R.string.pgf_choice_false
                }
            }
            BooleanishType.NA -> {
                R.string.pgf_choice_na
            }
        }
    }

    fun setSelected(selected: Boolean) {
        isSelected.set(selected)
        setTextColor()
    }

    fun onClick(view: View) {
        pgfRadioButtonsCellViewModel.onClick(this)
    }

    /**
     * Non-editable takes precedence over selection, so a selected read-only button still gets the
     * read-only color. Stores a color resource id, not a resolved color value.
     */
    private fun setTextColor() {
        if (!isEditableField.get()) {
            textColor.set(R.color.charcoal_800)
        } else if (isSelected.get()) {
            textColor.set(R.color.white)
        } else {
            textColor.set(R.color.autodesk_blue_500)
        }
    }

    enum class ModifierType(val value: String) {
        YES_NO("y/n"),
        PASS_FAIL("p/f"),
        PLUS_MINUS("+/-"),
        TRUE_FALSE("t/f");

        companion object {
            /**
             * Linear scan with an exact, case-sensitive match on the code string.
             */
            fun fromString(modifierString: String): ModifierType {
                for (modifierType in values()) {
                    if (modifierType.value == modifierString) return modifierType
                }
                throw PgfException("Unknown modifier $modifierString")
            }
        }
    }
}
