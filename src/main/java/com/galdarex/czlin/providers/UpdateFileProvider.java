/*
 * Subclasses FileProvider unchanged, giving a separate provider class to declare.
 */
package com.galdarex.czlin.providers;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
