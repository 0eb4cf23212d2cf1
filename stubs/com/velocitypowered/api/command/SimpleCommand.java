// Stand-in for Velocity's API.
package com.velocitypowered.api.command;

public interface SimpleCommand extends Command {

    void execute(Invocation invocation);

    /**
     * Velocity's Invocation also gives arguments() and alias().
     */
    interface Invocation {

        CommandSource source();
    }
}
