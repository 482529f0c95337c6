/*
 * Queues a scripted run of checks on a TestKit, which executes them one step per server tick after
 * either the chat command or the automatic start once the server's tick count passes 100. start
 * only records lambdas, and nothing inside a step executes until begin is called and later ticks
 * reach it. The static fields alex, bob, rex, fido and zombie are therefore filled by earlier
 * steps and read by later ones, so the steps must stay in this order. Rex's state carries through
 * the whole story: it is dressed, given a totem, made a ghost, revived, made a ghost again and
 * killed, with every outcome reported through expect.
 */
package com.galmenix.dogsweaters.debug;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galmenix.dogsweaters.DogItems;
import com.galmenix.dogsweaters.Dogs;
import com.galmenix.dogsweaters.ModCommon;
import com.mojang.brigadier.CommandDispatcher;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

/**
 * The complete in-game check of the mod, run on a live server.
 *
 * <p>It is one long script: the things you'd normally click through in the game to find out whether
 * it works. If something is broken it writes the reason out to the log, and
 * {@code -Dkandw.testexit=true} makes it stop the server when that's done.
 */
public final class SelfTest {
    /**
     * One kit is shared by every run; start resets it, so a second run discards the first run's
     * steps and failure count.
     */
    private static final TestKit T = new TestKit(ModCommon.LOG);

    /** The height of the test's floor ({@code fill} on the x –10..20 z –10..20 square: air above the grass). */
    private static final double Y = -60.0;

    /**
     * The players and mobs live in static fields so that steps running on later ticks can reach
     * what earlier steps created; each new run overwrites them.
     */
    private static ServerPlayer alex, bob;
    private static Wolf rex, fido;
    private static Zombie zombie;
    /**
     * Set once the automatic start has fired and never cleared, so the automatic run happens at
     * most once per process, while the command can still start further runs.
     */
    private static boolean auto;

    private SelfTest() {}

    /**
     * Adds /dogsweaters_selftest run only when the kit is enabled. The command just queues the run
     * and replies at once; the results arrive in the log over the following ticks.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        if (!TestKit.ENABLED) return;
        dispatcher.register(Commands.literal("dogsweaters_selftest").then(Commands.literal("run").executes(ctx -> {
            start(ctx.getSource().getServer());
            ctx.getSource().sendSuccess(() -> Component.literal("Self-test started, see the log."), false);
            return 1;
        })));
    }

    /**
     * Must be called every server tick. It fires the automatic start once the tick count passes
     * 100, then advances the kit by at most one step. It does nothing when the kit is disabled.
     */
    public static void tick(MinecraftServer server) {
        if (!TestKit.ENABLED) return;
        if (!auto && server.getTickCount() > 100) {
            auto = true;
            start(server);
        }
        T.tick();
    }

    // --- helpers -----------------------------------------------------------

    /** The level the test runs in: the overworld. */
    private static ServerLevel level() {
        return T.server.overworld();
    }

    /** A tame dog of yours at the given spot, or a stray wild one ({@code null} owner). */
    private static Wolf wolf(double x, double z, ServerPlayer owner) {
        // The wolf is spawned with the command reason and marked persistent. Taming happens after
        // addFreshEntity, so the dog is already in the level when tame runs.
        Wolf w = EntityTypes.WOLF.create(level(), EntitySpawnReason.COMMAND);
        w.snapTo(x, Y, z, 0f, 0f);
        w.setPersistenceRequired();
        level().addFreshEntity(w);
        if (owner != null) w.tame(owner);
        return w;
    }

    /** Like a right-click: the stack in hand, then through {@link Dogs#onUseEntity}. */
    private static InteractionResult use(ServerPlayer p, Wolf w, ItemStack stack) {
        // The stack replaces whatever was in the main hand, so afterwards the hand shows what the
        // handler left: empty if the item was consumed, still a count of 1 if it was refused. The
        // checks read a null result as the handler not taking the interaction.
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return Dogs.onUseEntity(p, level(), InteractionHand.MAIN_HAND, w);
    }

