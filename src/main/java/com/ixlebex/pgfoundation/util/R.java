package com.ixlebex.pgfoundation.util;

public final class R {
  private R() {
  }
}
