// Stand-in for Velocity's API.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.Optional;

/**
 * Velocity's ProxyServer declares many more methods.
 */
public interface ProxyServer {

    CommandManager getCommandManager();

    Optional<RegisteredServer> getServer(String name);

    PluginManager getPluginManager();
}
