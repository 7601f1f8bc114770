/*
 * Wraps a form list unchanged in a SetForms action for FetchFormsEffectMapper's map step.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.model.FormModel

internal object SetFormsMapper :
    (List<FormModel>) -> ReferencesMobius.Action.SetForms {

    override fun invoke(forms: List<FormModel>): ReferencesMobius.Action.SetForms {
        return ReferencesMobius.Action.SetForms(forms)
    }
}
