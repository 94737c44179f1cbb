// Stand-in for the Spigot API's org.bukkit.Location.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location implements Cloneable {

  private final World world;
  private double x;
  private double y;
  private double z;
  /**
   * Yaw and pitch are fixed here, while Bukkit's Location can set them.
   */
  private final float yaw;
  private final float pitch;

  public Location(final World world, final double x, final double y, final double z,
      final float yaw, final float pitch) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
    this.yaw = yaw;
    this.pitch = pitch;
  }

  public World getWorld() {
    return world;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public float getYaw() {
    return yaw;
  }

  public float getPitch() {
    return pitch;
  }

  /** Unit vector the location looks along: yaw 0 faces +z, pitch 90 faces down. */
  public Vector getDirection() {
    final double horizontal = Math.cos(Math.toRadians(pitch));
    return new Vector(-horizontal * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)),
        horizontal * Math.cos(Math.toRadians(yaw)));
  }

  public Location add(final double x, final double y, final double z) {
    this.x += x;
    this.y += y;
    this.z += z;
    return this;
  }

  public Location subtract(final double x, final double y, final double z) {
    return add(-x, -y, -z);
  }

  @Override
  public Location clone() {
    try {
      return (Location) super.clone();
    } catch (CloneNotSupportedException exception) {
      throw new AssertionError(exception);
    }
  }

  /**
   * Prints only the coordinates to three decimals, while Bukkit's also lists the world, yaw and
   * pitch.
   */
  @Override
  public String toString() {
    return String.format("(%.3f, %.3f, %.3f)", x, y, z);
  }

}
