// Stand-in for the Spigot API's org.bukkit.ChatColor: the colours the plug-in uses.
package org.bukkit;

public enum ChatColor {

  GOLD('6'), BLUE('9'), GREEN('a'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

  private final char code;

  ChatColor(final char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }

}
