/*
 * Loads a YAML config when the proxy starts and registers two commands, hub and lobby, that send a
 * player to the server the config names. onProxyInitialization starts metrics, then calls
 * loadConfig, then builds each HubCommand with the config node as it stands at that moment. Both
 * commands share that one node, so loadConfig must finish before registration, or the commands
 * would hold null. This code does not reload the node, so edits to the file take effect only on
 * the next start.
 */
package link.star_dust;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.command.SimpleCommand;
import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.proxy.ProxyInitializeEvent;
import com.velocitypowered.api.plugin.Plugin;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Optional;

import javax.inject.Inject;

import org.bstats.velocity.Metrics;

import net.kyori.adventure.text.Component;

import org.slf4j.Logger;
import org.spongepowered.configurate.ConfigurationNode;
import org.spongepowered.configurate.ConfigurationOptions;
import org.spongepowered.configurate.yaml.YamlConfigurationLoader;

@Plugin(id = "ezhub", name = "EzHub", version = "1.0.1", description = "A simple hub teleport plugin", authors = {"YourName"})
public class EzHub {

    private final ProxyServer server;
    private final Logger logger;
    private final Metrics.Factory metricsFactory;
    // Only loadConfig assigns this, and it stays null until onProxyInitialization calls it.
    private ConfigurationNode config;

    @Inject
    public EzHub(ProxyServer server, Logger logger, Metrics.Factory metricsFactory) {
        this.server = server;
        this.logger = logger;
        this.metricsFactory = metricsFactory;
    }

    @Subscribe
    public void onProxyInitialization(ProxyInitializeEvent event) {
        // Initialize bStats metrics
        int pluginId = 23671;
        // Registers this plugin with the metrics service under a fixed plugin id.
        metricsFactory.make(this, pluginId);

        // Load configuration
        loadConfig();

        // Register commands
        server.getCommandManager().register("hub", new HubCommand(server, config));
        server.getCommandManager().register("lobby", new HubCommand(server, config));

        logger.info("EzHub has been enabled with bStats!");
    }

    private void loadConfig() {
        // This relative path is resolved against the proxy's working directory.
        Path configPath = Path.of("plugins", "EzHub", "config.yml");
        YamlConfigurationLoader loader = YamlConfigurationLoader.builder()
                .path(configPath)
                .build();

        try {
            // Create config file if it doesn't exist
            if (!configPath.toFile().exists()) {
                // Ensure parent directories exist
                File configFile = new File(configPath.toUri());
                // The parent folder is created first, because createNewFile throws an IOException
                // when the directory is missing.
                configFile.getParentFile().mkdirs();
                configFile.createNewFile();
            }
            // Load or create default config
            config = loader.load(ConfigurationOptions.defaults().shouldCopyDefaults(true));
            // Defaults are written only when the file loads as an empty node, which is what a
            // freshly created blank file gives. A file with any content, even a partial one, is
            // left as it is, and its missing keys fall back to the defaults coded in HubCommand.
            if (config.empty()) {
                // Set default values
                config.node("hub-server").set("hub");
                config.node("messages", "hub-teleport").set("§aYou have been sent to the hub!");
                config.node("messages", "hub-not-available").set("§cHub server is not available.");
                config.node("messages", "only-players").set("§cOnly players can use this command.");
                saveConfig(loader);
            }
        } catch (IOException e) {
            logger.error("Failed to load config.yml", e);
            // If reading fails, the plugin keeps running with an empty in-memory node, so every
            // lookup in HubCommand returns its hard-coded default.
            config = loader.createNode();
        }
    }

    private void saveConfig(YamlConfigurationLoader loader) {
        try {
            // Save errors are logged and swallowed, so the defaults already set in memory still
            // apply for this run even if the file stays empty.
            loader.save(config);
        } catch (IOException e) {
            logger.error("Failed to save config.yml", e);
        }
    }

    public static class HubCommand implements SimpleCommand {

        private final ProxyServer server;
        private final ConfigurationNode config;

        public HubCommand(ProxyServer server, ConfigurationNode config) {
            this.server = server;
            this.config = config;
        }

        @Override
        public void execute(Invocation invocation) {
            CommandSource source = invocation.source();

            if (source instanceof Player player) {
                // With no hub-server key the name defaults to hub. For example, hub-server: lobby1
                // makes getServer look up lobby1.
                String hubServerName = config.node("hub-server").getString("hub");
                Optional<RegisteredServer> hubServer = server.getServer(hubServerName);

                if (hubServer.isPresent()) {
                    // fireAndForget starts the connection without waiting for it, so the success
                    // message below is sent before the switch is known to succeed.
                    player.createConnectionRequest(hubServer.get()).fireAndForget();
                    player.sendMessage(Component.text(
                            config.node("messages", "hub-teleport").getString("§aYou have been sent to the hub!")
                    ));
                } else {
                    player.sendMessage(Component.text(
                            config.node("messages", "hub-not-available").getString("§cHub server is not available.")
                    ));
                }
            } else {
                // The console and other non-player sources get this message instead of a transfer.
                source.sendMessage(Component.text(
                        config.node("messages", "only-players").getString("§cOnly players can use this command.")
                ));
            }
        }
    }
}
