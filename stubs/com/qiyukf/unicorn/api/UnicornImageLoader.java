// Stands for Qiyu's UnicornImageLoader (the stand-in loads no images, so it asks for nothing).
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
}
