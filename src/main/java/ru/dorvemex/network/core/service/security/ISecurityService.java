/*
 * Contract for the security check: which players need one, whether one has passed, and recording a
 * pass.
 */
package ru.dorvemex.network.core.service.security;

import org.bukkit.entity.Player;

import ru.dorvemex.network.core.service.IService;

public interface ISecurityService extends IService {

      boolean isChecked(Player player) throws Exception;

      boolean needToCheck(Player player) throws Exception;

      void insertIntoChecked(Player player) throws Exception;
}
