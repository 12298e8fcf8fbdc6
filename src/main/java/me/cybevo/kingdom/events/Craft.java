package me.cybevo.kingdom.events;

import me.cybevo.kingdom.data.InstellingenData;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class Craft implements Listener {

    public static InstellingenData InstellingenD = InstellingenData.getInstance();
    
    @EventHandler
    public void onItemCraft(PrepareItemCraftEvent e) {
        // A grid that forms no recipe has no result to block.
        if (e.getRecipe() == null) return;
        // When the result's material name, in lower case, is in the "Blocked blocks" list, the
        // output slot shows air, so nothing can be taken from it.
        String itemType = e.getRecipe().getResult().getType().name().toLowerCase();
        if (InstellingenD.getData().getStringList("Blocked blocks").contains(itemType)) {
        	e.getInventory().setResult(new ItemStack(Material.AIR));
        }
    }
}
