package com.qualcomm.yagatta.api.common;

/**
 * Base of the classes that name the intents which the service broadcasts to the apps. Each block
 * (call, alert, media share, service ...) adds its own action strings.
 */
public class YPIntent {
}
