/*
 * Forwards a tap on its view to the intro fragment's loginClicked, using the fragment passed at
 * construction.
 */
package com.ixlebex.android.fragments;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

    final IntroFinalFragment fragment;

    LoginClickListener(IntroFinalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loginClicked();
    }

}
