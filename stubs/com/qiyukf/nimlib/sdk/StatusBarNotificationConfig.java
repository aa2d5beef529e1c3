// Stands for Qiyu's StatusBarNotificationConfig (defaults only).
package com.qiyukf.nimlib.sdk;

public class StatusBarNotificationConfig {
}
