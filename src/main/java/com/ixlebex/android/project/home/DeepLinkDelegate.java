/*
 * Builds a deep link dispatcher over a single module registry by wrapping it in a one-element list
 * for BaseDeepLinkDelegate, and the second constructor also forwards a string map of parameters.
 */
package com.ixlebex.android.project.home;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.ixlebex.android.deeplink.PGDeepLinkModuleRegistry;

import java.util.Arrays;
import java.util.Map;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
    public DeepLinkDelegate(PGDeepLinkModuleRegistry pgDeepLinkModuleRegistry) {
        super(Arrays.asList(pgDeepLinkModuleRegistry));
    }

    public DeepLinkDelegate(PGDeepLinkModuleRegistry pgDeepLinkModuleRegistry, Map<String, String> parameters) {
        super(Arrays.asList(pgDeepLinkModuleRegistry), parameters);
    }
}
