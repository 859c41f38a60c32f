// Stand-in for the Bukkit API: a 3x3 crafting recipe; an ingredient without data takes any data.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {

	private ItemStack result;
	private String[] rows;
	private Map<Character, ItemStack> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	@Override
	public ItemStack getResult() {
		return result;
	}

	public ShapedRecipe shape(String... rows) {
		this.rows = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material material) {
		return setIngredient(key, material, -1);
	}

	public ShapedRecipe setIngredient(char key, Material material, int data) {
		ingredients.put(key, new ItemStack(material, 1, (short) data));
		return this;
	}

	/**
	 * Needs three rows of three and tries only one unmirrored placement, unlike server crafting,
	 * which also matches smaller, shifted or mirrored shapes.
	 */
	public boolean matches(ItemStack[] grid) {
		for (int i = 0; i < 9; i++) {
			ItemStack wanted = ingredients.get(rows[i / 3].charAt(i % 3));
			ItemStack cell = grid[i] == null || grid[i].getType() == Material.AIR ? null : grid[i];
			if (wanted == null ? cell != null : cell == null || cell.getType() != wanted.getType()
					|| wanted.getDurability() != -1 && wanted.getDurability() != cell.getDurability()) {
				return false;
			}
		}
		return true;
	}
}
