/*
 * Checks the mod's right-click handling of wolves and the ghost life cycle by firing
 * ServerPlayer.interactOn as a click would. Each test spawns a fresh wolf, puts one stack in a
 * player's main hand through use, then asserts the InteractionResult, the dog state read back
 * through Dogs and the overlay message key read off the player's channel. The server, level and
 * players are static and shared, so tests clear items they leave in alex's inventory and switch
 * sneaking off right after a sneaking click.
 */
package com.galmenix.dogsweaters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galmenix.dogsweaters.debug.TestKit;

import io.netty.channel.embedded.EmbeddedChannel;

import java.util.UUID;

import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.ServerMain;

/** The right-click jobs and the ghost life cycle, through the loader's interact event as a player fires it (NeoForge). */
class DogsTest {
    /**
     * Set once in start and shared by every test; nothing resets them between tests.
     */
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer alex, bob;

    @BeforeAll
    static void start() {
        server = ServerMain.start();
        level = server.overworld();
        TestKit kit = new TestKit(ModCommon.LOG);
        kit.reset(server);
        alex = kit.mockPlayer(UUID.randomUUID(), "Alex", 0, -60, 0);
        bob = kit.mockPlayer(UUID.randomUUID(), "Bob", 2, -60, 0);
    }

    static Wolf wolf(ServerPlayer owner) {
        Wolf w = EntityTypes.WOLF.create(level, EntitySpawnReason.COMMAND);
        w.snapTo(1, -60, 1, 0, 0);
        level.addFreshEntity(w);
        // A null owner leaves an untamed stray, which the refusal test relies on.
        if (owner != null) w.tame(owner);
        return w;
    }

    static InteractionResult use(ServerPlayer p, Wolf w, ItemStack stack) {
        // Overwrites the main hand, so whatever an earlier call left there is dropped, then fires
        // the click on that hand.
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return p.interactOn(w, InteractionHand.MAIN_HAND);
    }

    static int count(ServerPlayer p, Item item) {
        int n = 0;
        // Sums counts over every slot, hand included: two single items in different slots give 2.
        for (int i = 0; i < p.getInventory().getContainerSize(); i++)
            if (p.getInventory().getItem(i).is(item)) n += p.getInventory().getItem(i).getCount();
        return n;
    }

    /** The last overlay message the player was sent, as its translation key. */
    static String lastMessage(ServerPlayer p) {
        // Drains every queued outbound packet, so each call sees only what was sent since the
        // previous one; null means no overlay message arrived.
        EmbeddedChannel channel = (EmbeddedChannel) p.connection.channel();
        String key = null;
        for (Object packet; (packet = channel.readOutbound()) != null; )
            if (packet instanceof ClientboundSystemChatPacket chat && chat.overlay()) key = chat.content().getString();
        return key;
    }

