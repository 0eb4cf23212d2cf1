// Stand-in for Velocity's API.
package com.velocitypowered.api.plugin;

public interface PluginContainer {
}
