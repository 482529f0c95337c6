/*
 * Builds a run of staged screenshots: script queues server steps, tick waits, HUD toggles and
 * named shots on a ShotDirector.Script, and each server step gets a ShotDirector.Ctx whose stage
 * position anchors every offset. The actor helpers spawn entities at stage-relative offsets,
 * mostly with AI off and persistence on, so they hold their placement until the capture. intro
 * runs first in script and is where findStage picks the stage, and wipe resets the set between
 * shots. Wolf variants, sweaters and ghost state are applied after spawning, through registry
 * lookups and the Dogs calls.
 */
package com.galmenix.dogsweaters.client;

import com.galmenix.dogsweaters.DogItems;
import com.galmenix.dogsweaters.Dogs;
import com.galmenix.dogsweaters.SweaterColors;

import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.CatVariant;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.animal.wolf.WolfVariant;
import net.minecraft.world.entity.animal.wolf.WolfVariants;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.Biomes;

/**
 * Scripted screenshot scenes: helpers that place actors around the stage,
 * and the script that builds and captures each shot.
 */
public final class Shots {
	private Shots() {}

	// ---------------------------------------------------------------- actors

	/** A persistent, nailed-to-the-floor actor at a horizontal offset from the stage. */
	static <T extends Mob> T mob(ShotDirector.Ctx c, EntityType<T> type, double dx, double dz, float yaw) {
		// A dy of 0 puts the mob's feet at the stage's own height.
		return mobAt(c, type, dx, 0, dz, yaw);
	}

	/** As {@link #mob}, but at an arbitrary height above the stage. */
	static <T extends Mob> T mobAt(ShotDirector.Ctx c, EntityType<T> type, double dx, double dy, double dz, float yaw) {
		// Unlike horse, no finalizeSpawn is run, so the mob keeps the type's default look.
		T m = type.create(c.level, EntitySpawnReason.COMMAND);
		m.snapTo(c.stage.getX() + dx, c.stage.getY() + dy, c.stage.getZ() + dz, yaw, 0);
		// snapTo sets position and yaw; body and head yaw are separate values, set to the same yaw
		// so the rendered mob faces that way too.
		m.setYBodyRot(yaw);
		m.setYHeadRot(yaw);
		// With AI off the mob neither wanders nor turns, and persistence keeps it from despawning,
		// so it holds its placement until the shot.
		m.setNoAi(true);
		m.setPersistenceRequired();
		m.setOnGround(true);
		c.level.addFreshEntity(m);
		return m;
	}

	/** Turns an ageable mob into a baby. */
	static <T extends Mob> T baby(T m) {
		if (m instanceof AgeableMob ageable) {
			// A negative age marks a baby and counts up toward zero, where the mob grows up.
			ageable.setAge(-24000); // the full 20 minutes
		}
		return m;
	}

	/** A tame wolf in a given collar. */
	static Wolf wolf(ShotDirector.Ctx c, double dx, double dz, float yaw, boolean sit, DyeColor collar) {
		Wolf w = mob(c, EntityTypes.WOLF, dx, dz, yaw);
		w.tame(c.player);
		w.setComponent(DataComponents.WOLF_COLLAR, collar);
		// Both the sit order and the sitting pose are set, so the wolf is drawn seated at once
		// rather than only being told to sit.
		w.setOrderedToSit(sit);
		w.setInSittingPose(sit);
		return w;
	}

	/** A tame, sitting cat of the given variant and collar. */
	static Cat cat(
		ShotDirector.Ctx c, ResourceKey<CatVariant> variant,
		double dx, double dy, double dz, float yaw, DyeColor collar
	) {
		Cat cat = mobAt(c, EntityTypes.CAT, dx, dy, dz, yaw);
		// The variant key is resolved in the level's cat variant registry; getOrThrow throws for a
		// key that is not registered.
		cat.setComponent(DataComponents.CAT_VARIANT, c.level.registryAccess()
			.lookupOrThrow(Registries.CAT_VARIANT).getOrThrow(variant));
		cat.tame(c.player);
		cat.setComponent(DataComponents.CAT_COLLAR, collar);
		cat.setOrderedToSit(true);
		cat.setInSittingPose(true);
		return cat;
	}

