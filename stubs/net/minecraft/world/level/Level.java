// Stand-in for Minecraft's Level: a flat plains world (bedrock, dirt, grass at y -61) with its entities, blocks and time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

import standin.Hooks;

public abstract class Level {
    private static final Holder<Biome> PLAINS = new Holder.Reference<>(Biomes.PLAINS, new Biome());
    private final boolean clientSide;
    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    /** Blocks that differ from the generated flat world. */
    private final Map<BlockPos, BlockState> changed = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();
    private long dayTime;
    private boolean raining;

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILT_IN;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * Always returns true and adds the entity again even if it is already present, unlike
     * Minecraft, which can refuse an entity and return false.
     */
    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        Hooks.entityJoin.accept(entity, this);
        return true;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities)
            if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return getEntities(null, box, e -> type.isInstance(e) && filter.test(type.cast(e))).stream().map(type::cast).toList();
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public @Nullable Player getPlayerByUUID(UUID id) {
        for (Entity e : entities)
            if (e instanceof Player p && p.getUUID().equals(id)) return p;
        return null;
    }

    public void tick() {
        for (Entity e : entities) {
            if (!e.isRemoved()) e.tick();
            if (e.isRemoved()) entities.remove(e);
        }
    }

    private static BlockState generated(int y) {
        return (y == -64 ? Blocks.BEDROCK : y < -61 && y > -64 ? Blocks.DIRT : y == -61 ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState();
    }

    public BlockState getBlockState(BlockPos pos) {
        return changed.getOrDefault(pos, generated(pos.getY()));
    }

    /**
     * The flags are ignored and no neighbours are updated; this returns true even when the state
     * is unchanged, where Minecraft returns false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.equals(generated(pos.getY()))) changed.remove(pos);
        else changed.put(pos, state);
        return true;
    }

    public FluidState getFluidState(BlockPos pos) {
        return new FluidState(true);
    }

    /** The first y above the highest block that is not air. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = -61;
        for (Map.Entry<BlockPos, BlockState> e : changed.entrySet()) {
            BlockPos p = e.getKey();
            if (p.getX() == x && p.getZ() == z && !e.getValue().isAir() && p.getY() > top) top = p.getY();
        }
        while (top > -64 && getBlockState(new BlockPos(x, top, z)).isAir()) top--;
        return top + 1;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return PLAINS;
    }

    /**
     * Only the start position is tested, so any biome but plains gives null whatever the radius.
     */
    public @Nullable Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> biome, BlockPos from, int radius, int horizontalStep, int verticalStep) {
        return biome.test(getBiome(from)) ? Pair.of(from, getBiome(from)) : null;
    }

    /** The flat world generates every chunk at once and keeps it loaded. */
    public boolean setChunkForced(int x, int z, boolean forced) {
        return true;
    }

    public boolean hasChunk(int x, int z) {
        return true;
    }

    public Object getChunk(int x, int z) {
        return this;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(1.5f);
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    public boolean isRaining() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public abstract void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, float volume, float pitch);
}
