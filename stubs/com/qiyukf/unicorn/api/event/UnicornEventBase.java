// Stands for Qiyu's UnicornEventBase (events are never raised by the stand-in).
package com.qiyukf.unicorn.api.event;

public interface UnicornEventBase {
}
