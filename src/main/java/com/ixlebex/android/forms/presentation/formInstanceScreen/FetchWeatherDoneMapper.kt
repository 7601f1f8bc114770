/*
 * Turns a weather fetch result into FetchWeatherDone, passing the id for Optional.of(id) and null
 * for Optional.None, so downstream sees a nullable id.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.utility.Optional

@Suppress("UNUSED_PARAMETER", "ClassNaming")
internal object FetchWeatherDoneMapper : (Optional<Long>) -> FormInstanceScreenViewModel.Action {

    override fun invoke(result: Optional<Long>): FormInstanceScreenViewModel.Action {

        return FormInstanceScreenViewModel.Action.FetchWeatherDone(
            result.toNullable()
        )
    }
}
