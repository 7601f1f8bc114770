/*
 * Bundles the identifiers, resources and layout element JSON that element view models are built
 * from; only sectionUid is mutable, so it can be assigned after construction.
 */
package com.ixlebex.android.fieldreports.pgfV2

import android.content.res.Resources
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.ProjectUid

data class ElementViewModelData
(
        val projectUid: ProjectUid,
        val formUid: FormUid,
        val schemaOrAliasUid: String?,
        val resources: Resources,
        val layoutElementJson: LayoutElementJson,
        val isSamsungKeyboard: Boolean,
        var sectionUid: FormSectionUid? = null
)
