/*
 * Bukkit plugin that lets a player dodge hits by teleporting close to whoever hit them, placed at
 * a random distance behind the attacker. Each player's on/off state lives in player metadata under
 * "enderfu": the /enderfu command writes it, and the damage listener reads it. The listener
 * checks, in order, the toggle, a per-world permission, a random chance and then a melee or
 * projectile permission before it moves the defender. Chance, radii, scatter angle and effect
 * switches are read from the config on every event, so /enderfu reload takes effect on the next
 * hit.
 */
package org.galnelia.bowens.enderfu;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class EnderFu extends JavaPlugin implements Listener
{
    /**
     * Returns only the value attached by this plugin, matched by plugin name, because other
     * plugins may store metadata under the same key; returns null when this plugin has stored
     * none.
     */
    private Object getMetadata(Player player, String key) {
        for (MetadataValue m : player.getMetadata(key)) {
            if (m.getOwningPlugin().getDescription().getName()
                    .equals(getDescription().getName()))
                return m.value();
        }
        return null;
    }

    /**
     * A player with no stored value gets an explicit false, so the feature starts off until the
     * player toggles it on.
     */
    private boolean isEnabledForPlayer(Player player) {
        Boolean toggle = (Boolean)getMetadata(player, "enderfu");
        if (toggle == null) {
            setMetadata(player, "enderfu", false);
            return false;
        }

        return toggle;
    }

    private void playTeleportEffect(Location loc) {
        World world = loc.getWorld();

        // Plays eight smoke effects, passing the loop index 0 to 7 as the effect data.
        if (getConfig().getBoolean("effects.smoke"))
            for (int i = 0; i < 8; ++i)
                world.playEffect(loc, Effect.SMOKE, i);

        if (getConfig().getBoolean("effects.sound"))
            world.playSound(loc, Sound.ENDERMAN_TELEPORT, 50, 50);
    }

    private void setMetadata(Player player, String key, Object val) {
        player.setMetadata(key, new FixedMetadataValue(this, val));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label,
            String[] args)
    {
        // Returning false makes Bukkit show the usage text from the plugin description.
        if (!command.getName().equalsIgnoreCase("enderfu"))
            return false;

        if (args.length == 0) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("Must be a player");
                return true;
            }

            Player player = (Player)sender;

            // toggle
            if (isEnabledForPlayer(player)) {
                setMetadata(player, "enderfu", false);
                player.sendMessage(
                        ChatColor.LIGHT_PURPLE +
                        "You are resting your Ender Chi for now...");
            }
            else {
                // Turning the feature on needs at least one of the two attack permissions, but
                // turning it off needs neither.
                if (!player.hasPermission("enderfu.melee") &&
                    !player.hasPermission("enderfu.projectile"))
                {
                    player.sendMessage(
                            ChatColor.DARK_RED +
                            "You do not know EnderFu");
                    return true;
                }

                setMetadata(player, "enderfu", true);
                player.sendMessage(
                        ChatColor.DARK_PURPLE +
                        "Use your EnderFu skills, young grasshopper!");
            }

            return true;
        }

        else if (args[0].equalsIgnoreCase("reload")) {
            // check for permission
            if (!sender.hasPermission("enderfu.reload")) {
                sender.sendMessage(
                        ChatColor.DARK_RED +
                        "You cannot reload the EnderFu config");
                return true;
            }

            // do reload
            reloadConfig();

            // send message
            sender.sendMessage(
                    ChatColor.DARK_GREEN +
                    "EnderFu config reloaded");

            // log
            getLogger().info(sender.getName() + " reloaded config");

            return true;
        }

        // default to usage message
        sender.sendMessage("Usage:  /enderfu [reload]  (Alias: /ef)");

        return true;
    }

    @Override
    public void onDisable() {
        getLogger().info("Disabled");
    }

    @Override
    public void onEnable() {
        // Writes the bundled config only when no config file exists yet, so an edited config is
        // kept.
        saveDefaultConfig();

        getServer().getPluginManager().registerEvents(this, this);

        // A metrics failure is only logged as a warning, and the plugin stays enabled.
        try {
            // start metrics
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        }
        catch (IOException e) {
            getLogger().warning(
                "Failed to start Metrics; " + e.getLocalizedMessage());
        }

        getLogger().info("Enabled");
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        // if the defender is not a player
        if (!(event.getEntity() instanceof Player))
            return;

        final Player defender = (Player)event.getEntity();

        // if we're not toggled on
        if (!isEnabledForPlayer(defender))
            return;

        // if the player does not have permission in the world
        String permission = "enderfu.world." +
                defender.getLocation().getWorld().getName();
        // The world is blocked only when the permission is explicitly set and denied, so an unset
        // permission allows it; the denial message is sent on every hit there.
        if (defender.isPermissionSet(permission) && !defender.hasPermission(permission)) {
            defender.sendMessage(
                    ChatColor.DARK_RED +
                    "You cannot use EnderFu in this world");
            return;
        }

        // is this activation a chance success?
        if (Math.random() * 100 >= getConfig().getDouble("chance"))
            return;

        // Reaching here means the roll passed: Math.random()*100 lies in [0, 100), so a chance of
        // 25 fires on about a quarter of hits, 0 never fires and 100 always does.
        Entity attacker = event.getDamager();

        // if the attacker is a living entity (melee attack)
        if (attacker instanceof LivingEntity) {
            // The attack-type permission is checked only after the chance roll, so a roll can
            // succeed and still do nothing.
            if (!defender.hasPermission("enderfu.melee"))
                return;
        }

        // otherwise if the attacker is a projectile
        else if (attacker instanceof Projectile) {
            if (!defender.hasPermission("enderfu.projectile"))
                return;

            // get the projectile shooter
            Projectile proj = (Projectile)attacker;
            // The shooter replaces the projectile, so the landing spot is worked out around the
            // shooter and not around the arrow.
            attacker = proj.getShooter() instanceof Entity ? (Entity)proj.getShooter() : null;

            // With no entity shooter, such as a dispensed arrow, there is nobody to land near, so
            // nothing happens.
            if (attacker == null)
                return;
        }

        // otherwise the attacker is an invalid entity
        else
            return;

        // generate random radius
        double r_i = getConfig().getDouble("radius.inner");
        double r_o = getConfig().getDouble("radius.outer");
        // Example: inner 2, outer 5 and a random value of 0.5 give r = 2 + 3 * 0.5 = 3.5 blocks.
        double r = r_i + (r_o - r_i) * Math.random(); // range, [r_i .. r_o)

        // create destination location
        Location dest = defender.getLocation();

        // place the defender around the attacker, based on the attacker's
        // yaw (direction of attack) and a scattering angle
        Location loc = attacker.getLocation(); // for direction of attack

        // The scatter lies in plus or minus the configured angle. Example: yaw 90, angle 30 and a
        // random value of 0.75 give 90 + 30 * 0.5 = 105 degrees.
        double angle = loc.getYaw() +
                getConfig().getDouble("angle") * (2 * Math.random() - 1);

        // A Minecraft yaw faces along (-sin, cos), so this step moves r blocks backwards from the
        // attacker. Example: at yaw 0 the x stays the same and z becomes the attacker's z minus r.
        dest.setX(loc.getX() + r * Math.sin(Math.toRadians(angle)));
        // The height is copied from the attacker, not from the defender.
        dest.setY(loc.getY());
        dest.setZ(loc.getZ() - r * Math.cos(Math.toRadians(angle)));
        // Level pitch and a yaw equal to the angle leave the defender facing along the attack
        // line, toward the attacker's back.
        dest.setPitch(0);
        dest.setYaw((float)angle);

        // Calling getLocation again after the teleport gives the arrival point, so the effect
        // plays at both the departure and the arrival.
        playTeleportEffect(defender.getLocation());
        defender.teleport(dest);
        playTeleportEffect(defender.getLocation());
    }
}
