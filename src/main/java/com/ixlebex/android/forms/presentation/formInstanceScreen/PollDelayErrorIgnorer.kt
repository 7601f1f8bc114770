package com.ixlebex.android.forms.presentation.formInstanceScreen

// Swallows any error from the poll delay so the stream completes normally.
internal object PollDelayErrorIgnorer : (Throwable) -> Unit by {}
