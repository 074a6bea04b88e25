// Stand-in for Minecraft, not the game.
package net.minecraft.server.packs.resources;

import java.nio.file.Path;

public record ResourceManager(Path root) {
}
