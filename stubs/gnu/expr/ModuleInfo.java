// Stand-in for the Kawa runtime: the modules that have been set up, by class name.
package gnu.expr;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleInfo {
    private static final ConcurrentHashMap<String, Object> modules = new ConcurrentHashMap<>();

    /** Records the module as the instance of its class; a later one takes the place. */
    public static void register(Object module) {
        modules.put(module.getClass().getName(), module);
    }
}
