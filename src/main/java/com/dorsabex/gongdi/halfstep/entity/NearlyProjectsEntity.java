package com.dorsabex.gongdi.halfstep.entity;

/**
 * A project near the user (api/v1/projects/nearlyProjects/).
 */
public class NearlyProjectsEntity {
}
