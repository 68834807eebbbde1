// Plays the server's part; see README.
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.galnelia.bowens.enderfu.*;
import org.galnelia.bowens.wormhole.*;
import org.galnelia.bowens.wormhole.commands.*;

public class EnderFuExample {
	static EnderFu plugin = new EnderFu();

	static void ef(CommandSender sender, String... args) {
		plugin.onCommand(sender, new Command("enderfu"), "ef", args);
	}

	public static void main(String[] args) throws Exception {
		plugin.onEnable();
		var world = new World("world");
		var ann = new Player("Ann", new Location(world, 0, 64, 0, 0));
		var bob = new Player("Bob", new Location(world, 9, 64, 9, 90));
		var zombie = new LivingEntity(new Location(world, 4, 64, 4, 180));
		var console = new ConsoleCommandSender();
		// Ann gets both dodge permissions and Bob gets none, so Bob's ef is refused.
		ann.permissions.put("enderfu.melee", true);
		ann.permissions.put("enderfu.projectile", true);
		// The console is not a player, so its ef is refused, while Ann's ef turns dodging on.
		ef(console);
		ef(ann);
		ef(bob);
		// The zombie hits three times and Bob's projectile once, and Ann's position is printed
		// after each hit. Unlike in the test, this projectile has a location.
		for (var attacker : new Entity[] {zombie, zombie, zombie, new Projectile(bob.getLocation(), bob)}) {
			plugin.getServer().getPluginManager().callEvent(new EntityDamageByEntityEvent(attacker, ann));
			System.out.println("Ann stands at " + ann.getLocation());
		}
		// Bob lacks the reload permission, while the stub console grants every permission, so the
		// console's reload rereads the config.
		ef(bob, "reload");
		ef(console, "reload");
		ef(console, "jump");
		// A second ef from Ann turns dodging off again.
		ef(ann);
		plugin.onDisable();
		System.out.println(new SetCommand(new Jump()).jump + " " + new UnsetCommand());
	}
}
