/** Stand-in for the game's ParticleTypes (class_2398); flattened: each constant is its own particle. */
package net.minecraft;

public enum class_2398 { field_11214, field_11251 }
