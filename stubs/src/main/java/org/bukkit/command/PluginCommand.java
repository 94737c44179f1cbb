// Stand-in for the Spigot API's org.bukkit.command.PluginCommand: a command declared in plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {

  private final String usage;
  private CommandExecutor executor;

  public PluginCommand(final String name, final Plugin owner, final String usage) {
    super(name);
    this.usage = usage;
    this.executor = owner;
  }

  /** Runs the executor, and tells the sender the usage when it returns false. */
  @Override
  public boolean execute(final CommandSender sender, final String commandLabel,
      final String[] args) {
    if (!executor.onCommand(sender, this, commandLabel, args) && usage != null) {
      sender.sendMessage(usage);
    }
    return true;
  }

  public CommandExecutor getExecutor() {
    return executor;
  }

  public void setExecutor(final CommandExecutor executor) {
    this.executor = executor;
  }

}
