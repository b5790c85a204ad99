// Stand-in of the Paper/Bukkit server API (stubs/), not the real server.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
    private final List<ItemStack> drops;
    private int dropExp;

    public EntityDeathEvent(LivingEntity what, List<ItemStack> drops, int droppedExp) {
        super(what);
        this.drops = drops;
        this.dropExp = droppedExp;
    }

    @Override
    public LivingEntity getEntity() { return (LivingEntity) entity; }
    public List<ItemStack> getDrops() { return drops; }
    public int getDroppedExp() { return dropExp; }
    public void setDroppedExp(int exp) { dropExp = exp; }
}