    /** How many items of this type the player carries, across the whole inventory. */
    private static int count(ServerPlayer p, Item item) {
        int n = 0;
        // Walks every inventory slot, so stacks split across slots are summed; for example, two
        // slots holding 1 each give 2.
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
            ItemStack s = p.getInventory().getItem(i);
            if (s.is(item)) n += s.getCount();
        }
        return n;
    }

    /** Clears the damage cooldown and effects so the next hit counts in full. */
    private static void fresh(Wolf w) {
        // Zeroing both the invulnerability timer and the damage cooldown keeps a hit that closely
        // follows an earlier one from being ignored or reduced. Any effects still active are also
        // dropped so they can't change the result.
        w.setInvulnerableTime(0);
        w.damageCooldownTime = 0;
        w.removeAllEffects();
    }

    /** Save the dog out and load it into a new one, the way the world file does. */
    private static Wolf reload(Wolf w) {
        // Writes the entity's data with the level's registry access, discarding any reported
        // problems, then builds the tag a world save would hold.
        TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level().registryAccess());
        w.saveWithoutId(out);
        CompoundTag tag = out.buildResult();
        // The copy is created with the load reason and filled from the tag, but it is never added
        // to the level; the checks only read it.
        Wolf copy = EntityTypes.WOLF.create(level(), EntitySpawnReason.LOAD);
        copy.load(TagValueInput.create(ProblemReporter.DISCARDING, level().registryAccess(), tag));
        return copy;
    }

    // --- the story ---------------------------------------------------------

    private static void start(MinecraftServer server) {
        // Clears any earlier run's steps and failures and points the kit at this server.
        T.reset(server);

        T.step("setup", () -> {
            // Keep the chunks around the test floor loaded.
            for (int x = -2; x <= 2; x++)
                for (int z = -2; z <= 2; z++)
                    level().setChunkForced(x, z, true);
            // No mob spawning and no passing time while the checks run.
            T.command("gamerule spawn_mobs false");
            T.command("gamerule advance_time false");
            // Leftovers from an earlier run.
            T.command("kill @e[type=!player]");
            // A clear floor: air above, grass below.
            T.command("fill -10 -60 -10 20 -50 20 air");
            T.command("fill -10 -61 -10 20 -61 20 grass_block");
            T.command("time set 6000");
            // Two fake players with fixed ids: Alex owns the dogs, and Bob is the stranger for the
            // ownership checks.
            alex = T.mockPlayer(UUID.fromString("00000000-0000-0000-0000-0000000000a1"), "Alex", 2.5, Y, 2.5);
            bob = T.mockPlayer(UUID.fromString("00000000-0000-0000-0000-0000000000b2"), "Bob", 6.5, Y, 2.5);
        });
        // Gives the forced chunks and the new players time to settle; the sleep step finishes on
        // its 20th tick.
        T.sleep("chunk loads", 20);

        T.step("registries and data", () -> {
            // Counts registered items in the mod's namespace; 18 is the expected total.
            long items = BuiltInRegistries.ITEM.keySet().stream()
                    .filter(k -> k.getNamespace().equals("dogsweaters")).count();
            T.expect(items == 18,
                    "17 sweaters and the Revival Stone are registered (" + items + ")");

            // Counts loaded recipes whose id lies in the mod's namespace, again expecting 18.
            long recipes = T.server.getRecipeManager().getRecipes().stream()
                    .filter(r -> r.id().identifier().getNamespace().equals("dogsweaters"))
                    .count();
            T.expect(recipes == 18,
                    "17 sweater recipes and the Revival Stone recipe load (" + recipes + ")");
            T.expect(T.server.getRecipeManager()
                            .byKey(ResourceKey.create(Registries.RECIPE, ModCommon.id("revival_stone")))
                            .isPresent(),
                    "the Revival Stone can be crafted");

            // The in-game names come from the lang file, and every item must have one.
            for (String lang : new String[] {"en_us", "pl_pl"}) {
                // A missing resource gives a null stream. Wrapping it in the reader then throws,
                // and the catch below turns that into a FAIL instead of ending the step.
                try (InputStream in = ModCommon.class.getResourceAsStream(
                        "/assets/dogsweaters/lang/" + lang + ".json")) {
                    JsonObject json = JsonParser.parseReader(
                            new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // Every missing name or message is logged on its own line, but a single expect
                    // covers the whole language, so any gap fails that language exactly once.
                    int missing = 0;
                    for (var e : BuiltInRegistries.ITEM.entrySet())
                        if (e.getKey().identifier().getNamespace().equals("dogsweaters")
                                && !json.has(e.getValue().getDescriptionId())) {
                            missing++;
                            T.log("missing " + lang + " " + e.getValue().getDescriptionId());
                        }
                    // And there has to be a translation for every message too, otherwise it shows up
                    // in the game as a raw key.
                    for (String key : new String[] {"totem_given", "totem_taken", "already_carrying",
                            "ghost_no_totem", "became_ghost", "revived", "not_a_ghost", "not_your_dog",
                            "ghost_no_food"})
                        if (!json.has("message.dogsweaters." + key)) {
                            missing++;
                            T.log("missing " + lang + " message " + key);
                        }
                    T.expect(missing == 0, lang + " has every name and message");
                } catch (Exception ex) {
                    T.expect(false, lang + " readable: " + ex);
                }
            }
        });

        T.step("sweaters", () -> {
            // Rex belongs to Alex and remains the subject of every later step.
            rex = wolf(3.5, 5.5, alex);

            // The checks use index 14 for the second sweater and -1 from Dogs.sweater for no
            // sweater.
            Item white = DogItems.sweater(0);
            Item red = DogItems.sweater(14);

            // A successful dressing uses up the stack, so the hand must end empty.
            T.expect(use(alex, rex, new ItemStack(white)) == InteractionResult.SUCCESS
                            && Dogs.sweater(rex) == 0 && alex.getMainHandItem().isEmpty(),
                    "right-clicking your dog with a sweater puts it on");

            // The swap must return the first sweater to Alex; count searches all slots, not only
            // the hand.
            use(alex, rex, new ItemStack(red));
            T.expect(Dogs.sweater(rex) == 14 && count(alex, white) == 1,
                    "another sweater swaps it and gives the old one back");

            Wolf stray = wolf(8.5, 5.5, null);
            // Both the wild wolf here and Bob's attempt below expect a null result and an
            // unchanged sweater.
            T.expect(use(alex, stray, new ItemStack(white)) == null && Dogs.sweater(stray) == -1,
                    "a wild wolf doesn't take a sweater");

            T.expect(use(bob, rex, new ItemStack(white)) == null && Dogs.sweater(rex) == 14,
                    "nobody else can dress your dog");

            Wolf puppy = wolf(4.5, 7.5, alex);
            // An age of -24000 makes the wolf a baby.
            puppy.setAge(-24000);
            T.expect(use(alex, puppy, new ItemStack(white)) == null && Dogs.sweater(puppy) == -1,
                    "puppies don't wear sweaters");

            // Sneaking changes which action the handler picks: with shears it removes the sweater.
            // The flag is cleared right after so that later uses are not sneaking.
            alex.setShiftKeyDown(true);
            T.expect(use(alex, rex, new ItemStack(Items.SHEARS)) == InteractionResult.SUCCESS
                            && Dogs.sweater(rex) == -1 && count(alex, red) == 1,
                    "sneak + shears takes the sweater off and gives it back");
            alex.setShiftKeyDown(false);

            // Index 14 goes back on so that later steps can check it survives death and revival;
            // the reloaded copy must report it too.
            use(alex, rex, new ItemStack(red));
            T.expect(Dogs.sweater(reload(rex)) == 14, "the sweater is saved with the world");

            // The extra wolves are removed so they don't remain in the level for later steps.
            stray.discard();
            puppy.discard();
        });

        T.step("giving the totem", () -> {
            // Bob's attempt must leave Rex's own main hand empty, because the dog holds its totem
            // there, as the reload check below reads.
            T.expect(use(bob, rex, new ItemStack(Items.TOTEM_OF_UNDYING)) == null
                            && rex.getMainHandItem().isEmpty(),
                    "only the owner can give the dog a totem");

            T.expect(use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING)) == InteractionResult.SUCCESS
                            && Dogs.carriesTotem(rex) && alex.getMainHandItem().isEmpty(),
                    "your dog takes a Totem of Undying in its mouth");
            // A second totem is refused while still returning SUCCESS, so Alex's single totem
            // stays in hand.
            T.expect(use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING)) == InteractionResult.SUCCESS
                            && alex.getMainHandItem().getCount() == 1,
                    "a dog carries only one");

            alex.setShiftKeyDown(true);
            // With an empty hand while sneaking, the totem comes out and sweater 14 stays on, so
            // taking the totem has priority over taking the sweater.
            T.expect(use(alex, rex, ItemStack.EMPTY) == InteractionResult.SUCCESS
                            && !Dogs.carriesTotem(rex)
                            && count(alex, Items.TOTEM_OF_UNDYING) == 1 && Dogs.sweater(rex) == 14,
                    "sneak + empty hand takes the totem back first (the sweater stays on)");
            alex.setShiftKeyDown(false);

            // Rex gets the totem back for the death step that follows.
            use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING));
            T.expect(Dogs.carriesTotem(rex) && reload(rex).getMainHandItem().is(Items.TOTEM_OF_UNDYING),
                    "the totem stays with the dog when the world is saved");
        });

        T.step("death with a totem", () -> {
            // A 1000-point generic hit is far above a wolf's health, so only the totem can keep
            // Rex alive.
            rex.hurtServer(level(), level().damageSources().generic(), 1000f);
            T.expect(rex.isAlive() && !rex.isDeadOrDying(), "the totem saves the dog");
            T.expect(Dogs.isGhost(rex) && !Dogs.carriesTotem(rex),
                    "and it comes back as a ghost, using up the totem");
            // Health must equal the maximum exactly, not merely be above zero.
            T.expect(rex.getHealth() == rex.getMaxHealth() && rex.isTame() && rex.isOwnedBy(alex)
                            && Dogs.sweater(rex) == 14,
                    "the ghost keeps its health, owner and sweater");
            T.expect(Dogs.isGhost(reload(rex)), "being a ghost is saved with the world");
        });

        T.step("ghosts", () -> {
            float before = rex.getHealth();
            // The check needs both a false return from hurtServer and unchanged health.
            boolean hurt = rex.hurtServer(level(), level().damageSources().generic(), 10f);
            T.expect(!hurt && rex.getHealth() == before, "a ghost can't be hurt");

            // The totem and beef uses both report SUCCESS yet leave a count of 1 in Alex's hand:
            // the interaction is taken but nothing is consumed.
            T.expect(use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING)) == InteractionResult.SUCCESS
                            && !Dogs.carriesTotem(rex) && alex.getMainHandItem().getCount() == 1,
                    "a ghost doesn't take another totem");
            T.expect(use(alex, rex, new ItemStack(Items.BEEF)) == InteractionResult.SUCCESS
                            && alex.getMainHandItem().getCount() == 1,
                    "a ghost doesn't eat");

            // A zombie without AI stands still as a target. Rex is aimed at it, and the next step,
            // two ticks later, checks that the target was dropped.
            zombie = EntityTypes.ZOMBIE.create(level(), EntitySpawnReason.COMMAND);
            zombie.snapTo(10.5, Y, 10.5, 0f, 0f);
            zombie.setNoAi(true);
            level().addFreshEntity(zombie);
            rex.setTarget(zombie);
        });
        T.sleep("a tick", 2);
        T.step("ghosts don't fight", () -> {
            T.expect(rex.getTarget() == null, "a ghost doesn't fight");
            zombie.discard();
        });

        T.step("the Revival Stone", () -> {
            Item stone = DogItems.revivalStone();

            // Bob's use still returns SUCCESS, but Rex stays a ghost and Bob keeps his single
            // stone.
            T.expect(use(bob, rex, new ItemStack(stone)) == InteractionResult.SUCCESS
                            && Dogs.isGhost(rex) && bob.getMainHandItem().getCount() == 1,
                    "only the owner can revive the ghost");

            T.expect(use(alex, rex, new ItemStack(stone)) == InteractionResult.SUCCESS
                            && !Dogs.isGhost(rex) && alex.getMainHandItem().isEmpty(),
                    "the Revival Stone brings your dog back to life");
            T.expect(rex.getHealth() == rex.getMaxHealth() && Dogs.sweater(rex) == 14
                            && rex.isOwnedBy(alex),
                    "with full health, its sweater and its owner");

            // On a living dog the stone is kept.
            T.expect(use(alex, rex, new ItemStack(stone)) == InteractionResult.SUCCESS
                            && alex.getMainHandItem().getCount() == 1,
                    "the stone isn't used up on a living dog");

            // No longer a ghost: it can be hurt again, like any dog.
            fresh(rex);
            // The preceding fresh call clears the cooldown, so this 2-point hit is not ignored.
            boolean hurt = rex.hurtServer(level(), level().damageSources().generic(), 2f);
            T.expect(hurt && rex.getHealth() < rex.getMaxHealth(), "a revived dog can be hurt again");
        });

        T.step("without a totem", () -> {
            // Fido holds no totem, so the 1000-point hit should kill it outright.
            fido = wolf(12.5, 3.5, alex);
            fido.hurtServer(level(), level().damageSources().generic(), 1000f);
            T.expect(fido.isDeadOrDying() && !Dogs.isGhost(fido),
                    "a dog without a totem dies as usual");

            // A wild wolf holding a totem is saved by it like any mob, but doesn't become a ghost.
            Wolf wild = wolf(12.5, 8.5, null);
            // The totem is placed straight into the hand slot, bypassing Dogs.onUseEntity, so the
            // wolf is neither tame nor dressed.
            wild.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
            wild.hurtServer(level(), level().damageSources().generic(), 1000f);
            T.expect(wild.isAlive() && !Dogs.isGhost(wild),
                    "a wild wolf holding a totem just survives (no ghost)");
            wild.discard();

            // Rex gets a new totem and becomes a ghost again: /kill still works on a ghost, no totem gets left behind.
            use(alex, rex, new ItemStack(Items.TOTEM_OF_UNDYING));
            fresh(rex);
            rex.hurtServer(level(), level().damageSources().generic(), 1000f);
            T.expect(Dogs.isGhost(rex), "the same dog can become a ghost again with a new totem");
            // kill must end the ghost despite its protection. The last check accepts either an
            // empty hand or a held stack without the death protection component.
            rex.kill(level());
            T.expect(rex.isDeadOrDying(), "/kill still removes a ghost");
            T.expect(rex.getMainHandItem().isEmpty() || !rex.getMainHandItem().has(DataComponents.DEATH_PROTECTION),
                    "no totem was left behind");
        });

        // Only now does the kit start; until begin is called, tick returns at once because the
        // index is -1.
        T.begin();
    }
}