	/**
	 * A horse spawned as nature would, via finalizeSpawn, then made adult.
	 * When {@code base} is positive, its speed, jump strength and health are
	 * set to the given values.
	 */
	static <T extends AbstractHorse> T horse(
		ShotDirector.Ctx c, EntityType<T> type,
		double dx, double dz, float yaw, double base, double jump, double hp
	) {
		// NATURAL plus finalizeSpawn lets the game roll this type's usual random look and
		// attributes, which the base > 0 branch may then override.
		T h = type.create(c.level, EntitySpawnReason.NATURAL);
		h.snapTo(c.stage.getX() + dx, c.stage.getY(), c.stage.getZ() + dz, yaw, 0);
		h.finalizeSpawn(c.level, c.level.getCurrentDifficultyAt(h.blockPosition()), EntitySpawnReason.NATURAL, null);
		h.setAge(0); // finalizeSpawn may have drawn a foal; keep it adult
		h.setYBodyRot(yaw);
		h.setYHeadRot(yaw);
		// Pass base <= 0 to keep the rolled speed, jump strength and health.
		if (base > 0) {
			h.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(base);
			h.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(jump);
			h.getAttribute(Attributes.MAX_HEALTH).setBaseValue(hp);
			// Max health is raised before setHealth because setHealth clamps to the current
			// maximum; with a rolled maximum of 22, hp 30 set first would be cut to 22.
			h.setHealth((float) hp);
		}
		h.setPersistenceRequired();
		h.setNoAi(true);
		h.setOnGround(true);
		c.level.addFreshEntity(h);
		return h;
	}

	/** A still item entity that never despawns and can't be picked up. */
	static void item(ShotDirector.Ctx c, ItemStack stack, double dx, double dy, double dz) {
		// The last three arguments give zero velocity, so the item does not pop off in a random
		// direction.
		ItemEntity e = new ItemEntity(c.level,
			c.stage.getX() + dx, c.stage.getY() + dy, c.stage.getZ() + dz,
			stack, 0, 0, 0);
		e.setNeverPickUp();
		e.setUnlimitedLifetime();
		c.level.addFreshEntity(e);
	}

	/** A display plinth: an armor stand holding the item out to the camera. */
	static ArmorStand stand(ShotDirector.Ctx c, double dx, double dz, float yaw, ItemStack hand) {
		ArmorStand armorStand = EntityTypes.ARMOR_STAND.create(c.level, EntitySpawnReason.COMMAND);
		armorStand.snapTo(c.stage.getX() + dx, c.stage.getY(), c.stage.getZ() + dz, yaw, 0);
		armorStand.setYBodyRot(yaw);
		armorStand.setYHeadRot(yaw);
		armorStand.setShowArms(true);
		armorStand.setNoBasePlate(true);
		armorStand.setItemSlot(EquipmentSlot.MAINHAND, hand);
		// No gravity keeps the stand fixed at stage height.
		armorStand.setNoGravity(true);
		c.level.addFreshEntity(armorStand);
		return armorStand;
	}

	/** A spot near the stage, as command-safe coordinates (for particles and effects). */
	static String xyz(ShotDirector.Ctx c, double dx, double dy, double dz) {
		// Locale.ROOT forces a '.' decimal separator, which commands need; stage x 100 with dx 1.4
		// formats as 101.40.
		return String.format(Locale.ROOT, "%.2f %.2f %.2f",
			c.stage.getX() + dx, c.stage.getY() + dy, c.stage.getZ() + dz);
	}

	/** Discards every matching non-player entity around the player. */
	static void clear(ShotDirector.Ctx c, Predicate<Entity> which) {
		// The search box is the player's bounding box grown by 80 blocks each way; players are
		// excluded even when which accepts them.
		for (Entity e : c.level.getEntities((Entity) null,
			c.player.getBoundingBox().inflate(80), ex -> !(ex instanceof Player) && which.test(ex))) {
			e.discard();
		}
	}

