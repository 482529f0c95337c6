/*
 * Handles every player interaction with wolves and the ghost life cycle. onUseEntity sorts a
 * right-click by the held item: the revival stone, food offered to a ghost, a sweater, a
 * death-protection item, or a shift-click with an empty hand or shears. Each case returns SUCCESS
 * to consume the click or null to let default handling run. World changes happen only when the
 * level is not client side; the client just returns the same result. Sweater and ghost state goes
 * through ModCommon.store, while the totem is kept in the dog's main-hand slot.
 */
package com.galmenix.dogsweaters;

import com.galmenix.dogsweaters.item.DogSweaterItem;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * All the mod's behaviour with dogs. Persistence is reached only through
 * {@link ModCommon#store}.
 */
public final class Dogs {

    private Dogs() {
    }

    public static boolean isGhost(Wolf dog) {
        // Dereferences ModCommon.store directly, so the loader must assign the store before any
        // dog is checked.
        return ModCommon.store.ghost(dog);
    }


    // ---- Sweaters ----

    /** A colour value, or -1 for no sweater. */
    public static int sweater(Wolf dog) {
        return ModCommon.store.sweater(dog);
    }

    public static void setSweater(Wolf dog, int colour) {
        // Any colour that SweaterColors rejects is stored as -1, so an out-of-range value removes
        // the sweater instead of saving a bad colour.
        ModCommon.store.setSweater(dog, SweaterColors.isValid(colour) ? colour : -1);
    }


    // ---- Revival totem ----

    public static void setGhost(Wolf dog, boolean ghost) {
        ModCommon.store.setGhost(dog, ghost);
    }

    public static boolean carriesTotem(Wolf dog) {
        // Any main-hand item with the death-protection component counts, not only one particular
        // totem.
        return dog.getMainHandItem().has(DataComponents.DEATH_PROTECTION);
    }

    /** Tamed and owned by this player. */
    private static boolean isOwn(Wolf dog, Player player) {
        return dog.isTame() && dog.isOwnedBy(player);
    }


    // ---- The interaction ----

    @Nullable
    public static InteractionResult onUseEntity(Player player, Level level, InteractionHand hand, Entity entity) {
        // Returning null for spectators and other entities leaves their right-clicks untouched.
        if (player.isSpectator() || !(entity instanceof Wolf dog)) return null;
        ItemStack held = player.getItemInHand(hand);

        // The stone first, so no other rule takes it.
        if (held.is(DogItems.revivalStone())) {
            // The stone check always wins, so a stone is never handled as food, a sweater or a
            // totem.
            return revive(player, level, dog, held);
        }

        // Ghosts refuse food.
        if (isGhost(dog) && dog.isFood(held)) {
            message(level, player, "message.dogsweaters.ghost_no_food", dog);
            // SUCCESS consumes the click, so the wolf's own feeding never runs for a ghost.
            return InteractionResult.SUCCESS;
        }

        if (held.getItem() instanceof DogSweaterItem sweater) {
            return putOnSweater(player, level, dog, held, sweater.colorValue());
        }

        if (held.has(DataComponents.DEATH_PROTECTION)) {
            return giveTotem(player, level, dog, held);
        }

        // Shift + empty hand takes the totem if carried; otherwise empty hand or shears take the sweater.
        if (player.isShiftKeyDown() && isOwn(dog, player)) {
            if (held.isEmpty() && carriesTotem(dog)) return takeTotem(player, level, dog);
            if (held.isEmpty() || held.is(Items.SHEARS)) return takeOffSweater(player, level, dog);
        }

        return null;
    }

    /** Null when the dog is not the player's or is a baby, so the use falls through. */
    @Nullable
    private static InteractionResult putOnSweater(Player player, Level level, Wolf dog, ItemStack held, int colour) {
        if (!isOwn(dog, player) || dog.isBaby()) return null;
        int current = sweater(dog);
        // A sweater of the same colour is a no-op, and the held item is not consumed.
        if (current == colour) return InteractionResult.SUCCESS;
        // The client returns SUCCESS only so the hand swings; the server makes the change.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // The old sweater goes back to the player first.
        if (SweaterColors.isValid(current)) {
            giveBack(player, new ItemStack(DogItems.sweater(current)));
        }

        setSweater(dog, colour);
        held.consume(1, player);
        dog.playSound(SoundEvents.ARMOR_EQUIP_LEATHER.value(), 1.0f, 1.0f);
        return InteractionResult.SUCCESS;
    }

    /** Null when there is no sweater, so the use falls through. */
    @Nullable
    private static InteractionResult takeOffSweater(Player player, Level level, Wolf dog) {
        int current = sweater(dog);
        // With no sweater, null lets shears and empty hands fall through to default handling.
        if (!SweaterColors.isValid(current)) return null;

        if (!level.isClientSide()) {
            giveBack(player, new ItemStack(DogItems.sweater(current)));
            setSweater(dog, -1);
            dog.playSound(SoundEvents.ARMOR_EQUIP_LEATHER.value(), 1.0f, 0.8f);
        }
        return InteractionResult.SUCCESS;
    }

    @Nullable
    private static InteractionResult giveTotem(Player player, Level level, Wolf dog, ItemStack held) {
        if (!isOwn(dog, player)) return null;

        if (isGhost(dog)) {
            // A ghost cannot hold a totem, which fits onTotemUsed ignoring dogs that are already
            // ghosts.
            message(level, player, "message.dogsweaters.ghost_no_totem", dog);
            return InteractionResult.SUCCESS;
        }

        ItemStack current = dog.getMainHandItem();
        // Any item already in the mouth blocks this, not only a totem, so nothing the dog holds is
        // overwritten.
        if (!current.isEmpty()) {
            message(level, player, "message.dogsweaters.already_carrying", dog);
            return InteractionResult.SUCCESS;
        }

        if (!level.isClientSide()) {
            // Only one item moves, even from a larger stack, and the guaranteed drop means it
            // falls when the dog dies instead of being lost.
            dog.setItemSlot(EquipmentSlot.MAINHAND, held.copyWithCount(1));
            dog.setGuaranteedDrop(EquipmentSlot.MAINHAND);
            held.consume(1, player);
            dog.playSound(SoundEvents.ARMOR_EQUIP_GOLD.value(), 1.0f, 1.2f);
            if (level instanceof ServerLevel server) {
                server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        dog.getX(), dog.getY() + 0.8, dog.getZ(), 7, 0.35, 0.3, 0.35, 0.0);
            }
            message(level, player, "message.dogsweaters.totem_given", dog);
        }
        return InteractionResult.SUCCESS;
    }

    private static InteractionResult takeTotem(Player player, Level level, Wolf dog) {
        if (!level.isClientSide()) {
            // A copy is taken before the slot is cleared, so the player gets the full stack the
            // dog held.
            ItemStack totem = dog.getMainHandItem().copy();
            dog.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            giveBack(player, totem);
            dog.playSound(SoundEvents.ITEM_PICKUP, 0.6f, 0.9f);
            message(level, player, "message.dogsweaters.totem_taken", dog);
        }
        return InteractionResult.SUCCESS;
    }


    // ---- Death into ghost ----

    /** A totem saved a tamed dog: it becomes a ghost at full health. Server side only. */
    public static void onTotemUsed(Wolf dog) {
        // Untamed dogs and dogs that are already ghosts are skipped, so a second save does not
        // repeat the conversion.
        if (!dog.isTame() || isGhost(dog)) return;
        if (!(dog.level() instanceof ServerLevel level)) return;

        setGhost(dog, true);
        // Full health, no target, no anger and no fire, so the new ghost does not keep fighting or
        // burning.
        dog.setHealth(dog.getMaxHealth());
        dog.setTarget(null);
        dog.stopBeingAngry();
        dog.clearFire();

        level.sendParticles(ParticleTypes.SOUL,
                dog.getX(), dog.getY() + 0.6, dog.getZ(), 25, 0.35, 0.45, 0.35, 0.04);
        dog.playSound(SoundEvents.SOUL_ESCAPE.value(), 1.0f, 1.0f);

        // The notice reaches only an owner who is an online server player; otherwise it is
        // skipped.
        if (dog.getOwner() instanceof ServerPlayer owner) {
            owner.sendSystemMessage(Component.translatable(
                    "message.dogsweaters.became_ghost", dog.getDisplayName()
            ).withStyle(ChatFormatting.AQUA));
        }
    }

    /** A ghost never attacks and never burns. */
    public static void ghostTick(Wolf dog) {
        // Only acts server side. These checks repeat on every call, so anger or fire gained later
        // is cleared again.
        if (!(dog.level() instanceof ServerLevel level)) return;
        if (dog.getTarget() != null) dog.setTarget(null);
        if (dog.isAngry()) dog.stopBeingAngry();
        if (dog.isOnFire()) dog.clearFire();

        // At 20 ticks per second, tickCount values 0, 40, 80 give one soul particle every two
        // seconds.
        if (dog.tickCount % 40 == 0) {
            level.sendParticles(ParticleTypes.SOUL,
                    dog.getX(), dog.getY() + 0.5, dog.getZ(), 1, 0.25, 0.25, 0.25, 0.01);
        }
    }

    private static InteractionResult revive(Player player, Level level, Wolf dog, ItemStack stone) {
        // The ghost check comes before ownership, so using the stone on someone else's living dog
        // reports not_a_ghost.
        if (!isGhost(dog)) {
            message(level, player, "message.dogsweaters.not_a_ghost", dog);
            return InteractionResult.SUCCESS;
        }
        if (!isOwn(dog, player)) {
            message(level, player, "message.dogsweaters.not_your_dog", dog);
            return InteractionResult.SUCCESS;
        }

        // The stone is consumed only on the server, and only after a successful revival.
        if (!level.isClientSide()) {
            bringBack(dog);
            stone.consume(1, player);
            message(level, player, "message.dogsweaters.revived", dog);
        }
        return InteractionResult.SUCCESS;
    }

    /** Turns a ghost back into a living dog at full health. */
    public static void bringBack(Wolf dog) {
        // Public and side-neutral: the state and health change wherever it runs, while particles
        // need a ServerLevel.
        setGhost(dog, false);
        dog.setHealth(dog.getMaxHealth());

        if (dog.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING,
                    dog.getX(), dog.getY() + 0.6, dog.getZ(), 40, 0.4, 0.5, 0.4, 0.25);
            level.sendParticles(ParticleTypes.HEART,
                    dog.getX(), dog.getY() + 1.0, dog.getZ(), 6, 0.4, 0.3, 0.4, 0.0);
        }

        dog.playSound(SoundEvents.BEACON_ACTIVATE, 1.0f, 1.6f);
    }


    // ---- Shared ----

    /** Back into the player's inventory. */
    private static void giveBack(Player player, ItemStack stack) {
        player.getInventory().placeItemBackInInventory(stack, Prediction.SERVER_ONLY);
    }

    private static void message(Level level, Player player, String key, Wolf dog) {
        // Returns at once on the client, so callers can call it without checking the side
        // themselves.
        if (level.isClientSide()) return;
        player.sendOverlayMessage(Component.translatable(key, dog.getDisplayName()));
    }
}
