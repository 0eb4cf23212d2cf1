// Stand-in for the Velocity proxy: loads EzHub, runs typed commands.
package com.velocitypowered.proxy;

import com.google.inject.Guice;
import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.PluginContainer;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.plugin.annotation.DataDirectory;
import com.velocitypowered.api.proxy.ConnectionRequestBuilder;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Scanner;

import link.star_dust.EzHub;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandInProxy implements ProxyServer {

    public final List<String> lines = new ArrayList<>();
    private final String[] servers;
    private final Map<String, Object> commands = new HashMap<>();

    public StandInProxy(String... servers) throws Exception {
        this.servers = servers;
        Object plugin = Guice.createInjector(binder -> {
            binder.bind(ProxyServer.class).toInstance(this);
            binder.bind(Logger.class).toInstance(LoggerFactory.getLogger("EzHub"));
            // A fixed folder; Velocity uses plugins/ plus the plugin id.
            binder.bind(Path.class).annotatedWith(DataDirectory.class).toInstance(Path.of("plugins", "ezhub"));
        }).getInstance(EzHub.class);
        // Passes a ProxyInitializeEvent to every public @Subscribe method, whatever it declares;
        // Velocity dispatches by event type.
        for (Method method : plugin.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                method.invoke(plugin, new ProxyInitializeEvent());
            }
        }
    }

    @Override
    public CommandManager getCommandManager() {
        return commands::put;
    }

    @Override
    public Optional<RegisteredServer> getServer(String name) {
        // A new object on each call, named by toString; Velocity returns the registered server.
        return Optional.of(name).filter(List.of(servers)::contains).map(found -> new RegisteredServer() {
            @Override
            public String toString() {
                return found;
            }
        });
    }

    @Override
    public PluginManager getPluginManager() {
        // Any object gets a container; Velocity gives empty for non-plugins.
        return instance -> Optional.of(new PluginContainer() { });
    }

    public void run(String name, String alias) {
        CommandSource console = message -> print(name + ": " + ((TextComponent) message).content());
        CommandSource source = name.equals("console") ? console : new Player() {
            @Override
            public void sendMessage(Component message) {
                console.sendMessage(message);
            }

            @Override
            public ConnectionRequestBuilder createConnectionRequest(RegisteredServer server) {
                // Prints instead of connecting.
                return () -> print(name + " -> " + server);
            }
        };
        ((SimpleCommand) commands.get(alias)).execute(() -> source);
    }

    private void print(String line) {
        System.out.println(line);
        lines.add(line);
    }

    public static void main(String[] args) throws Exception {
        StandInProxy proxy = new StandInProxy(args);
        Scanner input = new Scanner(System.in);
        while (input.hasNext()) {
            proxy.run(input.next(), input.next());
        }
        // bStats keeps a thread that would hold the JVM open
        System.exit(0);
    }
}
