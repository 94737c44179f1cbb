/*
 * Hands out consecutive entity ids starting at 2000000000, one per call.
 */
package fr.melvobex.criticals.utils;

public class EntityIds {

  private static int nextId = 2000000000;

  private EntityIds() {
  }

  public static int next() {
    return nextId++;
  }

}
