package com.zallavan.xerx;

/**
 * Used to package messages from different alarm classes to the receiver class.
 * 
 */
interface OnAlarmListener {
	/**
	 * Called with the alarm that fired, sent on to the receiver.
	 */
	public void onAlarm(Alarm alarm);
}
