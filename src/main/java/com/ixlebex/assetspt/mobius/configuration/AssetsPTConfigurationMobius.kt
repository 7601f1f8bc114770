package com.ixlebex.assetspt.mobius.configuration
