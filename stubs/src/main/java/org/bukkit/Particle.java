// Stand-in for the Spigot API's org.bukkit.Particle: the particles the plug-in shows.
package org.bukkit;

public enum Particle {

  TOTEM;

  public static class DustOptions {

    private final Color color;
    private final float size;

    public DustOptions(final Color color, final float size) {
      this.color = color;
      this.size = size;
    }

    @Override
    public String toString() {
      return color + " x" + size;
    }

  }

}