	/** Briefly lets gravity-bound mobs fall, then pins them to the ground again. */
	static void settle(ShotDirector.Script s) {
		// Only mobs with gravity are touched: onGround is cleared for five ticks so they can drop
		// onto the surface, then set back, matching what mobAt and horse set at spawn.
		s.server(c -> c.level.getEntitiesOfClass(Mob.class,
				c.player.getBoundingBox().inflate(80), m -> !m.isNoGravity())
			.forEach(m -> m.setOnGround(false)));
		s.waitTicks(5);
		s.server(c -> c.level.getEntitiesOfClass(Mob.class,
				c.player.getBoundingBox().inflate(80), m -> !m.isNoGravity())
			.forEach(m -> m.setOnGround(true)));
		s.waitTicks(5);
	}

	// --------------------------------------------------------------- the reel

	/** Sets up a spectator view over a flattened, cleared plains or meadow stage at a fixed time. */
	static void intro(ShotDirector.Script s, long time) {
		// Spectator mode with frozen time, weather and mob spawning keeps each shot's light and
		// cast fixed.
		s.server(c -> {
			c.cmd("gamemode spectator");
			c.cmd("gamerule advance_time false");
			c.cmd("gamerule advance_weather false");
			c.cmd("gamerule spawn_mobs false");
			c.cmd("weather clear");
			c.cmd("time set " + time);
			// The stage is picked from biomes passing this predicate; every later offset is
			// measured from it.
			c.findStage(b -> b.is(Biomes.PLAINS) || b.is(Biomes.MEADOW));
			c.camera(0.5, 0, 4.0, 0.5, 0.5, -2.0);
		});
		// Flattening and clearing run in a later step, after waitChunks, so they act around the
		// stage findStage chose.
		s.waitChunks();
		s.server(c -> {
			c.flatten(16, 12);
			clear(c, e -> true);
		});
	}

	/** Clears the set back to an empty grass lawn. */
	static void wipe(ShotDirector.Ctx c) {
		// Entities go first, then nine layers from the surface up in a 19 by 17 area become air,
		// and the layer under the surface becomes grass.
		clear(c, e -> true);
		c.cmd("fill " + c.at(-9, 0, -10) + " " + c.at(9, 8, 6) + " air");
		c.cmd("fill " + c.at(-9, -1, -10) + " " + c.at(9, -1, 6) + " grass_block");
	}

