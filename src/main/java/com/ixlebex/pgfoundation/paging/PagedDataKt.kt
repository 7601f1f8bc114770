package com.ixlebex.pgfoundation.paging
