/*
 * Declares a package-private interface with no members, usable only inside this package.
 */
package app.core.format.module.format.annotation;

interface GrammarProvider {}
