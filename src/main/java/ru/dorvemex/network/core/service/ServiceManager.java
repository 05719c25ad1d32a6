/*
 * Keeps one static registry that maps a service interface to its implementation, and drives each
 * entry's lifecycle. registerDefaultService must run first: it creates the map and picks services
 * by the configured server type, and every other method reads that map, which is null until then.
 * Registering a service enables it at once, and disableAllServices stops them all.
 */
package ru.dorvemex.network.core.service;

import java.util.HashMap;
import java.util.Map;

import ru.dorvemex.network.core.DreamNetworkCoreBukkit;
import ru.dorvemex.network.core.service.account.AccountService;
import ru.dorvemex.network.core.service.account.IAccountService;
import ru.dorvemex.network.core.service.hub.HubService;
import ru.dorvemex.network.core.service.hub.IHubService;
import ru.dorvemex.network.core.service.security.ISecurityService;
import ru.dorvemex.network.core.service.security.SecurityService;
import ru.dorvemex.network.core.service.server.IServerService;
import ru.dorvemex.network.core.service.server.ServerService;
import ru.dorvemex.network.core.utils.ServerType;

public class ServiceManager {

    private static Map<Class<? extends IService>,Service> serviceMap = null;

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<? extends IService> clazz){
        if (serviceMap.containsKey(clazz)) return (T) serviceMap.get(clazz);
        throw new IllegalArgumentException("Service not register");
    }

    public static void registerService(Class<? extends IService> clazz, Service service) {
        if (serviceMap.containsKey(clazz)) throw new IllegalArgumentException(clazz.getName()+" service is registered...");

        // The entry is stored before enabling and stays even if enable throws, so getService still
        // returns a service that failed to start.
        serviceMap.put(clazz, service);

        try {
            enableService(clazz);
        }catch (Exception e){

            try {
                e.printStackTrace();
                // This disable succeeds only if the service flagged itself enabled before failing;
                // otherwise it throws too, and that is only printed.
                disableService(clazz);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

    }

    public static void registerDefaultService(){
        if (serviceMap != null) throw new IllegalStateException("default services is loaded");

        serviceMap = new HashMap<>();

        try {
            ServerType type = ServerType.getServerType(DreamNetworkCoreBukkit.getInstance().getConfig().getString("server_settings.server_type"));

            registerService(IServerService.class, new ServerService());

            // Account profiles run on every server type except BUILD and UNKNOWN, and the hub
            // service only on HUB; the server and security services always load.
            if (type != ServerType.BUILD && type != ServerType.UNKNOWN) registerService(IAccountService.class, new AccountService());

            if (type == ServerType.HUB) registerService(IHubService.class, new HubService());

            registerService(ISecurityService.class, new SecurityService());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private static void enableService(Class<? extends IService> clazz){
        Service service = getService(clazz);

        if (!(service instanceof IService)) throw new IllegalStateException(clazz.getName()+" service is not implements IService");

        IService iService = (IService) service;

        if (iService.isEnable()) throw new IllegalStateException(clazz.getName()+" service is enabled");

        iService.enable();

    }

    private static void disableService(Class<? extends IService> clazz){
        Service service = getService(clazz);

        if (!(service instanceof IService)) throw new IllegalStateException(clazz.getName()+" service is not implements IService");

        IService iService = (IService) service;

        if (!iService.isEnable()) throw new IllegalStateException(clazz.getName()+" service is disabled");

        iService.disable();

    }

    public static void disableAllServices(){
        // Each disable is tried on its own, so one failing service does not stop the rest; the map
        // is not cleared afterwards.
        for (Class<? extends IService> service : serviceMap.keySet()){
            try {
                disableService(service);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
