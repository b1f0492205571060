/*
 * Handles the /friends command for players: "add" sends or accepts a friend request, "list" shows
 * the player's friends, and "tp" teleports to an online friend. All state lives in the plugin
 * configuration. Friendships are stored under "Friends.<owner>.<friend>" and pending requests
 * under "Requests.<recipient>.<sender>". The add path writes these keys and then saves and reloads
 * the configuration; list and tp only read them.
 */
package co.zenranor.Friends;

import java.util.Collections;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Friends implements CommandExecutor {
	/**
	 * Plugin whose configuration holds every friendship and request entry; assigned once by the
	 * constructor.
	 */
	Main plugin;

	public Friends(Main instance) {
		plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command command,
			String alias, String[] args) {
		// Senders that are not players, such as the console, get a message, and returning true
		// stops Bukkit from printing the command usage.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use /friends");
			return true;
		}
		Player player = (Player) sender;
		FileConfiguration config = plugin.getConfig();
		if (args.length < 1) {
			player.sendMessage(ChatColor.DARK_RED + "Error: " + ChatColor.RED
					+ "Please use /friends <add/list/tp>");
		} else if (args[0].equalsIgnoreCase("add")) {
			if (args.length > 1) {
				if (player.hasPermission("Friends.add")) {
					// Keys below are built from target.getName(), the resolved online player's
					// name, not from the typed argument.
					Player target = Bukkit.getPlayer(args[1]);
					if (target != null) {
						// Key layouts: "Friends.player.target" means already friends;
						// "Requests.target.player" is a request this player sent;
						// "Requests.player.target" is a request the target sent to this player.
						String myFriends = config.getString("Friends."
								+ player.getName() + "." + target.getName());
						String myFriendRequests = config.getString("Requests."
								+ target.getName() + "." + player.getName());
						String theirFriendRequests = config.getString("Requests."
								+ player.getName() + "." + target.getName());
						// The checks run in order: already friends, request already sent, incoming
						// request to accept, otherwise send a new request.
						if (myFriends != null) {
							player.sendMessage(ChatColor.DARK_RED + "Error: "
									+ ChatColor.RED + target.getName()
									+ " is already your friend!!!");
						} else if (myFriendRequests != null) {
							player.sendMessage(ChatColor.DARK_RED + "Error: "
									+ ChatColor.RED + "You already sent "
									+ target.getName()
									+ " a friend request!!");
						} else if (theirFriendRequests != null) {
							// Accepting writes both directions so each side's list and tp lookup
							// finds the other. Example: Alice's request sits at
							// Requests.Bob.Alice; when Bob runs "add Alice", both
							// Friends.Bob.Alice and Friends.Alice.Bob are set.
							config.set("Friends." + player.getName() + "."
									+ target.getName(), "Friend");
							config.set("Friends." + target.getName() + "."
									+ player.getName(), "Friend");
							// Setting a path to null removes it, clearing both possible request
							// keys.
							config.set("Requests." + target.getName() + "."
									+ player.getName(), null);
							config.set("Requests." + player.getName() + "."
									+ target.getName(), null);
							player.sendMessage(ChatColor.DARK_GREEN
									+ "Success! " + ChatColor.GREEN
									+ "You have added " + target.getName()
									+ " as a friend!");
							target.sendMessage(ChatColor.GREEN + ""
									+ player.getName() + " has added you as a friend");
						} else {
							// The request is stored under the recipient's section, which is where
							// the recipient's later "add" looks for an incoming request.
							config.set("Requests." + target.getName() + "."
									+ player.getName(), "Request");
							player.sendMessage(ChatColor.DARK_GREEN
									+ "Success! " + ChatColor.GREEN
									+ "You sent " + target.getName()
									+ " a friend request");
							target.sendMessage(ChatColor.GREEN
									+ player.getName()
									+ " has sent you a friend request. Type /friends add "
									+ player.getName() + " to accept.");
						}
						// Runs after every outcome for an online target, including the two error
						// branches, writing to disk and then reloading.
						plugin.saveConfig();
						plugin.reloadConfig();
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Error: "
								+ ChatColor.RED + args[1] + " is not online!");
					}
				} else {
					player.sendMessage(ChatColor.RED
							+ "You do not have permission to run this command");
				}
			} else {
				player.sendMessage(ChatColor.RED + "Error: Please use "
						+ ChatColor.DARK_RED + "/Friends add <PlayerName>");
			}
		} else if (args[0].equalsIgnoreCase("list")) {
			if (args.length >= 0) {
				if (player.hasPermission("Friends.list")) {
					ConfigurationSection section = config.getConfigurationSection(
							"Friends." + player.getName());
					// The section is null before the player has any friend, so an empty set is
					// used and the message shows "[]".
					Set<String> friends = section == null ? Collections.<String>emptySet()
							: section.getKeys(true);
					// Set's toString formats the names, e.g. "[Alice, Bob]".
					player.sendMessage(ChatColor.DARK_GREEN + "Your Friends: "
							+ ChatColor.GREEN + friends);
				} else {
					player.sendMessage(ChatColor.RED
							+ "You do not have permission to run this command");
				}
			} else {
				player.sendMessage(ChatColor.RED + "Error: Please use "
						+ ChatColor.DARK_RED + "/Friends add <PlayerName>");
			}
		} else if (args[0].equalsIgnoreCase("list")) {
			if (args.length >= 1) {
				if (player.hasPermission("Friends.list")) {
					Set<String> friends = config.getConfigurationSection(
							"Friends." + player.getName()).getKeys(true);
					player.sendMessage(ChatColor.DARK_GREEN + "Your Friends: "
							+ ChatColor.GREEN + friends);
				} else {
					player.sendMessage(ChatColor.RED
							+ "You do not have permission to run this command");
				}
			} else {
				player.sendMessage(ChatColor.RED + "Error: Please use "
						+ ChatColor.DARK_RED + "/Friends add <PlayerName>");
			}
		} else if (args[0].equalsIgnoreCase("tp")) {
			if (args.length > 1) {
				if (player.hasPermission("Friends.tp")) {
					// The typed name goes into the key path unchanged, so it has to match the
					// stored name.
					String friend = config.getString("Friends."
							+ player.getName() + "." + args[1]);
					if (friend != null) {
						// getPlayerExact matches only a full player name, unlike the getPlayer
						// lookup used by add.
						Player target = Bukkit.getPlayerExact(args[1]);
						if (target != null) {
							player.teleport(target.getLocation());
							player.sendMessage(ChatColor.DARK_GREEN + "Success! "
									+ ChatColor.GREEN + "You have teleported to "
									+ args[1]);
						} else {
							player.sendMessage(ChatColor.DARK_RED + "Error: "
									+ ChatColor.RED + args[1] + " is not online!");
						}
					} else {
						player.sendMessage(ChatColor.DARK_RED + "Error: "
								+ ChatColor.RED + args[1]
								+ " is not your friend!!");
					}
				} else {
					player.sendMessage(ChatColor.RED
							+ "You do not have permission to run this command");
				}
			} else {
				player.sendMessage(ChatColor.RED + "Error: Please use "
						+ ChatColor.DARK_RED + "/Friends tp <PlayerName>");
			}
		}
		// Always returns true, so unrecognised subcommands produce no message and no usage text.
		return true;
	}
}
