package com.ixlebex.pgfoundation.sync;

public final class R {
  private R() {
  }
}
