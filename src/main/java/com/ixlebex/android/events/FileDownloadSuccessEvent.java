/*
 * Wraps one DownloadItem reference passed to the constructor; getItem returns that same reference,
 * not a copy.
 */
package com.ixlebex.android.events;

import com.ixlebex.android.dmodel.DownloadItem;

public class FileDownloadSuccessEvent {
    private DownloadItem mItem;

    public DownloadItem getItem() {
        return mItem;
    }

    public FileDownloadSuccessEvent(DownloadItem aItem) {
        mItem = aItem;
    }
}
