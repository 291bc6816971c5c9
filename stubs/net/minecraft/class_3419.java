// Stand-in for the game's class_3419 (sound categories), with the categories the mod and its example use. Not the game's code.
package net.minecraft;

public enum class_3419 {
    field_15247, // records
    field_15252, // weather
    field_15245, // blocks
    field_15251, // hostile
    field_15254, // neutral
    field_15248  // players
}
