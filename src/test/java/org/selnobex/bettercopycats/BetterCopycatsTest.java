/*
 * Drives the mod through small worlds built from the stub game classes: each test puts a copycat
 * panel or a Copycats+ slab at the origin and checks a plant one block above for survival,
 * vertical offset, outline, crosshair targeting and breaking, or checks what vanilla and Xaero
 * maps show for the copycat. Before every test an empty common config is written into a fresh temp
 * game directory and FMLLoader.load is run on it. Tests that need other settings rewrite that file
 * and load again partway through. Placing copycats and aiming the crosshair go through Main's
 * helpers, so these tests and the example main build worlds the same way.
 */
package org.selnobex.bettercopycats;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.decoration.copycat.CopycatBlockEntity;

import java.nio.file.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.*;
import net.minecraft.core.Direction.Axis;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import xaero.common.minimap.write.MinimapWriter;
import xaero.map.MapWriter;

import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

class BetterCopycatsTest {
    private static final BlockPos SOIL = BlockPos.ZERO;
    private static final BlockPos PLANT = SOIL.above();
    private static final BlockState FLOWER = POPPY.defaultBlockState();

    @TempDir
    Path gameDir;
    /**
     * JUnit makes a new test instance per method by default, so each test starts with its own
     * level.
     */
    private final ServerLevel level = new ServerLevel();

    @BeforeEach
    void load() throws Exception {
        load("");
    }

