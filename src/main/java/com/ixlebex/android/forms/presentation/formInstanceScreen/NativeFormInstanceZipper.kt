/*
 * Builds the triple that NativeFormInstanceEffectObservable's combineLatest emits by delegating
 * invoke to the Triple constructor reference. Argument order becomes component order, as
 * NativeFormInstanceToAction destructures it.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

internal object NativeFormInstanceZipper: (
    FormInstanceModel,
    FormTemplateStatus,
    Effect.ObserveNativeFormInstance
) -> Triple<FormInstanceModel, FormTemplateStatus, Effect.ObserveNativeFormInstance> by ::Triple
