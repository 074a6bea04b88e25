// Stand-in for Minecraft, not the game.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123759_ = "f_123759_";
    public static final String f_123797_ = "f_123797_";
}
