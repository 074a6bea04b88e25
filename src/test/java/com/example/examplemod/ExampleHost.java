/*
 * Command-line harness that acts as Forge and the server for the mod. It registers entity types,
 * runs a data load through the mod's reload listeners and then binds entity-type tags, places a
 * player at height 1 above a target at the origin, and posts a fall event to the mod's
 * subscribers. Everything shares the static type registry and the level's entity list, so types
 * must be registered before the load, because tag binding skips unknown ids. Entities must exist
 * before the fall is posted. Handlers are found by reflection over ExampleMod and
 * FallDamageHandler.
 */
package com.example.examplemod;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Plays Forge and the game: loads a data pack through the mod and drops a player onto an entity. */
public class ExampleHost {
    public static void main(String[] args) throws Exception {
        // Needs the pack folder, the fall distance and at least one entity id; the first id
        // becomes the target.
        if (args.length < 3) {
            System.out.println("usage: <pack folder> <fall distance> <entity id> [<entity id> ...]");
            return;
        }
        register("minecraft:player", 0.6f, 1.8f);
        // Every id given is registered with a 1 by 1 box so the pack's JSON and tags can resolve
        // it; the player gets 0.6 by 1.8.
        for (int i = 2; i < args.length; i++) register(args[i], 1, 1);
        // Must follow registration: tag binding looks each value up and drops ids not yet
        // registered.
        load(Path.of(args[0]));
        ServerLevel level = new ServerLevel();
        // The target's 1-high box spans y 0 to 1, so its top is where the player stands.
        LivingEntity target = new LivingEntity(type(args[2]), level, 0, 0, 0);
        ServerPlayer player = player(level);
        // A distance that is not a number throws NumberFormatException before anything is posted.
        LivingFallEvent event = fall(player, Float.parseFloat(args[1]));
        System.out.println("cancelled: " + event.isCanceled() + ", damage multiplier: " + event.getDamageMultiplier()
                + ", player motion: " + player.m_20184_() + ", fall distance: " + player.f_19789_
                + ", target health: " + target.health);
    }

    static void register(String id, float width, float height) {
        // Registering an id again replaces the earlier type object, so its tag set starts empty
        // again.
        BuiltInRegistries.f_256780_.register(new ResourceLocation(id), new EntityType<>(width, height));
    }

    static EntityType<?> type(String id) {
        // Gives null for an id never registered; tag binding below relies on that to skip unknown
        // values.
        return BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(id));
    }

    static ServerPlayer player(Level level) {
        return new ServerPlayer(type("minecraft:player"), level, 0, 1, 0);
    }

    static LivingFallEvent fall(LivingEntity faller, float distance) throws Exception {
        // The distance goes into both the faller's f_19789_ field (printed as fall distance) and
        // the event, whose multiplier starts at 1.
        faller.f_19789_ = distance;
        LivingFallEvent event = new LivingFallEvent(faller, distance, 1.0f);
        // Handlers run synchronously, so the returned event already carries any cancel flag or
        // multiplier they set.
        post(event);
        return event;
    }

    /** A data load: the mod's reload listeners read the pack, then its entity-type tags are bound. */
    static void load(Path pack) throws Exception {
        // A fresh event on each load, so listeners from an earlier load are never rerun.
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        post(event);
        for (var listener : event.listeners) listener.reload(new ResourceManager(pack));
        // The file id under tags/entity_types becomes the tag's location, e.g.
        // examplemod:bouncy_entities.
        new SimpleJsonResourceReloadListener(new Gson(), "tags/entity_types") {
            @Override
            protected void apply(Map<ResourceLocation, JsonElement> tags, ResourceManager manager, ProfilerFiller profiler) {
                tags.forEach((id, json) -> {
                    TagKey<EntityType<?>> tag = TagKey.m_203882_(Registries.f_256939_, id);
                    // Only string values are read. Tags are only ever added here, so a type keeps
                    // earlier tags until it is registered again.
                    for (JsonElement value : json.getAsJsonObject().getAsJsonArray("values")) {
                        EntityType<?> type = type(value.getAsString());
                        if (type != null) type.tags.add(tag);
                    }
                });
            }
        }.reload(new ResourceManager(pack));
    }

    /** As Forge does: each static @SubscribeEvent method of the mod's FORGE-bus subscribers that takes the event. */
    static void post(Object event) throws Exception {
        // Only these two classes are scanned, ExampleMod first.
        for (Class<?> c : List.of(ExampleMod.class, FallDamageHandler.class)) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Classes without the annotation, or subscribed on the MOD bus, are skipped.
            if (subscriber == null || subscriber.bus() != Mod.EventBusSubscriber.Bus.FORGE) continue;
            for (Method m : c.getMethods()) {
                // Dispatch is by the first parameter's type, so a handler for any supertype of the
                // event also runs; methods are invoked with null, so they must be static.
                // getMethods lists only public ones.
                if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
            }
        }
    }
}
