/*
 * Click handler that passes the clicked View to the fragment's sectionAssignmentSendBackToEditors.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.view.View

class SectionAssignmentSendBackReference(
        fragment: FormInstanceFragment
) : (View) -> Unit by fragment::sectionAssignmentSendBackToEditors
