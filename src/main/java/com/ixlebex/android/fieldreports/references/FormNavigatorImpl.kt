package com.ixlebex.android.fieldreports.references

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.R
import com.ixlebex.android.activities.FormInstanceActivity
import com.ixlebex.android.components.forms.FormNavigator
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.components.navigation.facades.ReferencedFormInstanceArgs
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.attachArguments
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.references.forms.selection.FormReferenceSelectionFragment
import com.ixlebex.android.fieldreports.references.forms.selection.attachArguments
import com.ixlebex.android.fieldreports.references.forms.templates.FormTemplateSelectionFragment
import com.ixlebex.android.fieldreports.references.forms.templates.attachArguments
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

/**
 * Contributed as the FormNavigator binding in ProjectScope, so injecting FormNavigator there
 * yields this class with that project's uid, mode and flags.
 */
@ContributesBinding(scope = ProjectScope::class)
class FormNavigatorImpl @Inject constructor(
    projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags
) : FormNavigator {
    /**
     * String form of the injected project uid, reused for query parameters and fragment or
     * activity arguments; openFormInstanceAsReference uses its own projectUid argument instead.
     */
    private val projectUidString = projectUid.uidString

    /**
     * Opens the screen for choosing forms to reference, with preSelectedForms passed along as the
     * currently referenced instance uids.
     */
    override fun navigateToFormReferenceSelections(
        fragment: Fragment,
        preSelectedForms: List<String>,
        formReferenceData: FormReferenceData,
        navController: NavController?
    ) {
        if (isFormsACCViewsEnabled) {
            Uri.Builder().apply {
                scheme("app")
                authority("forms")
                appendPath("referenceSelection")
                appendQueryParameter("projectUid", projectUidString)
                // The uids travel as one comma-separated value, e.g. ["a", "b"] becomes "a, b".
                appendQueryParameter(
                    "currentlyReferencedFormInstanceUidsConcat",
                    preSelectedForms?.joinToString(separator = ", ")
                )
                // Encoding keeps the whole reference data in a single query parameter that the
                // destination decodes.
                appendQueryParameter(
                    "formReferenceDataBase64Encoded",
                    formReferenceData.encodeAsBase64()
                )
            }.build().let {
                // Fall back to the fragment's own nav controller when none is given
                navController
                    ?.navigate(it)
                    ?: fragment.findNavController().navigate(it)
            }
        } else {
            (fragment.activity as? FieldReportInstanceActivity)?.let {
                // The selection fragment is built through the activity's fragment factory and
                // swapped in with a back stack tag; if the host is not
                // FieldReportInstanceActivity, the elvis branch starts that activity with key
                // "form_selections".
                it.fragmentChangeEvents.onEvent(
                    FragmentChange.FragmentToChange(
                        fragment = (it.fragmentFactory.instantiate(
                            FormReferenceSelectionFragment::class.java.classLoader!!,
                            FormReferenceSelectionFragment::class.java.name
                        ) as FormReferenceSelectionFragment).attachArguments(
                            preSelectedForms,
                            formReferenceData.parentUid,
                            projectUid = projectUidString,
                            formReferenceData = formReferenceData
                        ),
                        backStackTag = "back_stack_tag"
                    )
                )
            } ?: launchFieldReportActivity(
                fragment,
                preSelectedForms = preSelectedForms,
                formReferenceData = formReferenceData,
                fragmentKey = "form_selections"
            )
        }
    }

    /**
     * Same two-path pattern as reference selection, but without preselected forms; the fallback
     * activity key is "form_template".
     */
    override fun navigateToFormTemplateSelection(
        fragment: Fragment,
        formReferenceData: FormReferenceData,
        navController: NavController?
    ) {
        if (isFormsACCViewsEnabled) {
            Uri.Builder().apply {
                scheme("app")
                authority("forms")
                appendPath("referenceTemplateSelection")
                appendQueryParameter("projectUid", projectUidString)
                appendQueryParameter(
                    "formReferenceDataBase64Encoded",
                    formReferenceData.encodeAsBase64()
                )
            }.build().let {
                navController
                    ?.navigate(it)
                    ?: fragment.findNavController().navigate(it)
            }
        } else {
            (fragment.activity as? FieldReportInstanceActivity)?.let {
                it.fragmentChangeEvents.onEvent(
                    FragmentChange.FragmentToChange(
                        fragment = (it.fragmentFactory.instantiate(
                            FormTemplateSelectionFragment::class.java.classLoader!!,
                            FormTemplateSelectionFragment::class.java.name
                        ) as FormTemplateSelectionFragment).attachArguments(
                            formReferenceData = formReferenceData
                        ),
                        backStackTag = "back_stack_tag"
                    )
                )
            } ?: launchFieldReportActivity(
                fragment,
                formReferenceData = formReferenceData,
                fragmentKey = "form_template"
            )
        }
    }

    /**
     * Opens one form instance; the deep link carries instanceUid and reference data but neither
     * typeUid nor projectUid, while the other paths pass typeUid.
     */
    override fun navigateToFormsInstancePage(
        fragment: Fragment,
        instanceUid: String,
        typeUid: String,
        formReferenceData: FormReferenceData,
        navController: NavController?
    ) {
        if (isFormsACCViewsEnabled) {
            Uri.Builder().apply {
                scheme("app")
                authority("forms")
                appendPath("instance")
                appendQueryParameter("instanceUid", instanceUid)
                appendQueryParameter(
                    "formReferenceDataBase64Encoded",
                    formReferenceData.encodeAsBase64()
                )
            }.build().let {
                navController
                    ?.navigate(it)
                    ?: fragment.findNavController().navigate(it)
            }
        } else {
            (fragment.activity as? FieldReportInstanceActivity)?.let {
                // Only the first form opened from a non-referenced form is the first child
                formReferenceData.isFirstChild = (fragment as? FormInstanceFragment)?.formReferenceData == null
                // Unlike the two selection screens, no backStackTag is given for the instance
                // fragment.
                it.fragmentChangeEvents.onEvent(
                    FragmentChange.FragmentToChange(
                        fragment = (it.fragmentFactory.instantiate(
                            FormInstanceFragment::class.java.classLoader!!,
                            FormInstanceFragment::class.java.name
                        ) as FormInstanceFragment).attachArguments(
                            typeUid = typeUid,
                            instanceUid = instanceUid,
                            formReferenceData = formReferenceData
                        )
                    )
                )
            } ?: run {
                // A newly launched activity has no parent form fragment, so the opened form is
                // always marked as the first child.
                formReferenceData.isFirstChild = true
                launchFieldReportActivity(
                    fragment,
                    typeUid = typeUid,
                    instanceUid = instanceUid,
                    formReferenceData = formReferenceData,
                    fragmentKey = "form_instance"
                )
            }
        }
    }

    /**
     * Shows the reference source bottom sheet by destination id, with no check of the mode or
     * flag.
     */
    override fun navigateToFormReferenceSourceSelection(navController: NavController) {
        navController.navigate(R.id.formReferenceBottomSheetDialog)
    }

    /**
     * Opens a referenced form in a new activity, using the projectUid passed in rather than the
     * injected one.
     */
    override fun openFormInstanceAsReference(
        context: Context,
        projectUid: ProjectUid,
        referencedFormInstance: ReferencedFormInstanceArgs
    ) {
        if (isFormsACCViewsEnabled) {
            context.startActivity(
                FormInstanceActivity.getLaunchIntent(
                    context = context,
                    projectUid = projectUid,
                    args = referencedFormInstance
                )
            )
        } else {
            // The legacy activity receives only the template and instance uids from the args.
            context.startActivity(
                FieldReportInstanceActivity.getLaunchIntent(
                    context,
                    projectUid = projectUid.uidString,
                    typeUid = referencedFormInstance.formTemplateUid,
                    instanceUid = referencedFormInstance.formInstanceUid
                )
            )
        }
    }

    /**
     * Starts FieldReportInstanceActivity from the fragment's context. Every data argument defaults
     * to null, so each caller passes only what its screen needs, and fragmentKey tells the
     * activity which screen to show first.
     */
    private fun launchFieldReportActivity(
        fragment: Fragment,
        preSelectedForms: List<String>? = null,
        formReferenceData: FormReferenceData? = null,
        typeUid: String? = null,
        instanceUid: String? = null,
        fragmentKey: String
    ) {
        fragment.startActivity(
            FieldReportInstanceActivity.getLaunchIntent(
                fragment.requireContext(),
                projectUid = projectUidString,
                typeUid = typeUid,
                instanceUid = instanceUid,
                preSelectedForms = preSelectedForms,
                formReferenceData = formReferenceData,
                fragmentToStart = fragmentKey
            )
        )
    }

    // ACC views are only used in build mode with the feature flag on
    private val isFormsACCViewsEnabled by lazy {
        // The flag is only queried when the mode is BUILD, because && short-circuits. The result
        // is cached by lazy on first access.
        projectMode == ProjectMode.BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA)
    }
}
