package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.domain.helpers.Events

/*
* Navigation events posted by Forms Browser
* */
class FormsBrowserEvents : Events<FormBrowserNavigation>()
