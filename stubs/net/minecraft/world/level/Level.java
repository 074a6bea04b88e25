// Stand-in for Minecraft, not the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    public final List<LivingEntity> entities = new ArrayList<>();

    public Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public <T extends LivingEntity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(cls::isInstance).map(cls::cast)
                .filter(e -> e.m_20191_().intersects(box) && filter.test(e)).toList();
    }

    public void m_6263_(Player except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        // Only prints; the game plays it for nearby players except the one given.
        System.out.println("sound " + sound + " at " + x + " " + y + " " + z);
    }

    public DamageSources m_269111_() {
        return new DamageSources();
    }
}
