// Stand-in for net.minecraft.server.v1_12_R1.DataWatcher of the Minecraft 1.12.2 server: the entity metadata that a metadata packet carries.
package net.minecraft.server.v1_12_R1;

public class DataWatcher {

    private final Entity entity;

    public DataWatcher(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
