// Stand-in for Minecraft, not the game.
package net.minecraft.util.profiling;

public class ProfilerFiller {
}
