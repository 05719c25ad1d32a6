/*
 * Contract for the hub service, reached through ServiceManager by get(), adding player join
 * handling and a reload hook to the base service.
 */
package ru.dorvemex.network.core.service.hub;

import ru.dorvemex.network.core.service.IService;
import ru.dorvemex.network.core.service.ServiceManager;
import ru.dorvemex.network.core.service.account.PlayerProfile;

public interface IHubService extends IService {

    static IHubService get() {
        return ServiceManager.getService(IHubService.class);
    }

    void join(PlayerProfile profile);

    void reload();
}
