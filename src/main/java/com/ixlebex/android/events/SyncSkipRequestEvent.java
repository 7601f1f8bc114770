/*
 * Holds three strings, a type, a source and a body, each returned unchanged by its getter. The
 * constants list expected values for type and source, but nothing here checks them.
 */
package com.ixlebex.android.events;

public class SyncSkipRequestEvent {

    // Values for source
    public static final String SOURCE_SYNC_ERROR = "sync_error";

    // Values for type
    public static final String TYPE_RETRY = "retry";
    public static final String TYPE_DISCARD_RFI = "discard_rfi";
    public static final String TYPE_UNLOCK_RFI = "unlock_rfi";
    public static final String TYPE_DELETE = "delete";

    private String mSource;
    private String mType;
    private String mBody;

    /**
     * Arguments come in the order type, source, body, unlike the field order.
     */
    public SyncSkipRequestEvent(String aType, String aSource, String aBody) {
        mType = aType;
        mSource = aSource;
        mBody = aBody;
    }

    public String getType() {
        return mType;
    }

    public String getSource() {
        return mSource;
    }

    public String getBody() {
        return mBody;
    }
}
