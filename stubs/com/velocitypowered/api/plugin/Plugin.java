// Stand-in for Velocity's API.
package com.velocitypowered.api.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {

    String id();

    String name();

    String version();

    String description();

    String[] authors();
}
