package com.ixlebex.assetspt.mobius.bulk

/** An updater that handles bulk operations on annotations */
