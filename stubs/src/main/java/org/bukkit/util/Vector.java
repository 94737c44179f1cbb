// Stand-in for the Spigot API's org.bukkit.util.Vector.
package org.bukkit.util;

public class Vector implements Cloneable {

  private double x;
  private double y;
  private double z;

  public Vector(final double x, final double y, final double z) {
    this.x = x;
    this.y = y;
    this.z = z;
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

  public Vector setY(final double y) {
    this.y = y;
    return this;
  }

  public Vector multiply(final double factor) {
    x *= factor;
    y *= factor;
    z *= factor;
    return this;
  }

  @Override
  public Vector clone() {
    return new Vector(x, y, z);
  }

  /**
   * Bukkit prints x,y,z in full, while this rounds to three decimals in brackets.
   */
  @Override
  public String toString() {
    return String.format("(%.3f, %.3f, %.3f)", x, y, z);
  }

}
