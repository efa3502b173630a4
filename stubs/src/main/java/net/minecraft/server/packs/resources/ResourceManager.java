// Stand-in for Minecraft's resource manager; handed to entity renderers, which load nothing here.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
