// Stand-in for Minecraft, not the game.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String f_12393_ = "f_12393_";
}
