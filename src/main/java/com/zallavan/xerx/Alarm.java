package com.zallavan.xerx;

/**
 * A timed event reported to an OnAlarmListener.
 */
public class Alarm {
}
