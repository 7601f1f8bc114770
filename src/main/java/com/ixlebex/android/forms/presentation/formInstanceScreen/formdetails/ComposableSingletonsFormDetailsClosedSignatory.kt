/*
 * Keeps two composable lambdas in a singleton object. Each calls FormDetailsClosedSignatory with a
 * FormDetailsClosedSignatoryState built from literal values. Both pass the same inline SVG markup,
 * so the pair differs only in whether signatory and dateClosed are set.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import java.time.LocalDateTime

object `ComposableSingletons$FormDetailsClosedSignatoryKt` {

/**
 * Sets both signatory and dateClosed, which gives the component a name and a LocalDateTime with
 * minutes.
 */
internal val lambda_1: @Composable () -> Unit = { FormDetailsClosedSignatory(
    value = FormDetailsClosedSignatoryState(
        signatory = "John Doe",
        dateClosed = LocalDateTime.of(2021, 1, 1, 12, 47),
        svg = "<svg width=\"14\" height=\"20\" viewBox=\"0 0 14 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M.81 20a.83.83 0 0 1-.42-.13.76.76 0 0 1-.28-.87l3-8H1.94a.76.76 0 0 1-.64-.36.73.73 0 0 1 0-.73l4.5-9A.74.74 0 0 1 6.47.5h6.75a.74.74 0 0 1 .62 1.16l-3.75 5.61h3.1a.75.75 0 0 1 .7.47.759.759 0 0 1-.2.83L1.32 19.82a.78.78 0 0 1-.51.18ZM3.15 9.5h1a.75.75 0 0 1 .7 1.01L2.6 16.62l8.65-7.85H8.69a.76.76 0 0 1-.63-1.17L11.79 2H6.9L3.15 9.5Z\" fill=\"#3C3C3C\"/></svg>"
    )
) }

/**
 * Passes null for both signatory and dateClosed, which is the only difference from lambda_1.
 */
internal val lambda_2: @Composable () -> Unit = { FormDetailsClosedSignatory(
    value = FormDetailsClosedSignatoryState(
        signatory = null,
        dateClosed = null,
        svg = "<svg width=\"14\" height=\"20\" viewBox=\"0 0 14 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\"><path d=\"M.81 20a.83.83 0 0 1-.42-.13.76.76 0 0 1-.28-.87l3-8H1.94a.76.76 0 0 1-.64-.36.73.73 0 0 1 0-.73l4.5-9A.74.74 0 0 1 6.47.5h6.75a.74.74 0 0 1 .62 1.16l-3.75 5.61h3.1a.75.75 0 0 1 .7.47.759.759 0 0 1-.2.83L1.32 19.82a.78.78 0 0 1-.51.18ZM3.15 9.5h1a.75.75 0 0 1 .7 1.01L2.6 16.62l8.65-7.85H8.69a.76.76 0 0 1-.63-1.17L11.79 2H6.9L3.15 9.5Z\" fill=\"#3C3C3C\"/></svg>"
    )
) }
}
