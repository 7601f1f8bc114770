/*
 * Callback that receives the StampDefault chosen when a punch is picked.
 */
package com.ixlebex.android.interfaces;

import com.ixlebex.android.dmodel.StampDefault;

public interface PunchPickerCallbacks {
    void onPunchPicked(StampDefault punchDefault);
}
