package com.ixlebex.android.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.base.Utils;

public final class PGDeepLinkModuleRegistry extends BaseRegistry {
  public PGDeepLinkModuleRegistry() {
    super(Utils.readMatchIndexFromStrings(new String[]{
     matchIndex0()}), new String[]{
    });
  }


  private static String matchIndex0() {
    return "";
  }
}
