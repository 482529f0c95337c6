// Stand-in for NeoForge's DeferredRegister: entries made when the RegisterEvent for their registry fires.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    /** The returned holder fails until its registry's RegisterEvent has run. */
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
        AtomicReference<I> value = new AtomicReference<>();
        // Duplicate names are kept here; NeoForge rejects them.
        entries.add(() -> value.set(Registry.register(registry, id, factory.get())));
        return () -> Objects.requireNonNull(value.get(), () -> id + " is not registered yet");
    }

    public void register(IEventBus modBus) {
        // Each call adds another listener; NeoForge throws when a second bus is given.
        modBus.addListener((RegisterEvent event) -> {
            if (event.getRegistryKey().equals(registry.key())) entries.forEach(Runnable::run);
        });
    }
}
