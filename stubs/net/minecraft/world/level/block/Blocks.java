// Stand-in for Minecraft's Blocks: the ones the mod and the host use.
package net.minecraft.world.level.block;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = new Block(false);
    /** STONE */
    public static final Block f_50069_ = new Block(true);
    /** WATER */
    public static final Block f_49990_ = new Block(false);
    /** LAVA */
    public static final Block f_49991_ = new Block(false);
    /** FIRE */
    public static final Block f_50083_ = new Block(false);
}
