// Stand-in for Minecraft's ItemStack: a count of one item.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class ItemStack {
    /** Never changed: shrink and consume leave it empty. */
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item == null ? Items.AIR : item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) this.count = count;
    }

    public int getMaxStackSize() {
        return item.properties.maxStackSize;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean has(DataComponentType<?> type) {
        // Looks only at the item's default components; stacks here carry none of their own, so a
        // stack cannot add, remove or change one as the game's can.
        return !isEmpty() && item.properties.components.containsKey(type);
    }

    public void shrink(int n) {
        setCount(count - n);
    }

    /** Used up by a player in survival; creative players keep it. */
    public void consume(int n, LivingEntity user) {
        if (!(user instanceof Player player) || !player.hasInfiniteMaterials()) shrink(n);
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int n) {
        return isEmpty() ? EMPTY : new ItemStack(item, n);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
