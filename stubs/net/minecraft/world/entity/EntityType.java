// Stand-in for Minecraft, not the game.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.tags.TagKey;

public class EntityType<T> {
    public final float width;
    public final float height;
    public final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

    public EntityType(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads a plain set; the game asks the registry holder.
     */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return tags.contains(tag);
    }
}
