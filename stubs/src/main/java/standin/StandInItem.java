// Stand-in of the Paper server (stubs/), not the real server: plain implementations of the org.bukkit API.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A dropped item lying in the world. */
public class StandInItem extends StandInEntity implements Item {
    private ItemStack stack;

    public StandInItem(StandInServer server, Location location, ItemStack stack) {
        super(server, EntityType.ITEM, UUID.randomUUID(), location);
        this.stack = stack.clone();
    }

    @Override
    public ItemStack getItemStack() { return stack.clone(); }
    @Override
    public void setItemStack(ItemStack item) { stack = item.clone(); }
}
