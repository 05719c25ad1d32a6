/*
 * Lifecycle contract that ServiceManager uses to start, stop and query each registered service.
 */
package ru.dorvemex.network.core.service;

public interface IService {

    void enable();
    void disable();
    boolean isEnable();

}
