/*
 * Keeps each wolf's sweater color and ghost flag as NeoForge data attachments. Both are declared
 * through a deferred register that ModNeoForge attaches to the mod bus. They are saved with the
 * entity and synced to clients: getters read without creating data, and setters write the value
 * and then push it out from the server side. A sweater value of -1 means no sweater.
 */
package com.galmenix.dogsweaters.neoforge;

import com.galmenix.dogsweaters.DogStore;
import com.galmenix.dogsweaters.SweaterColors;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class NeoForgeDogStore implements DogStore {
  /**
   * SWEATER.get() and GHOST.get() only work after this register has been attached to the mod bus
   * and registry setup has run.
   */
  static final DeferredRegister<AttachmentType<?>> TYPES =
      DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "dogsweaters");

  private static final Supplier<AttachmentType<Integer>> SWEATER = TYPES.register("sweater",
      () -> AttachmentType.builder(() -> -1)
          .serialize(Codec.INT.fieldOf("value"), SweaterColors::isValid)
          .sync(ByteBufCodecs.VAR_INT)
          .build());

  private static final Supplier<AttachmentType<Boolean>> GHOST = TYPES.register("ghost",
      () -> AttachmentType.builder(() -> false)
          .serialize(Codec.BOOL.fieldOf("value"), ghost -> ghost)
          .sync(ByteBufCodecs.BOOL)
          .build());

  @Override
  public int sweater(Wolf wolf) {
    // Reading with getExistingDataOrNull does not create the attachment. Both a missing value and
    // a stored value that isValid rejects come back as -1.
    Integer v = wolf.getExistingDataOrNull(SWEATER.get());
    return v == null || !SweaterColors.isValid(v) ? -1 : v;
  }

  @Override
  public void setSweater(Wolf wolf, int color) {
    // Any color that SweaterColors.isValid rejects is stored as -1, which clears the sweater
    // rather than keeping an invalid value.
    wolf.setData(SWEATER.get(), SweaterColors.isValid(color) ? color : -1);
    sync(wolf, SWEATER.get());
  }

  @Override
  public boolean ghost(Wolf wolf) {
    // A wolf with no ghost attachment reads as false.
    return Boolean.TRUE.equals(wolf.getExistingDataOrNull(GHOST.get()));
  }

  @Override
  public void setGhost(Wolf wolf, boolean ghost) {
    wolf.setData(GHOST.get(), ghost);
    sync(wolf, GHOST.get());
  }

  private static void sync(Wolf wolf, AttachmentType<?> type) {
    // syncData is called only on the logical server. A client-side set changes just the local
    // copy.
    if (!wolf.level().isClientSide()) wolf.syncData(type);
  }
}
