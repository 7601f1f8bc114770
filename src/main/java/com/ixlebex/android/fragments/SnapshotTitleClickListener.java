/*
 * Forwards each click to the snapshot detail fragment's snapshotTitleSelected, passing the clicked
 * view.
 */
package com.ixlebex.android.fragments;

import android.view.View;

class SnapshotTitleClickListener implements View.OnClickListener{

    final private SnapshotDetailFragment fragment;

    SnapshotTitleClickListener(SnapshotDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.snapshotTitleSelected(v);
    }
}
