// Stand-in for net.minecraft.server.v1_12_R1.NBTTagList of the Minecraft 1.12.2 server: a list of tags.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    private final List<NBTBase> list = new ArrayList<>();

    public void add(NBTBase value) {
        list.add(value);
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
