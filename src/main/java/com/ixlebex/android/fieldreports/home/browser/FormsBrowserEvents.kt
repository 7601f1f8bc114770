package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

/*
* Navigation events posted by Forms Browser
* */
class FormsBrowserEvents @Inject constructor() : Events<FormBrowserNavigation>()
