package com.ixlebex.pgfoundation.sync.operations.base
