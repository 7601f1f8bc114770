package com.ixlebex.pgfoundation.sync.push.operations.progressTracking
