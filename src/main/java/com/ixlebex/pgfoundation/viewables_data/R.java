package com.ixlebex.pgfoundation.viewables_data;

public final class R {
  private R() {
  }
}
