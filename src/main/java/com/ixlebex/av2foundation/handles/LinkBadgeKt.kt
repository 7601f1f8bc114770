package com.ixlebex.av2foundation.handles
