/*
 * Account service contract; get() looks the service up in ServiceManager and throws
 * IllegalArgumentException on server types where it was never registered.
 */
package ru.dorvemex.network.core.service.account;

import org.bukkit.entity.Player;

import ru.dorvemex.network.core.service.IService;
import ru.dorvemex.network.core.service.ServiceManager;

public interface IAccountService extends IService {

    static IAccountService get(){ return ServiceManager.getService(IAccountService.class);}

    void saveAll();

    PlayerProfile getProfile(String name);
    PlayerProfile getProfile(Player player);
}
