/*
 * Builds a map from each current form's uid to the size string the repository returns for it, and
 * gives back a copy of the incoming view model carrying that map; AtAGlanceGroupDraftsFlow applies
 * it to each combined emission.
 */
package com.ixlebex.android.fieldreports

import android.util.ArrayMap

import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.android.room.placeholder.FieldReportInstancePlaceholder

/*
* Populates blob_size for each form.
* */
internal class AtAGlanceBlobSizeMapper(
    private val repository: FormRepository
) : (AtAGlanceViewModel) -> AtAGlanceViewModel {
    override fun invoke(it: AtAGlanceViewModel): AtAGlanceViewModel {
        val formsToSizes = ArrayMap<String, String>()
        // With the flag off the map stays empty, and formSizes is still replaced with it.
        if (repository.formsFeatureFlags.isFormsJsonBlobSizeIndicatorEnabled) {
            it.myCurrentForms.forEach { form: FieldReportInstancePlaceholder ->
                val blobSize = repository.fetchInstanceSizeByUid(form.uid)
                formsToSizes[form.uid] = blobSize
            }
        }
        return it.copy(formSizes = formsToSizes)
    }
}
