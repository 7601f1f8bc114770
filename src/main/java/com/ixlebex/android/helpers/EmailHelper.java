/*
 * Builds a share email subject by filling a string-resource template with the project's name first
 * and the sheet's name second.
 */
package com.ixlebex.android.helpers;

import android.content.Context;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.Sheet;

public class EmailHelper {
    public static String getShareEmailSubject(Context context, Project project, Sheet sheet) {
        final String subjectTemplate = context.getResources().getString(R.string.share_email_subject_project_sheet);
        return String.format(subjectTemplate, project.getName(), sheet.getName());
    }
}
