package com.ixlebex.av2foundation.annotations
