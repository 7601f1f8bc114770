package com.ixlebex.pgfoundation.texteditor.models
