package com.dorsabex.gongdi.halfstep.entity;

/**
 * A project on the map (api/v1/mapCenters/projects/).
 */
public class MapCentersProjectsEntity {
}
