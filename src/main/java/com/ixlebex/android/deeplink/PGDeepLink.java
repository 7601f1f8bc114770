/*
 * Annotation with one required element, a string array; with no retention given, it defaults to
 * class retention.
 */
package com.ixlebex.android.deeplink;

public @interface PGDeepLink {
  String[] value();
}
