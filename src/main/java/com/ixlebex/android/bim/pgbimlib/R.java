package com.ixlebex.android.bim.pgbimlib;

public final class R {
    private R() {
    }
}
