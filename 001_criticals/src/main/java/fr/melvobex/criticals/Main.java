package fr.melvobex.criticals;

import fr.melvobex.criticals.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor
{
    private static Main instance;

    // Fields values
    private int chance, damage;
    private double distance;
    private boolean headshot, permission;

    @Override
    public void onEnable()
    {
        instance = this;
        getConfig().options().copyDefaults(true);
        saveConfig();
        getCommand("Criticals").setExecutor(this);
        saveConfigValues();
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
    }

    public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args)
    {
        if (cmd.getName().equalsIgnoreCase("criticals"))
            if (args.length == 1)
                if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl"))
                {
                    System.out.println(ChatColor.YELLOW + "Reloading Criticals...");
                    reloadConfig();
                    saveConfigValues();
                    System.out.println(ChatColor.GREEN + "Reload complete !");
                    return true;
                }
        return false;
    }

    public static Main getInstance()
    {
        return instance;
    }

    public int getChance()
    {
        return chance;
    }

    public int getDamageMultiplier()
    {
        return damage;
    }

    public double getThrownDistance()
    {
        return distance;
    }

    public boolean getHeadshot()
    {
        return headshot;
    }

    public boolean getPermission()
    {
        return permission;
    }

    private void saveConfigValues()
    {
        this.chance = getConfig().getInt("chance");
        this.damage = getConfig().getInt("damage-multiplier");
        this.distance = getConfig().getDouble("distance");
        this.headshot = getConfig().getBoolean("headshot");
        this.permission = getConfig().getBoolean("enable-permission");
    }
}
