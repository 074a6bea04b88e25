/*
 * Loads per-entity-type physics settings from JSON files in the "entity_physics" data folder on
 * each resource reload, and answers lookups by entity type. apply rebuilds one static map shared
 * by all callers, and getPhysicsFor reads it first, then falls back to preset values chosen by
 * entity tags. Before the first reload the map is empty, so lookups can only return tag presets or
 * null.
 */
package com.example.examplemod.data;

import com.example.examplemod.ModEntityTags;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.EntityType;

public class EntityPhysicsManager extends SimpleJsonResourceReloadListener {
    private static final Gson GSON = new Gson();
    /**
     * Static and mutable: apply clears and refills it, and getPhysicsFor reads it.
     */
    private static final Map<EntityType<?>, EntityPhysicsData> PHYSICS_MAP = new HashMap<>();

    private static final double DEFAULT_FALL_DAMAGE_MULTIPLIER = 0.5;

    // Default fallback physics behaviors assigned via custom entity tags
    private static final EntityPhysicsData DEFAULT_BOUNCY = new EntityPhysicsData(0.9, 1.0, 1.0, DEFAULT_FALL_DAMAGE_MULTIPLIER, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0);
    /**
     * Preset arguments follow the same order as the JSON fields read in apply: bounce,
     * slipperiness, drag, fall damage, max stand ticks, knockback, climb, magnet radius, magnet
     * strength, arrow stick chance, projectile damage multiplier.
     */
    private static final EntityPhysicsData DEFAULT_SLIPPERY = new EntityPhysicsData(0.0, 1.4, 1.0, DEFAULT_FALL_DAMAGE_MULTIPLIER, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0);
    /**
     * Sticky is the only preset with its own fall damage multiplier (0.3) instead of the shared
     * 0.5, and it also lowers drag to 0.35.
     */
    private static final EntityPhysicsData DEFAULT_STICKY = new EntityPhysicsData(0.0, 1.0, 0.35, 0.3, 0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0);
    private static final EntityPhysicsData DEFAULT_CLIMBABLE = new EntityPhysicsData(0.0, 1.0, 1.0, DEFAULT_FALL_DAMAGE_MULTIPLIER, 0, 0.0, 0.15, 0.0, 0.0, 0.0, 1.0);
    private static final EntityPhysicsData DEFAULT_KNOCKBACK = new EntityPhysicsData(0.0, 1.0, 1.0, DEFAULT_FALL_DAMAGE_MULTIPLIER, 0, 0.8, 0.0, 0.0, 0.0, 0.0, 1.0);
    private static final EntityPhysicsData DEFAULT_MAGNETIC = new EntityPhysicsData(0.0, 1.0, 1.0, DEFAULT_FALL_DAMAGE_MULTIPLIER, 0, 0.0, 0.0, 4.0, 0.15, 0.0, 1.0);

    public EntityPhysicsManager() {
        super(GSON, "entity_physics");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> resources,
                         ResourceManager resourceManager,
                         ProfilerFiller profiler) {
        // Clearing first means a reload drops entries whose files were removed or now fail to
        // parse, so old values do not linger.
        PHYSICS_MAP.clear();

        resources.forEach((location, jsonElement) -> {
            try {
                JsonObject json = jsonElement.getAsJsonObject();
                // "entity" is required: if it is absent, get returns null, the call throws, and
                // the catch below skips only this file.
                ResourceLocation entityId = new ResourceLocation(json.get("entity").getAsString());
                // The id is checked for membership before lookup so that an unknown id is logged
                // and the file skipped.
                if (!BuiltInRegistries.f_256780_.m_7804_(entityId)) {
                    System.err.println("Skipping entity physics JSON at: " + location
                            + " - unknown entity id '" + entityId + "'");
                    return;
                }
                EntityType<?> entityType =
                        BuiltInRegistries.f_256780_
                                .m_7745_(entityId);

                // Extract basic physics properties
                double bounce = json.has("bounce_multiplier") ? json.get("bounce_multiplier").getAsDouble() : 0.0;
                // Absent optional fields take neutral values: multipliers default to 1.0, additive
                // effects to 0.0, fall damage to 0.5. A present field of the wrong type throws and
                // skips the whole file.
                double slip = json.has("slipperiness") ? json.get("slipperiness").getAsDouble() : 1.0;
                double drag = json.has("drag_multiplier") ? json.get("drag_multiplier").getAsDouble() : 1.0;
                double fallDamage = json.has("fall_damage_multiplier") ? json.get("fall_damage_multiplier").getAsDouble() : DEFAULT_FALL_DAMAGE_MULTIPLIER;
                int maxStand = json.has("max_stand_ticks") ? json.get("max_stand_ticks").getAsInt() : 0;

                // Extract advanced physics properties
                double knockback = json.has("knockback_strength") ? json.get("knockback_strength").getAsDouble() : 0.0;
                double climb = json.has("climb_speed") ? json.get("climb_speed").getAsDouble() : 0.0;
                double magnetRadius = json.has("magnet_radius") ? json.get("magnet_radius").getAsDouble() : 0.0;
                double magnetStrength = json.has("magnet_strength") ? json.get("magnet_strength").getAsDouble() : 0.0;
                double arrowStick = json.has("arrow_stick_chance") ? json.get("arrow_stick_chance").getAsDouble() : 0.0;
                double projectileDmg = json.has("projectile_damage_multiplier") ? json.get("projectile_damage_multiplier").getAsDouble() : 1.0;

                // If two files name the same entity, the one visited later in the resources map
                // replaces the earlier one.
                PHYSICS_MAP.put(entityType, new EntityPhysicsData(bounce, slip, drag, fallDamage, maxStand, 
                                                                  knockback, climb, magnetRadius, magnetStrength, arrowStick, projectileDmg));
            } catch (Exception e) {
                // A failure aborts only this file; the remaining files still load.
                System.err.println("Failed to load entity physics JSON at: " + location + " - " + e.getMessage());
            }
        });
    }

    public static EntityPhysicsData getPhysicsFor(EntityType<?> type) {
        // Check explicit entity JSON overrides first
        EntityPhysicsData explicit = PHYSICS_MAP.get(type);
        // An explicit JSON entry replaces tag behaviour entirely, even when all its values are
        // neutral.
        if (explicit != null) {
            return explicit;
        }

        // Fallback to dynamic tags applying default behaviors
        if (type.m_204039_(ModEntityTags.BOUNCY_ENTITIES)) {
            // Tags are tried in a fixed order, so a type in several tags gets the first match; for
            // example, one tagged both sticky and slippery gets DEFAULT_STICKY.
            return DEFAULT_BOUNCY;
        } else if (type.m_204039_(ModEntityTags.STICKY_ENTITIES)) {
            return DEFAULT_STICKY;
        } else if (type.m_204039_(ModEntityTags.SLIPPERY_ENTITIES)) {
            return DEFAULT_SLIPPERY;
        } else if (type.m_204039_(ModEntityTags.CLIMBABLE_ENTITIES)) {
            return DEFAULT_CLIMBABLE;
        } else if (type.m_204039_(ModEntityTags.KNOCKBACK_ENTITIES)) {
            return DEFAULT_KNOCKBACK;
        } else if (type.m_204039_(ModEntityTags.MAGNETIC_ENTITIES)) {
            return DEFAULT_MAGNETIC;
        }

        // Null means the type has no custom physics, so callers must check for it before using the
        // result.
        return null;
    }
}
