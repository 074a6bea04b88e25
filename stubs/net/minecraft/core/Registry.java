// Stand-in for Minecraft, not the game.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    public boolean m_7804_(ResourceLocation id) {
        return entries.containsKey(id);
    }

    public T m_7745_(ResourceLocation id) {
        return entries.get(id);
    }

    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }
}
