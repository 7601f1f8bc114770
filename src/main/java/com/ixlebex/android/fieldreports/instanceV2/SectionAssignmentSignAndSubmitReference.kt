/*
 * Click handler that passes the clicked View to the fragment's sectionAssignmentSignAndSubmit.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.view.View

class SectionAssignmentSignAndSubmitReference(
        fragment: FormInstanceFragment
) : (View) -> Unit by fragment::sectionAssignmentSignAndSubmit
