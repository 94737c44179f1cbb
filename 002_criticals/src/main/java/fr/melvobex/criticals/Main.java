/*
 * Bukkit plugin entry point that sets up the plugin and holds its settings for other classes. On
 * enable it records the server version from ProtocolLibrary and the plugin version, starts an
 * update checker, then loads the BurgerSniffer. If that load throws, it reports the error and
 * disables itself before any config, command or listener is set up. Otherwise it merges default
 * config values, reads six settings into fields read through getters, and registers the command
 * and PlayerListener. The static instance and version strings are set only in onEnable.
 */
package fr.melvobex.criticals;

import com.comphenix.protocol.ProtocolLibrary;

import fr.melvobex.criticals.listeners.PlayerListener;
import fr.melvobex.criticals.update.spigot.UpdateChecker;
import fr.melvobex.criticals.utils.BurgerSniffer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor {

	/**
	 * Stays null until onEnable runs, so getInstance is only meaningful after the plugin is
	 * enabled.
	 */
	public static Main instance;
	private int chance, damageMultiplier;
	private double distance;
	private boolean headshot, enablePermission;
	private String text;

	public static String minecraftVersion;
	private static String pluginVersion;

	private BurgerSniffer sniffer;

	@Override
	public void onEnable() {
		instance = this;
		minecraftVersion = ProtocolLibrary.getProtocolManager().getMinecraftVersion().getVersion();
		pluginVersion = getDescription().getVersion();

		new UpdateChecker(this, 17274);

		sniffer = new BurgerSniffer();
		// The sniffer must load first: on failure the early return skips registering the command
		// and listener, so a disabled plugin leaves no handlers behind.
		try {
			sniffer.load();
			Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Criticals successfully loaded. (Version " + minecraftVersion + ", Update " + pluginVersion + ")");

		} catch (Exception exception) {
			reportError("Error when retrieving identifiers. Please delete config file and reload the server.", exception);
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}

		// copyDefaults(true) followed by saveConfig writes any missing keys to disk, so loadConfig
		// then reads a value for each key.
		getConfig().options().copyDefaults(true);
		saveConfig();
		loadConfig();

		getCommand("Criticals").setExecutor(this);

		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("criticals")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")) {
					sender.sendMessage(ChatColor.YELLOW + "Reloading Criticals...");
					reloadConfig();
					loadConfig();
					sender.sendMessage(ChatColor.GREEN + "Reload complete !");
				}
			}
		}
		return true;
	}

	/**
	 * Shared by onEnable and the reload command; reloadConfig must run first so the fields pick up
	 * edits made to the file.
	 */
	private void loadConfig() {
		text = getConfig().getString("text");
		chance = getConfig().getInt("chance");
		damageMultiplier = getConfig().getInt("damage-multiplier");
		distance = getConfig().getDouble("distance");
		headshot = getConfig().getBoolean("headshot");
		enablePermission = getConfig().getBoolean("enable-permission");
	}

	/**
	 * Reads the static version strings, which print as null if this runs before onEnable sets
	 * them; the exception is shown through its toString, without a stack trace.
	 */
	public static void reportError(String info, Exception exception) {
		Bukkit.getConsoleSender().sendMessage("\n");
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "CRITICALS INTERNAL ERROR");
		Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "Please report this error to the administrator of the plugin.");
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Server : " + minecraftVersion);
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Update : " + pluginVersion);
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Info : " + info);
		Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "Error : " + exception);
		Bukkit.getConsoleSender().sendMessage("\n");
	}

	public static Main getInstance() {
		return instance;
	}

	public int getChance() {
		return chance;
	}

	public int getDamageMultiplier() {
		return damageMultiplier;
	}

	public double getDistance() {
		return distance;
	}

	public boolean isHeadshot() {
		return headshot;
	}

	public boolean isEnablePermission() {
		return enablePermission;
	}

	/**
	 * getThrownDistance, getHeadshot and getPermission return the same fields as getDistance,
	 * isHeadshot and isEnablePermission.
	 */
	public double getThrownDistance() {
		return distance;
	}

	public boolean getHeadshot() {
		return headshot;
	}

	public boolean getPermission() {
		return enablePermission;
	}

	public String getText() {
		return text;
	}

	public BurgerSniffer getSniffer() {
		return sniffer;
	}

}
