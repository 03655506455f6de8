package com.dorsabex.gongdi.halfstep.entity;

/**
 * Team members online (api/v1/teammanager/onlineUsers/).
 */
public class OnlineUsersEntity {
}
