package com.ixlebex.pgfoundation.sync.types.progressTracking
