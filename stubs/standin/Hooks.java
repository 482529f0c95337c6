// Stand-in for the loader's patches into the game: the game calls these, the loader assigns them.
package standin;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class Hooks {
    public static java.util.function.BiPredicate<LivingEntity, DamageSource> livingDeath = (e, s) -> false; // true = death cancelled
    public static java.util.function.BiConsumer<Entity, Level> entityJoin = (e, l) -> {};
    public interface Use { @Nullable InteractionResult use(Player player, Level level, InteractionHand hand, @Nullable Object target); }
    public static Use useEntity = (p, l, h, t) -> null, useBlock = (p, l, h, t) -> null, useItem = (p, l, h, t) -> null; // target: the Entity, the BlockHitResult, or null; returns the cancellation result when an event was cancelled, else null
}
