/*
 * After the grid's first layout pass, copies its computed column width into the sheet adapter,
 * redraws the adapter's rows, then unregisters itself so the copy happens only once.
 */
package com.ixlebex.android.fragments;

import android.view.ViewTreeObserver;

class ColumnWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GridFragment fragment;

    ColumnWidthLayoutListener(GridFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        int stretch = fragment.mGrid.getColumnWidth();
        fragment.mSheetAdapter.columnWidth = stretch;
        fragment.mSheetAdapter.notifyDataSetChanged();

        fragment.mGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
