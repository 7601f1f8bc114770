/*
 * Public class with no members; the suppression silences unused warnings.
 */
package com.ixlebex.android.deeplink;

@SuppressWarnings("unused")
public class PGDeepLinkModule {
}
