/*
 * Defines the navigation contract for form screens: opening an instance, picking a template,
 * picking the reference source, and picking forms to reference. Most methods take the calling
 * fragment and an optional NavController that defaults to null.
 */
package com.ixlebex.android.components.forms

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.ixlebex.android.components.navigation.facades.ReferencedFormInstanceArgs
import com.ixlebex.pgfoundation.ProjectUid

interface FormNavigator {
    fun navigateToFormsInstancePage(fragment: Fragment, instanceUid: String, typeUid: String, formReferenceData: FormReferenceData, navController: NavController? = null)

    fun navigateToFormTemplateSelection(fragment: Fragment, formReferenceData: FormReferenceData, navController: NavController? = null)

    /**
     * Unlike the other methods, this one needs a NavController and takes no fragment.
     */
    fun navigateToFormReferenceSourceSelection(navController: NavController)

    fun navigateToFormReferenceSelections(fragment: Fragment, preSelectedForms: List<String>, formReferenceData: FormReferenceData, navController: NavController? = null)

    /**
     * Uses a Context rather than a fragment, scoped by the project uid.
     */
    fun openFormInstanceAsReference(context: Context, projectUid: ProjectUid, referencedFormInstance: ReferencedFormInstanceArgs)
}
