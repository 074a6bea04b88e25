// Stand-in for Minecraft, not the game.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    private final EntityType<?> type;
    private final Level level;
    private final Vec3 position;
    private Vec3 motion = new Vec3(0, 0, 0);
    public boolean f_19812_;
    public float f_19789_;
    public float health = 20;

    public LivingEntity(EntityType<?> type, Level level, double x, double y, double z) {
        this.type = type;
        this.level = level;
        position = new Vec3(x, y, z);
        // Joins the level at once; the game needs it added separately.
        level.entities.add(this);
    }

    public Level m_9236_() {
        return level;
    }

    public AABB m_20191_() {
        double r = type.width / 2;
        return new AABB(m_20185_() - r, m_20186_(), m_20189_() - r, m_20185_() + r, m_20186_() + type.height, m_20189_() + r);
    }

    public boolean m_6084_() {
        return health > 0;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.y;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public void m_6469_(DamageSource source, float amount) {
        // Just subtracts; the game's hurt also applies armor and invulnerability time.
        health = Math.max(0, health - amount);
    }
}
