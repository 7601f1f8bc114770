package com.ixlebex.assets.scanner.mobius
