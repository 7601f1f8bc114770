/*
 * Pairs an RfiDoc with an action string in public fields that callers can read or reassign
 * directly.
 */
package com.ixlebex.android.events;

import com.ixlebex.android.dmodel.RfiDoc;

public class RfiLocalChangedEvent {
    public RfiDoc rfiDoc;
    public String action;

    public RfiLocalChangedEvent(RfiDoc aRfiDoc, String aAction) {
        rfiDoc = aRfiDoc;
        action = aAction;
    }
}
