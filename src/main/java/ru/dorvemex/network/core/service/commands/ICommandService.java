/*
 * Contract for the command access service: get() fetches the instance registered in
 * ServiceManager, and addCommandAces grants a command name to a group.
 */
package ru.dorvemex.network.core.service.commands;

import ru.dorvemex.network.core.service.IService;
import ru.dorvemex.network.core.service.ServiceManager;
import ru.dorvemex.network.core.service.account.group.PlayerGroup;

public interface ICommandService extends IService {

    static ICommandService get() {
        return ServiceManager.getService(ICommandService.class);
    }

    void addCommandAces(String command, PlayerGroup group);
}
