/*
 * Turns two deep-link URL patterns into an activity launch intent for a form or field-report
 * instance. It reads the project, type and instance uids from the link's extras, gets the
 * project's component from the app, and picks the target screen from the project's mode and a
 * feature flag. Both patterns name the same three placeholders, so one method serves either link.
 */
package com.ixlebex.android.forms

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.ixlebex.android.activities.FormInstanceActivity
import com.ixlebex.android.components.navigation.facades.ReferencedFormInstanceArgs
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.deeplink.PGDeepLink
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.getIxleBexApp
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

import kotlin.jvm.JvmStatic

object FormsDeepLinks {
    private object DeepLinkParams {
        const val PROJECT_UID = "project_uid"
        const val INSTANCE_UID = "instance_uid"
        const val TYPE_UID = "type_uid"
    }

    /**
     * Each placeholder name must match a DeepLinkParams key, because the values arrive in extras
     * under those keys.
     */
    @PGDeepLink(
        "/link/projects/{${DeepLinkParams.PROJECT_UID}}/field-reports/{${DeepLinkParams.TYPE_UID}}/reports/{${DeepLinkParams.INSTANCE_UID}}",
        "/build/forms/projects/{${DeepLinkParams.PROJECT_UID}}/field-reports/{${DeepLinkParams.TYPE_UID}}/reports/{${DeepLinkParams.INSTANCE_UID}}"
    )
    @JvmStatic
    fun getLaunchIntentForInstance(context: Context, extras: Bundle): Intent {
        val projectUid = ProjectUid(extras.getStringNotNull(DeepLinkParams.PROJECT_UID))
        val instanceUid = extras.getStringNotNull(DeepLinkParams.INSTANCE_UID)
        // The type uid from the URL is passed on as the form template uid or the field-report form
        // uid.
        val formUid = extras.getStringNotNull(DeepLinkParams.TYPE_UID)

        // Navigate to either forms or field reports.
        val projectComponent = context.getIxleBexApp().getProjectComponent(projectUid)
        // The choice depends on the project component at the time the link opens, so the same link
        // can open different screens as mode or flag change.
        val shouldNavigateToPgf = isPgfSyncEnabledFor(projectComponent)

        return if (shouldNavigateToPgf) {
            // formReferenceData is null because the link carries only the two uids.
            FormInstanceActivity.getLaunchIntent(context, projectUid, ReferencedFormInstanceArgs(
                formInstanceUid = instanceUid, formTemplateUid = formUid, formReferenceData = null
            ))
        } else {
            // This screen takes the raw uid string, not the ProjectUid wrapper.
            FieldReportInstanceActivity.getLaunchIntent(
                context,
                projectUid.uidString,
                formUid,
                instanceUid
            )
        }
    }

    private fun isPgfSyncEnabledFor(projectComponent: ProjectComponent): Boolean {
        // Both conditions must hold: any mode other than BUILD goes to field reports whatever the
        // flag says.
        return projectComponent.projectMode == ProjectMode.BUILD &&
            projectComponent.projectFlags.isEnabled(
                IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA
            )
    }
}
