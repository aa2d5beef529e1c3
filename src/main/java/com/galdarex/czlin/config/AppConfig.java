/*
 * Empty interface in the config package, with no members at all.
 */
package com.galdarex.czlin.config;

public interface AppConfig {
}
