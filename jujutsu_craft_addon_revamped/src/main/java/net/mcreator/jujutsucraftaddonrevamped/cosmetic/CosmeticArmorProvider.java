/*
 * Exposes one CosmeticArmorData per player as a Forge capability and stores it in NBT. The data is
 * wrapped in a LazyOptional, which getCapability hands out only for CAP and which invalidate shuts
 * off. serializeNBT writes the chest under "CosmeticChest" only when its m_41619_() is false.
 */
package net.mcreator.jujutsucraftaddonrevamped.cosmetic;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class CosmeticArmorProvider implements ICapabilitySerializable<CompoundTag> {

    public static final Capability<CosmeticArmorData> CAP =
            CapabilityManager.get(new CapabilityToken<>() {});

    private final CosmeticArmorData data = new CosmeticArmorData();
    private final LazyOptional<CosmeticArmorData> opt = LazyOptional.of(() -> data);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Any capability other than CAP gets an empty result.
        return cap == CAP ? opt.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ItemStack chest = data.getCosmeticChest();
        if (!chest.m_41619_()) {
            tag.m_128365_("CosmeticChest", chest.m_41739_(new CompoundTag()));
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // A missing key resets the slot to ItemStack.f_41583_ instead of keeping the old value, so
        // an empty tag always loads as an empty slot.
        if (nbt.m_128441_("CosmeticChest")) {
            data.setCosmeticChest(ItemStack.m_41712_(nbt.m_128469_("CosmeticChest")));
        } else {
            data.setCosmeticChest(ItemStack.f_41583_);
        }
    }

    public void invalidate() {
        opt.invalidate();
    }
}