    @Test
    void dressingSwapsAndUndressingGivesBack() {
        Wolf rex = wolf(alex);
        // Dressing an undressed dog uses up the held sweater.
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, new ItemStack(DogItems.sweater(0))));
        assertEquals(0, Dogs.sweater(rex));
        assertTrue(alex.getMainHandItem().isEmpty());

        // Dressing over colour 0 swaps: colour 14 goes on and the old sweater lands back in the
        // inventory.
        use(alex, rex, new ItemStack(DogItems.sweater(14)));
        assertEquals(14, Dogs.sweater(rex));
        assertEquals(1, count(alex, DogItems.sweater(0)));

        // Sneaking with shears undresses, -1 meaning no sweater; the shift flag is cleared at once
        // because alex is shared.
        alex.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, new ItemStack(Items.SHEARS)));
        alex.setShiftKeyDown(false);
        assertEquals(-1, Dogs.sweater(rex));
        assertEquals(1, count(alex, DogItems.sweater(14)));
        alex.getInventory().clearContent();
    }

    @Test
    void sweatersAreRefusedByStraysOthersDogsAndPuppies() {
        Wolf puppy = wolf(alex);
        puppy.setAge(-24000);
        // A stray, someone else's dog and a puppy all give PASS: the mod takes none of these
        // clicks.
        assertEquals(InteractionResult.PASS, use(alex, wolf(null), new ItemStack(DogItems.sweater(0))));
        assertEquals(InteractionResult.PASS, use(bob, wolf(alex), new ItemStack(DogItems.sweater(0))));
        assertEquals(InteractionResult.PASS, use(alex, puppy, new ItemStack(DogItems.sweater(0))));
        assertEquals(-1, Dogs.sweater(puppy));
        assertEquals(1, alex.getMainHandItem().getCount());
    }

    @Test
    void onlyTheOwnerGivesOneTotemAndTakesItBack() {
        Wolf rex = wolf(alex);
        assertEquals(InteractionResult.PASS, use(bob, rex, new ItemStack(Items.TOTEM_OF_UNDYING)));
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING)));
        assertTrue(Dogs.carriesTotem(rex));
        assertEquals("message.dogsweaters.totem_given", lastMessage(alex));

        // A second totem is refused with a message and stays in hand, so a dog holds at most one.
        use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING));
        assertEquals("message.dogsweaters.already_carrying", lastMessage(alex));
        assertEquals(1, alex.getMainHandItem().getCount());

        alex.setShiftKeyDown(true);
        // Sneaking with an empty hand takes the totem back into the inventory.
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, ItemStack.EMPTY));
        alex.setShiftKeyDown(false);
        assertFalse(Dogs.carriesTotem(rex));
        assertEquals(1, count(alex, Items.TOTEM_OF_UNDYING));
        alex.getInventory().clearContent();
    }

    @Test
    void aTotemMakesAGhostThatOnlyBypassingDamageHurts() {
        Wolf rex = wolf(alex);
        use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING));
        // 1000 generic damage would kill; with a totem the hit still counts as dealt, but the wolf
        // stays alive at full health as a ghost and the totem is gone.
        assertTrue(rex.hurtServer(level, level.damageSources().generic(), 1000f));
        assertTrue(rex.isAlive() && Dogs.isGhost(rex) && !Dogs.carriesTotem(rex));
        assertEquals(rex.getMaxHealth(), rex.getHealth());

        // Zeroing both timers rules out the hurt cooldown, so the false below comes from the ghost
        // state itself.
        rex.setInvulnerableTime(0);
        rex.damageCooldownTime = 0;
        assertFalse(rex.hurtServer(level, level.damageSources().generic(), 10f));
        rex.kill(level);
        assertTrue(rex.isDeadOrDying());
    }

    @Test
    void aDogWithoutATotemDies() {
        Wolf fido = wolf(alex);
        fido.hurtServer(level, level.damageSources().generic(), 1000f);
        assertTrue(fido.isDeadOrDying() && !Dogs.isGhost(fido));
    }

    @Test
    void aGhostRefusesFoodAndTotemsAndStopsFighting() {
        Wolf rex = wolf(alex);
        Dogs.setGhost(rex, true);
        // A refused item still gives SUCCESS, with a message saying why.
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, new ItemStack(Items.BEEF)));
        assertEquals("message.dogsweaters.ghost_no_food", lastMessage(alex));
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING)));
        assertEquals("message.dogsweaters.ghost_no_totem", lastMessage(alex));
        assertEquals(1, alex.getMainHandItem().getCount());
        assertFalse(Dogs.carriesTotem(rex));

        // The zombie is never added to the level; one server tick must drop the target and the
        // anger.
        rex.setTarget(EntityTypes.ZOMBIE.create(level, EntitySpawnReason.COMMAND));
        server.tickServer();
        assertNull(rex.getTarget());
        assertFalse(rex.isAngry());
    }

    @Test
    void theRevivalStoneRevivesOnlyYourGhost() {
        Wolf rex = wolf(alex);
        Item stone = DogItems.revivalStone();
        // On a dog that is not a ghost the stone only answers with not_a_ghost.
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, new ItemStack(stone)));
        assertEquals("message.dogsweaters.not_a_ghost", lastMessage(alex));

        Dogs.setGhost(rex, true);
        assertEquals(InteractionResult.SUCCESS, use(bob, rex, new ItemStack(stone)));
        assertEquals("message.dogsweaters.not_your_dog", lastMessage(bob));
        assertEquals(1, bob.getMainHandItem().getCount());

        // Health 1 shows that revival restores full health, not only the ghost flag.
        rex.setHealth(1);
        assertEquals(InteractionResult.SUCCESS, use(alex, rex, new ItemStack(stone)));
        assertEquals("message.dogsweaters.revived", lastMessage(alex));
        assertFalse(Dogs.isGhost(rex));
        assertEquals(rex.getMaxHealth(), rex.getHealth());
        assertTrue(alex.getMainHandItem().isEmpty());
    }
}
