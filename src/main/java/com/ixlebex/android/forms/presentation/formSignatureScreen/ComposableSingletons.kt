package com.ixlebex.android.forms.presentation.formSignatureScreen

import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

// Sample screen content with no-op callbacks.
internal val lambda1: @Composable () -> Unit = {
    FormSignatureScreen(
        result = null,
        readOnly = true,
        signatureSvg = "John Doe",
        showSignButton = true,
        validate = { ValidationResult.NothingToValidate },
        onSignClicked = { },
        onClearSignatureClicked = { },
        onCancelClicked = { },
        onFinishWithSignature = { },
    )
}
