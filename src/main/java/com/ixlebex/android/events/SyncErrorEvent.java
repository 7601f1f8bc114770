/*
 * Pairs a PushItem with a string error type. The constructor stores aSyncErrorType without
 * checking it against the constants below, so any string is kept as given.
 */
package com.ixlebex.android.events;

import com.ixlebex.android.dmodel.PushItem;

public class SyncErrorEvent {

    public static final String SYNC_ERROR_TYPE_RFI_LOCK = "sync_error_rfi_lock";
    public static final String SYNC_ERROR_TYPE_ANNOTATION = "sync_error_ANNOTATION";

    public static final String RFI_LOCK_SYNC_ERROR = "rfi_lock_sync_error";

    private PushItem mItem;
    private String mSyncErrorType;

    public SyncErrorEvent(PushItem aPushItem, String aSyncErrorType) {
        mItem = aPushItem;
        mSyncErrorType = aSyncErrorType;
    }

    public PushItem getPushItem() {
        return mItem;
    }

    public String getSyncErrorType() {
        return mSyncErrorType;
    }
}
