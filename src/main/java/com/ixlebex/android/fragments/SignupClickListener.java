/*
 * Forwards a tap on its view to the intro fragment's signupClicked, using the fragment passed at
 * construction.
 */
package com.ixlebex.android.fragments;

import android.view.View;

class SignupClickListener implements View.OnClickListener {

    final IntroFinalFragment fragment;

    SignupClickListener(IntroFinalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.signupClicked();
    }

}
