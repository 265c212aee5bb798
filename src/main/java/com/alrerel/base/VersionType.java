/*
 * Keeps in one static int whether the app runs as the lite (0) or pro (1) variant; callers compare
 * getType() with a constant's ordinal().
 */
package com.alrerel.base;

public enum VersionType {
    LITE(0), PRO(1);

    /**
     * Starts at 0, which equals LITE's ordinal, until setType changes it.
     */
    static int versionType = 0;

    VersionType(int type) {
    }

    public static int getType() {
        return versionType;
    }

    public static void setType(int type) {
        versionType = type;
    }

}
