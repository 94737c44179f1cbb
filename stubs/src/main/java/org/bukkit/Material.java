// Stand-in for the Spigot API's org.bukkit.Material: only named by the plug-in's particle helper.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
  ;

  public BlockData createBlockData() {
    return () -> this;
  }

}
