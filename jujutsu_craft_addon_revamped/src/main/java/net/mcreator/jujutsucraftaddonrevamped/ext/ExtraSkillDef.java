package net.mcreator.jujutsucraftaddonrevamped.ext;

import java.util.function.BiPredicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * One extra skill on the wheel: its technique and slot, what the wheel shows, what it costs, and
 * the condition that must pass for the player to have it.
 */
public record ExtraSkillDef(int techniqueId, int slot, String translationKey, double cost, boolean passive, boolean physical, BiPredicate<LevelAccessor, Entity> condition) {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int tech;
        private int slot;
        private String key = "";
        private double cost;
        private boolean passive;
        private boolean physical;
        // Without any when(...) the skill is always available.
        private BiPredicate<LevelAccessor, Entity> condition = (w, e) -> true;

        public Builder tech(int tech) {
            this.tech = tech;
            return this;
        }

        public Builder slot(int slot) {
            this.slot = slot;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder cost(double cost) {
            this.cost = cost;
            return this;
        }

        public Builder passive(boolean passive) {
            this.passive = passive;
            return this;
        }

        public Builder physical(boolean physical) {
            this.physical = physical;
            return this;
        }

        /** Each call adds a condition that must also pass. */
        public Builder when(BiPredicate<LevelAccessor, Entity> condition) {
            this.condition = this.condition.and(condition);
            return this;
        }

        public ExtraSkillDef build() {
            return new ExtraSkillDef(tech, slot, key, cost, passive, physical, condition);
        }
    }
}
