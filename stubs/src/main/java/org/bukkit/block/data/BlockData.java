// Stand-in for the Spigot API's org.bukkit.block.data.BlockData.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {

  Material getMaterial();

}
