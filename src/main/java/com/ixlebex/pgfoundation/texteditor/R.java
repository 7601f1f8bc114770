package com.ixlebex.pgfoundation.texteditor;

public final class R {
  private R() {
  }
}
