package com.dorsabex.gongdi.halfstep.entity;

/**
 * Checks and hidden dangers per day of a month (api/v1/YunCalendarDayCount/).
 */
public class YunCalendarDayCountEntity {
}
