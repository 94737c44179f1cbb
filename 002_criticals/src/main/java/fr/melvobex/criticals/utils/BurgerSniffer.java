/*
 * Finds the protocol's numeric entity-type ids (so far only the armor stand id) and caches them
 * Base64-encoded in the plugin config. load decodes a stored value when there is one; otherwise,
 * or when the stored server version differs, it downloads a JSON document for this server version,
 * extracts the id and stores the result. getId only works once load has filled the map.
 */
package fr.melvobex.criticals.utils;

import com.google.gson.Gson;

import fr.melvobex.criticals.Main;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

@SuppressWarnings("unused")
public class BurgerSniffer {

  private final String url;
  private final Map<EntityType, int[]> identifiers;
  private final Exception identifierException = new Exception(
      "Error when retrieving identifiers. Please delete config file and reload the server.");
  private final Exception unsupportedException = new Exception(
      "This version is not currently supported by the plugin.");

  public BurgerSniffer() {
    // The base address can be overridden with the criticals.burger.url system property; the
    // trimmed version is appended, so "1.19.0" requests "1.19.json".
    url = System.getProperty("criticals.burger.url", "https://pokechu22.github.io/Burger/")
        + VersionChecker.getRealServerVersion() + ".json";
    identifiers = new HashMap<>();
  }

  public int getId(final IdentifierType type) {
    switch (type) {
      case ARMORSTAND_ID:
        // Throws NullPointerException if load has not put an armor stand entry in the map.
        return identifiers.get(EntityType.ARMOR_STAND)[0];
      default:
        return -1;
    }
  }

  public void load() {
    final String storedConfig = readStoredConfig();
    if (storedConfig == null) {
      fetchIdentifiers();
      storeEncoded(encodeIdentifiers());
    } else {
      parseStored(decodeStored(storedConfig));
    }
  }

  @SneakyThrows
  private void fetchIdentifiers() {
    // Types already in the map are skipped; each missing type downloads and parses the whole
    // document again.
    for (final EntityType type : EntityType.values()) {
      if (!identifiers.containsKey(type)) {
        InputStreamReader reader = null;
        try {
          reader = new InputStreamReader(new URL(url).openStream());
        } catch (IOException e) {
          // Any I/O failure opening the URL is reported as an unsupported version; @SneakyThrows
          // lets the checked exception escape undeclared.
          throw unsupportedException;
        }
        final JsonToJavaObject[] objects;
        try {
          objects = new Gson().fromJson(reader, JsonToJavaObject[].class);
        } finally {
          reader.close();
        }
        // Each array is sized by the enum's size, 3 for the armor stand, but only slot 0 is
        // filled.
        final int[] result = new int[type.getSize()];
        switch (type) {
          case ARMOR_STAND:
            result[0] = objects[0].entities.entity.armor_stand.id;
            break;
        }
        identifiers.put(type, result);
      }
    }
  }

  @SneakyThrows
  private void parseStored(final String storedConfig) {
    // The decoded text holds space-separated key:value pairs, e.g. "version:<server version>
    // armorstand:id=1", where each value is a ;-separated list of name=number entries.
    final String[] entityTypes = storedConfig.split(" ");
    for (String entityType : entityTypes) {
      final String[] keyAndValue = entityType.split(":");
      if (keyAndValue[0].equals("version")) {
        // A mismatch refetches and re-stores the identifiers and returns, so the rest of the
        // stored text is never read.
        if (!keyAndValue[1].equals(VersionChecker.getServerVersion())) {
          Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE
              + "Server version has been updated. Retrieving new identifiers...");
          fetchIdentifiers();
          storeEncoded(encodeIdentifiers());
          return;
        }
      } else {
        final String[] identifiers = keyAndValue[1].split(";");
        for (String identifier : identifiers) {
          final String[] keyAndId = identifier.split("=");
          switch (keyAndValue[0]) {
            case "armorstand":
              int[] identifiersInInteger;
              if (this.identifiers.containsKey(EntityType.ARMOR_STAND)) {
                identifiersInInteger = this.identifiers.get(EntityType.ARMOR_STAND);
              } else {
                identifiersInInteger = new int[EntityType.ARMOR_STAND.getSize()];
                this.identifiers.put(EntityType.ARMOR_STAND, identifiersInInteger);
              }
              switch (keyAndId[0]) {
                case "id":
                  identifiersInInteger[0] = Integer.parseInt(keyAndId[1]);
                  break;
                default:
                  throw identifierException;
              }
              break;
            default:
              throw identifierException;
          }
        }
      }
    }
  }

  private String readStoredConfig() {
    return Main.getInstance().getConfig().getString("doNotEditThisLigne");
  }

  private String decodeStored(final String stored) {
    final byte[] decodeBytes = Base64.getDecoder().decode(stored);
    return new String(decodeBytes);
  }

  private String encodeIdentifiers() {
    final StringBuilder result = new StringBuilder();
    // The version written comes from getServerVersion, matching the comparison in parseStored
    // rather than the trimmed form used in the URL.
    result.append("version:").append(VersionChecker.getServerVersion()).append(" ");
    result.append("armorstand:").append("id=").append(getId(IdentifierType.ARMORSTAND_ID));
    return Base64.getEncoder().encodeToString(result.toString().getBytes());
  }

  private void storeEncoded(final String encoded) {
    Main.getInstance().getConfig().set("doNotEditThisLigne", encoded);
    Main.getInstance().saveConfig();
  }

  public enum IdentifierType {
    ARMORSTAND_ID
  }

  private enum EntityType {
    ARMOR_STAND(3);

    private final int size;

    EntityType(final int size) {
      this.size = size;
    }

    public int getSize() {
      return size;
    }
  }

  /**
   * Gson fills this nesting by field name, so armor_stand must match the JSON key exactly; only
   * the first array element's id is read.
   */
  private static class JsonToJavaObject {

    private Entities entities;

    private static class Entities {

      private Entity entity;

      private static class Entity {

        private ArmorStand armor_stand;

        private static class ArmorStand {

          private int id;
          private List<Metadata> metadata;

        }

        private static class Metadata {

          private List<Data> data;

        }

        private static class Data {

          private int index;

        }
      }
    }
  }

}
