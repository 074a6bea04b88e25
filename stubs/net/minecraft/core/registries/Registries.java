// Stand-in for Minecraft, not the game.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public class Registries {
    public static final ResourceLocation f_256939_ = new ResourceLocation("entity_type");
}
