package me.bellano.elevators.listeners;

import me.bellano.elevators.Elevators;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {
	
	@EventHandler
	public void onEvent(BlockBreakEvent e) {
		// A broken elevator leaves the registry, so the spot no longer carries anyone.
		if (Elevators.isElevator(e.getBlock())) {
			Elevators.getElevator(e.getBlock()).destroy();
		}
	}

}
