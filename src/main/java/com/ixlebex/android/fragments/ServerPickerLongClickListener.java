/*
 * Opens the intro fragment's server picker on a long press. It returns true, which marks the press
 * as consumed so that no normal click follows.
 */
package com.ixlebex.android.fragments;

import android.view.View;

class ServerPickerLongClickListener implements View.OnLongClickListener {

    final IntroFinalFragment fragment;

    ServerPickerLongClickListener(IntroFinalFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        fragment.showServerPicker();
        return true;
    }

}
