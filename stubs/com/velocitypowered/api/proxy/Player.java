// Stand-in for Velocity's API.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.server.RegisteredServer;

/**
 * Velocity's Player declares many more methods.
 */
public interface Player extends CommandSource {

    ConnectionRequestBuilder createConnectionRequest(RegisteredServer server);
}
