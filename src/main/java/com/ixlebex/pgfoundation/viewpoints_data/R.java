package com.ixlebex.pgfoundation.viewpoints_data;

public final class R {
  private R() {
  }
}
