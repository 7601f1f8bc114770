/*
 * Injectable event channel for DocumentReferencePickerFragment's reference-selection events, built
 * on the shared Events base.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class DocumentReferencePickerEvents @Inject constructor() : Events<DocumentReferencePickerFragment.DocumentReferencesSelectionEvents>()