	public static void script(ShotDirector.Script s) {
		// Time 1000 holds for the opening shots; later shots set the time themselves.
		intro(s, 1000);

		// --- 1: the whole sweater line ---------------------------------
		// Five sitting wolves in a shallow arc, each in its own sweater and collar.
		s.server(c -> {
			// Index i picks the sweater colour, wolf variant and collar for the i-th wolf, so all
			// three arrays must hold at least the loop's five entries.
			int[] colors = { 14, 3, 4, 13, 10 };
			ResourceKey<WolfVariant>[] kinds = new ResourceKey[]{
				WolfVariants.RUSTY,
				WolfVariants.PALE,
				WolfVariants.CHESTNUT,
				WolfVariants.SNOWY,
				WolfVariants.BLACK,
			};
			DyeColor[] collars = { DyeColor.RED, DyeColor.BLUE, DyeColor.YELLOW, DyeColor.LIME, DyeColor.PURPLE };
			for (int i = 0; i < 5; i++) {
				// For i = 0..4, x runs -2.4, -0.95, 0.5, 1.95, 3.4 and z is -2.0 in the middle,
				// 0.35 further back per step out (-2.7 at the ends), giving the arc; yaw -x*6
				// grows toward the ends, -3 in the middle, 14.4 and -20.4 at the ends.
				double x = -2.4 + i * 1.45;
				double z = -2.0 - Math.abs(i - 2) * 0.35;
				Wolf w = wolf(c, x + 0.5, z, (float) (-x * 6), true, collars[i]);
				variant(c, w, kinds[i]);
				Dogs.setSweater(w, colors[i]);
			}
			c.camera(0.5, -0.85, 1.55, 0.5, 0.45, -2.3);
		});
		// The HUD stays hidden until shot 4 turns it on.
		s.showHud(false);
		s.waitTicks(80);
		s.shot("dogtotems_1_sweaters");

		// --- 2: a wolf with a totem ------------------------------------
		s.server(c -> {
			wipe(c);
			Wolf w = wolf(c, 0.5, -1.2, 18, false, DyeColor.RED);
			variant(c, w, WolfVariants.PALE);
			Dogs.setSweater(w, 14);
			w.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
			c.camera(1.35, -0.95, 0.55, 0.55, 0.62, -1.75);
		});
		s.waitTicks(60);
		s.shot("dogtotems_2_totem");

		// --- 3: haunted ------------------------------------------------
		s.server(c -> {
			wipe(c);
			c.cmd("time set 11600");
			Wolf alive = wolf(c, -0.6, -2.0, 15, true, DyeColor.ORANGE);
			variant(c, alive, WolfVariants.CHESTNUT);
			Dogs.setSweater(alive, 1);
			Wolf ghost = wolf(c, 1.4, -2.3, -15, false, DyeColor.LIGHT_BLUE);
			variant(c, ghost, WolfVariants.PALE);
			// The ghost wolf wears no sweater, and the soul particles are spawned at its own
			// offset, 0.7 above it.
			Dogs.setGhost(ghost, true);
			// After the position come the spread on each axis, the speed and the count; force
			// keeps the particles visible from far away.
			c.cmd("particle minecraft:soul " + xyz(c, 1.4, 0.7, -2.3) + " 0.35 0.45 0.35 0.01 18 force");
			c.camera(0.45, -0.8, 0.85, 0.4, 0.5, -2.2);
		});
		s.waitTicks(60);
		s.shot("dogtotems_3_ghost");

		// --- 4: restoration --------------------------------------------
		// A ghost wolf in a sweater, with the revival stone in hand and the
		// hotbar shown.
		s.server(c -> {
			wipe(c);
			c.cmd("time set 11600");
			Wolf ghost = wolf(c, 0.5, -2.2, 0, true, DyeColor.LIGHT_BLUE);
			variant(c, ghost, WolfVariants.PALE);
			Dogs.setSweater(ghost, 3);
			Dogs.setGhost(ghost, true);
			// Survival, so the hotbar shows the mod's items.
			c.player.setGameMode(GameType.SURVIVAL);
			// The inventory is cleared first so only the items set here show in the hotbar:
			// setItemInHand fills the selected slot and slots 1 to 4 get the rest.
			c.player.getInventory().clearContent();
			c.player.setItemInHand(InteractionHand.MAIN_HAND,
				new ItemStack(DogItems.revivalStone(), 2));
			c.player.getInventory().setItem(1, new ItemStack(Items.TOTEM_OF_UNDYING));
			c.player.getInventory().setItem(2, new ItemStack(DogItems.sweater(3)));
			c.player.getInventory().setItem(3, new ItemStack(DogItems.sweater(14)));
			c.player.getInventory().setItem(4, new ItemStack(Items.BONE, 12));
			c.cmd("particle minecraft:totem_of_undying " + xyz(c, 0.5, 0.9, -2.2) + " 0.45 0.45 0.45 0.22 34 force");
			c.camera(0.5, -0.3, 1.15, 0.5, 0.72, -2.2);
		});
		// The HUD is turned on to show the hotbar, and only three ticks pass, against 60 or 80
		// elsewhere, so the shot comes soon after the totem particles are spawned.
		s.showHud(true);
		s.waitTicks(3);
		s.shot("dogtotems_4_revive");

		// --- 5: everything ---------------------------------------------
		// Every sweater colour in item frames on a plank wall, the remaining
		// frames holding revival stones.
		s.server(c -> {
			// Back to spectator with an empty inventory, undoing shot 4's survival setup before
			// the HUD is hidden again.
			c.player.setGameMode(GameType.SPECTATOR);
			c.player.getInventory().clearContent();
			wipe(c);
			c.cmd("time set 6000");
			// The plank wall spans x -3..4 and y 0..3 at z -3, one block behind the frames at z
			// -2, which face south off it.
			c.cmd("fill " + c.at(-3, 0, -3) + " " + c.at(4, 3, -3) + " spruce_planks");
			// n counts frames row by row: n 0 gets the undyed sweater, n 1 to COUNT-1 get colours
			// 0 to COUNT-2, and any frame with n of COUNT or more gets a revival stone.
			int n = 0;
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 6; col++) {
					ItemStack stack = n < SweaterColors.COUNT
						? new ItemStack(DogItems.sweater(n == 0 ? SweaterColors.UNDYED : n - 1))
						: new ItemStack(DogItems.revivalStone());
					// Columns give x -2..3 and rows y 2 down to 0, so the first row is the top
					// one.
					ItemFrame frame = new ItemFrame(c.level, c.pos(-2 + col, 2 - row, -2), Direction.SOUTH);
					frame.setItem(stack);
					c.level.addFreshEntity(frame);
					n++;
				}
			}
			c.camera(1.0, -0.2, 3.1, 1.0, 1.55, -2.5);
		});
		s.showHud(false);
		s.waitTicks(60);
		s.shot("dogtotems_5_items");
	}

	/**
	 * The variant key is resolved in the level's wolf variant registry; getOrThrow throws for a
	 * key not present there.
	 */
	static void variant(ShotDirector.Ctx c, Wolf w, ResourceKey<WolfVariant> kind) {
		w.setComponent(DataComponents.WOLF_VARIANT, c.level.registryAccess()
			.lookupOrThrow(Registries.WOLF_VARIANT).getOrThrow(kind));
	}

	/** A snowfield with spruces standing around it. */
	static void snowy(ShotDirector.Ctx c) {
		// Snow blocks form the ground layer and a single snow layer covers the surface, over a 25
		// by 23 area.
		c.cmd("fill " + c.at(-12, -1, -14) + " " + c.at(12, -1, 8) + " snow_block");
		c.cmd("fill " + c.at(-12, 0, -14) + " " + c.at(12, 0, 8) + " snow[layers=1]");
		// i = 0 gives x -10, z -12 and places a tree; i = 1 gives x -3 and is skipped, since trees
		// only go where |x| > 4, leaving the middle open.
		for (int i = 0; i < 9; i++) {
			int x = -10 + (i * 7) % 21;
			int z = -12 + (i * 5) % 6;
			if (Math.abs(x) > 4) {
				tree(c, x, z);
			}
		}
	}

	/**
	 * The trunk fills y 0 to 5 at (x, z); leaves then go on layers 1 to 7, each with the radius
	 * listed for it.
	 */
	static void tree(ShotDirector.Ctx c, int x, int z) {
		for (int y = 0; y <= 5; y++) {
			c.cmd("setblock " + c.at(x, y, z) + " spruce_log");
		}
		// Indexed by y; entry 0 is never read because the leaf loop starts at 1.
		int[] radius = { 0, 3, 2, 2, 1, 1, 0, 0 };
		for (int y = 1; y <= 7; y++) {
			int r = radius[y];
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					// For r >= 2 the diamond bound becomes r + 1, which trims only the far
					// corners: at r = 3 cells with |dx| + |dz| of 5 or 6 are left out, at r = 2
					// only the four (±2, ±2) cells; r = 1 gives a plus shape and r = 0 a single
					// block.
					if (Math.abs(dx) + Math.abs(dz) <= (r >= 2 ? r + 1 : r) // soften the corners
						&& !(dx == 0 && dz == 0 && y <= 5)) {
						// The centre column is skipped up to y 5, where the trunk stands, so
						// layers 6 and 7 cap it; persistent leaves are not removed by decay.
						c.cmd("setblock " + c.at(x + dx, y, z + dz) + " spruce_leaves[persistent=true]");
					}
				}
			}
		}
	}
}
