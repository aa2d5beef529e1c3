package com.galdarex.czlin.permission;

import android.app.Application;

import com.qiyukf.unicorn.api.event.UnicornEventBase;

/**
 * Handler of the customer-service SDK's permission-request event (type 5); the SDK stand-in raises
 * no events, so there is nothing to handle.
 */
public class PermissionEvent implements UnicornEventBase {
    public PermissionEvent(Application application) {
    }
}
