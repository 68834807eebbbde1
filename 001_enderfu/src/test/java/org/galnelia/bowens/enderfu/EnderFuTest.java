/*
 * Drives EnderFu through its command handler and its damage-event handler using the Bukkit stubs,
 * checking chat replies and where the player ends up. Before each test, enable writes a config
 * with chance 100, radius 3 and angle 0, enables the plugin and gives the player the melee
 * permission. Commands go through ef, which checks only the newest message, and hits go through
 * hit, which fires an event at the player and checks their x and z.
 */
package org.galnelia.bowens.enderfu;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.*;

public class EnderFuTest
{
    /**
     * This is relative to the working directory and is the same file the stub JavaPlugin reads as
     * plugins/EnderFu/config.yml. It stays on disk between tests, which is why enable rewrites it
     * each time.
     */
    private File config = new File("plugins/EnderFu/config.yml");
    private World world = new World("world");
    private Player player = new Player("Ann", new Location(world, 0, 0, 0, 0));
    private Player bob = new Player("Bob", new Location(world, 30, 0, 30, 0));
    private LivingEntity zombie = new LivingEntity(new Location(world, 9, 0, 9, 0));
    /**
     * Console replies go into the player's message list as well, so ef can check the newest reply
     * whichever sender it used.
     */
    private CommandSender console = new ConsoleCommandSender() {
        @Override public void sendMessage(String message) { player.messages.add(message); }
    };
    private EnderFu plugin = new EnderFu();

    @Before
    public void enable() throws Exception {
        write(config, "chance: 100\nradius: {inner: 3, outer: 3}\nangle: 0\n");
        plugin.onEnable();
        player.permissions.put("enderfu.melee", true);
    }

    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    private void ef(String reply, CommandSender sender, String... args) {
        assertTrue(plugin.onCommand(sender, new Command("enderfu"), "ef", args));
        assertTrue(player.messages.get(player.messages.size() - 1).endsWith(reply));
    }

    private void hit(Entity attacker, double x, double z) throws Exception {
        plugin.getServer().getPluginManager().callEvent(new EntityDamageByEntityEvent(attacker, player));
        assertEquals(x, player.getLocation().getX(), 1e-6);
        assertEquals(z, player.getLocation().getZ(), 1e-6);
    }

    @Test
    public void efTogglesOnOnlyWithADodgePermission() {
        ef("Must be a player", console);
        player.permissions.clear();
        ef("know EnderFu", player);
        player.permissions.put("enderfu.projectile", true);
        ef("grasshopper!", player);
        ef("for now...", player);
    }

    @Test
    public void reloadNeedsPermissionAndRereadsTheConfig() throws Exception {
        ef("grasshopper!", player);
        // The player holds only enderfu.melee, so this reload is refused and the config is not
        // reread.
        ef("the EnderFu config", player, "reload");
        // With radius 3 and angle 0, the zombie at (9, 9) facing yaw 0 puts the player at (9, 6),
        // three blocks toward -z.
        hit(zombie, 9, 6);
        write(config, "chance: 0");
        ef("config reloaded", console, "reload");
        // After the reload, chance is 0, so this hit leaves the player where the zombie put them.
        hit(bob, 9, 6);
        ef("(Alias: /ef)", console, "jump");
    }

    @Test
    public void hitsLandThePlayerBehindTheAttackerOrShooterWhenAllowed() throws Exception {
        hit(zombie, 0, 0);
        ef("grasshopper!", player);
        // Dodging is on but the player lacks enderfu.projectile, so a projectile hit does not move
        // them.
        hit(new Projectile(null, bob), 0, 0);
        player.permissions.put("enderfu.projectile", true);
        // A shooter that is a plain string rather than an entity leaves the player at the origin.
        hit(new Projectile(null, "dispenser"), 0, 0);
        hit(zombie, 9, 6);
        // The projectile's location is null, and the stub's getLocation would throw on it. So (30,
        // 27) comes from the shooter at (30, 30), three blocks toward -z.
        hit(new Projectile(null, bob), 30, 27);
        player.permissions.put("enderfu.world.world", false);
        hit(zombie, 30, 27);
        // Message 0 is the toggle reply, so the world refusal is message 1.
        assertTrue(player.messages.get(1).endsWith("in this world"));
    }

    @Test
    public void enablingKeepsOrWritesTheConfigAndPostsToTheStatsServer() throws Exception {
        // Every test runs on the config @Before wrote, enabled without metrics.properties.
        config.delete();
        // A Vector is used because the handler runs on the HTTP server's own thread.
        List<String> posts = new Vector<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(new Scanner(exchange.getRequestBody()).nextLine());
            // A length of -1 sends no response body, and the 200 status is what MetricsLite.start
            // checks.
            exchange.sendResponseHeaders(200, -1);
        });
        server.start();
        write(new File("plugins/PluginMetrics/metrics.properties"),
                "url=http://127.0.0.1:" + server.getAddress().getPort()).deleteOnExit();
        plugin.onEnable();
        server.stop(0);
        // With no config on disk, enabling copies the jar's default config, whose chance is 50.
        assertTrue(Files.readAllLines(config.toPath()).contains("chance: 50"));
        // Exactly one request arrives, carrying the name and version from plugin.yml.
        assertEquals("[plugin=EnderFu&version=1.0]", posts.toString());
    }
}
