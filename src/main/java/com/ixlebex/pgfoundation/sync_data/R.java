package com.ixlebex.pgfoundation.sync_data;

public final class R {
  private R() {
  }
}
