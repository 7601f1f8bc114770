package com.ixlebex.pgfoundation.submittals_internal;

public final class R {
  private R() {
  }
}
