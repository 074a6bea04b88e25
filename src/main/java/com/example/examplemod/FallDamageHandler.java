package com.example.examplemod;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FallDamageHandler {
    private static final float SAFE_FALL_DISTANCE = 3.0f;
    private static final double REACH_DOWNWARD_MARGIN = 0.75;

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof Player player) {
            // Find entities with custom physics just below the player
            AABB playerBox = player.m_20191_();
            // The box is the player's own box stretched 0.75 blocks down, enough to catch an
            // entity just under the feet at landing.
            AABB reach = new AABB(
                    playerBox.f_82288_,
                    playerBox.f_82289_ - REACH_DOWNWARD_MARGIN,
                    playerBox.f_82290_,
                    playerBox.f_82291_,
                    playerBox.f_82292_,
                    playerBox.f_82293_);

            // Only living entities that resolve to physics data, by JSON or by tag, count as
            // landing targets.
            List<LivingEntity> entities = player.m_9236_().m_6443_(LivingEntity.class, reach, e -> {
                if (e == player || !e.m_6084_()) return false;
                return EntityPhysicsManager.getPhysicsFor(e.m_6095_()) != null;
            });

            if (entities.isEmpty()) {
                return;
            }

            // Several physics entities can overlap the reach box, so the one nearest the player by
            // squared distance is picked.
            LivingEntity target = entities.stream()
                    .min(Comparator.comparingDouble(e -> player.m_20182_().m_82557_(e.m_20182_())))
                    .orElse(entities.get(0));
            EntityPhysicsData data = EntityPhysicsManager.getPhysicsFor(target.m_6095_());

            // Data can be null here if a reload cleared the map between the filter and this
            // lookup.
            if (data == null) {
                return;
            }

            // Spawn landing particles
            spawnImpactParticles(player, target, event.getDistance());

            // JSON-driven: Bouncy entities get an upward bounce instead of fall damage.
            // The bounce strength scales with how far the player fell.
            // A minimum bounce height is ensured so you always launch upward, no matter how small the slam is.
            if (data.getBounceMultiplier() > 0.0) {
                // Fall distance feeds a square root, so the launch grows slowly with height: a
                // 10-block fall with multiplier 1.0 gives sqrt(1.5), about 1.22.
                double dynamicBounceImpulse = Math.sqrt(event.getDistance() * 0.15) * data.getBounceMultiplier();
                // Ensure a solid minimum bounce so small mini-slams still pop you off cleanly
                if (dynamicBounceImpulse < 0.4) {
                    // The floor is scaled by the multiplier, so with a multiplier below 1.0 the
                    // result can still end up under 0.4.
                    dynamicBounceImpulse = 0.4 * data.getBounceMultiplier();
                }

                Vec3 currentMotion = player.m_20184_();
                // Only vertical velocity is replaced, so horizontal momentum carries through the
                // bounce.
                player.m_20334_(currentMotion.f_82479_, dynamicBounceImpulse, currentMotion.f_82481_);
                player.f_19812_ = true; // Mark motion as changed
                // Resetting the tracked fall distance stops the height gained and lost on this
                // bounce from adding to the next landing.
                player.f_19789_ = 0.0f; // Clear tracked fall distance for clean jumps

                // Play bounce sound
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                        SoundEvents.f_12393_, SoundSource.PLAYERS, 1.0f, 1.0f);

                // Sync to clients if necessary
                if (player instanceof ServerPlayer serverPlayer) {
                    // The motion packet pushes the new velocity to the bouncing player's own
                    // client right away.
                    serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
                }

                // Cancel all vanilla fall damage from the bounce
                event.setCanceled(true);
                // Returning here means bouncy targets skip both player damage scaling and impact
                // damage.
                return;
            }

            // Non-bouncy: apply configured fall damage multiplier to player
            applyPlayerDamage(event, data);
            // The target takes damage even when the player's own fall damage is cancelled.
            applyImpactDamageToTarget(event, target, data);
        }
    }

    /**
     * Scales or cancels the player's fall damage according to the entity's
     * {@code fall_damage_multiplier} from the JSON data.
     */
    private static void applyPlayerDamage(LivingFallEvent event, EntityPhysicsData data) {
        float multiplier = (float) data.getFallDamageMultiplier();
        // Zero or negative multipliers cancel the event, and values of 1.0 or more leave damage
        // unchanged, so this can only reduce damage.
        if (multiplier <= 0.0f) {
            event.setCanceled(true);
        } else if (multiplier < 1.0f) {
            event.setDamageMultiplier(event.getDamageMultiplier() * multiplier);
        }
    }

    /**
     * Applies impact damage to the entity being landed on.
     * Does not trigger for bouncy entities (which bounce you instead).
     */
    private static void applyImpactDamageToTarget(LivingFallEvent event, LivingEntity target, EntityPhysicsData data) {
        boolean isBouncy = data.getBounceMultiplier() > 0.0;
        if (isBouncy) {
            // Trampolines/Bouncy entities absorb the fall and bounce you. They take NO damage!
            return;
        }

        // Apply landing damage to the standing entity
        float impact = event.getDistance() - SAFE_FALL_DISTANCE;
        if (impact <= 0.0f) return;

        DamageSource source = target.m_9236_().m_269111_().m_269264_();
        target.m_6469_(source, impact);
    }

    /**
     * Spawns landing particles on the server at the top of the target entity.
     */
    private static void spawnImpactParticles(Player player, LivingEntity target, float fallDistance) {
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // Particle count based on fall distance (min 5, max 30)
            int particleCount = Math.max(5, Math.min(30, (int) (fallDistance * 2.0f)));
            
            double x = player.m_20185_();
            // Particles sit at the top of the target's box, under the player's horizontal
            // position.
            double y = target.m_20191_().f_82292_;
            double z = player.m_20189_();

            serverLevel.m_8767_(ParticleTypes.f_123759_,
                    x, y, z,
                    particleCount, 0.3, 0.1, 0.3, 0.1);

            // If falling from high, spawn a second, wider burst
            if (fallDistance > SAFE_FALL_DISTANCE) {
                serverLevel.m_8767_(ParticleTypes.f_123797_,
                        x, y + 0.2, z,
                        particleCount / 2, 0.4, 0.2, 0.4, 0.2);
            }
        }
    }
}
