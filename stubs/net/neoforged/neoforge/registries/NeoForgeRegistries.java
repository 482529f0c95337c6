// Stand-in for NeoForge's NeoForgeRegistries: the attachment type registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.attachment.AttachmentType;

/**
 * Only ATTACHMENT_TYPES, out of NeoForge's many registries.
 */
public final class NeoForgeRegistries {
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES =
            new Registry<>(ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("neoforge", "attachment_types")));
}
