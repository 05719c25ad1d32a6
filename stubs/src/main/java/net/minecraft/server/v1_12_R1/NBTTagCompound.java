// Stand-in for net.minecraft.server.v1_12_R1.NBTTagCompound of the Minecraft 1.12.2 server: named tags.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    private final Map<String, Object> map = new LinkedHashMap<>();

    public void set(String key, NBTBase value) {
        map.put(key, value);
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    /**
     * Prints as a Java map with key=value, unlike the server's compound, which prints key:value
     * pairs.
     */
    @Override
    public String toString() {
        return map.toString();
    }
}
