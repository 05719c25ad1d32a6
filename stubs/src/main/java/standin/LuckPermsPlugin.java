// Stand-in for the LuckPerms plugin behind the real net.luckperms.api: it keeps each user's primary group
// (default "default") and answers LuckPermsProvider.get().getUserManager().getUser(name).getPrimaryGroup();
// every other call of the API throws UnsupportedOperationException.
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;

public final class LuckPermsPlugin {

    private static final Map<String, String> groups = new ConcurrentHashMap<>();

    private LuckPermsPlugin() {
    }

    /**
     * Registers the API as the real plugin does when it enables.
     */
    public static void enable() throws ReflectiveOperationException {
        // getUser here always gives a User, even for a name never set, where LuckPerms gives null
        // for a user that is not loaded.
        UserManager users = answer(UserManager.class, "getUser",
                args -> answer(User.class, "getPrimaryGroup", none -> getPrimaryGroup(String.valueOf(args[0]))));
        LuckPerms api = answer(LuckPerms.class, "getUserManager", args -> users);
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        register.invoke(null, api);
    }

    public static String getPrimaryGroup(String user) {
        return groups.getOrDefault(user.toLowerCase(), "default");
    }

    /**
     * What "lp user &lt;name&gt; parent set &lt;group&gt;" does.
     */
    public static void setPrimaryGroup(String user, String group) {
        groups.put(user.toLowerCase(), group.toLowerCase());
    }

    private static <T> T answer(Class<T> type, String method, Function<Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) return answer.apply(args);
            if (m.getName().equals("toString")) return type.getSimpleName() + " (stand-in)";
            throw new UnsupportedOperationException(type.getSimpleName() + "." + m.getName() + " is not in the stand-in");
        }));
    }
}
