package com.ixlebex.pgfoundation.models.user

// Case-insensitive lookup of the enum constant by name
fun String.getAssociatorType(): AssociatorType =
  AssociatorType.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
    ?: throw IllegalArgumentException("Unknown name $this for enum ${AssociatorType::class}")
