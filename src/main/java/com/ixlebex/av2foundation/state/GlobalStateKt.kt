package com.ixlebex.av2foundation.state
