// Stand-in for Minecraft's LivingEntity: health, damage with its cooldown, totem protection, death and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import standin.Hooks;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** Effect name to remaining ticks. */
    private final Map<String, Integer> effects = new HashMap<>();
    private float health;
    private float lastHurt;
    public int damageCooldownTime;
    public int deathTime;
    private boolean dead;
    private float yBodyRot, yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Any attribute is created on first use with its default value; the game's getAttribute
        // gives null for one the entity type lacks.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    public void removeAllEffects() {
        effects.clear();
    }

    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        // Only a removed entity is immune here; the game also honours the invulnerable flag and
        // damage immunities.
        return isRemoved();
    }

    /** True when the hit was taken. A hit within the cooldown counts only by what it exceeds the last one. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying()) return false;
        boolean cooling = (invulnerableTime > 10 || damageCooldownTime > 0) && !source.is(DamageTypeTags.BYPASSES_COOLDOWN);
        if (cooling && amount <= lastHurt) return false;
        // No armour, enchantment or resistance reduction is applied here, unlike the game.
        float dealt = cooling ? amount - lastHurt : amount;
        lastHurt = amount;
        if (!cooling) {
            invulnerableTime = 20;
            damageCooldownTime = 10;
        }
        setHealth(health - dealt);
        if (isDeadOrDying() && !checkTotemDeathProtection(source)) die(source);
        return true;
    }

    private boolean checkTotemDeathProtection(DamageSource source) {
        if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return false;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = getItemInHand(hand);
            if (stack.has(DataComponents.DEATH_PROTECTION)) {
                stack.shrink(1);
                setHealth(1.0f);
                removeAllEffects();
                effects.put("regeneration", 900);
                effects.put("absorption", 100);
                effects.put("fire_resistance", 800);
                return true;
            }
        }
        return false;
    }

    public void die(DamageSource source) {
        // Only marks the entity dead: no drops, death message or kill credit as the game gives.
        if (dead || Hooks.livingDeath.test(this, source)) return;
        dead = true;
    }

    @Override
    public void tick() {
        super.tick();
        if (damageCooldownTime > 0) damageCooldownTime--;
        effects.replaceAll((k, v) -> v - 1);
        effects.values().removeIf(v -> v <= 0);
        if (isDeadOrDying() && ++deathTime >= 20) discard();
    }

    @Override
    public void kill(ServerLevel level) {
        hurtServer(level, level.damageSources().genericKill(), Float.MAX_VALUE);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean isBaby() {
        return false;
    }

    public void setYBodyRot(float rot) {
        this.yBodyRot = rot;
    }

    public void setYHeadRot(float rot) {
        this.yHeadRot = rot;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        // Only health and non-empty equipment are saved; the game also keeps effects, attributes
        // and item components.
        out.putDouble("Health", health);
        ValueOutput slots = out.child("equipment");
        equipment.forEach((slot, stack) -> {
            if (stack.isEmpty()) return;
            ValueOutput s = slots.child(slot.name());
            s.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            s.putInt("count", stack.getCount());
        });
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        health = (float) in.getDoubleOr("Health", getMaxHealth());
        in.child("equipment").ifPresent(slots -> {
            for (EquipmentSlot slot : EquipmentSlot.values())
                slots.child(slot.name()).ifPresent(s -> setItemSlot(slot, new ItemStack(
                        BuiltInRegistries.ITEM.getValue(Identifier.parse(s.getString("id").orElse("air"))), s.getIntOr("count", 1))));
        });
    }
}
