/*
 * Compares the running server's package revision against known revisions, ordering them by their
 * spaced index numbers rather than by name. It also reports the Minecraft version string from
 * ProtocolLib for lookups that need it.
 */
package fr.melvobex.criticals.utils;

import com.comphenix.protocol.ProtocolLibrary;

import org.bukkit.Bukkit;

public enum VersionChecker {

  v1_11_R1(10),
  v1_12_R1(20),
  v1_13_R1(30),
  v1_13_R2(31),
  v1_14_R1(40),
  v1_15_R1(50),
  v1_16_R1(60),
  v1_16_R2(61),
  v1_16_R3(62),
  v1_17_R1(70),
  v1_18_R1(80),
  v1_18_R2(81),
  v1_19_R1(90),
  v1_19_R2(91);

  private final int index;

  VersionChecker(final int index) {
    this.index = index;
  }

  public static boolean isHigherOrEqualThan(final VersionChecker version) {
    final VersionChecker currentVersion = getCurrentVersion();
    if (currentVersion == null) {
      // An unrecognised revision counts as at least as new as any listed one, and
      // isLowerOrEqualThan likewise answers false for it.
      return true;
    }
    return currentVersion.getIndex() >= version.getIndex();
  }

  public static boolean isLowerOrEqualThan(final VersionChecker version) {
    final VersionChecker currentVersion = getCurrentVersion();
    if (currentVersion == null) {
      return false;
    }
    return currentVersion.getIndex() <= version.getIndex();
  }

  private static VersionChecker getCurrentVersion() {
    VersionChecker enumValue = null;
    try {
      // Takes the fourth package segment of the server class, e.g. org.bukkit.craftbukkit.v1_19_R1
      // gives v1_19_R1; a missing or unknown segment leaves null.
      enumValue =
          valueOf(Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3]);
    } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
    }
    return enumValue;
  }

  public static String getServerVersion() {
    return ProtocolLibrary.getProtocolManager().getMinecraftVersion().getVersion();
  }

  public static String getRealServerVersion() {
    String serverVersion = getServerVersion();
    if (serverVersion.endsWith(".0")) {
      serverVersion = serverVersion.substring(0, serverVersion.length() - 2);
    }
    return serverVersion;
  }

  private int getIndex() {
    return index;
  }

}
