package com.ixlebex.assets.bulk.mobius
