/*
 * Declares an empty public class with no fields or methods.
 */
package ru.dorvemex.network.core.api.proxy;

public class ProxyAPI {

}
