// Stand-in for Minecraft's client main: the example.
package net.minecraft.client.main;

import java.nio.file.Path;

import com.copycatsplus.copycats.content.copycat.slab.CopycatSlabBlock;
import com.copycatsplus.copycats.foundation.copycat.multistate.MultiStateCopycatBlockEntity;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.decoration.copycat.CopycatBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.neoforged.fml.loading.FMLLoader;
import xaero.common.minimap.write.MinimapWriter;
import xaero.map.MapWriter;

public final class Main {
    private Main() {}

    /**
     * Unlike the game's entry point, which reads launch options and starts the client, this main
     * calls FMLLoader.load on the working directory. It then builds a grass panel and a bottom
     * grass slab two blocks apart, puts a poppy on each and prints what the mod's features give
     * for them.
     */
    public static void main(String[] args) throws Exception {
        FMLLoader.load(Path.of("."));
        ServerLevel level = new ServerLevel();
        BlockPos panel = BlockPos.ZERO;
        BlockPos slab = new BlockPos(2, 0, 0);
        CopycatBlockEntity copycat = panel(level, panel, Blocks.GRASS_BLOCK);
        slab(level, slab, SlabType.BOTTOM, Direction.Axis.Y);
        BlockState poppy = Blocks.POPPY.defaultBlockState();
        level.setBlock(panel.above(), poppy, 3);
        level.setBlock(slab.above(), poppy, 3);
        System.out.println("poppy survives " + poppy.canSurvive(level, panel.above()));
        System.out.println("outline from " + poppy.getShape(level, slab.above(), CollisionContext.empty()).min(Direction.Axis.Y));
        System.out.println("targets " + ((BlockHitResult) look(level, new Vec3(2.5, 1.5, -1.5), new Vec3(0, -0.35, 0.94))).getBlockPos());
        System.out.println("map " + level.getBlockState(panel).getMapColor(level, panel));
        System.out.println("minimap grass " + (new MinimapWriter().findBlock(level, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 1, false, false).getBlock() == Blocks.GRASS_BLOCK));
        System.out.println("world map grass " + (new MapWriter().unpackFramedBlocks(level.getBlockState(slab), level, slab).getBlock() == Blocks.GRASS_BLOCK));
        copycat.setMaterial(Blocks.STONE.defaultBlockState());
        System.out.println("broken " + level.getBlockState(panel.above()).isAir());
    }

    public static CopycatBlockEntity panel(Level level, BlockPos pos, Block material) {
        CopycatBlockEntity copycat = new CopycatBlockEntity(pos);
        level.setBlock(pos, AllBlocks.COPYCAT_PANEL.getDefaultState(), 3);
        level.setBlockEntity(copycat);
        copycat.setMaterial(material.defaultBlockState());
        return copycat;
    }

    public static void slab(Level level, BlockPos pos, SlabType type, Direction.Axis axis) {
        MultiStateCopycatBlockEntity copycat = new MultiStateCopycatBlockEntity(pos);
        level.setBlock(pos, new CopycatSlabBlock().defaultBlockState().setValue(CopycatSlabBlock.SLAB_TYPE, type).setValue(CopycatSlabBlock.AXIS, axis), 3);
        level.setBlockEntity(copycat);
        copycat.setMaterial(type.getSerializedName(), Blocks.GRASS_BLOCK.defaultBlockState());
    }

    public static HitResult look(Level level, Vec3 eyes, Vec3 view) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = level;
        minecraft.cameraEntity = new LocalPlayer(eyes, view);
        new GameRenderer().pick(1);
        return minecraft.hitResult;
    }
}
