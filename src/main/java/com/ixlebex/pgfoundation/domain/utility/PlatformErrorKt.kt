package com.ixlebex.pgfoundation.domain.utility
