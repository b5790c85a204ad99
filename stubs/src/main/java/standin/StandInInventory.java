// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 storage slots (0-8 the hotbar), 4 armour slots and the off-hand; a stack whose amount reaches 0 is gone. */
public class StandInInventory implements PlayerInventory {
    private static final int STORAGE = 36;
    private final ItemStack[] slots = new ItemStack[41];
    private int held;

    private ItemStack live(int i) {
        if (slots[i] != null && (slots[i].getAmount() <= 0 || slots[i].getType().isAir())) slots[i] = null;
        return slots[i];
    }

    @Override
    public ItemStack getItem(int index) { return live(index); }
    @Override
    public void setItem(int index, ItemStack item) { slots[index] = item == null ? null : item.clone(); }

    @Override
    public ItemStack[] getContents() {
        for (int i = 0; i < slots.length; i++) live(i);
        return slots.clone();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            int left = items[n].getAmount();
            for (int pass = 0; pass < 2 && left > 0; pass++) {
                for (int i = 0; i < STORAGE && left > 0; i++) {
                    ItemStack slot = live(i);
                    if (pass == 0 && (slot == null || !slot.isSimilar(items[n]))) continue;
                    if (pass == 1 && slot != null) continue;
                    if (slot == null) {
                        slot = slots[i] = items[n].clone();
                        slot.setAmount(0);
                    }
                    int moved = Math.min(left, slot.getMaxStackSize() - slot.getAmount());
                    slot.setAmount(slot.getAmount() + moved);
                    left -= moved;
                }
            }
            if (left > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(left);
                leftover.put(n, rest);
            }
        }
        return leftover;
    }

    @Override
    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) if (item.equals(live(i))) slots[i] = null;
    }

    @Override
    public void clear() { Arrays.fill(slots, null); }

    @Override
    public ItemStack getItemInMainHand() {
        ItemStack hand = live(held);
        return hand != null ? hand : new ItemStack(Material.AIR, 0);
    }

    @Override
    public void setItemInMainHand(ItemStack item) { setItem(held, item); }
    @Override
    public int getHeldItemSlot() { return held; }
    /**
     * Accepts any number, where the server rejects a slot outside 0 to 8 with
     * IllegalArgumentException; a larger value here makes the main hand read a storage, armour or
     * off-hand slot.
     */
    @Override
    public void setHeldItemSlot(int slot) { held = slot; }
}
