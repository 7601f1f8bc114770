package com.ixlebex.pgfoundation.documents.downloads
