package com.ixlebex.av2foundation.tools
