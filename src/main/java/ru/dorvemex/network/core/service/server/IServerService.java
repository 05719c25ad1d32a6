package ru.dorvemex.network.core.service.server;

import java.util.List;

import ru.dorvemex.network.core.service.IService;
import ru.dorvemex.network.core.service.ServiceManager;

public interface IServerService extends IService {

    /**
     * Returns the registered implementation. A ClassCastException is thrown if the object registered
     * under this interface is something else.
     */
    static IServerService get() {
        return ServiceManager.getService(IServerService.class);
    }

    void registerServer(String name, String ip, int port);

    void unregisterServer(String name);

    DreamServer getServer(String name);

    DreamServer getPriorityServerLowest(List<String> servers, boolean checkMotd, String needMotd);

}
