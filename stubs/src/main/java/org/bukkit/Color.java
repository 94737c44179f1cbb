// Stand-in for the Spigot API's org.bukkit.Color: only named by the plug-in's particle helper.
package org.bukkit;

public final class Color {
}
