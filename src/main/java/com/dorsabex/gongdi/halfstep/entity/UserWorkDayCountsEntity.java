package com.dorsabex.gongdi.halfstep.entity;

/**
 * Working days of a member in a month (api/v1/teammanager/userWorkDayCounts/).
 */
public class UserWorkDayCountsEntity {
}
