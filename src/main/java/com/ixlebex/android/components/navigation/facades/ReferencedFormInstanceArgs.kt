package com.ixlebex.android.components.navigation.facades

import android.os.Parcelable
import com.ixlebex.android.components.forms.FormReferenceData
import kotlinx.parcelize.Parcelize

/**
 * Arguments for opening a referenced form instance.
 */
@Parcelize
data class ReferencedFormInstanceArgs(
    val formInstanceUid: String,
    val formTemplateUid: String?,
    val formReferenceData: FormReferenceData?
) : Parcelable
