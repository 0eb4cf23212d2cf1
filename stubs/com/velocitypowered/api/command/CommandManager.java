// Stand-in for Velocity's API.
package com.velocitypowered.api.command;

public interface CommandManager {

    void register(String alias, Command command);
}
