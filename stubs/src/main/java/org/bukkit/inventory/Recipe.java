// Stand-in for the Bukkit API: a recipe the server crafts by.
package org.bukkit.inventory;

public interface Recipe {

	ItemStack getResult();
}
