/*
 * A static set of modules, empty at start, switched on by enable and checked by isEnabled;
 * ConfigItem prints attributes while CONFIG is on.
 */
package com.zenvetix.andengine.util;

import java.util.EnumSet;

/**
 * Switches debug output on per module.
 */
public class DebugUtil {

    public enum Module {
        CONFIG
    }

    private static final EnumSet<Module> enabled = EnumSet.noneOf(Module.class);

    public static void enable(Module module) {
        enabled.add(module);
    }

    public static boolean isEnabled(Module module) {
        return enabled.contains(module);
    }
}
