// Stand-in for the PSPDFKit PDF SDK's SaveSignatureChip (not served by Maven Central): the checkable chip that
// asks whether a new signature is saved.
package com.pspdfkit.internal.ui.dialog.signatures

import android.content.Context
import com.google.android.material.chip.Chip

class SaveSignatureChip(context: Context) : Chip(context)
