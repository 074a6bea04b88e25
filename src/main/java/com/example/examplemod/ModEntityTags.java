/*
 * Declares six entity-type tag keys in the examplemod namespace. The test expects physics from a
 * type's JSON entry first, and from its tags only when it has no entry.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/** Entity tags that give a type default physics when no JSON names it. */
public class ModEntityTags {
    public static final TagKey<EntityType<?>> BOUNCY_ENTITIES = tag("bouncy_entities");
    public static final TagKey<EntityType<?>> STICKY_ENTITIES = tag("sticky_entities");
    public static final TagKey<EntityType<?>> SLIPPERY_ENTITIES = tag("slippery_entities");
    public static final TagKey<EntityType<?>> CLIMBABLE_ENTITIES = tag("climbable_entities");
    public static final TagKey<EntityType<?>> KNOCKBACK_ENTITIES = tag("knockback_entities");
    public static final TagKey<EntityType<?>> MAGNETIC_ENTITIES = tag("magnetic_entities");

    private static TagKey<EntityType<?>> tag(String name) {
        // Pairs the entity_type registry key with examplemod:<name>, so tag("bouncy_entities")
        // names examplemod:bouncy_entities, which the test host reads from
        // data/examplemod/tags/entity_types/bouncy_entities.json.
        return TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("examplemod:" + name));
    }
}
