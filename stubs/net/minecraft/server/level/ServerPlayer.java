// Stand-in for Minecraft, not the game.
package net.minecraft.server.level;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final Connection f_8906_ = new Connection();

    public ServerPlayer(EntityType<?> type, Level level, double x, double y, double z) {
        super(type, level, x, y, z);
    }

    public static class Connection {
        /**
         * Only prints; the game sends the packet to the client.
         */
        public void m_9829_(Object packet) {
            System.out.println("packet to player: " + packet);
        }
    }
}
