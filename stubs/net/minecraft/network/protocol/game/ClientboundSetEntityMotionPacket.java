// Stand-in for Minecraft, not the game.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket {
    private final Vec3 motion;

    public ClientboundSetEntityMotionPacket(LivingEntity entity) {
        // Stored unclamped; the game clamps each component to ±3.9.
        motion = entity.m_20184_();
    }

    @Override
    public String toString() {
        return "entity motion " + motion;
    }
}
