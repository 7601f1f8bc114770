package com.ixlebex.assets.filters.mobius
