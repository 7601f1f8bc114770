package com.ixlebex.assetspt.mobius.tracking
