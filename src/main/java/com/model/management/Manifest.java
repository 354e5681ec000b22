/*
 * Declares a single permission-name string constant, nested like a generated Manifest class.
 */
package com.model.management;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.trendtrip.permission.MAPS_RECEIVE";
    }
}
