/*
 * Declares no fields or methods, so it carries no data.
 */
package com.galdarex.czlin.network.requests.bean;

public class CreaterInfo {
}
