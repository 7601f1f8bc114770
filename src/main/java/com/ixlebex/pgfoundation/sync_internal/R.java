package com.ixlebex.pgfoundation.sync_internal;

public final class R {
  private R() {
  }
}
