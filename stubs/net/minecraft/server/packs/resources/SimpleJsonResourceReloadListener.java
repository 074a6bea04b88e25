// Stand-in for Minecraft, not the game.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener {
    private final Gson gson;
    private final String directory;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> resources, ResourceManager resourceManager, ProfilerFiller profiler);

    /** Reads every data/<ns>/<directory>/**.json of the pack and hands them to apply. */
    public void reload(ResourceManager manager) throws IOException {
        // Runs synchronously on one pack folder; the game prepares off-thread across all packs,
        // then applies.
        Map<ResourceLocation, JsonElement> resources = new HashMap<>();
        Path data = manager.root().resolve("data");
        Path dir = Path.of(directory);
        int depth = dir.getNameCount() + 1;
        for (Path file : Files.walk(data).map(data::relativize).filter(p -> p.getNameCount() > depth
                && p.subpath(1, depth).equals(dir) && p.toString().endsWith(".json")).toList()) {
            String path = file.subpath(depth, file.getNameCount()).toString();
            ResourceLocation id = new ResourceLocation(file.getName(0) + ":" + path.substring(0, path.length() - 5));
            try {
                resources.put(id, gson.fromJson(Files.readString(data.resolve(file)), JsonElement.class));
            } catch (RuntimeException e) {
                System.err.println("Couldn't parse data file " + id + ": " + e.getMessage());
            }
        }
        apply(resources, manager, new ProfilerFiller());
    }
}
