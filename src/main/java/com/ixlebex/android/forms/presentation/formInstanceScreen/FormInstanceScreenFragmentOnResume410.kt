/*
 * Logs any Throwable it receives as an error through the given Timber forest.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

internal class FormInstanceScreenFragmentOnResume410(private val forest:Timber.Forest):Function1<Throwable,Unit>{
override fun invoke(e:Throwable){
forest.e(e)
}
}
