/*
 * JUnit tests that drive the mod through ExampleHost: each writes a tiny data pack into a
 * temporary folder, loads it, then checks the physics lookup or the outcome of a player's fall
 * onto entities. The type registry is static and shared, so @BeforeEach re-registers the test
 * types and the player type, giving every test fresh types without tags. A new ServerLevel holds
 * only that test's entities. Tests that need a second fall build a new player in a new level, so
 * entities from the first case are not in its level.
 */
package com.example.examplemod;

import static com.example.examplemod.ExampleHost.fall;
import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.data.EntityPhysicsData;
import com.example.examplemod.data.EntityPhysicsManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExampleModTest {
    @TempDir
    Path pack;
    ServerPlayer player;

    @BeforeEach
    void registerTypes() {
        // Re-registering replaces the objects from a previous test, dropping tags bound there.
        for (String id : new String[] {"t:a", "t:b", "t:c"}) ExampleHost.register(id, 1, 1);
        ExampleHost.register("minecraft:player", 0.6f, 1.8f);
        // The player stands at y=1, on top of any 1-high entity that entity() places at y=0.
        player = ExampleHost.player(new ServerLevel());
    }

    /** Writes files (name or path below data/examplemod/, then JSON with ' for ") and loads the pack. */
    void load(String... files) throws Exception {
        // Arguments come in name and content pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < files.length; i += 2) {
            // E.g. "a" becomes data/examplemod/entity_physics/a.json, while
            // "tags/entity_types/bouncy_entities" keeps its path under data/examplemod/.
            Path file = pack.resolve("data/examplemod/" + (files[i].contains("/") ? "" : "entity_physics/") + files[i] + ".json");
            Files.createDirectories(file.getParent());
            // Files stay in the temporary folder across loads within one test, so a later load
            // still sees them unless deleted.
            Files.writeString(file, files[i + 1].replace('\'', '"'));
        }
        ExampleHost.load(pack);
    }

    LivingEntity entity(String id, double x) {
        // Placed at (x, 0, 0) in the player's level, so it joins the same entity list; x shifts it
        // sideways.
        return new LivingEntity(ExampleHost.type(id), player.m_9236_(), x, 0, 0);
    }

    static EntityPhysicsData physics(String id) {
        // Null when neither JSON nor a tag gives the type physics.
        return EntityPhysicsManager.getPhysicsFor(ExampleHost.type(id));
    }

    @Test
    void forgeStartsTheModWhichLoadsThePack() throws Exception {
        // The mods.toml on the test classpath must declare the same mod id as the @Mod annotation.
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId=\"examplemod\""));
        assertEquals("examplemod", ExampleMod.class.getAnnotation(Mod.class).value());
        // The checked-in pack is read relative to the working directory, after registering the
        // slime type so its entries resolve.
        ExampleHost.register("minecraft:slime", 1, 1);
        ExampleHost.load(Path.of("src/test/resources/pack"));
        assertEquals(1.0, physics("minecraft:slime").getBounceMultiplier());
    }

    @Test
    void loadKeepsDefaultsSkipsBadFilesAndDropsGoneOnes() throws Exception {
        // A valid entry with only the entity, one naming an unregistered type, and one with a
        // non-numeric bounce value; the last two must not stop the load.
        load("a", "{'entity': 't:a'}",
                "unknown", "{'entity': 't:unknown'}",
                "broken", "{'entity': 't:b', 'bounce_multiplier': 'x'}");
        assertEquals(0.0, physics("t:a").getBounceMultiplier());
        assertEquals(0.5, physics("t:a").getFallDamageMultiplier());
        // The broken file leaves t:b with no physics at all, not half-filled.
        assertNull(physics("t:b"));
        // After the file is removed, reloading must drop t:a's entry, so each load replaces
        // earlier data instead of merging.
        Files.delete(pack.resolve("data/examplemod/entity_physics/a.json"));
        ExampleHost.load(pack);
        assertNull(physics("t:a"));
    }

    @Test
    void lookupTakesJsonThenTheFirstTagInOrderThenNothing() throws Exception {
        // t:a has JSON and the bouncy tag; t:b is in both tags; t:c is only in sticky.
        load("a", "{'entity': 't:a', 'bounce_multiplier': 0.7}",
                "tags/entity_types/bouncy_entities", "{'values': ['t:a', 't:b']}",
                "tags/entity_types/sticky_entities", "{'values': ['t:b', 't:c']}");
        // JSON wins over a tag: 0.7, not the bouncy default.
        assertEquals(0.7, physics("t:a").getBounceMultiplier());
        // Bouncy is checked before sticky, so t:b gets the bouncy defaults.
        assertEquals(0.9, physics("t:b").getBounceMultiplier());
        assertEquals(0.3, physics("t:c").getFallDamageMultiplier());
        assertNull(physics("minecraft:player"));
    }

    @Test
    void playerBouncesOffABouncyEntityAtLeastToTheScaledFloor() throws Exception {
        load("a", "{'entity': 't:a', 'bounce_multiplier': 1.0}",
                "b", "{'entity': 't:b', 'bounce_multiplier': 0.5}");
        LivingEntity target = entity("t:a", 0);
        // Incoming motion (0.2, -1, 0.1); the horizontal part must survive the bounce.
        player.m_20334_(0.2, -1, 0.1);
        assertTrue(fall(player, 10).isCanceled());
        // A 10-block fall onto bounce 1.0 must give upward speed sqrt(1.5), about 1.2247.
        assertEquals(Math.sqrt(1.5), player.m_20184_().y, 1e-6);
        assertEquals(0.2, player.m_20184_().f_82479_);
        // The player's f_19812_ flag must be set and its f_19789_ reset from 10 to 0.
        assertTrue(player.f_19812_);
        assertEquals(0, player.f_19789_);
        assertEquals(20, target.health);
        player = ExampleHost.player(new ServerLevel());
        entity("t:b", 0);
        fall(player, 1);
        // A 1-block fall onto bounce 0.5 must still yield 0.2 upward, the floor the test name
        // refers to.
        assertEquals(0.2, player.m_20184_().y, 1e-6);
    }

    @Test
    void hardLandingOnTheNearestScalesTheFallAndHurtsIt() throws Exception {
        load("a", "{'entity': 't:a', 'fall_damage_multiplier': 0.25}",
                "b", "{'entity': 't:b', 'bounce_multiplier': 1.0}");
        // t:b at x 0.5 also overlaps the player's box, but t:a at the origin is nearer, so t:a's
        // multiplier decides and t:b's bounce is ignored.
        entity("t:b", 0.5);
        LivingEntity target = entity("t:a", 0);
        LivingFallEvent event = fall(player, 10);
        assertFalse(event.isCanceled());
        assertEquals(0.25f, event.getDamageMultiplier());
        // A hard 10-block landing costs the target 7 of its 20 health.
        assertEquals(13, target.health);
    }

    @Test
    void fallDamageMultiplierCancelsOrLeavesAndShortFallsDoNoImpact() throws Exception {
        load("a", "{'entity': 't:a', 'fall_damage_multiplier': 0}",
                "b", "{'entity': 't:b', 'fall_damage_multiplier': 1.5}");
        LivingEntity target = entity("t:a", 0);
        // Multiplier 0 cancels the fall outright, yet the target still loses 7 health.
        assertTrue(fall(player, 10).isCanceled());
        assertEquals(13, target.health);
        player = ExampleHost.player(new ServerLevel());
        target = entity("t:b", 0);
        // A 2-block fall counts as no impact: the multiplier stays 1 and the target keeps 20
        // health despite t:b's 1.5.
        LivingFallEvent event = fall(player, 2);
        assertFalse(event.isCanceled());
        assertEquals(1, event.getDamageMultiplier());
        assertEquals(20, target.health);
    }

    @Test
    void fallIsLeftAloneWithoutALivingPhysicsEntityBelowAServerPlayer() throws Exception {
        load("a", "{'entity': 't:a', 'bounce_multiplier': 1.0}");
        // t:b has no physics.
        entity("t:b", 0);
        assertLeftAlone(fall(player, 10));
        player = ExampleHost.player(new ServerLevel());
        // The target's physics exist, but it is dead at health 0.
        entity("t:a", 0).health = 0;
        assertLeftAlone(fall(player, 10));
        player = ExampleHost.player(new ServerLevel());
        entity("t:a", 0);
        // The faller is a plain LivingEntity, not a ServerPlayer.
        assertLeftAlone(fall(new LivingEntity(ExampleHost.type("t:b"), player.m_9236_(), 0, 1, 0), 10));
        // The player's level is client-side.
        player = ExampleHost.player(new Level(true));
        entity("t:a", 0);
        assertLeftAlone(fall(player, 10));
    }

    /**
     * Left alone means not cancelled, multiplier still 1, and no vertical motion set.
     */
    static void assertLeftAlone(LivingFallEvent event) {
        assertFalse(event.isCanceled());
        assertEquals(1, event.getDamageMultiplier());
        assertEquals(0, event.getEntity().m_20184_().y);
    }
}
