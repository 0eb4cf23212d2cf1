// Stand-in for Velocity's API.
package com.velocitypowered.api.plugin;

/**
 * Every element is required here, while Velocity gives all but id a default.
 */
public @interface Plugin {

    String id();

    String name();

    String version();

    String description();

    String[] authors();
}
