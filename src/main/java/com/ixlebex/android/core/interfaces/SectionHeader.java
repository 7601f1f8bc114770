/*
 * Section header giving a short label and a localized title.
 */
package com.ixlebex.android.core.interfaces;

import android.content.res.Resources;

public interface SectionHeader {
    String getLabel();

    String getStringResource(Resources resources);
}
