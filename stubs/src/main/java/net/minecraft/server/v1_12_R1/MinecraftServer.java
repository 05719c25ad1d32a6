// Stand-in for net.minecraft.server.v1_12_R1.MinecraftServer of the Minecraft 1.12.2 server: keeps the recent TPS (1, 5 and 15 minute averages) as the host does.
package net.minecraft.server.v1_12_R1;

public abstract class MinecraftServer {

    public final double[] recentTps = {20, 20, 20};
    private long sectionStart = System.nanoTime();

    /**
     * Called once a tick; every 100 ticks folds the measured rate into the three averages.
     */
    public void sampleTick(long tick) {
        if (tick % 100 != 0) return;
        long now = System.nanoTime();
        double tps = 1E9 / (now - sectionStart) * 100;
        sectionStart = now;
        double[] weights = {Math.exp(-5 / 60d), Math.exp(-5 / 300d), Math.exp(-5 / 900d)};
        for (int i = 0; i < 3; i++) recentTps[i] = recentTps[i] * weights[i] + tps * (1 - weights[i]);
    }
}