    /**
     * Files.writeString truncates an existing file and createDirectories accepts an existing
     * folder, so a later call replaces every earlier setting rather than adding to it.
     */
    private void load(String config) throws Exception {
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("bettercopycats-common.toml"), config);
        FMLLoader.load(gameDir);
    }

    private CopycatBlockEntity panel(Block material) {
        return Main.panel(level, SOIL, material);
    }

    /**
     * Main.slab always gives the slab a grass material, so slab tests vary only the type and the
     * axis.
     */
    private void slab(SlabType type, Axis axis) {
        Main.slab(level, SOIL, type, axis);
    }

    private boolean survives(Block plant) {
        return plant.defaultBlockState().canSurvive(level, PLANT);
    }

    /**
     * Only the y part of the offset is read; the tests expect -0.5 on a bottom slab and 0 wherever
     * lowering must not happen.
     */
    private double lowered(BlockState plant, BlockPos pos) {
        return plant.getOffset(level, pos).y;
    }

    private double outlineBottom(Block plant) {
        return plant.defaultBlockState().getShape(level, PLANT, CollisionContext.empty()).min(Axis.Y);
    }

    private MapColor mapColor() {
        return level.getBlockState(SOIL).getMapColor(level, SOIL);
    }

    @Test
    void loadsTheModAndItsMixins() {
        assertTrue(ModList.get().isLoaded(BetterCopycats.MODID));
        panel(GRASS_BLOCK);
        assertTrue(survives(POPPY));
    }

    @Test
    void readsTheConfigDroppingWhatIsNoBlockId() throws Exception {
        // A bare name is read as a minecraft id; the second entry does not parse as an id, and the
        // test expects it to be skipped without breaking the load.
        load("plantBlacklist = [\"poppy\", \"Not a block!\"]");
        assertTrue(Config.isBlacklisted(POPPY));
    }

    @Test
    void plantsSurviveOnCopycatsWhoseMaterialHoldsThem() {
        panel(STONE);
        assertFalse(survives(POPPY));
        // The slab's material is grass, so the poppy that the stone panel refused is expected to
        // survive on a top slab.
        slab(SlabType.TOP, Axis.Y);
        assertTrue(survives(POPPY));
    }

    @Test
    void saplingsCropsAndBlacklistedPlantsFollowTheConfig() throws Exception {
        panel(GRASS_BLOCK);
        assertFalse(survives(OAK_SAPLING));
        panel(FARMLAND);
        assertFalse(survives(WHEAT));
        // This blacklist entry uses the full minecraft: form, while the config test above uses a
        // bare name; both are expected to match poppy.
        load("allowSaplings = true\nallowCrops = true\nplantBlacklist = [\"minecraft:poppy\"]");
        assertTrue(survives(WHEAT));
        panel(GRASS_BLOCK);
        assertTrue(survives(OAK_SAPLING));
        assertFalse(survives(POPPY));
    }

    @Test
    void plantsOnBottomSlabsAreLoweredHalfABlock() {
        slab(SlabType.BOTTOM, Axis.Y);
        assertTrue(survives(POPPY));
        assertEquals(-0.5, lowered(FLOWER, PLANT));
        // An upper-half state two blocks above the slab checks that the top half of a double plant
        // gets the same -0.5 as its lower half.
        assertEquals(-0.5, lowered(FLOWER.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER), PLANT.above()));
        assertEquals(-0.5, outlineBottom(POPPY));
        assertEquals(-0.5, outlineBottom(OAK_SAPLING));
    }

    @Test
    void plantsAreNotLoweredWhereTheyCannotBe() throws Exception {
        slab(SlabType.BOTTOM, Axis.Y);
        // A bush built with a box of half a block in height; the test expects it neither to
        // survive on the bottom slab nor to be lowered.
        Block solidBush = new BushBlock(new Properties(MapColor.PLANT, Block.box(0, 0, 0, 16, 8, 16), true, false));
        assertFalse(survives(solidBush));
        assertEquals(0, lowered(solidBush.defaultBlockState(), PLANT));
        load("lowerPlantsOnBottomSlabs = false");
        // Turning lowering off also takes away the bottom slab's support for the poppy, and its
        // offset goes back to 0.
        assertFalse(survives(POPPY));
        assertEquals(0, lowered(FLOWER, PLANT));
        load("");
        // A bottom slab on the X axis is expected neither to hold nor to lower the poppy, even
        // with the default config.
        slab(SlabType.BOTTOM, Axis.X);
        assertFalse(survives(POPPY));
        assertEquals(0, lowered(FLOWER, PLANT));
    }

    @Test
    void theCrosshairFindsALoweredPlantInsideTheSlabsBlockUnlessAnotherHitIsCloser() {
        slab(SlabType.BOTTOM, Axis.Y);
        level.setBlock(PLANT, FLOWER, 3);
        Vec3 eyes = new Vec3(0.5, 1.5, -1.5);
        // Traced: the ray reaches z = 0 after 1.5 / 0.94 ≈ 1.6 units, at y ≈ 1.5 − 0.35 × 1.6 ≈
        // 0.94, inside the slab's block above its top at 0.5, where the lowered poppy now sits.
        Vec3 view = new Vec3(0, -0.35, 0.94);
        assertEquals(PLANT, ((BlockHitResult) Main.look(level, eyes, view)).getBlockPos());
        // Main.look returns whatever Minecraft.hitResult holds after pick, so presetting a hit
        // located at the eyes, nearer than the plant, checks that the plant does not take its
        // place.
        HitResult closer = new BlockHitResult(eyes, Direction.NORTH, SOIL.below(), false);
        Minecraft.getInstance().hitResult = closer;
        assertSame(closer, Main.look(level, eyes, view));
    }

    @Test
    void aPlantBreaksWhenItsCopycatsMaterialNoLongerHoldsIt() {
        CopycatBlockEntity copycat = panel(GRASS_BLOCK);
        level.setBlock(PLANT, FLOWER, 3);
        // Dirt still holds a poppy, so the update sent by setMaterial leaves the very same state;
        // stone does not, so the plant is expected to turn to air.
        copycat.setMaterial(DIRT.defaultBlockState());
        assertSame(FLOWER, level.getBlockState(PLANT));
        copycat.setMaterial(STONE.defaultBlockState());
        assertTrue(level.getBlockState(PLANT).isAir());
    }

    @Test
    void vanillaMapsShowTheCopycatsMaterialIfAnyAndMapSupportIsOn() throws Exception {
        // COPYCAT_BASE stands for a copycat with no material applied, which the map should show as
        // NONE.
        panel(AllBlocks.COPYCAT_BASE.get());
        assertEquals(MapColor.NONE, mapColor());
        panel(GRASS_BLOCK);
        assertEquals(MapColor.GRASS, mapColor());
        load("mapSupport = false");
        assertEquals(MapColor.NONE, mapColor());
    }

    @Test
    void xaerosMinimapAlwaysUnpacksCopycats() {
        panel(GRASS_BLOCK);
        assertSame(GRASS_BLOCK, new MinimapWriter().findBlock(level, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 1, false, false).getBlock());
    }

    @Test
    void xaerosWorldMapShowsTheCopycatsMaterial() {
        slab(SlabType.BOTTOM, Axis.Y);
        // The slab carries grass from Main.slab, so the world map is expected to get grass instead
        // of the slab's own state.
        assertSame(GRASS_BLOCK, new MapWriter().unpackFramedBlocks(level.getBlockState(SOIL), level, SOIL).getBlock());
    }
}
