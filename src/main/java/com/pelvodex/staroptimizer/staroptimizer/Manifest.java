package com.pelvodex.staroptimizer.staroptimizer;

/**
 * 常量储存类
 */
public final class Manifest {

    /**
     * 权限常量类
     */
    public static final class permission {
        /**
         * 推送权限申请
         */
        public static final String C2D_MESSAGE = "com.pelvodex.staroptimizer.staroptimizer.permission.C2D_MESSAGE";
    }
}
