package link.star_dust;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velocitypowered.proxy.StandInProxy;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class EzHubTest {

    private final Path config = Path.of("plugins", "EzHub", "config.yml");

    @Test
    void firstStartWritesDefaultsAndSendsPlayersToHub() throws Exception {
        Files.deleteIfExists(config);
        StandInProxy proxy = new StandInProxy("hub");
        proxy.run("Steve", "hub");
        // "lobby" is a second alias for the same command, so Alex also lands on hub.
        proxy.run("Alex", "lobby");
        proxy.run("console", "lobby");
        String sent = "§aYou have been sent to the hub!";
        assertEquals(List.of("Steve -> hub", "Steve: " + sent, "Alex -> hub", "Alex: " + sent,
                "console: §cOnly players can use this command."), proxy.lines);
        assertTrue(Files.readString(config).contains("hub-not-available: §cHub"));
        // No servers are registered, so looking up the hub server fails.
        StandInProxy withoutHub = new StandInProxy();
        withoutHub.run("Steve", "hub");
        assertEquals(List.of("Steve: §cHub server is not available."), withoutHub.lines);
    }

    @Test
    void existingConfigIsUsedAsItStands() throws Exception {
        String yaml = "hub-server: survival\nmessages:\n  hub-teleport: Off you go\n";
        Files.createDirectories(config.getParent());
        Files.writeString(config, yaml);
        StandInProxy proxy = new StandInProxy("hub", "survival");
        proxy.run("Steve", "hub");
        proxy.run("console", "hub");
        assertEquals(List.of("Steve -> survival", "Steve: Off you go", "console: §cOnly players can use this command."),
                proxy.lines);
        // An existing file must be left byte for byte as written.
        assertEquals(yaml, Files.readString(config));
        Files.writeString(config, "[");
        // Unparsable YAML: the test passes as long as starting up and running the command throw
        // nothing.
        new StandInProxy("hub").run("Steve", "hub");
    }
}
