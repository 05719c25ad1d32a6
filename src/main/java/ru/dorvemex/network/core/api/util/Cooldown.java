/*
 * Tracks one wall-clock deadline: addCooldown sets it sec seconds ahead, and the other methods
 * compare against it.
 */
package ru.dorvemex.network.core.api.util;

public class Cooldown {

  /**
   * The initial -1 is in the past, so a new instance reports no cooldown.
   */
  private long time = -1;

  public void addCooldown(int sec) {
    this.time = System.currentTimeMillis() + sec * 1000;
  }

  public boolean hasCooldown() {
    return System.currentTimeMillis() < time;
  }

  public int getSecondCooldown() {
    return (int) ((time - System.currentTimeMillis()) / 1000);
  }

}
