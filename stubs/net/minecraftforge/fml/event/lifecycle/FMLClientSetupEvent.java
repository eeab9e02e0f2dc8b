// Stand-in for Forge's FMLClientSetupEvent, posted on the mod's bus when a client starts.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {}
