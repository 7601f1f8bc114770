/*
 * Supplies NavDirections for three actions leaving the forms home screen: to a form list, to a
 * form instance and to a create-form dialog. Callers get them only through the companion
 * functions, since the class constructor and the concrete direction classes are private. Each
 * direction pairs a fixed action id with a Bundle whose keys equal the parameter names, so the
 * receiving destinations must read those exact keys.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.R

class FormsHomeScreenFragmentDirections private constructor() {
    private data class ActionFormsFragmentToFormListScreenFragment(
        val templateUid: String,
        val templateName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_formsFragment_to_formListScreenFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so a caller that changes the
                // returned Bundle does not affect later reads.
                val result = Bundle()
                result.putString("templateUid", this.templateUid)
                result.putString("templateName", this.templateName)
                return result
            }
    }

    private data class ActionFormsFragmentToFormInstanceScreenFragment(
        val instanceUid: String,
        val formReferenceDataBase64Encoded: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_formsFragment_to_formInstanceScreenFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("instanceUid", this.instanceUid)
                // A null value is still put under its key, so the key is present either way; for
                // example, calling with only an instanceUid of abc gives instanceUid abc and
                // formReferenceDataBase64Encoded null.
                result.putString("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
                return result
            }
    }

    private data class ActionFormsFragmentToCreateFormDialogFragment(
        val templateUid: String,
        val templateName: String
    ) : NavDirections {
        /**
         * Takes the same two arguments and keys as the form list action; only this action id
         * decides which destination opens.
         */
        override val actionId: Int = R.id.action_formsFragment_to_createFormDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("templateUid", this.templateUid)
                result.putString("templateName", this.templateName)
                return result
            }
    }

    companion object {
        fun actionFormsFragmentToFormListScreenFragment(templateUid: String,
                templateName: String): NavDirections = ActionFormsFragmentToFormListScreenFragment(templateUid, templateName)

        fun actionFormsFragmentToFormInstanceScreenFragment(instanceUid: String,
                formReferenceDataBase64Encoded: String? = null): NavDirections = ActionFormsFragmentToFormInstanceScreenFragment(instanceUid,
                formReferenceDataBase64Encoded)

        fun actionFormsFragmentToCreateFormDialogFragment(templateUid: String,
                templateName: String): NavDirections = ActionFormsFragmentToCreateFormDialogFragment(templateUid, templateName)
    }
}
