/*
 * Registers a new EntityPhysicsManager as a reload listener each time the server collects reload
 * listeners, from a static subscriber on Forge's game bus.
 */
package com.example.examplemod;

import com.example.examplemod.data.EntityPhysicsManager;

import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("examplemod")
@Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ExampleMod {
    /** Every data load and /reload reads the packs' entity physics anew. */
    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new EntityPhysicsManager());
    }
}
