/** Stand-in for the game's DataFixTypes (class_4284). */
package net.minecraft;

public enum class_4284 { field_45084 }
